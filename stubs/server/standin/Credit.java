/*
 * Registers routes for business orders, guarantors, standalone credit queries, the car catalog and
 * credit reports, mostly over the Store's works, members and files arrays. New persons come from
 * member, which takes the next id and starts at status 0. Their photos come from addFiles, one
 * file row per source under the class number of its file_N key. A claim moves a member from status
 * 0 to 1, a return back to 0, and docredit to 2 with a stored pbank result; returns and results
 * need the caller to be the claimer. Checks fail with ApiError, 425 when the salesman has a work
 * waiting at node 45.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import standin.StandInServer.ApiError;
import standin.StandInServer.Call;

import static standin.Store.str;
import static standin.Works.work;

/**
 * The stand-in server's endpoints for business orders, credit queries and credit reports (modules credit, creditreport, select_car_type).
 * Credit persons are "members" {id, work_id (0 for a standalone query), query_id, type 1 buyer 2 spouse 3 guarantor, name, id_card,
 * mobile, salesman_id, add_time, claim_user_id, status "0" waiting "1" claimed "2" processed, and the bureau results an operator stored:
 * pbank (written by docredit), fico, bank100}; their photos are "files" (file_class_id 1 ID card, 2 authorization, 3 credit report, 4 hukou).
 */
class Credit {
    /** Work nodes: 80 input, 45 sales supplement. */
    static final int NODE_INPUT = 80, NODE_SUPPLEMENT = 45;

