/*
 * Part of the backend replacement (see Backend): its state, tables of JSON rows in memory, seeded
 * from the files of stubs/data (one per area, each {"table": [rows]}), plus SMS codes and uploads.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class Store {
    static final String[] SEEDS = {"users", "home", "mall", "orders", "exams", "member", "wallet", "profile", "school", "apply"};
    static final int PAGE_SIZE = 10;
    static final String FILE_HOST = "http://203.0.113.10/upload/";

    private final Map<String, JSONArray> tables = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private long ids;

    /** Drops all state and reloads the seed files. */
    public synchronized void reset() {
        tables.clear();
        smsCodes.clear();
        files.clear();
        ids = 1000;
        for (String seed : SEEDS) {
            try (InputStream in = Store.class.getResourceAsStream("/stubs/" + seed + ".json")) {
                if (in == null) {
                    continue;
                }
                JSONObject data = JSON.parseObject(new String(Backend.readAll(in), StandardCharsets.UTF_8));
                for (String table : data.keySet()) {
                    tables.put(table, data.getJSONArray(table));
                }
            } catch (IOException e) {
                throw new IllegalStateException(seed, e);
            }
        }
    }

    public synchronized JSONArray table(String name) {
        JSONArray rows = tables.get(name);
        if (rows == null) {
            rows = new JSONArray();
            tables.put(name, rows);
        }
        return rows;
    }

    /** The first row of the table whose key equals value, or null. */
    public synchronized JSONObject find(String table, String key, String value) {
        for (Object row : table(table)) {
            if (value != null && value.equals(((JSONObject) row).getString(key))) {
                return (JSONObject) row;
            }
        }
        return null;
    }

    public synchronized List<JSONObject> where(String table, String key, String value) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object row : table(table)) {
            if (value != null && value.equals(((JSONObject) row).getString(key))) {
                rows.add((JSONObject) row);
            }
        }
        return rows;
    }

    public synchronized String nextId() {
        return String.valueOf(++ids);
    }

    /** The user the request names by userId, or null. */
    public JSONObject user(Req req) {
        return find("users", "userId", req.p("userId"));
    }

    /**
     * Moves money on the user's balance (amont) and writes the move to the cash log: "ADD" credits,
     * "CUT" debits and is refused (false) when the balance is too low.
     */
    public synchronized boolean move(JSONObject user, String type, double amount, String content) {
        double balance = user.getDoubleValue("amont");
        if ("CUT".equals(type) && amount > balance + 1e-9) {
            return false;
        }
        balance += "CUT".equals(type) ? -amount : amount;
        user.put("amont", money(balance));
        JSONObject row = new JSONObject();
        row.put("userId", user.getString("userId"));
        row.put("type", type);
        row.put("status", "2");
        row.put("amont", money(amount));
        row.put("cashContent", content);
        row.put("balace", user.getString("amont"));
        row.put("gmtCreate", System.currentTimeMillis());
        table("cash").add(0, row);
        return true;
    }

    /** ok() with rows[pageNo] under listKey and next = whether a later page exists. */
    public static JSONObject page(String listKey, List<?> rows, int pageNo) {
        int from = Math.min(rows.size(), (pageNo - 1) * PAGE_SIZE);
        int to = Math.min(rows.size(), from + PAGE_SIZE);
        JSONObject o = Backend.ok();
        o.put(listKey, new ArrayList<>(rows.subList(from, to)));
        o.put("next", to < rows.size());
        return o;
    }

    static List<JSONObject> newestFirst(List<JSONObject> rows) {
        List<JSONObject> sorted = new ArrayList<>(rows);
        Collections.sort(sorted, new Comparator<JSONObject>() {
            public int compare(JSONObject x, JSONObject y) {
                return Long.compare(y.getLongValue("gmtCreate"), x.getLongValue("gmtCreate"));
            }
        });
        return sorted;
    }

    /** The amount typed, or 0 when it is not a finite number. */
    static double amount(String text) {
        try {
            double amount = Double.parseDouble(text.trim());
            return Double.isNaN(amount) || Double.isInfinite(amount) ? 0 : amount;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    /** Makes and keeps a 6-digit code for the phone, as if sent by SMS. */
    public synchronized String sendSms(String cell) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(cell, code);
        Backend.log("SMS to " + cell + ": code " + code);
        return code;
    }

    public synchronized String smsCode(String cell) {
        return smsCodes.get(cell);
    }

    /** Whether code is the one last sent to cell; a used code is spent. */
    public synchronized boolean checkSms(String cell, String code) {
        if (code == null || code.isEmpty() || !code.equals(smsCodes.get(cell))) {
            return false;
        }
        smsCodes.remove(cell);
        return true;
    }

    /** Keeps an uploaded file and returns the URL it is served at. */
    public synchronized String saveFile(byte[] data) {
        String name = nextId() + ".png";
        files.put(name, data);
        return FILE_HOST + name;
    }

    public synchronized byte[] file(String name) {
        return files.get(name);
    }
}
