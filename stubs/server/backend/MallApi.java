/*
 * Part of the backend replacement (see Backend): goods, categories, search, shops, cart, the
 * favourites (type "1" videos, "2" shops), and the mall orders made from goods or the cart with
 * their payment (Alipay order string, or the balance).
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

class MallApi {
    static void register(final Backend b) {
        final Store s = b.store();
        b.on("selectCateLst", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject o = Backend.ok();
                o.put("cateList", s.where("cates", "type", r.p("type")));
                return o;
            }
        });
        b.on("ifCheck", new Backend.Handler() {
            public JSONObject handle(Req r) {
                // true: not yet a favourite
                return favourite(s, r.p("userId"), r.p("type"), r.p("collectId")) == null ? Backend.ok() : Backend.fail("");
            }
        });
        b.on("collectCheck", new Backend.Handler() {
            public JSONObject handle(Req r) {
                String type = r.p("type");
                if (favourite(s, r.p("userId"), type, r.p("collectId")) != null) {
                    return Backend.fail("已收藏");
                }
                JSONObject target = "1".equals(type) ? s.find("videos", "id", r.p("collectId")) : s.find("shops", "shopId", r.p("collectId"));
                if (target == null) {
                    return Backend.fail("收藏对象不存在");
                }
                JSONObject row = new JSONObject();
                row.put("id", s.nextId());
                row.put("userId", r.p("userId"));
                row.put("type", type);
                row.put("collectId", r.p("collectId"));
                row.put("picUrl", "1".equals(type) ? target.getString("coverImg") : target.getString("headUrl"));
                row.put("titile", "1".equals(type) ? target.getString("title") : target.getString("shopName"));
                row.put("gmtCreate", System.currentTimeMillis());
                s.table("collects").add(row);
                return Backend.ok();
            }
        });
        b.on("deleteCollect", new Backend.Handler() {
            public JSONObject handle(Req r) {
                boolean removed = false;
                for (Iterator<Object> it = s.table("collects").iterator(); it.hasNext(); ) {
                    JSONObject row = (JSONObject) it.next();
                    if (r.p("userId").equals(row.getString("userId")) && r.p("collectId").equals(row.getString("collectId"))) {
                        it.remove();
                        removed = true;
                    }
                }
                return removed ? Backend.ok() : Backend.fail("未收藏");
            }
        });
        b.on("selectCollectLst", new Backend.Handler() {
            public JSONObject handle(Req r) {
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject row : s.where("collects", "userId", r.p("userId"))) {
                    if (r.p("type").equals(row.getString("type"))) {
                        rows.add(row);
                    }
                }
                return Store.page("collectList", rows, r.pageNo());
            }
        });
        b.on("hotSearchGoodsLst", new Backend.Handler() {
            public JSONObject handle(Req r) {
                List<JSONObject> rows = new ArrayList<>();
                for (Object row : s.table("goods")) {
                    if (((JSONObject) row).getString("title").toLowerCase().contains(r.p("goodName").trim().toLowerCase())) {
                        rows.add((JSONObject) row);
                    }
                }
                return Store.page("goodList", rows, r.pageNo());
            }
        });
        b.on("selectGoodsLstByType", new Backend.Handler() {
            public JSONObject handle(Req r) {
                List<JSONObject> rows = new ArrayList<>();
                for (Object row : s.table("goods")) {
                    if (((JSONObject) row).getJSONArray("types").contains(r.p("type"))) {
                        rows.add((JSONObject) row);
                    }
                }
                return Store.page("goodList", rows, r.pageNo());
            }
        });
        b.on("selectAdLst", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject o = Backend.ok();
                o.put("adLst", s.table("ads"));
                return o;
            }
        });
        b.on("selectGoldDetail", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject good = s.find("goods", "goodId", r.p("goodId"));
                if (good == null) {
                    return Backend.fail("商品不存在");
                }
                JSONObject o = Backend.ok();
                o.put("goodInfo", good);
                return o;
            }
        });
        b.on("selectGoodSpecs", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject o = Backend.ok();
                o.put("specLst", s.where("specs", "goodId", r.p("goodId")));
                return o;
            }
        });
        b.on("addBuyCar", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject good = s.find("goods", "goodId", r.p("goodId"));
                int count = count(r.p("goodSum"));
                if (s.user(r) == null || good == null) {
                    return Backend.fail("商品不存在");
                }
                if (count < 1) {
                    return Backend.fail("至少选择一件商品");
                }
                if (!r.p("specs").isEmpty() && spec(s, good, "specs", r.p("specs")) == null) {
                    return Backend.fail("该款式不存在");
                }
                for (JSONObject row : s.where("cart", "userId", r.p("userId"))) {
                    if (r.p("goodId").equals(row.getString("goodId")) && r.p("specs").equals(row.getString("specs"))) {
                        row.put("goodSum", row.getIntValue("goodSum") + count);
                        return Backend.ok();
                    }
                }
                JSONObject row = new JSONObject();
                row.put("id", s.nextId());
                row.put("userId", r.p("userId"));
                row.put("goodId", r.p("goodId"));
                row.put("specs", r.p("specs"));
                row.put("goodSum", count);
                s.table("cart").add(row);
                return Backend.ok();
            }
        });
        b.on("selectBuyCarLst", new Backend.Handler() {
            public JSONObject handle(Req r) {
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject row : s.where("cart", "userId", r.p("userId"))) {
                    rows.add(cartItem(s, row));
                }
                JSONObject o = Backend.ok();
                o.put("buyCarLst", rows);
                return o;
            }
        });
        b.on("editBuyCarCount", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject row = cartRow(s, r.p("userId"), r.p("Id"));
                if (row == null) {
                    return Backend.fail("购物车中没有该商品");
                }
                int count = row.getIntValue("goodSum") + ("ADD".equals(r.p("type")) ? 1 : "CUT".equals(r.p("type")) ? -1 : 0);
                if (count < 1) {
                    return Backend.fail("至少选择一件商品");
                }
                row.put("goodSum", count);
                return Backend.ok();
            }
        });
        b.on("deleteBuyCar", new Backend.Handler() {
            public JSONObject handle(Req r) {
                int removed = 0;
                for (String id : r.p("Id").split(",")) {
                    JSONObject row = cartRow(s, r.p("userId"), id.trim());
                    if (row != null) {
                        s.table("cart").remove(row);
                        removed++;
                    }
                }
                return removed > 0 ? Backend.ok() : Backend.fail("请选择商品");
            }
        });
        b.on("selectShopLst", new Backend.Handler() {
            public JSONObject handle(Req r) {
                return Store.page("shopLst", s.table("shops"), r.pageNo());
            }
        });
        b.on("selectShopInFoById", new Backend.Handler() {
            public JSONObject handle(Req r) {
                if (s.find("shops", "shopId", r.p("shopId")) == null) {
                    return Backend.fail("店铺不存在");
                }
                return Store.page("goodLst", s.where("goods", "shopId", r.p("shopId")), r.pageNo());
            }
        });
        b.on("addViewRecord", new Backend.Handler() {
            public JSONObject handle(Req r) {
                if (s.user(r) == null || r.p("viewId").isEmpty()) {
                    return Backend.fail("记录失败");
                }
                JSONObject row = new JSONObject();
                row.put("id", s.nextId());
                row.put("userId", r.p("userId"));
                row.put("viewId", r.p("viewId"));
                row.put("gmtCreate", System.currentTimeMillis());
                s.table("viewRecords").add(0, row);
                return Backend.ok();
            }
        });
        b.on("createOrder", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject good = s.find("goods", "goodId", r.p("goodId"));
                JSONObject spec = good == null || r.p("specsNo").isEmpty() ? null : spec(s, good, "specsNo", r.p("specsNo"));
                int count = count(r.p("goodSum"));
                if (s.user(r) == null || good == null || spec == null && !r.p("specsNo").isEmpty()) {
                    return Backend.fail("商品不存在");
                }
                if (count < 1) {
                    return Backend.fail("至少选择一件商品");
                }
                if (r.p("userName").isEmpty() || r.p("cell").isEmpty() || r.p("address").isEmpty()) {
                    return Backend.fail("请选择地址");
                }
                double price = spec == null ? good.getDoubleValue("price") : spec.getDoubleValue("price");
                double carriage = good.getDoubleValue("carriage");
                JSONObject order = order(s, r, orderNo(s), good.getString("goodId"), good.getString("picurl"), good.getString("title"),
                        count, spec == null ? "" : spec.getString("specs"), price * count + carriage, carriage);
                JSONObject o = Backend.ok();
                o.put("orderNo", order.getString("orderNo"));
                o.put("orderAmont", order.getString("actualAmount"));
                return o;
            }
        });
        b.on("createOrderInfoCar", new Backend.Handler() {
            public JSONObject handle(Req r) {
                List<JSONObject> rows = cartRows(s, r);
                if (rows.isEmpty()) {
                    return Backend.fail("请选择商品");
                }
                JSONObject preview = s.find("cartPreviews", "userId", r.p("userId"));
                if (preview == null) {
                    preview = new JSONObject();
                    preview.put("userId", r.p("userId"));
                    s.table("cartPreviews").add(preview);
                }
                preview.put("gooIdLst", r.p("gooIdLst"));
                preview.put("orderNo", orderNo(s));
                List<JSONObject> items = cartItems(s, rows);
                JSONObject o = Backend.ok();
                o.put("orderNo", preview.getString("orderNo"));
                o.put("orderAmont", Store.money(total(items)));
                o.put("goodSum", String.valueOf(count(items)));
                o.put("buyCarLst", items);
                return o;
            }
        });
        b.on("createOrderbyCar", new Backend.Handler() {
            public JSONObject handle(Req r) {
                List<JSONObject> rows = cartRows(s, r);
                if (rows.isEmpty()) {
                    return Backend.fail("请选择商品");
                }
                if (r.p("userName").isEmpty() || r.p("cell").isEmpty() || r.p("address").isEmpty()) {
                    return Backend.fail("请选择地址");
                }
                List<JSONObject> items = cartItems(s, rows);
                List<String> titles = new ArrayList<>();
                List<String> specs = new ArrayList<>();
                double carriage = 0;
                for (JSONObject item : items) {
                    titles.add(item.getString("title"));
                    if (!item.getString("specs").isEmpty()) {
                        specs.add(item.getString("specs"));
                    }
                    carriage += item.getDoubleValue("carriage");
                }
                JSONObject preview = s.find("cartPreviews", "userId", r.p("userId"));
                String orderNo = preview != null && r.p("gooIdLst").equals(preview.getString("gooIdLst"))
                        ? preview.getString("orderNo") : orderNo(s);
                s.table("cartPreviews").remove(preview);
                JSONObject order = order(s, r, orderNo, r.p("gooIdLst"), items.get(0).getString("picurl"), join(titles),
                        count(items), join(specs), total(items), carriage);
                s.table("cart").removeAll(rows);
                JSONObject o = Backend.ok();
                o.put("orderNo", order.getString("orderNo"));
                o.put("orderAmont", order.getString("actualAmount"));
                return o;
            }
        });
        Backend.Handler alipay = new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject order = unpaid(s, r);
                if (order == null) {
                    return Backend.fail("订单不存在或已支付");
                }
                JSONObject content = new JSONObject(true);
                content.put("out_trade_no", order.getString("orderNo"));
                content.put("total_amount", order.getString("actualAmount"));
                content.put("subject", order.getString("goodTitle"));
                content.put("product_code", "QUICK_MSECURITY_PAY");
                JSONObject o = Backend.ok();
                // The sign parameter is left empty, so this string only has the shape of an Alipay
                // app-pay request; Alipay accepts such a request only when it is signed with the
                // merchant's RSA2 private key over the sorted parameters.
                o.put("alipayInfo", "app_id=2021000000000000&biz_content=" + encode(content.toJSONString())
                        + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                        + encode(time(System.currentTimeMillis())) + "&version=1.0&sign=");
                return o;
            }
        };
        b.on("alipayOrder", alipay);
        b.on("alipayOrderCar", alipay);
        Backend.Handler balance = new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject order = unpaid(s, r);
                if (order == null) {
                    return Backend.fail("订单不存在或已支付");
                }
                if (!s.move(s.user(r), "CUT", order.getDoubleValue("actualAmount"), "商城订单支付 " + order.getString("orderNo"))) {
                    return Backend.fail("余额不足");
                }
                long now = System.currentTimeMillis();
                order.put("status", "PAY_SUCCESS");
                order.put("payType", "4");
                order.put("gmtPay", now);
                JSONObject o = Backend.ok();
                o.put("orderNo", order.getString("orderNo"));
                o.put("amont", order.getString("actualAmount"));
                o.put("time", time(now));
                return o;
            }
        };
        b.on("balancePay", balance);
        b.on("buyCarbalancePay", balance);
    }

    static JSONObject favourite(Store s, String userId, String type, String collectId) {
        for (JSONObject row : s.where("collects", "userId", userId)) {
            if (type.equals(row.getString("type")) && collectId.equals(row.getString("collectId"))) {
                return row;
            }
        }
        return null;
    }

    /** The goods' style whose key (specs label or specsNo) has the value, or null. */
    static JSONObject spec(Store s, JSONObject good, String key, String value) {
        for (JSONObject spec : s.where("specs", "goodId", good.getString("goodId"))) {
            if (value.equals(spec.getString(key))) {
                return spec;
            }
        }
        return null;
    }

    /** The user's cart row with this id, or null. */
    static JSONObject cartRow(Store s, String userId, String id) {
        for (JSONObject row : s.where("cart", "userId", userId)) {
            if (id.equals(row.getString("id"))) {
                return row;
            }
        }
        return null;
    }

    /** The user's cart rows whose goods are named in gooIdLst (comma-joined goodIds). */
    static List<JSONObject> cartRows(Store s, Req r) {
        List<String> goodIds = Arrays.asList(r.p("gooIdLst").replace(" ", "").split(","));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : s.where("cart", "userId", r.p("userId"))) {
            if (goodIds.contains(row.getString("goodId"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** A cart row as the app reads it, with the goods' title, picture, carriage and the stored price of its style. */
    static JSONObject cartItem(Store s, JSONObject row) {
        JSONObject good = s.find("goods", "goodId", row.getString("goodId"));
        JSONObject spec = row.getString("specs").isEmpty() ? null : spec(s, good, "specs", row.getString("specs"));
        JSONObject item = new JSONObject();
        item.put("id", row.getString("id"));
        item.put("goodId", row.getString("goodId"));
        item.put("goodSum", row.getIntValue("goodSum"));
        item.put("specs", row.getString("specs"));
        item.put("title", good.getString("title"));
        item.put("picurl", good.getString("picurl"));
        item.put("price", Store.money(spec == null ? good.getDoubleValue("price") : spec.getDoubleValue("price")));
        item.put("carriage", Store.money(good.getDoubleValue("carriage")));
        return item;
    }

    /** The cart rows as the app reads them (see cartItem). */
    static List<JSONObject> cartItems(Store s, List<JSONObject> rows) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject row : rows) {
            items.add(cartItem(s, row));
        }
        return items;
    }

    /** Unit price times count plus carriage, over the cart items. */
    static double total(List<JSONObject> items) {
        double total = 0;
        for (JSONObject item : items) {
            total += item.getDoubleValue("price") * item.getIntValue("goodSum") + item.getDoubleValue("carriage");
        }
        return total;
    }

    static int count(List<JSONObject> items) {
        int count = 0;
        for (JSONObject item : items) {
            count += item.getIntValue("goodSum");
        }
        return count;
    }

    /** Stores a new unpaid mall order for the request's user and address; amount is the total paid, freight included. */
    static JSONObject order(Store s, Req r, String orderNo, String goodId, String goodUrl, String goodTitle, int count,
                            String specs, double amount, double carriage) {
        JSONObject order = new JSONObject();
        order.put("orderNo", orderNo);
        order.put("userId", r.p("userId"));
        order.put("status", "WAIT_PAY");
        order.put("gmtCreate", System.currentTimeMillis());
        order.put("goodId", goodId);
        order.put("goodUrl", goodUrl);
        order.put("goodTitle", goodTitle);
        order.put("goodSum", String.valueOf(count));
        order.put("specs", specs);
        order.put("orderAmount", Store.money(amount - carriage));
        order.put("actualAmount", Store.money(amount));
        order.put("sendAmount", Store.money(carriage));
        order.put("consignee", r.p("userName"));
        order.put("consigneeCell", r.p("cell"));
        order.put("consigneeAddress", r.p("address"));
        order.put("payType", "");
        order.put("expressCom", "");
        order.put("expressNu", "");
        order.put("fanFlg", "0");
        s.table("orders").add(0, order);
        return order;
    }

    /** The request user's order of orderNo while it waits for payment, or null. */
    static JSONObject unpaid(Store s, Req r) {
        JSONObject order = s.find("orders", "orderNo", r.p("orderNo"));
        if (order == null || s.user(r) == null || !r.p("userId").equals(order.getString("userId"))
                || !"WAIT_PAY".equals(order.getString("status"))) {
            return null;
        }
        return order;
    }

    static String orderNo(Store s) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + s.nextId();
    }

    static int count(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static String join(List<String> parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            text.append(text.length() == 0 ? "" : "、").append(part);
        }
        return text.toString();
    }

    static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