    static void register(StandInServer s) {
        // business order
        s.route("GET", "Api/workplatform/getbankcode", c -> obj("bankcode", c.user().get("default_loan_bank").getAsString()));
        s.route("POST", "v2/work/checksalewaitrepair", c -> {
            checkNoSupplement(c);
            return new JsonObject();
        });
        s.route("GET", "v2/workplatform/checkcreditrequest", c -> {
            c.user();
            String idCard = c.get("customer_certificate_number");
            JsonObject r = obj("allow", 1);
            r.addProperty("msg", "");
            if (c.store.find("works", "customer_certificate_number", idCard) != null) {
                r.addProperty("allow", 3);
                r.addProperty("msg", "该客户已有申请件，不能重复提单");
            } else if (c.store.find("members", "id_card", idCard) != null) {
                r.addProperty("allow", 2);
                r.addProperty("msg", "该客户已查询过征信，确定继续提单吗？");
            }
            return r;
        });
        s.route("POST", "Api/workplatform/creditrequestsubmit", c -> {
            JsonObject user = c.user();
            checkNoSupplement(c);
            String idCard = c.get("customer_certificate_number");
            if (c.get("customer_name").isEmpty() || idCard.isEmpty()) throw new ApiError(400, "请填写客户姓名和身份证号");
            if (c.store.find("works", "customer_certificate_number", idCard) != null) throw new ApiError(400, "该客户已有申请件，不能重复提单");
            int workId = c.store.nextId("works", "id");
            long now = now();
            JsonObject work = new JsonObject();
            work.addProperty("id", workId);
            work.addProperty("request_no", "SQ" + now + workId);
            work.addProperty("salesman_id", user.get("id").getAsInt());
            work.addProperty("current_item_id", NODE_INPUT);
            work.addProperty("item_instance_id", workId * 10);
            for (String k : new String[]{"customer_name", "customer_telephone", "customer_certificate_number", "loan_bank", "product_id",
                    "product_name", "car_type", "loan_prize", "customer_address", "customer_house_number", "customer_marital_status",
                    "customer_has_bondsman", "need_home_visit", "fast_create_order", "work_member_id"}) {
                work.addProperty(k, c.get(k));
            }
            work.addProperty("create_time", String.valueOf(now));
            work.add("info", info(c, user, workId, now));
            c.store.all("works").add(work);
            JsonObject buyer = member(c, workId, 1, c.get("customer_name"), idCard, c.get("customer_telephone"));
            copy(c.params, buyer, "has_usedname", "usedname", "is_long_effective", "idcard_valid_starttime", "idcard_valid_endtime", "loan_bank");
            addFiles(c, buyer, c.params.get("customer_files"));
            if (!c.get("spouse_name").isEmpty()) {
                JsonObject spouse = member(c, workId, 2, c.get("spouse_name"), c.get("spouse_certificate_number"), c.get("spouse_telephone"));
                for (String k : new String[]{"has_usedname", "usedname", "is_long_effective", "idcard_valid_starttime", "idcard_valid_endtime"}) {
                    if (!c.get("spouse_" + k).isEmpty()) spouse.addProperty(k, c.get("spouse_" + k));
                }
                addFiles(c, spouse, c.params.get("spouse_files"));
            }
            if (c.params.get("bondsman") instanceof JsonArray) {
                for (JsonElement b : c.params.getAsJsonArray("bondsman")) addBondsman(c, workId, b.getAsJsonObject());
            }
            log(c, workId, NODE_INPUT, "业务提单", user, "提交征信");
            JsonObject r = obj("work_id", workId);
            r.addProperty("request_no", work.get("request_no").getAsString());
            return r;
        });
        // The ID-card reader: a recognition service, not rebuilt. It reads only a front photo whose reading it holds
        // ("idcard_reads": {md5 of the photo's bytes, name, id}, entered by an operator); any other photo reads nothing (400).
        s.route("GET", "v2/thirdserver/idcardrecognition", c -> {
            byte[] front = c.store.files.get(c.get("front").replaceFirst("^https?://[^/]+/", ""));
            JsonObject read = front == null ? null : c.store.find("idcard_reads", "md5", Store.md5(new String(front, StandardCharsets.ISO_8859_1)));
            if (read == null) throw new ApiError(400, "识别服务不可用");
            JsonObject person = obj("name", read.get("name").getAsString());
            person.addProperty("id", read.get("id").getAsString());
            return obj("front", person.toString());
        });
        // guarantors of a work (GuaranteeSingleActivity adds one, GuarantorActivity lists and saves them)
        s.route("POST", "v2/members/addbondsman", c -> {
            c.user();
            JsonObject work = work(c, c.get("work_id"));
            for (JsonElement b : c.params.getAsJsonArray("bondsman")) {
                JsonObject g = b.getAsJsonObject();
                JsonObject old = c.store.find("members", "id", g.has("id") ? g.get("id").getAsString() : "0");
                if (old == null) {
                    addBondsman(c, work.get("id").getAsInt(), g);
                } else { // GuarantorActivity's save of the listed guarantors
                    for (String k : new String[]{"name", "telephone:mobile", "certificate_number:id_card", "company_name", "company_address", "company_telephone"}) {
                        old.addProperty(k.replaceAll(".*:", ""), str(g, "bondsman_" + k.replaceAll(":.*", "")));
                    }
                    copy(g, old, "usedname", "has_usedname", "is_long_effective", "idcard_valid_starttime", "idcard_valid_endtime");
                }
            }
            Works.syncGuarantors(c.store, work);
            work.addProperty("customer_has_bondsman", "1");
            return new JsonObject();
        });
        s.route("POST", "v2/members/bondsman", c -> {
            c.user();
            JsonArray rows = new JsonArray();
            for (JsonObject m : members(c.store)) {
                if (!str(m, "type").equals("3") || !str(m, "work_id").equals(c.get("work_id")) || str(m, "deleted").equals("1")) continue;
                JsonObject row = obj("id", m.get("id").getAsInt());
                row.addProperty("work_id", num(m, "work_id"));
                row.addProperty("bondsman_name", str(m, "name"));
                row.addProperty("bondsman_certificate_number", str(m, "id_card"));
                row.addProperty("bondsman_telephone", str(m, "mobile"));
                copy(m, row, "usedname", "has_usedname", "is_long_effective", "idcard_valid_starttime", "idcard_valid_endtime",
                        "bondsman_company_name", "bondsman_company_address", "bondsman_company_telephone");
                rows.add(row);
            }
            return obj("rows", rows);
        });

        // standalone credit queries
        s.route("POST", "v2/members/creditInquiry", c -> {
            JsonObject user = c.user();
            if (c.get("customer_name").isEmpty() || c.get("customer_certificate_number").isEmpty()) throw new ApiError(400, "请填写姓名和身份证号");
            JsonObject m = member(c, 0, 1, c.get("customer_name"), c.get("customer_certificate_number"), c.get("customer_telephone"));
            m.addProperty("query_id", m.get("id").getAsInt());
            m.addProperty("salesman_id", user.get("id").getAsInt());
            copy(c.params, m, "loan_bank", "usedname", "has_usedname", "is_long_effective", "idcard_valid_starttime", "idcard_valid_endtime");
            m.add("credit_types", c.params.get("customer_credit_type"));
            addFiles(c, m, c.params.get("customer_files"));
            return obj("query_id", m.get("id").getAsInt());
        });
        s.route("POST", "v2/members/creditInquiryList", c -> {
            int userId = c.user().get("id").getAsInt();
            String keyword = c.get("keyword");
            JsonArray rows = new JsonArray();
            JsonArray all = c.store.all("members");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject m = all.get(i).getAsJsonObject();
                if (!m.has("query_id") || !str(m, "salesman_id").equals(String.valueOf(userId))) continue;
                if (!keyword.isEmpty() && !(str(m, "name") + str(m, "id_card") + str(m, "mobile")).contains(keyword)) continue;
                JsonObject row = obj("query_id", m.get("query_id").getAsInt());
                row.addProperty("customer_name", str(m, "name"));
                row.addProperty("customer_certificate_number", str(m, "id_card"));
                row.addProperty("customer_telephone", str(m, "mobile"));
                row.addProperty("add_time", str(m, "add_time"));
                rows.add(row);
            }
            return obj("rows", StandInServer.page(rows, c.getInt("page", 1), c.getInt("size", 10)));
        });
        s.route("POST", "v2/members/creditInquiryInfo", c -> {
            c.user();
            JsonObject m = c.store.find("members", "query_id", c.get("query_id"));
            if (m == null) throw new ApiError(400, "查询记录不存在");
            JsonObject r = new JsonObject();
            copy(m, r, "name", "usedname", "has_usedname", "id_card", "loan_bank", "is_long_effective", "idcard_valid_starttime", "idcard_valid_endtime");
            JsonObject salesman = c.store.find("users", "id", str(m, "salesman_id"));
            r.addProperty("operation_name", salesman == null ? "" : salesman.get("business_area").getAsString());
            r.addProperty("team_name", salesman == null ? "" : salesman.get("name").getAsString());
            r.addProperty("work_member_id", str(m, "id"));
            JsonObject attachments = new JsonObject();
            for (Map.Entry<String, JsonElement> e : attachments(c.store, m).entrySet()) attachments.add("file_" + e.getKey(), e.getValue());
            r.add("attachments", attachments);
            r.add("credit", credit(m));
            return r;
        });

