package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


import standin.StandInServer.ApiError;
import standin.StandInServer.Call;

import static standin.Works.work;

/**
 * The stand-in server's endpoints for visit photos and videos (modules familytask, common, upphotovideo):
 * the file classes of a work ("file_classes"), its files ("files", metadata only; the bytes are in the
 * OSS stand-in, Files), recording, tagging and deleting them.
 */
class Media {
    static void register(StandInServer s) {
        s.route("POST", "Api/file/workimglistgroup", c -> {
            c.user();
            work(c, c.get("work_id"));
            JsonArray r = new JsonArray();
            for (JsonElement e : c.store.all("file_classes")) {
                JsonObject type = e.getAsJsonObject().deepCopy();
                if (!type.get("is_app").getAsString().equals(c.get("is_app")) || !type.get("jc_type").getAsString().equals(c.get("jc_type"))) continue;
                type.add("file_path", new JsonArray());
                type.add("file_id_list", new JsonArray());
                type.add("file_image", new JsonArray());
                r.add(type);
            }
            return r;
        });
        s.route("POST", "Api/file/listimages", c -> {
            c.user();
            JsonArray r = new JsonArray();
            for (JsonObject f : Works.filesOf(c.store, work(c, c.get("work_id")).get("id").getAsString())) r.add(f);
            return r;
        });
        s.route("POST", "Api/file/addimage", c -> {
            JsonObject user = c.user();
            JsonObject work = work(c, c.get("work_id"));
            JsonObject type = c.store.find("file_classes", "id", c.get("file_class_id"));
            if (type == null) throw new ApiError(400, "文件类型不存在");
            String kind = type.get("file_type").getAsString().equals("1") ? "1" : "2";
            if (!kind.equals(c.get("file_type"))) throw new ApiError(400, "文件类型不符");
            if (!isUrl(c.get("file_path")) || kind.equals("2") && !isUrl(c.get("cover_image"))) throw new ApiError(400, "文件地址有误");
            JsonObject f = new JsonObject();
            f.addProperty("id", String.valueOf(c.store.nextId("files", "id")));
            f.addProperty("work_id", work.get("id").getAsString());
            for (String key : new String[]{"file_class_id", "file_type", "type", "file_path", "file_id", "cover_image"}) f.addProperty(key, c.get(key));
            f.addProperty("file_type_name", type.get("file_type_name").getAsString());
            f.addProperty("add_userid", user.get("id").getAsString());
            f.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            f.addProperty("status", "1");
            c.store.all("files").add(f);
            return f;
        });
        // tagging: each image goes to the class it names, by its file_id; one not stored yet (a retag of a
        // tagged photo sends its local path and name) is stored with the path it is sent with
        s.route("POST", "v2/file/addimgs", c -> {
            JsonObject user = c.user();
            JsonObject work = work(c, c.get("work_id"));
            JsonArray imgs = c.params.has("imgs") && c.params.get("imgs").isJsonArray() ? c.params.getAsJsonArray("imgs") : new JsonArray();
            if (imgs.size() == 0) throw new ApiError(400, "请选择图片");
            for (JsonElement e : imgs) {
                JsonObject img = e.getAsJsonObject();
                String classId = img.get("file_class_id").getAsString(), path = img.get("file_path").getAsString();
                if (c.store.find("file_classes", "id", classId) == null) throw new ApiError(400, "文件类型不存在");
                if (path.isEmpty()) throw new ApiError(400, "文件地址有误");
                JsonObject f = null;
                for (JsonObject g : Works.filesOf(c.store, work.get("id").getAsString())) if (g.get("file_id").getAsString().equals(img.get("file_id").getAsString())) f = g;
                if (f == null) {
                    f = new JsonObject();
                    f.addProperty("id", String.valueOf(c.store.nextId("files", "id")));
                    f.addProperty("work_id", work.get("id").getAsString());
                    f.addProperty("file_id", img.get("file_id").getAsString());
                    f.addProperty("file_type", "1");
                    f.addProperty("type", "1");
                    f.addProperty("add_userid", user.get("id").getAsString());
                    f.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
                    f.addProperty("status", "1");
                    c.store.all("files").add(f);
                }
                f.addProperty("file_class_id", classId);
                f.addProperty("file_path", path);
            }
            return new JsonObject();
        });
        s.route("POST", "v2/file/delbyfileid", c -> {
            JsonObject user = c.user();
            JsonObject work = work(c, c.get("work_id"));
            JsonArray imgs = c.params.has("imgs") && c.params.get("imgs").isJsonArray() ? c.params.getAsJsonArray("imgs") : new JsonArray();
            int deleted = 0;
            for (JsonObject f : Works.filesOf(c.store, work.get("id").getAsString())) {
                for (JsonElement name : imgs) {
                    if (name.getAsString().equals(f.get("file_id").getAsString()) || name.getAsString().equals(f.get("id").getAsString())) {
                        f.addProperty("deleted", "1");
                        f.addProperty("delete_userid", user.get("id").getAsString());
                        deleted++;
                        break;
                    }
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("deleted", deleted);
            return r;
        });
    }

    private static boolean isUrl(String path) {
        return path.startsWith("http://") || path.startsWith("https://");
    }

}
