/*
 * Stand-in for the app's web service, written from the app's calls: accounts (SMS codes, register, log in,
 * user info, avatar, passwords), regions, addresses, purse (balance, withdrawals, bank card) and messages.
 * Each public method answers the operation of the same name.
 */
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import standin.WebService.Req;

import static standin.WebService.array;
import static standin.WebService.fail;
import static standin.WebService.money;
import static standin.WebService.now;
import static standin.WebService.num;
import static standin.WebService.obj;
import static standin.WebService.ok;
import static standin.WebService.pageReply;
import static standin.WebService.str;

final class Accounts {

    private static final Random RANDOM = new Random();

    private Accounts() {
    }

    /** The user logging in or registering by this name: user name or phone number. */
    private static JsonObject byName(Store st, String name) {
        JsonObject u = st.find(st.users, "UserName", name);
        return u != null || name.isEmpty() ? u : st.find(st.users, "Cellphone", name);
    }

    /** The logged-in user's fields, as UserLogin and UserRegion answer them. */
    private static JsonObject userReply(Req r, JsonObject u, String message) {
        return ok(message, "UserId", str(u, "UserId"), "UserName", str(u, "UserName"), "Cellphone", str(u, "Cellphone"),
                "NickName", WebService.opt(u, "NickName"), "HeadUrl", r.url(str(u, "Head")),
                "Sex", u.get("Sex").getAsInt(), "Signature", WebService.opt(u, "Signature"),
                "ReferralCode", str(u, "ReferralCode"));
    }

