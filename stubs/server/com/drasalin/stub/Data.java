package com.drasalin.stub;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The stub server's in-memory tables: rows are maps whose keys are the entities' field names.
 * seed.json fills them at the start; everything else is made by use.
 */
public class Data {

    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();

    static Data seeded() {
        Data data = new Data();
        try (Reader reader = new InputStreamReader(Data.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            Map<String, List<Map<String, Object>>> seed = new Gson().fromJson(reader,
                    new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
            data.tables.putAll(seed);
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
        return data;
    }

    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> condition) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (condition.test(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The first row whose column holds this value (compared as text), or null. */
    public Map<String, Object> find(String table, String column, Object value) {
        for (Map<String, Object> row : table(table)) {
            if (text(row.get(column)).equals(text(value))) {
                return row;
            }
        }
        return null;
    }

    /** Adds a row, giving it the next number in its id column. */
    public Map<String, Object> insert(String table, String idColumn, Map<String, Object> row) {
        int max = 0;
        for (Map<String, Object> other : table(table)) {
            max = Math.max(max, (int) number(other.get(idColumn)));
        }
        row.put(idColumn, String.valueOf(max + 1));
        table(table).add(row);
        return row;
    }

    /** A number column read whether Gson made it a double or it was stored as text. */
    public static double number(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return Double.parseDouble(text(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A value as the app shows it: whole numbers without ".0", null as "". */
    public static String text(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
        }
        return value.toString();
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** Rows of one page (1-based) and the page count, as {data, page, pagesize, allpage}. */
    public static Map<String, Object> page(List<?> rows, int page, int pageSize) {
        Map<String, Object> answer = StubServer.ok("成功");
        int from = Math.min(rows.size(), Math.max(0, (page - 1) * pageSize));
        answer.put("data", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize))));
        answer.put("page", page);
        answer.put("pagesize", pageSize);
        answer.put("allpage", (rows.size() + pageSize - 1) / pageSize);
        return answer;
    }
}
