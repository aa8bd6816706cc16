/*
 * Part of the backend replacement (see Backend): mall orders, their payment and invoices.
 * Order states: WAIT_PAY -> PAY_SUCCESS -> IN_DISTRIBUTION -> CONFIRM_RECEIPT, or WAIT_PAY ->
 * CANCELED; only cancelled orders may be deleted. Invoices: fanFlg "0" can be requested once the
 * order is paid, "1" requested, "2" issued.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class OrderApi {
    static final List<String> PAID = Arrays.asList("PAY_SUCCESS", "IN_DISTRIBUTION", "CONFIRM_RECEIPT");

    static void register(final Backend b) {
        final Store s = b.store();
        b.on("selectOrderLst", new Backend.Handler() {
            public JSONObject handle(Req r) {
                return Store.page("orderList", orders(s, "orders", r.p("userId"), r.p("status")), r.pageNo());
            }
        });
        b.on("selectOrderByOrderNo", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject order = order(s, "orders", r);
                if (order == null) {
                    return Backend.fail("订单不存在");
                }
                JSONObject o = Backend.ok();
                o.put("orderDO", order);
                return o;
            }
        });
        b.on("cancelOrder", new Backend.Handler() {
            public JSONObject handle(Req r) {
                return move(order(s, "orders", r), "WAIT_PAY", "CANCELED", "只有待支付的订单可以取消");
            }
        });
        b.on("confirmOrder", new Backend.Handler() {
            public JSONObject handle(Req r) {
                return move(order(s, "orders", r), "IN_DISTRIBUTION", "CONFIRM_RECEIPT", "只有待收货的订单可以确认收货");
            }
        });
        b.on("deleteOrder", new Backend.Handler() {
            public JSONObject handle(Req r) {
                return delete(s, "orders", order(s, "orders", r));
            }
        });
        b.on("selectFapiaoLst", new Backend.Handler() {
            public JSONObject handle(Req r) {
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject order : orders(s, "orders", r.p("userId"), "")) {
                    if (PAID.contains(order.getString("status"))
                            && (r.p("flg").isEmpty() || r.p("flg").equals(order.getString("fanFlg")))) {
                        rows.add(order);
                    }
                }
                return Store.page("kaipiaoLst", rows, r.pageNo());
            }
        });
        b.on("kaifFapiao", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject order = order(s, "orders", r);
                if (order == null) {
                    return Backend.fail("订单不存在");
                }
                if (!PAID.contains(order.getString("status")) || !"0".equals(order.getString("fanFlg"))) {
                    return Backend.fail("该订单不能申请开票");
                }
                if (r.p("taitou").isEmpty()) {
                    return Backend.fail("请输入抬头名称");
                }
                if (("1".equals(r.p("type")) || "1".equals(r.p("taitouType"))) && r.p("shuihao").isEmpty()) {
                    return Backend.fail("请输入税号");
                }
                if (r.p("eamil").isEmpty()) {
                    return Backend.fail("请输入接收邮箱");
                }
                JSONObject invoice = new JSONObject();
                for (String key : new String[]{"userId", "orderNo", "type", "taitouType", "taitou", "shuihao", "kaihuNo", "kaihuName", "address", "addressPhone", "eamil"}) {
                    invoice.put(key, r.p(key));
                }
                invoice.put("gmtCreate", System.currentTimeMillis());
                s.table("invoices").add(invoice);
                order.put("fanFlg", "1");
                return Backend.ok();
            }
        });
    }

    /** The user's rows of the order table, newest first, all of them or those in status. */
    static List<JSONObject> orders(Store s, String table, String userId, String status) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : s.where(table, "userId", userId)) {
            if (status.isEmpty() || status.equals(row.getString("status"))) {
                rows.add(row);
            }
        }
        return Store.newestFirst(rows);
    }

    /** The request's order (orderNo) if it belongs to the request's user, else null. */
    static JSONObject order(Store s, String table, Req r) {
        JSONObject order = s.find(table, "orderNo", r.p("orderNo"));
        return order != null && r.p("userId").equals(order.getString("userId")) ? order : null;
    }

    /** Moves the order from one state to the next; refused from any other state. */
    static JSONObject move(JSONObject order, String from, String to, String refusal) {
        if (order == null) {
            return Backend.fail("订单不存在");
        }
        if (!from.equals(order.getString("status"))) {
            return Backend.fail(refusal);
        }
        order.put("status", to);
        return Backend.ok();
    }

    /** Removes a cancelled order. */
    static JSONObject delete(Store s, String table, JSONObject order) {
        if (order == null) {
            return Backend.fail("订单不存在");
        }
        if (!"CANCELED".equals(order.getString("status"))) {
            return Backend.fail("只有已取消的订单可以删除");
        }
        s.table(table).remove(order);
        return Backend.ok();
    }
}
