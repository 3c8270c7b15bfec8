package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import standin.StandInServer.ApiError;
import standin.StandInServer.Call;

import static standin.Store.str;

/**
 * The stand-in server's endpoints for loan applications (module application). A work is stored
 * with its list keys at the top and the form that getWorkInfoEx returns in "info"; the save
 * endpoints write the app's flat form keys back into info's sections.
 */
class Works {
    /** Nodes: 80 input (未完成), 45 sales supplement (补件). */
    static final int INPUT = 80, SUPPLEMENT = 45;
    /** Flat form keys of the save endpoints -> their place in work.info. */
    static final String[][] FORM = {
            {"is_long_effective", "basic", "idcard_longtime_effective"}, {"idcard_valid_starttime", "basic", null},
            {"idcard_valid_endtime", "basic", null}, {"housing_situation", "basic", null}, {"education_level", "basic", null},
            {"idcard_authority", "basic", null}, {"housing_postcode", "basic", null}, {"profession", "basic", null},
            {"business_nature", "basic", null}, {"customer_name", "basic", null}, {"customer_sex", "basic", null},
            {"customer_telephone", "basic", null}, {"customer_certificate_number", "basic", null}, {"hukou", "basic", null},
            {"customer_address", "basic", null}, {"customer_marital_status", "basic", null},
            {"customer_company_name", "basic", null}, {"customer_company_phone_number", "basic", null},
            {"company_address", "basic", null}, {"customer_has_bondsman", "basic", null},
            {"spouse_name", "spouse", "name"}, {"spouse_telephone", "spouse", "telephone"},
            {"spouse_certificate_number", "spouse", "certificate_number"}, {"spouse_company_name", "spouse", "company_name"},
            {"spouse_company_telephone", "spouse", "company_telephone"}, {"spouse_company_address", "spouse", "company_address"},
            {"spouse_is_long_effective", "spouse", "is_long_effective"},
            {"spouse_idcard_valid_starttime", "spouse", "idcard_valid_starttime"},
            {"spouse_idcard_valid_endtime", "spouse", "idcard_valid_endtime"},
            {"car_evaluation_price", "goods", null}, {"plateno_city", "goods", null}, {"car_evaluation_authority", "goods", null},
            {"car_use_years", "goods", null}, {"constract_no", "goods", null}, {"product_name", "goods", null},
            {"car_brand", "goods", null}, {"car_type", "goods", null}, {"car_vehicle_identification_number", "goods", null},
            {"car_price", "goods", null}, {"loan_bank", "goods", null}, {"loan_prize", "goods", null}, {"loan_date", "goods", null},
            {"first_pay", "goods", null}, {"first_pay_ratio", "goods", null}, {"loan_rate", "goods", null},
            {"has_insurance", "goods", null}, {"insurance_company", "goods", null}, {"commercial_insurance", "goods", null},
            {"compulsory_insurance", "goods", null}, {"vehicle_vessel_tax", "goods", null}, {"gross_premium", "goods", null},
            {"carshop_name", "carfirm", null}, {"carshop_address", "carfirm", null}, {"carshop_contact", "carfirm", null},
            {"carshop_telephone", "carfirm", null}, {"total_expense", "misc", null}, {"inputrequest_description", "misc", null}};
    /** Coded fields: the app sends "" for a name it has no code for, which leaves the stored code. */
    static final String CODED = " housing_situation education_level profession business_nature customer_marital_status ";
    /** Keys that the lists read from the top of a work too. */
    static final String TOP = " customer_name customer_telephone customer_certificate_number product_name is_long_effective idcard_valid_starttime idcard_valid_endtime ";

