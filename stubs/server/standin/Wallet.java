/*
 * Serves the account, wallet, bank-card, dealer, quick-order and area endpoints from Store
 * collections, mostly filtered to the caller's rows by user_id. The balance is not stored. account
 * sums the caller's rewards and subtracts all of the caller's recorded withdrawals from the
 * unlocked sum. withdraw checks the SMS code kept under type 101 and checks the amount against
 * that computed unlocked figure, then removes the code. own refuses a record that is missing or
 * belongs to another user. bankcard4/check answers with code "0" in every case, and only its
 * description tells a match from a problem.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

import standin.StandInServer.ApiError;
import standin.StandInServer.Call;

/** The stand-in server's endpoints for my account, wallet, quick orders and dealers (modules mine, quicklyorder, evaluation). */
class Wallet {
    /** The SMS code type of a withdrawal (fast/common/sendSMS type "1"), kept apart from the login codes. */
    static final int SMS_WITHDRAW = 101;

    static void register(StandInServer s) {
        // my account
        s.route("POST", "Api/auth/setheadportrait", c -> {
            if (c.get("head_portrait").isEmpty()) throw new ApiError(400, "头像地址不能为空");
            c.user().addProperty("head_portrait", c.get("head_portrait"));
            return new JsonObject();
        });
        s.route("POST", "Api/auth/changepasswordpost", c -> {
            JsonObject user = c.user();
            if (!Store.passwordMatches(user, c.get("oldpassword"))) throw new ApiError(400, "当前密码错误");
            user.addProperty("passwd_md5", Store.hashOf(c.get("newpassword")));
            c.store.revokeTokens(user);
            return new JsonObject();
        });
        s.route("GET", "Api/appversion/logs", c -> {
            java.util.List<JsonObject> rows = new java.util.ArrayList<>();
            for (JsonElement e : c.store.all("versions")) {
                if (e.getAsJsonObject().get("origin").getAsString().equals(c.get("type"))) rows.add(e.getAsJsonObject());
            }
            rows.sort((a, b) -> Api.compareVersions(b.get("version").getAsString(), a.get("version").getAsString()));
            JsonArray out = new JsonArray();
            rows.forEach(out::add);
            return StandInServer.page(out, c.getInt("page", 1), c.getInt("pagesize", 10));
        });

        // reward account and withdrawals
        s.route("GET", "fast/user/account", c -> account(c, c.user()));
        s.route("GET", "fast/user/getOrderRewardBill", c -> list(c, "rewards", c.user(), "submissionTime"));
        s.route("POST", "fast/common/sendSMS", c -> {
            if (!c.get("phoneNumber").equals(c.user().get("account").getAsString())) throw new ApiError(400, "手机号与账号不符");
            c.store.sendSms(c.get("phoneNumber"), SMS_WITHDRAW);
            return new JsonObject();
        });
        s.route("POST", "fast/user/withdraw", c -> {
            JsonObject user = c.user();
            String account = user.get("account").getAsString();
            if (!c.store.checkSms(account, SMS_WITHDRAW, c.get("SMSCode"))) throw new ApiError(400, "验证码错误或已过期");
            JsonObject card = own(c, "bankcards", "bankCardId", c.get("bankCardId"), user);
            BigDecimal amount;
            try {
                amount = new BigDecimal(c.get("putForwardPrize"));
            } catch (NumberFormatException e) {
                throw new ApiError(400, "提现金额有误");
            }
            if (amount.signum() <= 0) throw new ApiError(400, "提现金额有误");
            if (amount.compareTo(account(c, user).get("unlockPrize").getAsBigDecimal()) > 0) throw new ApiError(400, "可提现余额不足");
            c.store.smsCodes.remove(account + ":" + SMS_WITHDRAW);
            long now = System.currentTimeMillis() / 1000;
            JsonObject w = new JsonObject();
            w.addProperty("putForwardId", c.store.nextId("withdrawals", "putForwardId"));
            w.addProperty("user_id", user.get("id").getAsInt());
            for (String k : new String[]{"bankCardNumber", "bankCustomerName", "bankName", "bankIconName"}) w.add(k, card.get(k));
            w.addProperty("putForwardPrize", amount.toPlainString());
            w.addProperty("serviceCharge", "0");
            w.addProperty("putForwardTime", now);
            w.addProperty("putForwardstate", 0);
            JsonArray states = new JsonArray();
            JsonObject first = new JsonObject();
            first.addProperty("state", 0);
            first.addProperty("stateDescribe", "提现申请已提交");
            first.addProperty("stateChangeTime", now);
            states.add(first);
            w.add("list", states);
            c.store.all("withdrawals").add(w);
            return new JsonObject();
        });
        s.route("GET", "fast/user/withdrawList", c -> list(c, "withdrawals", c.user(), "putForwardTime"));
        s.route("GET", "fast/user/withdrawInfo", c -> own(c, "withdrawals", "putForwardId", c.get("putForwardId"), c.user()));

        // bank cards
        s.route("GET", "fast/common/getBankConfig", c -> {
            JsonObject r = new JsonObject();
            r.add("list", c.store.all("banks"));
            return r;
        });
        s.route("GET", "fast/user/bankCardList", c -> {
            String me = c.user().get("id").getAsString();
            JsonArray list = new JsonArray();
            for (JsonElement e : c.store.all("bankcards")) {
                if (e.getAsJsonObject().get("user_id").getAsString().equals(me)) list.add(e);
            }
            JsonObject r = new JsonObject();
            r.add("list", list);
            return r;
        });
        s.route("POST", "fast/user/unBindBankCard", c -> {
            c.store.all("bankcards").remove(own(c, "bankcards", "bankCardId", c.get("bankCardId"), c.user()));
            return new JsonObject();
        });
        s.route("POST", "fast/user/setDefaultBankCard", c -> {
            JsonObject card = own(c, "bankcards", "bankCardId", c.get("bankCardId"), c.user());
            for (JsonElement e : c.store.all("bankcards")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("user_id").equals(card.get("user_id"))) o.addProperty("isDefaultSelection", o == card ? 1 : 0);
            }
            return new JsonObject();
        });
        s.route("POST", "fast/user/bindBankCard", c -> {
            JsonObject user = c.user();
            JsonObject bank = c.store.find("banks", "bankCode", c.get("bankCode"));
            if (bank == null) throw new ApiError(400, "请选择银行");
            if (c.store.find("bankcards", "bankCardNumber", c.get("bankCardNumber")) != null) throw new ApiError(400, "该银行卡已绑定");
            JsonObject card = bank.deepCopy();
            card.addProperty("bankCardId", c.store.nextId("bankcards", "bankCardId"));
            card.addProperty("user_id", user.get("id").getAsInt());
            for (String k : new String[]{"bankCustomerName", "IDCardNumber", "bankCardNumber", "phoneNumber"}) card.addProperty(k, c.get(k));
            card.addProperty("isDefaultSelection", c.store.find("bankcards", "user_id", user.get("id").getAsString()) == null ? 1 : 0);
            c.store.all("bankcards").add(card);
            return new JsonObject();
        });
        // the third-party bank-card check (bank card, ID card, mobile, name): it answers in its own
        // shape, {code, data:{description}}, checking what can be checked without a bank: the card
        // number's Luhn digit and that the card is not bound yet
        s.rawRoute("GET", "bankcard4/check", c -> {
            String card = c.get("bankcard");
            String problem = !luhn(card) ? "银行卡号有误" : !c.get("idcard").matches("\\d{17}[0-9Xx]") ? "身份证号有误"
                    : !c.get("mobile").matches("1\\d{10}") ? "手机号有误" : c.get("name").isEmpty() ? "姓名有误"
                    : c.store.find("bankcards", "bankCardNumber", card) != null ? "该银行卡已绑定" : null;
            JsonObject data = new JsonObject();
            data.addProperty("description", problem == null ? "认证信息匹配" : problem);
            JsonObject r = new JsonObject();
            r.addProperty("code", "0");
            r.add("data", data);
            return r;
        });
        // dealers (car shops)
        s.route("GET", "fast/carShop/lists", c -> {
            JsonObject r = new JsonObject();
            r.add("list", mine(c, "carshops", c.user()));
            return r;
        });
        s.route("POST", "fast/carShop/add", c -> {
            JsonObject user = c.user();
            for (String k : new String[]{"carShopName", "legalPersonName", "legalPersonPhone", "cityName", "address"}) {
                if (c.get(k).isEmpty()) throw new ApiError(400, "请填写完整的车商信息");
            }
            JsonObject shop = c.params.deepCopy();
            shop.remove("token");
            shop.addProperty("carShopId", String.valueOf(c.store.nextId("carshops", "carShopId")));
            shop.addProperty("user_id", user.get("id").getAsInt());
            shop.addProperty("carShopState", "1");
            shop.addProperty("businessLicenseNumber", c.get("BusinessLicenseNumber"));
            c.store.all("carshops").add(shop);
            JsonObject r = new JsonObject();
            r.add("carShopId", shop.get("carShopId"));
            return r;
        });
        s.route("GET", "fast/carShop/info", c -> own(c, "carshops", "carShopId", c.get("carShopId"), c.user()));

