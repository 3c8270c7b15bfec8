/*
 * Serves the home-visit endpoints from JSON works held in a Store. The list endpoint filters works
 * by visit_status and visitor. Claiming or assigning a work moves it from "1" to "2", and giving
 * it up moves it back to "1". Arrival and leave go through visitOf, so they are accepted only
 * while the work is "2" and claimed by the caller. Leave is refused until an arrival address is
 * stored, and once recorded it sets "3". Each claim, give-up, assignment, arrival and leave is
 * written to the work log through log, which getworkflow reads back by work id. The credit
 * endpoints append a record to credit_queries, then answer through creditRow and tongDun from
 * whatever credit_results holds. When nothing is stored, they return an empty shape, and creditRow
 * marks it need_query "1".
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.StandInServer.ApiError;
import standin.StandInServer.Call;

import static standin.Store.str;
import static standin.Works.work;

/**
 * The stand-in server's endpoints for home-visit tasks, order detail and the visit (module familytask).
 * A work's visit state is kept on the work: visit_status "1" in the pool (to claim or assign),
 * "2" claimed by visitor_id and waiting for the visit, "3" visited; the visit's arrival and leave
 * fields and customer_house_number beside it; the customer's address in info.basic.
 * Credit results of a work's members are kept in "credit_results" {member_id, kind, result}.
 */
class Visits {
    static final String POOL = "1", CLAIMED = "2", VISITED = "3";