        // car catalog of select_car_type
        s.route("GET", "Jcr/jcr/getcarbrandlist", c -> obj("brand_list", c.store.all("car_brands")));
        s.route("GET", "Jcr/jcr/getcarserieslist", c -> {
            JsonObject brand = byIdOrName(c.store, "car_brands", "brand_id", "brand_name", c.get("brandId"));
            JsonArray list = new JsonArray();
            String group = null;
            for (JsonElement e : c.store.all("car_series")) {
                JsonObject series = e.getAsJsonObject();
                if (brand == null || !series.get("brand_id").equals(brand.get("brand_id"))) continue;
                if (!series.get("group_name").getAsString().equals(group)) {
                    group = series.get("group_name").getAsString();
                    JsonObject top = obj("series_id", 0);
                    top.addProperty("series_name", group);
                    top.addProperty("is_top", "1");
                    top.addProperty("series_group_name", group);
                    list.add(top);
                }
                JsonObject row = series.deepCopy();
                row.addProperty("is_top", "0");
                list.add(row);
            }
            return obj("series_list", list);
        });
        s.route("GET", "Jcr/jcr/getcarmodellist", c -> {
            JsonObject series = byIdOrName(c.store, "car_series", "series_id", "series_name", c.get("seriesId"));
            JsonArray list = new JsonArray();
            for (JsonElement e : c.store.all("car_models")) {
                if (series != null && e.getAsJsonObject().get("series_id").equals(series.get("series_id"))) list.add(e);
            }
            return obj("model_list", list);
        });

