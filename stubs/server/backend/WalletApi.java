/*
 * Part of the backend replacement (see Backend): the wallet: balance log, recharge, withdraw, Alipay and bank details, settlement.
 *
 * Tables (wallet.json): cash (the money log Store.move writes; settlement rows carry kind "tuiguang" promotion,
 * "shop" shop sales or "withdraw"), recharges (recharge orders: orderNo, userId, amont, status WAIT_PAY), payInfos
 * (per user, as selectUserPayInfo answers them: aliName, alipay, bankCard, bankUserName, bankName, bankCell).
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

class WalletApi {
    static final String[] PAY_INFO = {"aliName", "alipay", "bankCard", "bankUserName", "bankName", "bankCell"};

    static void register(Backend b) {
        final Store s = b.store();
        b.on("selectCashLst", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject user = s.user(r);
                if (user == null) {
                    return Backend.fail("用户不存在");
                }
                JSONObject o = Store.page("cashLst", cash(s, r.p("userId"), null, null), r.pageNo());
                o.put("banlanceAmont", user.getString("amont"));
                return o;
            }
        });
        b.on("reCharge", new Backend.Handler() {
            public JSONObject handle(Req r) {
                if (s.user(r) == null) {
                    return Backend.fail("用户不存在");
                }
                double amount = Store.amount(r.p("amont"));
                if (amount <= 0) {
                    return Backend.fail("请输入正确的金额");
                }
                JSONObject order = new JSONObject();
                order.put("orderNo", "CZ" + System.currentTimeMillis() + s.nextId());
                order.put("userId", r.p("userId"));
                order.put("amont", Store.money(amount));
                order.put("status", "WAIT_PAY");
                order.put("gmtCreate", System.currentTimeMillis());
                s.table("recharges").add(order);
                JSONObject o = Backend.ok();
                o.put("orderNo", order.getString("orderNo"));
                o.put("amont", order.getString("amont"));
                return o;
            }
        });
        b.on("alipayRecharge", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject order = s.find("recharges", "orderNo", r.p("orderNo"));
                if (order == null || !r.p("userId").equals(order.getString("userId"))
                        || !"WAIT_PAY".equals(order.getString("status"))) {
                    return Backend.fail("充值订单不存在或已支付");
                }
                // The balance is credited only by Alipay's notice of a real payment, which never comes here.
                JSONObject o = Backend.ok();
                o.put("alipayInfo", "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&out_trade_no="
                        + order.getString("orderNo") + "&total_amount=" + order.getString("amont") + "&subject=recharge&sign=");
                return o;
            }
        });
        b.on("userWithdraw", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject user = s.user(r);
                if (user == null) {
                    return Backend.fail("用户不存在");
                }
                double amount = Store.amount(r.p("amont"));
                if (amount <= 0) {
                    return Backend.fail("请输入正确的金额");
                }
                JSONObject info = payInfo(s, r.p("userId"));
                String to;
                if ("1".equals(r.p("type"))) {
                    if (info.getString("alipay").isEmpty()) {
                        return Backend.fail("请先绑定支付宝");
                    }
                    to = "提现到支付宝 " + info.getString("alipay");
                } else if ("2".equals(r.p("type"))) {
                    if (info.getString("bankCard").isEmpty()) {
                        return Backend.fail("请先绑定银行卡");
                    }
                    to = "提现到银行卡 " + info.getString("bankCard");
                } else {
                    return Backend.fail("请选择提现方式");
                }
                if (!s.move(user, "CUT", amount, to)) {
                    return Backend.fail("可提现余额不足");
                }
                // The request is paid out later: the log shows it in progress.
                JSONObject row = s.table("cash").getJSONObject(0);
                row.put("status", "1");
                row.put("kind", "withdraw");
                return Backend.ok();
            }
        });
        b.on("selectUserPayInfo", new Backend.Handler() {
            public JSONObject handle(Req r) {
                if (s.user(r) == null) {
                    return Backend.fail("用户不存在");
                }
                JSONObject o = Backend.ok();
                JSONObject info = payInfo(s, r.p("userId"));
                for (String key : PAY_INFO) {
                    o.put(key, info.getString(key));
                }
                return o;
            }
        });
        b.on("updateUserAliPay", new Backend.Handler() {
            public JSONObject handle(Req r) {
                if (s.user(r) == null) {
                    return Backend.fail("用户不存在");
                }
                if (r.p("realName").isEmpty() || r.p("aliPay").isEmpty()) {
                    return Backend.fail("请填写姓名和支付宝账号");
                }
                JSONObject info = payInfo(s, r.p("userId"));
                info.put("aliName", r.p("realName"));
                info.put("alipay", r.p("aliPay"));
                return Backend.ok();
            }
        });
        b.on("updateBankCard", new Backend.Handler() {
            public JSONObject handle(Req r) {
                if (s.user(r) == null) {
                    return Backend.fail("用户不存在");
                }
                if (r.p("bankCard").isEmpty() || r.p("bankUserName").isEmpty() || r.p("bankName").isEmpty()
                        || r.p("cell").isEmpty()) {
                    return Backend.fail("请填写完整的银行卡信息");
                }
                JSONObject info = payInfo(s, r.p("userId"));
                info.put("bankCard", r.p("bankCard"));
                info.put("bankUserName", r.p("bankUserName"));
                info.put("bankName", r.p("bankName"));
                info.put("bankCell", r.p("cell"));
                return Backend.ok();
            }
        });
        b.on("selectJieSuanByUserId", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject user = s.user(r);
                if (user == null) {
                    return Backend.fail("用户不存在");
                }
                if (!r.p("month").isEmpty()) {
                    String type = r.p("type").isEmpty() ? null : r.p("type");
                    return Store.page("cashLst", settlement(s, r.p("userId"), r.p("month"), type), r.pageNo());
                }
                List<JSONObject> rows = settlement(s, r.p("userId"), null, null);
                double promotion = 0;
                double shop = 0;
                double withdrawn = 0;
                for (JSONObject row : rows) {
                    double amount = row.getDoubleValue("amont");
                    if ("tuiguang".equals(row.getString("kind"))) {
                        promotion += amount;
                    } else if ("shop".equals(row.getString("kind"))) {
                        shop += amount;
                    } else if ("withdraw".equals(row.getString("kind"))) {
                        withdrawn += amount;
                    }
                }
                JSONObject o = Store.page("cashLst", rows, r.pageNo());
                o.put("allAmont", Store.money(promotion + shop));
                o.put("banlanceAmont", user.getString("amont"));
                o.put("withdrawAmont", Store.money(withdrawn));
                o.put("tuiguangAmont", Store.money(promotion));
                o.put("shopAmont", Store.money(shop));
                return o;
            }
        });
    }

    /**
     * The user's cash rows, newest first; month ("1".."12", any year) and type (ADD/CUT) filter
     * when not null.
     */
    static List<JSONObject> cash(Store s, String userId, String month, String type) {
        List<JSONObject> rows = new ArrayList<>();
        Calendar time = Calendar.getInstance();
        for (JSONObject row : s.where("cash", "userId", userId)) {
            time.setTimeInMillis(row.getLongValue("gmtCreate"));
            if ((month == null || month.equals(String.valueOf(time.get(Calendar.MONTH) + 1)))
                    && (type == null || type.equals(row.getString("type")))) {
                rows.add(row);
            }
        }
        return Store.newestFirst(rows);
    }

    /** The user's settlement rows (those with a kind), newest first, filtered as cash() does. */
    static List<JSONObject> settlement(Store s, String userId, String month, String type) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : cash(s, userId, month, type)) {
            if (row.containsKey("kind")) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The user's Alipay and bank details, made empty when missing. */
    static JSONObject payInfo(Store s, String userId) {
        JSONObject info = s.find("payInfos", "userId", userId);
        if (info == null) {
            info = new JSONObject();
            info.put("userId", userId);
            for (String key : PAY_INFO) {
                info.put(key, "");
            }
            s.table("payInfos").add(info);
        }
        return info;
    }
}
