package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


import standin.StandInServer.ApiError;
import standin.StandInServer.Call;

import static standin.Works.work;

/** The stand-in server's endpoints for payment requests and their audit (module applymoney). */
class Payments {
    /** Workflow nodes: apply for the remittance, audit it; 0 = the flow has no further node. */
    static final String APPLY = "168", AUDIT = "174", DONE = "0";
    /** What applyremittance stores on the work (ApiService.setApplyPayment's fields). */
    static final String[] REMITTANCE = {"integration_principal", "return_car_rate", "return_car_principal",
            "finance_driving", "gross_profit_rate", "car_name", "car_final_pay", "remittance_total_money",
            "finance_deposit_bank", "bank_lending", "finance_account", "finance_date", "finance_name",
            "business_place", "finance_apply_description"};

    static void register(StandInServer s) {
        s.route("POST", "Api/workplatform/getworkinfo", c -> {
            c.user();
            return Works.flat(work(c, c.get("work_id")));
        });
        // each configuration row by its key (the bank rate table is "rate")
        s.route("POST", "main/appconfig", c -> {
            JsonObject r = new JsonObject();
            for (JsonElement e : c.store.all("appconfig")) r.add(e.getAsJsonObject().get("key").getAsString(), e.getAsJsonObject().get("value"));
            return r;
        });
        s.route("POST", "Api/workplatform/applyremittance", c -> {
            JsonObject user = c.user();
            JsonObject work = pending(c, APPLY);
            for (String key : REMITTANCE) work.addProperty(key, c.get(key));
            advance(c, work, user, AUDIT, "申请打款", "打款金额 " + c.get("remittance_total_money"));
            return new JsonObject();
        });
        s.route("POST", "Api/workplatform/moneyaudit", c -> {
            JsonObject user = c.user();
            String status = c.get("moneyaudit_status");
            if (!status.equals("1") && !status.equals("2")) throw new ApiError(400, "审核结果有误");
            JsonObject work = pending(c, AUDIT);
            work.addProperty("moneyaudit_status", status);
            // a rejected remittance goes back to be applied for again
            advance(c, work, user, status.equals("1") ? DONE : APPLY, "打款审核", status.equals("1") ? "同意" : "拒绝");
            return new JsonObject();
        });
    }

    /** The work, when it waits at the node in the item instance that the app names. */
    static JsonObject pending(Call c, String node) {
        JsonObject work = work(c, c.get("work_id"));
        if (!work.get("current_item_id").getAsString().equals(node) || !work.get("item_instance_id").getAsString().equals(c.get("item_instance_id"))) {
            throw new ApiError(400, "该申请件已处理");
        }
        return work;
    }

    /** Logs the step and moves the work to the next node in a new item instance. */
    static void advance(Call c, JsonObject work, JsonObject user, String node, String title, String msg) {
        int instance = 0;
        for (JsonElement e : c.store.all("works")) instance = Math.max(instance, e.getAsJsonObject().get("item_instance_id").getAsInt());
        c.store.log(work.get("id"), work.get("current_item_id").getAsString(), title, user.get("name").getAsString(), msg);
        work.addProperty("current_item_id", node);
        work.addProperty("item_instance_id", instance + 1);
    }
}
