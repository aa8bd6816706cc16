/*
 * Part of the backend replacement (see Backend): physical-exam packages and orders, hospitals
 * (with the distance from the position the app sends) and information articles.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class ExamApi {
    static void register(final Backend b) {
        final Store s = b.store();
        b.on("selectNearHospitol", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject o = Backend.ok();
                List<JSONObject> near = hospitalsByDistance(s, r);
                o.put("hosLst", near.subList(0, Math.min(3, near.size())));
                return o;
            }
        });
        b.on("selectHospitolLst", new Backend.Handler() {
            public JSONObject handle(Req r) {
                return Store.page("hosLst", hospitalsByDistance(s, r), r.pageNo());
            }
        });
        b.on("selectHospitolByName", new Backend.Handler() {
            public JSONObject handle(Req r) {
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject h : hospitalsByDistance(s, r)) {
                    if (h.getString("hosName").contains(r.p("hosName").trim())) {
                        rows.add(h);
                    }
                }
                return Store.page("hosLst", rows, r.pageNo());
            }
        });
        b.on("selectInfoLst", new Backend.Handler() {
            public JSONObject handle(Req r) {
                return Store.page("infoList", Store.newestFirst(HomeApi.rows(s, "infos")), r.pageNo());
            }
        });
        b.on("selectInfoById", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject info = s.find("infos", "id", r.p("Id"));
                if (info == null) {
                    return Backend.fail("资讯不存在");
                }
                JSONObject o = Backend.ok();
                o.put("informationDO", info);
                return o;
            }
        });
        b.on("selectTiJianGoodsLst", new Backend.Handler() {
            public JSONObject handle(Req r) {
                return Store.page("goodList", s.where("examGoods", "cateId", r.p("cateId")), r.pageNo());
            }
        });
        b.on("selectTiJianGoldDetail", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject good = s.find("examGoods", "goodId", r.p("goodId"));
                if (good == null) {
                    return Backend.fail("体检套餐不存在");
                }
                JSONObject o = Backend.ok();
                o.put("goodInfo", good);
                return o;
            }
        });
        b.on("createTiJianOrder", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject good = s.find("examGoods", "goodId", r.p("goodId"));
                int sum = (int) number(r.p("goodSum"), 0);
                if (good == null) {
                    return Backend.fail("体检套餐不存在");
                }
                if (sum < 1) {
                    return Backend.fail("数量不正确");
                }
                if (r.p("userName").isEmpty() || r.p("cell").isEmpty()) {
                    return Backend.fail("请填写体检人姓名和手机号");
                }
                String amount = Store.money(good.getDoubleValue("price") * sum);
                JSONObject order = new JSONObject();
                order.put("orderNo", "TJ" + System.currentTimeMillis() + s.nextId());
                order.put("userId", r.p("userId"));
                order.put("status", "WAIT_PAY");
                order.put("gmtCreate", System.currentTimeMillis());
                order.put("goodId", good.getString("goodId"));
                order.put("goodUrl", good.getString("picurl"));
                order.put("goodTitle", good.getString("title"));
                order.put("goodSum", String.valueOf(sum));
                order.put("orderAmount", amount);
                order.put("actualAmount", amount);
                order.put("shopName", good.getString("shopName"));
                order.put("shopAdress", good.getString("shopAdress"));
                order.put("consignee", r.p("userName"));
                order.put("consigneeCell", r.p("cell"));
                order.put("payType", "");
                s.table("examOrders").add(order);
                JSONObject o = Backend.ok();
                o.put("orderNo", order.getString("orderNo"));
                o.put("orderAmont", amount);
                return o;
            }
        });
        b.on("alipayOrderTiJian", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject order = OrderApi.order(s, "examOrders", r);
                if (order == null) {
                    return Backend.fail("订单不存在");
                }
                if (!"WAIT_PAY".equals(order.getString("status"))) {
                    return Backend.fail("订单已支付或已取消");
                }
                JSONObject o = Backend.ok();
                // The order string is not signed (sign=unsigned) and puts out_trade_no and
                // total_amount among the top-level parameters, whereas Alipay's
                // alipay.trade.app.pay takes them inside biz_content, also needs timestamp and
                // version, and accepts only a string signed with the merchant's RSA2 private key.
                o.put("alipayInfo", "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8"
                        + "&out_trade_no=" + order.getString("orderNo") + "&total_amount=" + order.getString("actualAmount")
                        + "&sign_type=RSA2&sign=unsigned");
                return o;
            }
        });
        b.on("selectTiJianOrderLst", new Backend.Handler() {
            public JSONObject handle(Req r) {
                return Store.page("tiJianOrderLst", OrderApi.orders(s, "examOrders", r.p("userId"), r.p("status")), r.pageNo());
            }
        });
        b.on("selectTiJianOrderByOrderNo", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject order = OrderApi.order(s, "examOrders", r);
                if (order == null) {
                    return Backend.fail("订单不存在");
                }
                JSONObject o = Backend.ok();
                o.put("orderInfo", order);
                return o;
            }
        });
        b.on("cancelTiJianOrder", new Backend.Handler() {
            public JSONObject handle(Req r) {
                return OrderApi.move(OrderApi.order(s, "examOrders", r), "WAIT_PAY", "CANCELED", "只有待支付的订单可以取消");
            }
        });
        b.on("deleteTiJianOrder", new Backend.Handler() {
            public JSONObject handle(Req r) {
                return OrderApi.delete(s, "examOrders", OrderApi.order(s, "examOrders", r));
            }
        });
    }

    /** The hospitals, nearest first, each with its distance ("12.34", km) from the request's lng/lat. */
    static List<JSONObject> hospitalsByDistance(Store s, Req r) {
        double lng = number(r.p("lng"), 120.204695);
        double lat = number(r.p("lat"), 30.206994);
        List<JSONObject> rows = new ArrayList<>();
        for (Object row : s.table("hospitals")) {
            JSONObject h = (JSONObject) ((JSONObject) row).clone();
            h.put("distance", String.format("%.2f", km(lat, lng, h.getDoubleValue("latitude"), h.getDoubleValue("longitude"))));
            rows.add(h);
        }
        Collections.sort(rows, new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                return Double.compare(a.getDoubleValue("distance"), b.getDoubleValue("distance"));
            }
        });
        return rows;
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double number(String text, double fallback) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