    private static JsonObject code(Store st, String phone, boolean registered) {
        if (!phone.matches("1\\d{10}")) {
            return obj("MessageCode", "-1", "Message", "请输入正确的手机号");
        }
        if ((byName(st, phone) != null) != registered) {
            return obj("MessageCode", "-1", "Message", registered ? "该手机号未注册" : "该手机号已注册");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        st.smsCodes.put(phone, code);
        return obj("MessageCode", "1", "Message", "验证码已发送", "Code", code);
    }

    public static Object SendMobileCode(Req r) {
        return code(r.st, r.plain(), false);
    }

    public static Object SendMobileFindPwd(Req r) {
        return code(r.st, r.plain(), true);
    }

    public static Object UserRegion(Req r) {
        Store st = r.st;
        String phone = r.s("CellPhone");
        String name = r.s("UserName").isEmpty() ? phone : r.s("UserName");
        String referral = r.s("ReferralCode");
        String code = st.smsCodes.get(phone);
        if (!phone.matches("1\\d{10}")) {
            return fail("请输入正确的手机号");
        }
        if (byName(st, phone) != null || byName(st, name) != null) {
            return fail("该手机号已注册");
        }
        if (code == null) {
            return fail("请先获取短信验证码");
        }
        // The code field carries the SMS code (first register page) or a referral code (second one).
        if (!referral.isEmpty() && !referral.equals(code) && st.find(st.users, "ReferralCode", referral) == null) {
            return fail("验证码或推荐码错误");
        }
        if (r.s("Password").length() < 6) {
            return fail("密码至少6位");
        }
        st.smsCodes.remove(phone);
        String id = st.newId();
        JsonObject u = obj("UserId", id, "UserName", name, "Cellphone", phone, "Password", r.s("Password"),
                "NickName", name.equals(phone) ? null : name, "Sex", 1, "Signature", null, "Head", null,
                "ReferralCode", "R" + id, "Referrer", referral.equals(code) ? "" : referral, "Balance", "0.00");
        st.users.add(u);
        return userReply(r, u, "注册成功");
    }

    public static Object UserLogin(Req r) {
        JsonObject u = byName(r.st, r.s("UserName"));
        if (u == null) {
            return fail("用户不存在");
        }
        if (!str(u, "Password").equals(r.s("Password"))) {
            return fail("密码错误");
        }
        return userReply(r, u, "登录成功");
    }

    public static Object FindPwd(Req r) {
        Store st = r.st;
        JsonObject u = st.find(st.users, "Cellphone", r.s("Mobile"));
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (!r.s("MobileCode").equals(st.smsCodes.get(r.s("Mobile")))) {
            return fail("验证码错误");
        }
        if (r.s("NewPwd").length() < 6) {
            return fail("密码至少6位");
        }
        st.smsCodes.remove(r.s("Mobile"));
        u.addProperty("Password", r.s("NewPwd"));
        return ok("密码已重置，请登录");
    }

    public static Object UpdatePwd(Req r) {
        JsonObject u = r.st.user(r.s("UserId"));
        if (u == null) {
            return fail("用户不存在");
        }
        if (!str(u, "Password").equals(r.s("OldPwd"))) {
            return fail("原密码错误");
        }
        if (r.s("NewPwd").length() < 6) {
            return fail("新密码至少6位");
        }
        u.addProperty("Password", r.s("NewPwd"));
        return ok("密码修改成功");
    }

    public static Object GetUserInfo(Req r) {
        Store st = r.st;
        JsonObject u = st.user(r.plain());
        if (u == null) {
            return fail("用户不存在");
        }
        JsonObject o = userReply(r, u, "");
        o.addProperty("MessageView", String.valueOf(st.where(st.messages, "UserID", r.plain()).size()));
        return o;
    }

    public static Object UpdateUserInfo(Req r) {
        JsonObject u = r.st.user(r.s("UserId"));
        if (u == null) {
            return fail("用户不存在");
        }
        u.addProperty("NickName", r.s("NickName"));
        u.addProperty("Sex", r.i("Sex", 1) == 0 ? 0 : 1);
        u.addProperty("Signature", r.s("Signature"));
        return ok("资料修改成功");
    }

    public static Object UpdateMemberHeadUrl(Req r) {
        JsonObject u = r.st.user(r.s("UserId"));
        String image = u == null ? null : r.st.saveImage(r.s("Base64"));
        if (image == null) {
            return fail(u == null ? "用户不存在" : "没有收到图片");
        }
        u.addProperty("Head", image);
        return ok("头像上传成功", "photourl", r.url(image));
    }

    // ---- regions and addresses ----

    private static Object regions(Req r, String parent) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject region : r.st.where(r.st.regions, "ParentRegionId", parent)) {
            rows.add(obj("RegionId", region.get("RegionId").getAsInt(), "RegionName", str(region, "RegionName")));
        }
        return ok("", "listtable", array(rows));
    }

    public static Object GetProvinceList(Req r) {
        return regions(r, "0");
    }

    public static Object GetRegionDeth(Req r) {
        return regions(r, r.plain());
    }

    private static String regionName(Store st, String id) {
        return str(st.find(st.regions, "RegionId", id), "RegionName");
    }

    private static final String[] ADDRESS_FIELDS = {"ProviceId", "CityId", "AreaId", "Adress", "Zipcode", "ShipperName",
            "ShipperMobile", "Remark", "IsDefault"};

    /** Copies the sent address fields; a default address makes the user's others not default. */
    private static Object saveAddress(Req r, JsonObject a, String message) {
        for (String key : ADDRESS_FIELDS) {
            a.addProperty(key, r.s(key));
        }
        List<JsonObject> mine = r.st.where(r.st.addresses, "UserId", str(a, "UserId"));
        if (mine.size() == 1) {
            a.addProperty("IsDefault", "1");
        }
        if ("1".equals(str(a, "IsDefault"))) {
            for (JsonObject other : mine) {
                other.addProperty("IsDefault", other == a ? "1" : "0");
            }
        }
        return ok(message);
    }

    public static Object AddUserAdress(Req r) {
        if (r.st.user(r.s("UserId")) == null) {
            return fail("请先登录");
        }
        if (r.s("ShipperName").isEmpty() || r.s("ShipperMobile").isEmpty() || r.s("Adress").isEmpty()) {
            return fail("请填写完整的收货信息");
        }
        JsonObject a = obj("AdressId", r.st.newId(), "UserId", r.s("UserId"), "CreateDate", now(null));
        r.st.addresses.add(a);
        return saveAddress(r, a, "新增地址成功");
    }

    public static Object UpdateUserAdress(Req r) {
        JsonObject a = r.st.find(r.st.addresses, "AdressId", r.s("AdressId"));
        if (a == null || !str(a, "UserId").equals(r.s("UserId"))) {
            return fail("地址不存在");
        }
        return saveAddress(r, a, "修改地址成功");
    }

    /** An address row with the region names, as the list shows it. */
    static JsonObject addressRow(Store st, JsonObject a) {
        JsonObject o = a.deepCopy();
        o.addProperty("ProvinceName", regionName(st, str(a, "ProviceId")));
        o.addProperty("CityName", regionName(st, str(a, "CityId")));
        o.addProperty("AreaName", regionName(st, str(a, "AreaId")));
        return o;
    }

    /** The full address text: province, city, district and street. */
    static String fullAddress(Store st, JsonObject a) {
        JsonObject o = addressRow(st, a);
        return str(o, "ProvinceName") + " " + str(o, "CityName") + " " + str(o, "AreaName") + " " + str(o, "Adress");
    }

    public static Object ManagerUserAdress(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : r.st.where(r.st.addresses, "UserId", r.plain())) {
            rows.add(addressRow(r.st, a));
        }
        return ok("", "listtable", array(rows));
    }

    public static Object ManagerUserAdressDefault(Req r) {
        JsonObject a = r.st.find(r.st.where(r.st.addresses, "UserId", r.plain()), "IsDefault", "1");
        if (a == null) {
            return obj("MessageCode", "0", "Message", "没有默认地址", "Adress", null, "AdressId", null,
                    "ShipperMobile", null, "ShipperName", null);
        }
        JsonObject o = addressRow(r.st, a);
        o.addProperty("MessageCode", "1");
        return o;
    }

    public static Object DeleteUserAdress(Req r) {
        int removed = 0;
        for (String id : r.plain().split(",")) {
            removed += r.st.addresses.remove(r.st.find(r.st.addresses, "AdressId", id.trim())) ? 1 : 0;
        }
        return removed == 0 ? fail("地址不存在") : ok("删除成功");
    }

    // ---- purse ----

    public static Object UserAccount(Req r) {
        JsonObject u = r.st.user(r.plain());
        return u == null ? fail("用户不存在") : ok("", "model", obj("Balance", str(u, "Balance")));
    }

    public static Object UserDrawApply(Req r) {
        Store st = r.st;
        JsonObject u = st.user(r.s("UserId"));
        double amount = num(r.s("ApplyAmount"));
        double balance = num(str(u, "Balance"));
        if (u == null) {
            return fail("用户不存在");
        }
        if (!(amount > 0)) {
            return fail("请输入正确的提现金额");
        }
        if (amount > balance) {
            return fail("余额不足");
        }
        if (st.find(st.bankCards, "UserID", r.s("UserId")) == null) {
            return fail("请先绑定银行卡");
        }
        u.addProperty("Balance", money(balance - amount));
        st.accountDetails.add(0, obj("AcountDetailId", st.newId(), "UserID", r.s("UserId"), "AccountType", "2",
                "Amount", money(amount), "RefItemNo", "", "OccTime", now("yyyy-MM-dd'T'HH:mm:ss"), "CRDR_iden", "D",
                "OldValue", money(balance), "NewValue", money(balance - amount), "Remark", "提现申请"));
        return ok("提现申请已提交");
    }

    public static Object GetAccountDetail(Req r) {
        return pageReply("detail", r.st.where(r.st.accountDetails, "UserID", r.s("UserID")), r.i("intPageIndex", 1),
                r.i("intPageSize", 10));
    }

    public static Object GetBankCardInfo(Req r) {
        JsonObject card = r.st.find(r.st.bankCards, "UserID", r.plain());
        return ok(card == null ? "未绑定银行卡" : "", "model", card == null ? null : card.deepCopy());
    }

    public static Object AddBankCard(Req r) {
        Store st = r.st;
        String card = r.s("Card").replace(" ", "");
        if (st.user(r.s("UserID")) == null) {
            return fail("请先登录");
        }
        if (!card.matches("\\d{12,19}") || r.s("CardRealName").isEmpty() || r.s("BankName").isEmpty()) {
            return fail("请填写正确的银行卡信息");
        }
        if (st.find(st.bankCards, "UserID", r.s("UserID")) != null) {
            return fail("已绑定银行卡，请先解绑");
        }
        st.bankCards.add(obj("BankCardID", st.newId(), "UserID", r.s("UserID"), "BankCard", card,
                "CardRealName", r.s("CardRealName"), "BankName", r.s("BankName"), "Remark", ""));
        return ok("绑定成功");
    }

    public static Object DeleteBankCard(Req r) {
        return r.st.bankCards.remove(r.st.find(r.st.bankCards, "BankCardID", r.plain())) ? ok("解绑成功") : fail("银行卡不存在");
    }

    // ---- messages ----

    public static Object GetMessageList(Req r) {
        return pageReply("listtable", r.st.where(r.st.messages, "UserID", r.s("UserID")), r.i("intPageIndex", 1),
                r.i("intPageSize", 10));
    }

    public static Object DeleteMessage(Req r) {
        return r.st.messages.remove(r.st.find(r.st.messages, "MessageID", r.plain())) ? ok("删除成功") : fail("消息不存在");
    }
}