        // quick orders
        s.route("POST", "fast/order/create", c -> {
            JsonObject user = c.user();
            JsonObject lender = c.params.getAsJsonObject("lenderInfo"), car = c.params.getAsJsonObject("carAddLendInfo");
            if (lender == null || car == null) throw new ApiError(400, "订单信息不完整");
            for (String k : new String[]{"name", "IDCardNumber", "phone"}) {
                if (!lender.has(k) || lender.get(k).getAsString().isEmpty()) throw new ApiError(400, "借款人信息不完整");
            }
            String shopId = c.params.has("carShopInfo") ? c.params.getAsJsonObject("carShopInfo").get("carShopId").getAsString() : "";
            if (!shopId.isEmpty() && !shopId.equals("0")) own(c, "carshops", "carShopId", shopId, user);
            JsonObject order = new JsonObject();
            order.addProperty("orderId", String.valueOf(c.store.nextId("fastorders", "orderId")));
            order.addProperty("user_id", user.get("id").getAsInt());
            order.addProperty("createTime", String.valueOf(System.currentTimeMillis() / 1000));
            order.add("name", lender.get("name"));
            order.add("IDCardNumber", lender.get("IDCardNumber"));
            order.addProperty("orderType", "1");
            order.addProperty("carShopId", shopId);
            order.add("lenderInfo", lender);
            order.add("carAddLendInfo", car);
            order.add("refuseReason", new JsonArray());
            c.store.all("fastorders").add(order);
            JsonObject r = new JsonObject();
            r.add("orderId", order.get("orderId"));
            return r;
        });
        s.route("GET", "fast/order/lists", c -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : mine(c, "fastorders", c.user())) {
                JsonObject o = e.getAsJsonObject();
                if ((o.get("name").getAsString() + o.get("IDCardNumber").getAsString()).contains(c.get("keyword"))) rows.add(o);
            }
            JsonObject r = new JsonObject();
            r.add("list", StandInServer.page(rows, c.getInt("page", 1), c.getInt("size", 10)));
            return r;
        });
        s.route("GET", "fast/order/info", c -> {
            JsonObject user = c.user();
            JsonObject order = own(c, "fastorders", "orderId", c.get("orderId"), user);
            JsonObject shop = c.store.find("carshops", "carShopId", order.get("carShopId").getAsString());
            JsonObject r = new JsonObject();
            r.add("orderType", order.get("orderType"));
            r.addProperty("carShopAuthenticationTyep", shop == null ? "0" : shop.get("carShopState").getAsString().equals("0") ? "1" : shop.get("carShopState").getAsString());
            r.addProperty("bankCardBindType", c.store.find("bankcards", "user_id", user.get("id").getAsString()) == null ? "1" : "2");
            r.add("refuseReason", order.get("refuseReason"));
            return r;
        });
        s.route("POST", "fast/order/bindCarShop", c -> {
            JsonObject user = c.user();
            JsonObject order = own(c, "fastorders", "orderId", c.get("orderId"), user);
            own(c, "carshops", "carShopId", c.get("carShopId"), user);
            order.addProperty("carShopId", c.get("carShopId"));
            return new JsonObject();
        });

        // the identity check before withdrawing
        s.route("GET", "fast/user/withdrawUser", c -> {
            JsonObject user = c.user();
            JsonObject w = c.store.find("withdrawusers", "user_id", user.get("id").getAsString());
            JsonObject r = new JsonObject();
            for (String k : new String[]{"name", "IDCardNumber", "phoneNumber", "IDCardUrl"}) r.addProperty(k, w == null ? "" : w.get(k).getAsString());
            return r;
        });
        s.route("POST", "fast/user/setWithdrawUser", c -> {
            JsonObject user = c.user();
            if (c.get("IDCardUrl").isEmpty() || c.get("name").isEmpty() || !c.get("IDCardNumber").matches("\\d{17}[0-9Xx]")) throw new ApiError(400, "请填写完整的身份信息");
            JsonObject w = c.store.find("withdrawusers", "user_id", user.get("id").getAsString());
            if (w == null) c.store.all("withdrawusers").add(w = new JsonObject());
            w.addProperty("user_id", user.get("id").getAsInt());
            for (String k : new String[]{"name", "IDCardNumber", "phoneNumber", "IDCardUrl"}) w.addProperty(k, c.get(k));
            return new JsonObject();
        });

        // the area picker (quick orders, dealers, the application's product info)
        s.route("GET", "v2/area/list", c -> {
            c.user();
            JsonObject r = new JsonObject();
            JsonArray provinces = new JsonArray();
            JsonObject cities = new JsonObject();
            for (JsonElement e : c.store.all("areas")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject p = new JsonObject();
                p.add("value", a.get("value"));
                p.add("label", a.get("label"));
                provinces.add(p);
                cities.add(a.get("value").getAsString(), a.get("cities"));
            }
            r.add("province", provinces);
            r.add("city", cities);
            return r;
        });

        s.route("GET", "Jcr/jcr/getallcity", c -> {
            JsonObject r = new JsonObject();
            r.add("city_list", c.store.all("cities"));
            return r;
        });
        s.route("POST", "v2/carassessment/lst", c -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : c.store.all("carassessments")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("claim_userid").equals(c.user().get("id")) && (a.get("model_name").getAsString() + a.get("city_name").getAsString()).contains(c.get("keyword"))) rows.add(a);
            }
            JsonObject r = new JsonObject();
            r.add("rows", StandInServer.page(rows, c.getInt("page", 1), c.getInt("size", 10)));
            return r;
        });
    }

    /** The balance: the rewards' sums, less what was withdrawn from the unlocked part. */
    static JsonObject account(Call c, JsonObject user) {
        BigDecimal reward = BigDecimal.ZERO, unlock = BigDecimal.ZERO, lock = BigDecimal.ZERO;
        for (JsonElement e : c.store.all("rewards")) {
            JsonObject r = e.getAsJsonObject();
            if (!r.get("user_id").equals(user.get("id"))) continue;
            reward = reward.add(r.get("rewardPrize").getAsBigDecimal());
            unlock = unlock.add(r.get("unlockPrize").getAsBigDecimal());
            lock = lock.add(r.get("lockPrize").getAsBigDecimal());
        }
        for (JsonElement e : c.store.all("withdrawals")) {
            JsonObject w = e.getAsJsonObject();
            if (w.get("user_id").equals(user.get("id"))) unlock = unlock.subtract(w.get("putForwardPrize").getAsBigDecimal());
        }
        JsonObject r = new JsonObject();
        r.addProperty("rewardPrize", reward.toPlainString());
        r.addProperty("unlockPrize", unlock.toPlainString());
        r.addProperty("lockPrize", lock.toPlainString());
        return r;
    }

    /** The user's rows of a collection, newest first, paged: {list}. */
    static JsonObject list(Call c, String coll, JsonObject user, String timeKey) {
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonElement e : c.store.all(coll)) {
            if (e.getAsJsonObject().get("user_id").equals(user.get("id"))) rows.add(e.getAsJsonObject());
        }
        rows.sort((a, b) -> Long.compare(b.get(timeKey).getAsLong(), a.get(timeKey).getAsLong()));
        JsonArray all = new JsonArray();
        rows.forEach(all::add);
        JsonObject r = new JsonObject();
        r.add("list", StandInServer.page(all, c.getInt("page", 1), c.getInt("size", 10)));
        return r;
    }

    /** The user's rows of a collection, in their order. */
    static JsonArray mine(Call c, String coll, JsonObject user) {
        return rowsOf(c, coll, "user_id", user.get("id").getAsString());
    }

    static JsonArray rowsOf(Call c, String coll, String key, String value) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : c.store.all(coll)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) rows.add(e);
        }
        return rows;
    }

    /** A record of the user's own, by key; another's or none is refused. */
    static JsonObject own(Call c, String coll, String key, String value, JsonObject user) {
        JsonObject o = c.store.find(coll, key, value);
        if (o == null || !o.get("user_id").equals(user.get("id"))) throw new ApiError(400, "记录不存在");
        return o;
    }

    static boolean luhn(String number) {
        if (!number.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }
}
