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