        // credit reports
        s.route("GET", "v2/members/creditlist", c -> {
            int userId = c.user().get("id").getAsInt();
            boolean claimed = c.get("type").equals("2");
            JsonArray rows = new JsonArray();
            for (JsonObject m : members(c.store)) {
                boolean mine = str(m, "claim_user_id").equals(String.valueOf(userId));
                if (!str(m, "status").equals(claimed ? "1" : "0") || claimed && !mine) continue;
                if (!c.get("keyword").isEmpty() && !(str(m, "name") + str(m, "id_card")).contains(c.get("keyword"))) continue;
                JsonObject buyer = buyerOf(c.store, m);
                JsonObject row = obj("id", m.get("id").getAsInt());
                row.addProperty("work_id", num(m, "work_id"));
                row.addProperty("type", num(m, "type"));
                row.addProperty("customer_name", str(buyer, "name"));
                row.addProperty("username", str(m, "name"));
                row.addProperty("certificate_number", str(m, "id_card"));
                row.addProperty("operation_name", salesmanName(c.store, m));
                row.addProperty("add_time", str(m, "add_time"));
                rows.add(row);
            }
            return obj("list", StandInServer.page(rows, c.getInt("page", 1), c.getInt("size", 10)));
        });
        s.route("GET", "Api/workplatform/getMemberInfo", c -> {
            c.user();
            JsonObject m = memberOf(c, c.get("member_id"));
            JsonObject r = obj("member_name", str(m, "name"));
            copy(m, r, "usedname", "has_usedname", "is_long_effective", "idcard_valid_endtime", "id_card", "loan_prize");
            r.addProperty("type", str(m, "type"));
            r.addProperty("customer_name", str(buyerOf(c.store, m), "name"));
            r.addProperty("operation_name", salesmanName(c.store, m));
            r.addProperty("team_name", "");
            r.addProperty("salesman_name", salesmanName(c.store, m));
            r.add("attachments", attachments(c.store, m));
            return r;
        });
        s.route("POST", "v2/members/credithandle", c -> {
            JsonObject user = c.user();
            JsonObject m = memberOf(c, c.get("id"));
            if (c.get("operation").equals("1")) {
                if (!str(m, "status").equals("0")) throw new ApiError(400, "已被认领");
                m.addProperty("claim_user_id", user.get("id").getAsInt());
                m.addProperty("status", "1");
            } else {
                checkClaimer(m, user);
                m.remove("claim_user_id");
                m.addProperty("status", "0");
            }
            log(c, num(m, "work_id"), 0, "征信报告", user, (c.get("operation").equals("1") ? "认领 " : "退件 ") + str(m, "name"));
            return new JsonObject();
        });
        s.route("POST", "v2/members/docredit", c -> {
            JsonObject user = c.user();
            JsonObject m = memberOf(c, c.get("id"));
            checkClaimer(m, user);
            if (!c.get("inquire_status").matches("[12]")) throw new ApiError(400, "请选择征信结果");
            JsonObject imgs = c.params.get("imgs") instanceof JsonObject ? c.params.getAsJsonObject("imgs") : new JsonObject();
            addFiles(c, m, imgs);
            JsonArray reports = new JsonArray();
            for (JsonElement f : attachments(c.store, m).has("3") ? attachments(c.store, m).getAsJsonArray("3") : new JsonArray()) {
                reports.add(f.getAsJsonObject().get("file_path"));
            }
            JsonObject pbank = obj("pb_pass", c.get("inquire_status").equals("1") ? "1" : "0");
            pbank.addProperty("pb_extra", c.get("inquire_description"));
            pbank.addProperty("add_time", String.valueOf(now()));
            pbank.add("pb_report_list", reports);
            m.add("pbank", pbank);
            m.addProperty("status", "2");
            log(c, num(m, "work_id"), 0, "征信报告", user, "征信结果 " + (c.get("inquire_status").equals("1") ? "通过" : "不通过"));
            return new JsonObject();
        });
        // The person's Word document: an HTML page (Word opens it as .doc) with the person's data and photos of the asked classes.
        s.route("GET", "v2/download/getpersoncreditdoc", c -> {
            c.user();
            JsonObject m = memberOf(c, c.get("member_id"));
            StringBuilder doc = new StringBuilder("<html><meta charset=\"utf-8\"><body><h1>征信授权资料</h1><p>")
                    .append(str(m, "name")).append(" ").append(str(m, "id_card")).append("</p>");
            JsonObject files = attachments(c.store, m);
            for (String cls : c.get("file_class_id").split(",")) {
                if (!files.has(cls)) continue;
                for (JsonElement f : files.getAsJsonArray(cls)) doc.append("<img src=\"").append(f.getAsJsonObject().get("file_path").getAsString()).append("\"/>");
            }
            String path = "download/credit/" + str(m, "id") + "_" + str(m, "name") + ".doc";
            c.store.files.put(path, doc.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
            return obj("url", c.self + "/" + path);
        });
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static int num(JsonObject o, String key) {
        return str(o, key).isEmpty() ? 0 : Integer.parseInt(str(o, key));
    }

    static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof Number) o.addProperty(key, (Number) value);
        else if (value instanceof JsonElement) o.add(key, (JsonElement) value);
        else o.addProperty(key, String.valueOf(value));
        return o;
    }

    static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            if (from.has(k) && !from.get(k).isJsonNull()) to.add(k, from.get(k));
            else if (!to.has(k)) to.addProperty(k, "");
        }
    }

    static Iterable<JsonObject> members(Store store) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : store.all("members")) list.add(e.getAsJsonObject());
        return list;
    }

    /** A user with a work waiting for their supplement may not start another: 425. */
    static void checkNoSupplement(Call c) {
        int userId = c.user().get("id").getAsInt();
        for (JsonElement e : c.store.all("works")) {
            JsonObject w = e.getAsJsonObject();
            if (str(w, "salesman_id").equals(String.valueOf(userId)) && str(w, "current_item_id").equals(String.valueOf(NODE_SUPPLEMENT))) {
                throw new ApiError(425, "您有待补件的申请件（" + str(w, "customer_name") + "），请先补件");
            }
        }
    }

    static JsonObject memberOf(Call c, String id) {
        JsonObject m = c.store.find("members", "id", id);
        if (m == null) throw new ApiError(400, "征信人不存在");
        return m;
    }

    static void checkClaimer(JsonObject m, JsonObject user) {
        if (!m.has("claim_user_id") || m.get("claim_user_id").getAsInt() != user.get("id").getAsInt()) throw new ApiError(400, "不是您认领的征信");
    }

    static JsonObject member(Call c, int workId, int type, String name, String idCard, String mobile) {
        JsonObject m = obj("id", c.store.nextId("members", "id"));
        m.addProperty("work_id", workId);
        m.addProperty("type", type);
        m.addProperty("name", name);
        m.addProperty("id_card", idCard);
        m.addProperty("mobile", mobile);
        m.addProperty("salesman_id", c.user().get("id").getAsInt());
        m.addProperty("add_time", String.valueOf(now()));
        m.addProperty("status", "0");
        for (String k : new String[]{"has_usedname", "is_long_effective", "idcard_valid_starttime", "idcard_valid_endtime"}) m.addProperty(k, "0");
        c.store.all("members").add(m);
        return m;
    }

    static void addBondsman(Call c, int workId, JsonObject g) {
        JsonObject m = member(c, workId, 3, g.get("bondsman_name").getAsString(), g.get("bondsman_certificate_number").getAsString(),
                g.get("bondsman_telephone").getAsString());
        copy(g, m, "usedname", "has_usedname", "is_long_effective", "idcard_valid_starttime", "idcard_valid_endtime",
                "bondsman_company_name", "bondsman_company_address", "bondsman_company_telephone");
        addFiles(c, m, g.get("bondsman_files"));
    }

    /** Files of {"add":{"file_N":{"source_type","source_lists":[{org,src,alt}]}}} as class N of the member. */
    static void addFiles(Call c, JsonObject m, JsonElement files) {
        if (!(files instanceof JsonObject) || !files.getAsJsonObject().has("add")) return;
        for (Map.Entry<String, JsonElement> e : files.getAsJsonObject().getAsJsonObject("add").entrySet()) {
            for (JsonElement src : e.getValue().getAsJsonObject().getAsJsonArray("source_lists")) {
                JsonObject f = obj("file_id", c.store.nextId("files", "file_id"));
                f.addProperty("work_id", num(m, "work_id"));
                f.addProperty("member_id", m.get("id").getAsInt());
                f.addProperty("file_class_id", Integer.parseInt(e.getKey().replace("file_", "")));
                f.addProperty("file_type", 1);
                f.addProperty("file_path", src.getAsJsonObject().get("src").getAsString());
                c.store.all("files").add(f);
            }
        }
    }

    /** The member's files by class: {"1":[{file_id, file_path}], ...}. */
    static JsonObject attachments(Store store, JsonObject m) {
        JsonObject r = new JsonObject();
        r.add("1", new JsonArray());
        r.add("2", new JsonArray());
        for (JsonElement e : store.all("files")) {
            JsonObject f = e.getAsJsonObject();
            if (!str(f, "member_id").equals(str(m, "id"))) continue;
            String cls = f.get("file_class_id").getAsString();
            if (!r.has(cls)) r.add(cls, new JsonArray());
            JsonObject row = obj("file_id", f.get("file_id").getAsString());
            row.addProperty("file_path", f.get("file_path").getAsString());
            r.getAsJsonArray(cls).add(row);
        }
        return r;
    }

    /** The bureau rows of one person: the pbank result that docredit stored and the FICO and BaiRong results an operator stored. */
    static JsonObject credit(JsonObject m) {
        JsonObject person = obj("member_id", str(m, "id"));
        person.addProperty("member_type", str(m, "type"));
        copy(m, person, "name", "mobile", "id_card");
        person.addProperty("cache_id", "");
        JsonObject pbank = person.deepCopy(), fico = person.deepCopy(), bank100 = person.deepCopy();
        pbank.addProperty("need_query", m.has("pbank") ? "0" : "1");
        if (m.has("pbank")) pbank.add("pbank", m.get("pbank"));
        fico.addProperty("need_query", m.has("fico") ? "0" : "1");
        if (m.has("fico")) fico.add("fico", m.get("fico"));
        JsonObject court = m.has("bank100") ? m.getAsJsonObject("bank100") : new JsonObject();
        bank100.addProperty("need_query", m.has("bank100") ? "0" : "1");
        JsonObject extend = bank100.deepCopy();
        bank100.add("bad", court.has("bad") ? court.get("bad") : new JsonArray());
        bank100.add("execution", court.has("excute") ? court.get("excute") : new JsonArray());
        JsonObject courtRow = new JsonObject();
        courtRow.add("bad", court.has("bad") ? court.get("bad") : JsonNull.INSTANCE);
        courtRow.add("excute", court.has("excute") ? court.get("excute") : JsonNull.INSTANCE);
        extend.add("bank100_court", courtRow);
        extend.add("bank100_natural", obj("list", court.has("natural") ? court.get("natural") : JsonNull.INSTANCE));
        extend.add("bank100_special", obj("list", court.has("special") ? court.get("special") : JsonNull.INSTANCE));
        JsonObject r = new JsonObject();
        JsonObject[] rows = {pbank, fico, bank100, extend};
        String[] keys = {"pbank", "fico", "bank100", "bank100extend"};
        for (int i = 0; i < keys.length; i++) {
            r.add(keys[i], new JsonArray());
            r.getAsJsonArray(keys[i]).add(rows[i]);
        }
        return r;
    }

    /** The main borrower of the member's work (the member itself for a standalone query). */
    static JsonObject buyerOf(Store store, JsonObject m) {
        for (JsonObject o : members(store)) {
            if (!str(m, "work_id").equals("0") && str(o, "work_id").equals(str(m, "work_id")) && str(o, "type").equals("1")) return o;
        }
        return m;
    }

    static String salesmanName(Store store, JsonObject m) {
        JsonObject u = store.find("users", "id", str(m, "salesman_id"));
        return u == null ? "" : u.get("business_area").getAsString() + " " + u.get("name").getAsString();
    }

    static JsonObject byIdOrName(Store store, String coll, String idKey, String nameKey, String value) {
        JsonObject o = store.find(coll, nameKey, value);
        return o != null ? o : store.find(coll, idKey, value);
    }

    static void log(Call c, int workId, int itemId, String title, JsonObject user, String msg) {
        c.store.log(new com.google.gson.JsonPrimitive(workId), String.valueOf(itemId), title, user.get("name").getAsString(), msg);
    }

    /** The work's OrderInfoTitleBean2, as getWorkInfoEx returns it: every section, "" where the order says nothing. */
    static JsonObject info(Call c, JsonObject user, int workId, long now) {
        JsonObject origin = obj("merchant_name", c.get("merchant_name"));
        origin.addProperty("product_name", c.get("product_name"));
        origin.addProperty("salesman_name", user.get("name").getAsString());
        origin.addProperty("salesman_city", user.get("business_area").getAsString());
        origin.addProperty("visitor_name", "");
        origin.addProperty("create_time", String.valueOf(now));
        JsonObject basic = section(c, "customer_name", "customer_certificate_number", "customer_telephone", "customer_address",
                "customer_marital_status", "customer_has_bondsman", "idcard_valid_starttime", "idcard_valid_endtime", "has_usedname", "usedname",
                "customer_sex", "customer_age", "hukou", "customer_company_name", "customer_company_phone_number", "company_address",
                "housing_situation", "business_nature", "profession", "housing_postcode", "education_level", "idcard_authority");
        basic.addProperty("idcard_longtime_effective", c.get("is_long_effective"));
        basic.addProperty("work_id", String.valueOf(workId));
        basic.addProperty("member_type", "1");
        JsonObject goods = section(c, "product_name", "car_type", "car_price", "loan_bank", "loan_prize", "loan_date", "loan_rate",
                "plateno_city", "car_evaluation_price", "car_evaluation_authority", "car_use_years", "constract_no", "car_brand",
                "car_vehicle_identification_number", "first_pay", "first_pay_ratio", "has_insurance", "insurance_company",
                "commercial_insurance", "compulsory_insurance", "vehicle_vessel_tax", "gross_premium");
        JsonObject spouse = section(c, "spouse_is_long_effective", "spouse_idcard_valid_starttime", "spouse_idcard_valid_endtime",
                "spouse_has_usedname", "spouse_usedname", "spouse_telephone", "spouse_name", "spouse_certificate_number");
        JsonObject spouseInfo = new JsonObject();
        for (Map.Entry<String, JsonElement> e : spouse.entrySet()) spouseInfo.add(e.getKey().replaceFirst("^spouse_", ""), e.getValue());
        spouseInfo.add("certificate_number", spouse.get("spouse_certificate_number"));
        for (String k : new String[]{"users_id", "company_name", "company_telephone", "company_address"}) spouseInfo.addProperty(k, "");
        spouseInfo.addProperty("member_type", "2");
        JsonObject r = new JsonObject();
        r.add("origin", origin);
        r.add("basic", basic);
        r.add("goods", goods);
        r.add("carfirm", section(c, "carshop_address", "carshop_contact", "carshop_name", "carshop_telephone"));
        r.add("misc", section(c, "total_expense", "artificial_description", "inputrequest_description"));
        r.add("spouse", spouseInfo);
        r.add("bondsman", new JsonArray());
        return r;
    }

    static JsonObject section(Call c, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, c.get(k));
        return o;
    }
}