    static void register(StandInServer s) {
        s.route("GET", "v2/work/visitwork", c -> {
            String me = c.user().get("id").getAsString();
            String type = c.get("type");
            JsonArray rows = new JsonArray();
            for (JsonElement e : c.store.all("works")) {
                JsonObject w = e.getAsJsonObject();
                String status = str(w, "visit_status");
                boolean mine = str(w, "visitor_id").equals(me);
                boolean shown = type.equals("1") ? status.equals(POOL)
                        : type.equals("2") ? status.equals(CLAIMED) && mine
                        : type.equals("5") && status.equals(VISITED) && mine;
                if (shown && Works.matches(w, c.get("keyword"))) rows.add(row(w));
            }
            JsonObject r = new JsonObject();
            r.add("rows", StandInServer.page(rows, c.getInt("page", 1), c.getInt("size", 10)));
            r.addProperty("total", rows.size());
            return r;
        });
        s.route("POST", "Api/workflow/pickupvisit", c -> {
            JsonObject me = c.user();
            JsonObject w = work(c, c.get("work_id"));
            if (!str(w, "visit_status").equals(POOL)) throw new ApiError(400, "任务已被认领");
            claim(w, me, me.get("id").getAsInt(), c.get("visit_date"));
            log(c.store, w, "59", "家访认领", me, me.get("name").getAsString() + "认领了家访任务");
            return new JsonObject();
        });
        s.route("POST", "Api/workflow/visitgiveup", c -> {
            JsonObject me = c.user();
            JsonObject w = work(c, c.get("work_id"));
            if (!str(w, "visit_status").equals(CLAIMED) || !str(w, "visitor_id").equals(me.get("id").getAsString())) {
                throw new ApiError(400, "该任务不在您名下，无法退件");
            }
            w.addProperty("visit_status", POOL);
            w.addProperty("visitor_id", 0);
            for (String k : new String[]{"visit_date", "pick_up_time", "visit_arrive_time", "visit_arrive_lat", "visit_arrive_lng", "visit_arrive_address"}) w.remove(k);
            w.getAsJsonObject("info").getAsJsonObject("origin").addProperty("visitor_name", "");
            log(c.store, w, "58", "家访退件", me, me.get("name").getAsString() + "退回了家访任务");
            return new JsonObject();
        });
        s.route("POST", "Api/workflow/assignvisit", c -> {
            JsonObject me = c.user();
            JsonObject sub = subordinate(c, me);
            JsonObject w = work(c, c.get("work_id"));
            if (!str(w, "visit_status").equals(POOL)) throw new ApiError(400, "任务已被认领");
            claim(w, sub, sub.get("id").getAsInt(), "");
            log(c.store, w, "59", "家访分派", me, "分派给" + sub.get("name").getAsString());
            JsonObject msg = new JsonObject();
            msg.addProperty("id", c.store.nextId("messages", "id"));
            msg.add("user_id", sub.get("id"));
            msg.addProperty("title", "新的家访任务");
            msg.addProperty("result", me.get("name").getAsString() + "给您分派了客户 " + w.get("customer_name").getAsString() + " 的家访任务。");
            msg.addProperty("add_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
            msg.addProperty("status", "0");
            msg.addProperty("message_redirect_url", "");
            c.store.all("messages").add(msg);
            JsonObject r = new JsonObject();
            r.addProperty("msg", "分派成功");
            return r;
        });
        s.route("POST", "Api/role/listsubordinate", c -> {
            String me = c.user().get("id").getAsString();
            java.util.List<JsonObject> subs = new java.util.ArrayList<>();
            for (JsonElement e : c.store.all("users")) {
                JsonObject u = e.getAsJsonObject();
                String key = c.get("keyword");
                if (!str(u, "parent_id").equals(me) || !(str(u, "name").contains(key) || str(u, "account").contains(key))) continue;
                JsonObject row = new JsonObject();
                for (String k : new String[]{"id", "name", "account", "head_portrait", "visit_location", "visit_lat", "visit_lng"}) row.addProperty(k, str(u, k));
                row.addProperty("rolename", str(u, "app_role_list"));
                row.addProperty("taskcount", String.valueOf(claimedBy(c.store, str(u, "id")).size()));
                subs.add(row);
            }
            // by tasks, most first unless "asc" is asked for (the app sends no order)
            java.util.Comparator<JsonObject> byTasks = java.util.Comparator.comparingInt(a -> Integer.parseInt(str(a, "taskcount")));
            subs.sort(c.get("taskorder").equalsIgnoreCase("asc") ? byTasks : byTasks.reversed());
            JsonArray rows = new JsonArray();
            subs.forEach(rows::add);
            JsonObject r = new JsonObject();
            r.add("rows", StandInServer.page(rows, c.getInt("page", 1), c.getInt("size", 10)));
            return r;
        });
        s.route("POST", "Api/workplatform/listsubordinatetask", c -> {
            JsonObject sub = subordinate(c, c.user());
            JsonArray rows = new JsonArray();
            for (JsonObject w : claimedBy(c.store, sub.get("id").getAsString())) rows.add(row(w));
            JsonObject r = new JsonObject();
            r.add("rows", StandInServer.page(rows, c.getInt("page", 1), c.getInt("size", 10)));
            return r;
        });
        s.route("GET", "advance/manager/getworkflow", c -> {
            c.user();
            String workId = c.get("workid");
            JsonArray flow = new JsonArray();
            for (JsonElement e : c.store.all("worklog")) {
                if (str(e.getAsJsonObject(), "work_id").equals(workId)) flow.add(e);
            }
            JsonObject r = new JsonObject();
            r.add("work", flow);
            return r;
        });
        s.route("POST", "Api/workflow/getworkinfo", c -> {
            c.user();
            JsonObject w = work(c, c.get("work_id"));
            JsonObject basic = w.getAsJsonObject("info").getAsJsonObject("basic");
            JsonObject goods = w.getAsJsonObject("info").getAsJsonObject("goods");
            JsonObject r = new JsonObject();
            for (String k : new String[]{"customer_name", "usedname", "has_usedname", "customer_sex", "customer_certificate_number", "customer_telephone", "customer_address"}) {
                r.addProperty(k, str(basic, k));
            }
            for (String k : new String[]{"product_name", "loan_bank", "constract_no"}) r.addProperty(k, str(goods, k));
            r.addProperty("merchant_name", str(w.getAsJsonObject("info").getAsJsonObject("origin"), "merchant_name"));
            for (String k : new String[]{"request_no", "customer_house_number", "visit_date", "visit_arrive_time", "visit_leave_time",
                    "visit_arrive_lat", "visit_arrive_lng", "visit_leave_lat", "visit_leave_lng", "visit_arrive_address", "visit_leave_address"}) {
                r.addProperty(k, str(w, k));
            }
            return r;
        });
        s.route("POST", "Api/workplatform/beginendvisit", c -> {
            JsonObject w = visitOf(c);
            if (!c.get("type").equals("1") && !c.get("type").equals("2")) throw new ApiError(400, "type有误");
            String when = String.valueOf(System.currentTimeMillis() / 1000);
            String kind = c.get("type").equals("1") ? "arrive" : "leave";
            if (kind.equals("leave") && str(w, "visit_arrive_address").isEmpty()) throw new ApiError(400, "请先进行抵达登记");
            double lat = Double.parseDouble(c.get("lat")), lng = Double.parseDouble(c.get("lng"));
            if (lat == 0 && lng == 0) throw new ApiError(400, "定位失败，请检查定位设置");
            // no geocoder here: a fix without a street address is recorded by its coordinates
            String address = c.get("address").isEmpty() ? String.format("%.5f,%.5f", lat, lng) : c.get("address");
            w.addProperty("visit_" + kind + "_time", when);
            w.addProperty("visit_" + kind + "_lat", c.get("lat"));
            w.addProperty("visit_" + kind + "_lng", c.get("lng"));
            w.addProperty("visit_" + kind + "_address", address);
            if (kind.equals("leave")) w.addProperty("visit_status", VISITED);
            log(c.store, w, kind.equals("arrive") ? "60" : "61", kind.equals("arrive") ? "家访抵达" : "家访结束", c.user(), address);
            JsonObject r = new JsonObject();
            r.addProperty("address", address);
            r.addProperty("time", when);
            return r;
        });
        s.route("POST", "Api/workplatform/setcustomeraddress", c -> {
            JsonObject w = visitOf(c);
            if (c.get("customer_address").trim().isEmpty()) throw new ApiError(400, "请输入客户地址");
            w.getAsJsonObject("info").getAsJsonObject("basic").addProperty("customer_address", c.get("customer_address"));
            JsonObject r = new JsonObject();
            r.addProperty("customer_address", c.get("customer_address"));
            return r;
        });
        s.route("POST", "Api/workplatform/addVisitHouseNumber", c -> {
            JsonObject w = visitOf(c);
            if (c.get("customer_house_number").trim().isEmpty()) throw new ApiError(400, "请输入门牌号");
            w.addProperty("customer_house_number", c.get("customer_house_number"));
            return new JsonObject();
        });

        // third-party credit re-queries: no bureau answers here, so the request is recorded and the
        // stored result (if an operator entered one) is returned
        s.route("GET", "Api/workplatform/credit", c -> {
            JsonObject m = member(c, c.get("id_card"));
            query(c, m, c.getInt("type", 0) == 1 ? "pbank" : "fico");
            JsonObject row = creditRow(c.store, m, c.getInt("type", 0) == 1 ? "pbank" : "fico");
            row.addProperty("need_query", "0");
            return row;
        });
        s.route("POST", "v2/credit/member/do_one_type_inquiry", c -> {
            if (c.getInt("type", 0) != 3) throw new ApiError(400, "查询类型有误");
            JsonObject m = member(c, c.get("id_card"));
            query(c, m, "bairong");
            return creditRow(c.store, m, "bairong");
        });
        s.route("GET", "v2/credit/tongdun/detail", c -> {
            JsonObject td = tongDun(c.store, work(c, c.get("work_id")), c.get("customer_certificate_number"));
            if (!c.get("customer_certificate_number").isEmpty() && td.getAsJsonArray("list").size() == 0) throw new ApiError(400, "未找到该征信人");
            for (JsonElement e : td.getAsJsonArray("list")) query(c, member(c, str(e.getAsJsonObject(), "customer_certificate_number")), "tongdun");
            return td;
        });

        // the credit results of a work's people
        s.route("GET", "Api/credit/result", c -> {
            c.user();
            JsonObject w = work(c, c.get("work_id"));
            JsonObject r = new JsonObject();
            for (String kind : new String[]{"pbank", "fico", "bairong"}) {
                JsonArray rows = new JsonArray();
                for (JsonObject m : members(c.store, w)) rows.add(creditRow(c.store, m, kind));
                r.add(kind.equals("bairong") ? "bank100extend" : kind, rows);
            }
            JsonArray td = new JsonArray();
            td.add(tongDun(c.store, w, ""));
            for (JsonObject m : members(c.store, w)) td.add(tongDun(c.store, w, str(m, "id_card")));
            r.add("tongDun", td);
            return r;
        });
    }

    /** The work of a visit in progress: only its visitor may change it. */
    static JsonObject visitOf(Call c) {
        JsonObject w = work(c, c.get("work_id"));
        if (!str(w, "visit_status").equals(CLAIMED) || !str(w, "visitor_id").equals(c.user().get("id").getAsString())) {
            throw new ApiError(400, "该任务不在您名下或家访已结束");
        }
        return w;
    }

    static JsonObject subordinate(Call c, JsonObject me) {
        JsonObject sub = c.store.find("users", "id", c.get("subordinate_userid"));
        if (sub == null || !str(sub, "parent_id").equals(me.get("id").getAsString())) throw new ApiError(400, "只能分派给您的下属");
        return sub;
    }

    static void claim(JsonObject w, JsonObject visitor, int visitorId, String date) {
        w.addProperty("visit_status", CLAIMED);
        w.addProperty("visitor_id", visitorId);
        w.addProperty("visit_date", date);
        w.addProperty("pick_up_time", String.valueOf(System.currentTimeMillis() / 1000));
        w.getAsJsonObject("info").getAsJsonObject("origin").addProperty("visitor_name", visitor.get("name").getAsString());
    }

    static java.util.List<JsonObject> claimedBy(Store store, String userId) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : store.all("works")) {
            JsonObject w = e.getAsJsonObject();
            if (str(w, "visit_status").equals(CLAIMED) && str(w, "visitor_id").equals(userId)) list.add(w);
        }
        return list;
    }

    static JsonObject row(JsonObject w) {
        JsonObject r = new JsonObject();
        r.addProperty("work_id", str(w, "id"));
        for (String k : new String[]{"item_instance_id", "request_no", "create_time", "customer_name", "customer_telephone", "customer_certificate_number"}) {
            r.addProperty(k, str(w, k));
        }
        r.addProperty("add_time", str(w, "create_time"));
        r.addProperty("query_id", 0);
        return r;
    }

    static void log(Store store, JsonObject w, String itemId, String title, JsonObject user, String msg) {
        store.log(w.get("id"), itemId, title, user.get("name").getAsString(), msg);
    }

    static java.util.List<JsonObject> members(Store store, JsonObject w) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : store.all("members")) {
            if (str(e.getAsJsonObject(), "work_id").equals(str(w, "id"))) list.add(e.getAsJsonObject());
        }
        return list;
    }

    static JsonObject member(Call c, String idCard) {
        c.user();
        for (JsonObject m : members(c.store, work(c, c.get("work_id")))) {
            if (str(m, "id_card").equals(idCard)) return m;
        }
        throw new ApiError(400, "未找到该征信人");
    }

    static JsonObject stored(Store store, JsonObject m, String kind) {
        for (JsonElement e : store.all("credit_results")) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "member_id").equals(str(m, "id")) && str(r, "kind").equals(kind)) return r.getAsJsonObject("result");
        }
        return null;
    }

    static void query(Call c, JsonObject m, String kind) {
        JsonObject q = new JsonObject();
        q.add("member_id", m.get("id"));
        q.addProperty("kind", kind);
        q.add("user_id", c.user().get("id"));
        q.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
        c.store.all("credit_queries").add(q);
    }

    /** One member's row of a credit kind: its stored result, or the empty shape the app shows as no data. */
    static JsonObject creditRow(Store store, JsonObject m, String kind) {
        JsonObject row = new JsonObject();
        row.addProperty("member_id", str(m, "id"));
        row.addProperty("member_type", str(m, "type"));
        row.addProperty("name", str(m, "name"));
        row.addProperty("mobile", str(m, "mobile"));
        row.addProperty("id_card", str(m, "id_card"));
        row.addProperty("cache_id", "");
        JsonObject result = stored(store, m, kind);
        row.addProperty("need_query", result == null ? "1" : "0");
        if (kind.equals("bairong")) {
            JsonObject empty = new JsonObject();
            empty.add("list", com.google.gson.JsonNull.INSTANCE);
            JsonObject court = new JsonObject();
            court.add("bad", com.google.gson.JsonNull.INSTANCE);
            court.add("excute", com.google.gson.JsonNull.INSTANCE);
            row.add("bank100_court", result == null ? court : result.get("bank100_court"));
            row.add("bank100_natural", result == null ? empty : result.get("bank100_natural"));
            row.add("bank100_special", result == null ? empty.deepCopy() : result.get("bank100_special"));
        } else if (result != null) {
            row.add(kind, result);
        }
        return row;
    }

    /** The TongDun header of a work (idCard "") or of one member. */
    static JsonObject tongDun(Store store, JsonObject w, String idCard) {
        String[] relation = {"", "主贷人", "配偶", "担保人"};
        JsonArray list = new JsonArray();
        for (JsonObject m : members(store, w)) {
            if (!idCard.isEmpty() && !str(m, "id_card").equals(idCard)) continue;
            JsonObject result = stored(store, m, "tongdun");
            JsonObject p = new JsonObject();
            p.addProperty("customer_certificate_number", str(m, "id_card"));
            p.addProperty("realname", str(m, "name"));
            p.addProperty("with_loaner_relation", relation[Integer.parseInt(str(m, "type"))]);
            p.addProperty("mobile", str(m, "mobile"));
            p.addProperty("query_status", result == null ? 0 : result.get("query_status").getAsInt());
            p.add("risk_detail", result == null ? new JsonArray() : result.get("risk_detail"));
            list.add(p);
        }
        JsonObject td = new JsonObject();
        td.addProperty("enable_query", true);
        td.add("list", list);
        return td;
    }
}
