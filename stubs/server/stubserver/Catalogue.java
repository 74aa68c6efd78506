/*
 * Part of the stand-in for the app's back end (see StubServer): the product catalogue read from catalogue.json on the
 * class path (banners, categories, screening lists, occupations, products and the products on each shelf), with the
 * lists, filters and pages computed from it, keyword search, hot words counted from searches and browse history.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubserver.StubServer.Fail;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.StubServer.map;

final class Catalogue {
    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");
    private static final List<String> URL_KEYS = Arrays.asList("product_url", "product_logo",
            "product_activity_banner", "product_activity_link", "banner_url", "banner_link", "category_url");
    private static final List<String> ROW_KEYS = Arrays.asList("id", "product_url", "product_name", "product_logo",
            "product_feature", "product_applications", "product_rate", "max_limit", "min_limit", "is_full");
    /** Product fields that lists may be ordered by; the first ones go from low to high. */
    private static final List<String> ASCENDING = Arrays.asList("product_rate", "quick_loan");
    private static final List<String> DESCENDING = Arrays.asList("product_applications", "max_limit", "success_rate");

    private final Accounts accounts;
    private final JsonObject data;
    private final Map<Long, JsonObject> products = new LinkedHashMap<>();
    private final Map<Long, Integer> searchHits = new HashMap<>();
    private final Map<String, LinkedHashMap<Long, Long>> visits = new HashMap<>(); // user -> product -> last visit
    private final List<JsonObject> extras = new ArrayList<>(); // on every shelf, after the configured products

    Catalogue(Accounts accounts) {
        this.accounts = accounts;
        InputStream in = Catalogue.class.getClassLoader().getResourceAsStream("catalogue.json");
        if (in == null) {
            throw new IllegalStateException("catalogue.json is not on the class path");
        }
        data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement element : data.getAsJsonArray("products")) {
            JsonObject product = data.getAsJsonObject("productDefaults").deepCopy();
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                product.add(field.getKey(), field.getValue());
            }
            products.put(product.get("id").getAsLong(), product);
        }
    }

    /** Puts count more hot products (copies of product 1 under ids from 1001) on every shelf; 0 takes them off. */
    void setExtraProducts(int count) {
        extras.forEach(p -> products.remove(id(p)));
        extras.clear();
        for (int i = 1; i <= count; i++) {
            JsonObject copy = products.get(1L).deepCopy();
            copy.addProperty("id", 1000 + i);
            copy.addProperty("product_name", text(copy, "product_name") + i);
            products.put(id(copy), copy);
            extras.add(copy);
        }
    }

    JsonObject navigation() {
        return data.getAsJsonObject("navigation").deepCopy();
    }

    JsonObject popup() {
        return data.getAsJsonObject("popup");
    }

    Object banners(Request request) {
        return withUrls(request, data.getAsJsonArray("banners"));
    }

    Object categories(Request request) {
        return withUrls(request, data.getAsJsonArray("categories"));
    }

    Object screening(Request request) {
        JsonArray list = data.getAsJsonObject("screening").getAsJsonArray(request.get("screen_type"));
        return list == null ? new JsonArray() : list;
    }

    Object occupations(Request request) {
        return data.getAsJsonArray("occupations");
    }

    Object categoryPage(Request request) {
        long category = request.number("cateId", -1);
        List<JsonObject> list = shelf(request, p -> contains(p.getAsJsonArray("categories"), category));
        return StubServer.page(rows(request, list), request.integer("pageNo", 1), request.integer("pageSize", 20));
    }

    /** Home tabs: hot, recommend, new, or any sortable product field. */
    Object conditionPage(Request request) {
        List<JsonObject> list = ordered(shelf(request, p -> true), request.get("serchType"));
        return StubServer.page(rows(request, list), request.integer("pageNo", 1), request.integer("pageSize", 20));
    }

    /** Market: occupation (0 = all), an amount and a term inside the product's range, ordered by condition. */
    Object marketPage(Request request) {
        long occupation = request.number("occupation_id", 0);
        double limit = parse(request.get("limit"));
        double deadline = parse(request.get("deadline"));
        List<JsonObject> list = shelf(request, p -> (occupation == 0 || contains(p.getAsJsonArray("occupations"), occupation))
                && inRange(p, "min_limit", limit, "max_limit") && inRange(p, "min_deadline", deadline, "max_deadline"));
        String condition = request.get("condition");
        list = ordered(list, ASCENDING.contains(condition) || DESCENDING.contains(condition) ? condition : "product_applications");
        return StubServer.page(rows(request, list), request.integer("pageNo", 1), request.integer("pageSize", 10));
    }

    Object details(Request request) {
        JsonObject product = product(request.number("id", 0));
        if (request.integer("serchType", 0) == 1) {
            searchHits.merge(product.get("id").getAsLong(), 1, Integer::sum);
        }
        JsonObject reply = withUrls(request, product);
        reply.remove("categories");
        reply.remove("occupations");
        return reply;
    }

    /** Names of the products most found by searches, then the hot ones. */
    Object hotWords(Request request) {
        List<JsonObject> list = new ArrayList<>(products.values());
        list.removeIf(p -> !searchHits.containsKey(id(p)) && p.get("is_hot").getAsInt() != 1);
        list.sort(Comparator.comparing((JsonObject p) -> -searchHits.getOrDefault(id(p), 0))
                .thenComparing(p -> p.get("hot_sort").getAsInt()));
        List<Map<String, Object>> words = new ArrayList<>();
        for (JsonObject product : list.subList(0, Math.min(8, list.size()))) {
            words.add(map("product_name", product.get("product_name").getAsString()));
        }
        return words;
    }

    /** Case-insensitive match on name or features; every product found counts as a search hit. */
    Object search(Request request) {
        String keyword = request.get("keyword").trim().toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject product : keyword.isEmpty() ? Collections.<JsonObject>emptyList() : products.values()) {
            if (text(product, "product_name").toLowerCase().contains(keyword)
                    || text(product, "product_feature").toLowerCase().contains(keyword)) {
                found.add(product);
                searchHits.merge(id(product), 1, Integer::sum);
            }
        }
        return StubServer.page(rows(request, found), 1, Math.max(found.size(), 1));
    }

    Object interest(Request request) {
        List<JsonObject> list = shelf(request, p -> p.get("is_interest").getAsInt() == 1);
        list.sort(Comparator.comparing(p -> p.get("interst_sort").getAsInt()));
        return StubServer.page(rows(request, list), 1, Math.max(list.size(), 1));
    }

    Object visit(Request request) {
        Accounts.User user = accounts.user(request);
        long productId = id(product(request.number("product_id", 0)));
        LinkedHashMap<Long, Long> visited = visits.computeIfAbsent(user.id, k -> new LinkedHashMap<>());
        visited.remove(productId);
        visited.put(productId, System.currentTimeMillis());
        return "记录成功";
    }

    /** The user's visited products, last visit first; id is the product id. */
    Object browsePage(Request request) {
        Accounts.User user = accounts.user(request);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<Long, Long> visit : visits.getOrDefault(user.id, new LinkedHashMap<>()).entrySet()) {
            JsonObject product = products.get(visit.getKey());
            rows.add(0, map("id", visit.getKey(), "create_time", visit.getValue(),
                    "product_url", request.url(text(product, "product_url")), "product_name", text(product, "product_name"),
                    "product_logo", request.url(text(product, "product_logo")),
                    "product_feature", text(product, "product_feature"),
                    "product_applications", text(product, "product_applications")));
        }
        return StubServer.page(rows, request.integer("pageNo", 1), request.integer("pageSize", 10));
    }

    private JsonObject product(long id) {
        JsonObject product = products.get(id);
        if (product == null) {
            throw new Fail("产品不存在");
        }
        return product;
    }

    /** The products on the putaway shelf (an unknown shelf reads as the default one) that pass the test. */
    private List<JsonObject> shelf(Request request, Predicate<JsonObject> test) {
        JsonObject shelves = data.getAsJsonObject("shelves");
        String shelf = shelves.has(request.get("putaway")) ? request.get("putaway") : data.get("defaultShelf").getAsString();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : shelves.getAsJsonArray(shelf)) {
            JsonObject product = products.get(id.getAsLong());
            if (product != null && test.test(product)) {
                list.add(product);
            }
        }
        extras.stream().filter(test).forEach(list::add);
        return list;
    }

    private static List<JsonObject> ordered(List<JsonObject> list, String field) {
        if (field.equals("hot") || field.equals("recommend")) {
            list.removeIf(p -> p.get("is_" + field).getAsInt() != 1);
            list.sort(Comparator.comparing(p -> p.get(field + "_sort").getAsInt()));
        } else if (field.equals("new")) {
            list.sort(Comparator.comparing((JsonObject p) -> -p.get("create_time").getAsLong()));
        } else if (ASCENDING.contains(field) || DESCENDING.contains(field)) {
            boolean up = ASCENDING.contains(field);
            // A product without a value goes last either way.
            list.sort(Comparator.comparing(p -> {
                String text = text(p, field);
                double value = parse(text) * (text.contains("天") ? 1440 : text.contains("小时") ? 60 : 1);
                return Double.isNaN(value) ? Double.MAX_VALUE : up ? value : -value;
            }));
        } else {
            list.clear();
        }
        return list;
    }

    private static List<Map<String, Object>> rows(Request request, List<JsonObject> list) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject product : list) {
            Map<String, Object> row = new LinkedHashMap<>();
            for (String key : ROW_KEYS) {
                row.put(key, URL_KEYS.contains(key) ? request.url(text(product, key)) : product.get(key));
            }
            rows.add(row);
        }
        return rows;
    }

    private static JsonArray withUrls(Request request, JsonArray list) {
        JsonArray copy = new JsonArray();
        for (JsonElement element : list) {
            copy.add(withUrls(request, element.getAsJsonObject()));
        }
        return copy;
    }

    private static JsonObject withUrls(Request request, JsonObject object) {
        JsonObject copy = object.deepCopy();
        for (String key : URL_KEYS) {
            if (copy.has(key)) {
                copy.addProperty(key, request.url(copy.get(key).getAsString()));
            }
        }
        return copy;
    }

    private static boolean inRange(JsonObject product, String lowKey, double value, String highKey) {
        return Double.isNaN(value) || (parse(text(product, lowKey)) <= value && value <= parse(text(product, highKey)));
    }

    private static boolean contains(JsonArray ids, long id) {
        for (JsonElement element : ids) {
            if (element.getAsLong() == id) {
                return true;
            }
        }
        return false;
    }

    /** The first number in the text ("10分钟" is 10, "92%" is 92), or NaN when there is none. */
    private static double parse(String text) {
        Matcher matcher = NUMBER.matcher(text);
        return matcher.find() ? Double.parseDouble(matcher.group()) : Double.NaN;
    }

    private static String text(JsonObject product, String key) {
        JsonElement value = product.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static long id(JsonObject product) {
        return product.get("id").getAsLong();
    }
}