    static void register(StandInServer s) {
        // the lists of a node: 80 the user's own input, 168 apply for remittance, 174 its audit
        s.route("POST", "Api/workplatform/listworkplatform", c -> {
            JsonObject user = c.user();
            String keyword = c.get("keyword").isEmpty() ? c.get("customer_name") : c.get("keyword");
            JsonArray rows = new JsonArray();
            for (JsonElement e : c.store.all("works")) {
                JsonObject w = e.getAsJsonObject();
                if (w.get("current_item_id").getAsInt() == c.getInt("role_id", 0) && (c.getInt("role_id", 0) != INPUT || mine(w, user))
                        && matches(w, keyword)) rows.add(flat(w));
            }
            return rowsOf(StandInServer.page(rows, c.getInt("page", 1), c.getInt("size", 10)));
        });
        // applications by node and state; the order query sends item_status per tab and a read power (2: all orders)
        s.route("POST", "Api/workplatform/taskqueryself", c -> {
            JsonObject user = c.user();
            String keyword = c.get("keyword").isEmpty() ? c.get("customer_name") : c.get("keyword");
            JsonArray rows = new JsonArray();
            for (JsonElement e : c.store.all("works")) {
                JsonObject w = e.getAsJsonObject();
                if ((c.get("current_item_id").isEmpty() || w.get("current_item_id").getAsString().equals(c.get("current_item_id")))
                        && (c.get("item_status").isEmpty() || c.get("item_status").equals(str(w, "item_status")))
                        && (c.get("orderReadPowerId").equals("2") || mine(w, user)) && matches(w, keyword)) rows.add(flat(w));
            }
            return rowsOf(StandInServer.page(rows, c.getInt("page", 1), c.getInt("size", 10)));
        });
        s.route("GET", "Api/workplatform/getWorkInfoEx", c -> {
            c.user();
            return work(c, c.get("work_id")).get("info");
        });
        s.route("POST", "Api/workplatform/getpendingpartsdetail", c -> {
            c.user();
            JsonObject w = flat(work(c, c.get("work_id")));
            JsonArray images = new JsonArray();
            JsonObject phone = new JsonObject();
            for (JsonObject f : filesOf(c.store, w.get("id").getAsString())) {
                images.add(f);
                String cls = f.get("file_class_id").getAsString();
                if (!phone.has(cls)) phone.add(cls, new JsonArray());
                phone.getAsJsonArray(cls).add(f);
            }
            w.add("listimages", images);
            w.add("phone", phone);
            return w;
        });
        s.route("POST", "Api/workplatform/inputrequest", c -> save(c, INPUT));
        // with "type" the supplement form is saved; without it the supplement is resubmitted
        s.route("POST", "Api/workplatform/salessupplement", c -> c.params.has("type") ? save(c, SUPPLEMENT) : resubmit(c));

        s.route("POST", "v2/members/delbondsman", c -> {
            JsonObject w = own(c, work(c, c.get("work_id")));
            JsonObject m = c.store.find("members", "id", c.get("bid"));
            if (m == null || !str(m, "work_id").equals(w.get("id").getAsString()) || str(m, "deleted").equals("1")) {
                throw new ApiError(400, "担保人不存在");
            }
            m.addProperty("deleted", "1");
            syncGuarantors(c.store, w);
            return new JsonObject();
        });
        s.route("POST", "v2/contacts/lists", c -> {
            c.user();
            JsonArray rows = new JsonArray();
            for (JsonElement e : c.store.all("contacts")) {
                if (str(e.getAsJsonObject(), "work_id").equals(c.get("work_id"))) rows.add(e);
            }
            return rowsOf(rows);
        });
        s.route("POST", "v2/contacts/add", c -> {
            JsonObject w = own(c, work(c, c.get("work_id")));
            JsonArray contacts = c.params.getAsJsonArray("contacts");
            if (contacts == null || contacts.size() < 2) throw new ApiError(400, "至少需填写两个紧急联系人");
            for (JsonElement e : contacts) {
                JsonObject in = e.getAsJsonObject();
                JsonObject row = in.has("id") ? c.store.find("contacts", "id", str(in, "id")) : null;
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("id", c.store.nextId("contacts", "id"));
                    row.addProperty("work_id", w.get("id").getAsInt());
                    c.store.all("contacts").add(row);
                }
                row.addProperty("request_no", str(w, "request_no"));
                row.addProperty("name", str(in, "name"));
                row.addProperty("mobile", str(in, "mobile"));
                row.addProperty("type", in.get("type").getAsInt());
                row.addProperty("type_name", RELATIONS[in.get("type").getAsInt()]);
            }
            return new JsonObject();
        });
        s.route("POST", "v2/contacts/del", c -> {
            c.user();
            JsonObject row = c.store.find("contacts", "id", c.get("id"));
            if (row == null) throw new ApiError(400, "联系人不存在");
            own(c, work(c, str(row, "work_id")));
            c.store.all("contacts").remove(row);
            return new JsonObject();
        });

    }

    static final String[] RELATIONS = {"其他", "父子", "母子", "父女", "母女", "兄弟姐妹", "亲属", "同学", "朋友", "同事", "同乡"};

    /** inputrequest and the supplement form save: the user's work, at the node and instance the app holds. */
    static JsonElement save(Call c, int node) {
        JsonObject w = own(c, work(c, c.get("work_id")));
        if (w.get("current_item_id").getAsInt() != node || !str(w, "item_instance_id").equals(c.get("item_instance_id"))) {
            throw new ApiError(400, "该申请件已不在当前环节");
        }
        JsonObject info = w.getAsJsonObject("info");
        for (String[] f : FORM) {
            if (!c.params.has(f[0])) continue;
            String value = c.get(f[0]);
            if (value.isEmpty() && CODED.contains(" " + f[0] + " ")) continue;
            info.getAsJsonObject(f[1]).addProperty(f[2] == null ? f[0] : f[2], value);
            if (TOP.contains(" " + f[0] + " ")) w.addProperty(f[0], value);
        }
        if (c.params.has("product_name")) info.getAsJsonObject("origin").addProperty("product_name", c.get("product_name"));
        w.addProperty("modify_time", String.valueOf(System.currentTimeMillis() / 1000));
        return new JsonObject();
    }

    /** Resubmits a supplement: it goes back to the review step that asked for it. */
    static JsonElement resubmit(Call c) {
        JsonObject w = own(c, work(c, c.get("work_id")));
        if (w.get("current_item_id").getAsInt() != SUPPLEMENT || !str(w, "item_instance_id").equals(c.get("item_instance_id"))) {
            throw new ApiError(400, "该申请件已不在补件环节");
        }
        if (!str(w, "modify_time").equals(c.get("modify_time"))) throw new ApiError(400, "数据已被修改，请刷新后重试");
        JsonObject basic = w.getAsJsonObject("info").getAsJsonObject("basic");
        long end = str(basic, "idcard_valid_endtime").matches("\\d+") ? Long.parseLong(str(basic, "idcard_valid_endtime")) : 0;
        if (!str(basic, "idcard_longtime_effective").equals("1") && end <= 0) throw new ApiError(426, "身份证有效期不完整");
        long now = System.currentTimeMillis() / 1000;
        w.addProperty("current_item_id", w.get("return_item_id").getAsInt());
        w.addProperty("item_instance_id", w.get("item_instance_id").getAsInt() + 1);
        w.addProperty("supplement_status", "0");
        w.addProperty("modify_time", String.valueOf(now));
        c.store.log(w.get("id"), String.valueOf(SUPPLEMENT), "业务补件", str(c.user(), "name"), "补件已重新提交");
        JsonObject r = new JsonObject();
        r.addProperty("modify_time", String.valueOf(now));
        return r;
    }

    /** The work of that id; an unknown one is refused. */
    static JsonObject work(Call c, String id) {
        JsonObject w = c.store.find("works", "id", id);
        if (w == null) throw new ApiError(400, "申请件不存在");
        return w;
    }

    static boolean mine(JsonObject w, JsonObject user) {
        return str(w, "salesman_id").equals(str(user, "id"));
    }

    static JsonObject own(Call c, JsonObject w) {
        if (!mine(w, c.user())) throw new ApiError(400, "无权操作该申请件");
        return w;
    }

    static boolean matches(JsonObject w, String keyword) {
        return keyword.isEmpty() || str(w, "customer_name").contains(keyword) || str(w, "customer_telephone").contains(keyword)
                || str(w, "request_no").contains(keyword);
    }

    /** A work as the lists and the supplement detail read it: top keys, then the form sections flattened. */
    static JsonObject flat(JsonObject w) {
        JsonObject r = new JsonObject();
        JsonObject info = w.getAsJsonObject("info");
        for (String section : new String[]{"origin", "goods", "carfirm", "misc", "basic", "spouse"}) {
            if (!info.has(section)) continue;
            for (Map.Entry<String, JsonElement> e : info.getAsJsonObject(section).entrySet()) r.add(section.equals("spouse") ? "spouse_" + e.getKey() : e.getKey(), e.getValue());
        }
        for (Map.Entry<String, JsonElement> e : w.entrySet()) if (!e.getKey().equals("info")) r.add(e.getKey(), e.getValue());
        return r;
    }

    static java.util.List<JsonObject> filesOf(Store store, String workId) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : store.all("files")) {
            JsonObject f = e.getAsJsonObject();
            if (str(f, "work_id").equals(workId) && !str(f, "deleted").equals("1")) out.add(f);
        }
        return out;
    }

    static java.util.List<JsonObject> guarantors(Store store, String workId) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : store.all("members")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "work_id").equals(workId) && str(m, "type").equals("3") && !str(m, "deleted").equals("1")) out.add(m);
        }
        return out;
    }

    /** Keeps info.bondsman and customer_has_bondsman in step with the work's guarantors. */
    static void syncGuarantors(Store store, JsonObject w) {
        JsonArray list = new JsonArray();
        for (JsonObject m : guarantors(store, w.get("id").getAsString())) {
            JsonObject b = new JsonObject();
            b.addProperty("member_id", m.get("id").getAsInt());
            b.addProperty("name", str(m, "name"));
            b.addProperty("certificate_number", str(m, "id_card"));
            b.addProperty("telephone", str(m, "mobile"));
            for (String k : new String[]{"company_name", "company_telephone", "company_address", "usedname"}) b.addProperty(k, str(m, k));
            b.addProperty("member_type", 3);
            for (String k : new String[]{"idcard_valid_starttime", "idcard_valid_endtime", "is_long_effective", "has_usedname"}) {
                b.addProperty(k, str(m, k).matches("\\d+") ? Integer.parseInt(str(m, k)) : 0);
            }
            list.add(b);
        }
        w.getAsJsonObject("info").add("bondsman", list);
        w.getAsJsonObject("info").getAsJsonObject("basic").addProperty("customer_has_bondsman", list.size() > 0 ? "1" : "2");
    }

    static JsonObject rowsOf(JsonArray rows) {
        JsonObject r = new JsonObject();
        r.add("rows", rows);
        return r;
    }
}
