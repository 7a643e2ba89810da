// Stand-in for the shop's REST backend (the server behind ApiInterface at .../tms_cms/api/user/ and
// .../cms/api/user/), which is not part of this project. State lives in memory, seeded from /stub/seed.json.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ShopServer {
    private static final String HOST = "https://shop.example/";
    private static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");

    private final HttpServer server;
    private final JsonArray states, cities, banners, products, users, addresses;
    private final JsonArray carts = new JsonArray(), orders = new JsonArray(), lines = new JsonArray();
    private final Map<String, String> otps = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1000, updates = 0;

    private ShopServer(int port) throws IOException {
        JsonObject seed = new JsonParser().parse(new InputStreamReader(
                ShopServer.class.getResourceAsStream("/stub/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        states = seed.getAsJsonArray("states");
        cities = seed.getAsJsonArray("cities");
        banners = seed.getAsJsonArray("banners");
        products = seed.getAsJsonArray("products");
        users = seed.getAsJsonArray("users");
        addresses = seed.getAsJsonArray("addresses");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ShopServer start(int port) {
        try {
            return new ShopServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        Map<String, String> f = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) f.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        JsonObject out;
        try {
            out = answer(path.length == 0 ? "" : path[path.length - 1], f);
        } catch (RuntimeException e) {
            out = fail("Bad request");
        }
        byte[] body = out.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private JsonObject answer(String endpoint, Map<String, String> f) {
        JsonArray data = new JsonArray();
        switch (endpoint) {
            case "verifyEmail":
                return find(users, "email", f.get("email")) == null ? ok(null, "Email available") : fail("Email already exists");

            case "sentOtp": {
                JsonObject user = find(users, "mobile", f.get("mobile"));
                if ("1".equals(f.get("process")) && user != null) return fail("Mobile number already registered");
                if ("2".equals(f.get("process")) && user == null) return fail("Mobile number not registered");
                String otp = String.valueOf(100000 + random.nextInt(900000));
                otps.put(f.get("mobile"), otp);
                JsonObject d = new JsonObject();
                d.addProperty("otp_number", otp);
                d.addProperty("userid", user == null ? "" : s(user, "id"));
                return ok(d, "OTP sent");
            }

            case "verifyOtp":
                return otps.containsKey(f.get("mobile")) && otps.get(f.get("mobile")).equals(f.get("otp"))
                        ? ok(null, "OTP verified") : fail("Invalid OTP");

            case "register": {
                if (find(users, "email", f.get("email")) != null) return fail("Email already exists");
                JsonObject u = fromForm(f, "firstname lastname email mobile password usertype stateid state cityid city");
                u.addProperty("id", newId());
                u.addProperty("address", "");
                u.addProperty("landmark", "");
                users.add(u);
                return ok(null, "Registered successfully");
            }

            case "login": {
                JsonObject u = find(users, "email", f.get("email"));
                if (u == null || !s(u, "password").equals(f.get("password"))) return fail("Invalid email or password");
                JsonObject d = pick(u, "id", "usertype", "mobile", "city", "cityid");
                d.addProperty("fullName", s(u, "firstname") + " " + s(u, "lastname"));
                data.add(d);
                return ok(data, "Login successfully");
            }

            case "profile": {
                JsonObject u = find(users, "id", f.get("userid"));
                if (u == null) return fail("User not found");
                JsonObject d = pick(u, "id", "email", "mobile", "state", "city");
                d.addProperty("name", s(u, "firstname") + " " + s(u, "lastname"));
                d.addProperty("profile", "");
                return ok(d, "Profile");
            }

            case "editprofile": {
                JsonObject u = find(users, "id", f.get("userid"));
                if (u == null) return fail("User not found");
                for (String k : "firstname lastname email mobile stateid state city cityid".split(" ")) u.addProperty(k, f.get(k));
                return ok(null, "Profile updated");
            }

            case "forgotpassword": {
                JsonObject u = find(users, "id", f.get("userid"));
                if (u == null) return fail("User not found");
                u.addProperty("password", f.get("password"));
                return ok(null, "Password changed");
            }

            case "statelist":
                for (JsonObject st : all(states)) data.add(pick(st, "id", "state_name"));
                return ok(data, "States");

            case "citylist":
                for (JsonObject c : where(cities, "stateid", f.get("stateid"))) data.add(pick(c, "id", "city"));
                return data.size() == 0 ? fail("No cities found") : ok(data, "Cities");

            case "bannerlist":
                for (JsonElement b : banners) data.add(image(b.getAsString()));
                return ok(data, "Banners");

            case "productlist":
                for (JsonObject p : all(products))
                    if (!f.containsKey("product_id") || s(p, "id").equals(f.get("product_id"))) data.add(product(p));
                return data.size() == 0 ? fail("No products found") : ok(data, "Products");

            case "getpdtsearch": {
                List<JsonObject> found = new ArrayList<>();
                String text = f.getOrDefault("search_pdt", "").toLowerCase();
                for (JsonObject p : all(products)) if (s(p, "name").toLowerCase().contains(text)) found.add(p);
                for (JsonObject p : page(found, f)) data.add(product(p));
                return data.size() == 0 ? fail("No products found") : ok(data, "Products");
            }

            case "nearbyseller": {
                for (JsonObject u : where(users, "cityid", f.get("city"))) {
                    if (!s(u, "usertype").equals("2")) continue;
                    JsonObject d = pick(u, "firstname", "lastname", "address", "landmark");
                    d.addProperty("userid", s(u, "id"));
                    data.add(d);
                }
                JsonObject r = new JsonObject();
                r.addProperty("status", data.size() == 0 ? "0" : "1");
                r.addProperty("message", data.size() == 0 ? "No sellers found in your city" : "Sellers");
                r.add("data", data);
                return r;
            }

            case "addcart": {
                if (find(products, "id", f.get("pdtid")) == null) return fail("Product not found");
                JsonObject c = fromForm(f, "userid sellerid pdtid size size_id");
                c.addProperty("cartid", newId());
                c.addProperty("qty", f.get("quantity"));
                c.addProperty("price", String.valueOf(Integer.parseInt(f.get("price")) * Integer.parseInt(f.get("quantity"))));
                carts.add(c);
                return ok(null, "Added to cart");
            }

            case "cartlist":
                for (JsonObject c : where(carts, "userid", f.get("userid"))) {
                    JsonObject p = find(products, "id", s(c, "pdtid"));
                    JsonObject d = pick(c, "cartid", "size_id", "size", "qty", "price");
                    d.addProperty("item_id", s(p, "id"));
                    d.addProperty("pdtname", s(p, "name"));
                    d.add("images", product(p).get("images"));
                    JsonArray sizes = new JsonArray();
                    for (JsonObject sz : all(p.getAsJsonArray("size"))) sizes.add(pick(sz, "sizeid", "size"));
                    d.add("sizelist", sizes);
                    data.add(d);
                }
                return data.size() == 0 ? fail("Cart is empty") : ok(data, "Cart");

            case "addresslist":
                for (JsonObject a : where(addresses, "userid", f.get("userid"))) {
                    JsonObject d = pick(a, "id", "address", "landmark", "mobile", "stateid", "state", "pincode");
                    d.addProperty("fullName", s(a, "firstname") + " " + s(a, "lastname"));
                    d.addProperty("status", "1");
                    d.addProperty("active", a.get("active").getAsInt());
                    data.add(d);
                }
                return data.size() == 0 ? fail("No address found") : ok(data, "Addresses");

            case "addcustomerAddr": {
                JsonObject a = fromForm(f, "userid firstname lastname email mobile address landmark stateid state pincode city cityid");
                a.addProperty("id", newId());
                a.addProperty("active", activeAddress(f.get("userid")) == null ? 1 : 0);
                addresses.add(a);
                return ok(null, "Address added");
            }

            case "activeaddress": {
                JsonObject a = find(addresses, "id", f.get("addressid"));
                if (a == null || !s(a, "userid").equals(f.get("userid"))) return fail("Address not found");
                for (JsonObject x : where(addresses, "userid", f.get("userid"))) x.addProperty("active", x == a ? 1 : 0);
                return ok(null, "Address changed");
            }

            case "placeorder": {
                if (find(addresses, "id", f.get("addressid")) == null) return fail("Please add an address");
                List<JsonObject> items = new ArrayList<>();
                if ("1".equals(f.get("process"))) {
                    JsonObject o = new JsonParser().parse(f.get("orders")).getAsJsonObject();
                    if (find(products, "id", s(o, "item_id")) == null) return fail("Product not found");
                    JsonObject l = pick(o, "size", "qty");
                    l.addProperty("pdtid", s(o, "item_id"));
                    l.addProperty("size_id", s(o, "size_id"));
                    l.addProperty("sellerid", s(o, "seller_id"));
                    l.addProperty("amount", String.valueOf(Integer.parseInt(s(o, "price"))));
                    items.add(l);
                } else {
                    for (JsonObject c : where(carts, "userid", f.get("userid"))) {
                        JsonObject l = pick(c, "pdtid", "size_id", "size", "qty", "sellerid");
                        l.addProperty("amount", s(c, "price"));
                        items.add(l);
                        carts.remove(c);
                    }
                    if (items.isEmpty()) return fail("Cart is empty");
                }
                String orderid = newId();
                int total = 0;
                for (JsonObject l : items) {
                    l.addProperty("id", newId());
                    l.addProperty("orderid", orderid);
                    for (String k : "status p_processing p_delivery p_canceled".split(" ")) l.addProperty(k, "");
                    l.addProperty("updated", 0);
                    lines.add(l);
                    total += Integer.parseInt(s(l, "amount"));
                }
                JsonObject order = fromForm(f, "userid addressid");
                order.addProperty("orderid", orderid);
                order.addProperty("payamount", String.valueOf(total));
                order.addProperty("orderdate", LocalDateTime.now().format(YMD));
                orders.add(order);
                return ok(null, "Order placed");
            }

            case "getorderlist":
                for (JsonObject o : page(where(orders, "userid", f.get("userid")), f)) {
                    JsonObject d = pick(o, "orderid", "payamount", "orderdate");
                    d.addProperty("order_status", orderStatus(s(o, "orderid")));
                    data.add(d);
                }
                return data.size() == 0 ? fail("No orders") : ok(data, "Orders");

            case "view_order": {
                JsonObject o = find(orders, "orderid", f.get("orderid"));
                if (o == null) return fail("Order not found");
                JsonObject a = find(addresses, "id", s(o, "addressid"));
                JsonObject d = pick(o, "orderid", "orderdate", "payamount");
                d.addProperty("firstname", s(a, "firstname"));
                d.addProperty("lastname", s(a, "lastname"));
                d.addProperty("address", s(a, "address"));
                d.addProperty("order_status", orderStatus(s(o, "orderid")));
                boolean canceled = false, shipped = false, delivered = false;
                for (JsonObject l : where(lines, "orderid", s(o, "orderid"))) {
                    JsonObject p = find(products, "id", s(l, "pdtid"));
                    JsonObject seller = find(users, "id", s(l, "sellerid"));
                    JsonObject pd = new JsonObject();
                    pd.addProperty("sellername", seller == null ? "" : s(seller, "firstname") + " " + s(seller, "lastname"));
                    pd.addProperty("productname", s(p, "name"));
                    pd.addProperty("category", s(p, "category"));
                    pd.addProperty("productsize", s(l, "size"));
                    pd.addProperty("quantity", s(l, "qty"));
                    pd.addProperty("amount", s(l, "amount"));
                    pd.addProperty("image", firstImage(p));
                    data.add(pd);
                    canceled |= !s(l, "p_canceled").isEmpty();
                    shipped |= !s(l, "p_processing").isEmpty();
                    delivered |= !s(l, "p_delivery").isEmpty();
                }
                d.addProperty("_canceled", canceled ? "1" : "0");
                d.addProperty("_shiped", shipped ? "1" : "0");
                d.addProperty("_delivery", delivered ? "1" : "0");
                d.add("productdetail", data);
                return ok(d, "Order");
            }

            case "getsellerorderlist": {
                List<JsonObject> mine = where(lines, "sellerid", f.get("sellerid"));
                Collections.reverse(mine);
                for (JsonObject l : page(mine, f)) {
                    JsonObject o = find(orders, "orderid", s(l, "orderid"));
                    JsonObject a = find(addresses, "id", s(o, "addressid"));
                    JsonObject p = find(products, "id", s(l, "pdtid"));
                    JsonObject d = pick(l, "qty", "p_processing", "p_delivery", "p_canceled");
                    d.addProperty("purchaseorder", s(l, "id"));
                    d.addProperty("itemname", s(p, "name"));
                    d.addProperty("addressfirstname", s(a, "firstname"));
                    d.addProperty("addresslastname", s(a, "lastname"));
                    d.addProperty("address", s(a, "address"));
                    d.addProperty("landmark", s(a, "landmark"));
                    d.addProperty("addressemail", s(a, "email"));
                    d.addProperty("addressmobile", s(a, "mobile"));
                    d.addProperty("p_order_status", s(l, "status"));
                    d.addProperty("category", s(p, "category"));
                    d.addProperty("description", s(p, "description"));
                    d.addProperty("pdtid", s(p, "id"));
                    d.addProperty("pur_amount", s(l, "amount"));
                    String date = LocalDateTime.parse(s(o, "orderdate"), YMD).format(DMY);
                    d.addProperty("createdate", date);
                    d.addProperty("order_date", date);
                    d.addProperty("image", firstImage(p));
                    d.addProperty("pdtsize", s(l, "size"));
                    data.add(d);
                }
                if (data.size() == 0) return fail("No orders");
                JsonObject r = ok(data, "Orders");
                r.addProperty("offset", number(f.get("offset"), 0) + data.size());
                return r;
            }

            case "updateorder": {
                JsonObject l = find(lines, "id", f.get("orderid"));
                if (l == null) return fail("Order not found");
                if (!Arrays.asList("_processing", "_delivery", "_canceled").contains(f.get("upstatus"))) return fail("Unknown status");
                l.addProperty("status", f.get("status"));
                l.addProperty("p" + f.get("upstatus"), LocalDateTime.now().format(DMY));
                l.addProperty("updated", ++updates);
                return ok(null, "Order updated");
            }

            default:
                return fail("Unknown endpoint");
        }
    }

    private String orderStatus(String orderid) {
        String status = "Pending";
        int latest = 0;
        for (JsonObject l : where(lines, "orderid", orderid)) {
            if (!s(l, "status").isEmpty() && l.get("updated").getAsInt() > latest) {
                latest = l.get("updated").getAsInt();
                status = s(l, "status");
            }
        }
        return status;
    }

    private JsonObject activeAddress(String userid) {
        for (JsonObject a : where(addresses, "userid", userid)) if (a.get("active").getAsInt() == 1) return a;
        return null;
    }

    private static JsonObject product(JsonObject p) {
        JsonObject d = pick(p, "id", "name", "description");
        JsonArray images = new JsonArray();
        for (JsonElement i : p.getAsJsonArray("images")) images.add(image(i.getAsString()));
        d.add("images", images);
        JsonArray sizes = new JsonArray();
        for (JsonObject sz : all(p.getAsJsonArray("size"))) sizes.add(pick(sz, "sizeid", "size", "mrp", "offerprice", "discount", "stock"));
        d.add("size", sizes);
        return d;
    }

    private static JsonObject image(String path) {
        JsonObject d = new JsonObject();
        d.addProperty("image", HOST + path);
        return d;
    }

    private static String firstImage(JsonObject p) {
        return p.getAsJsonArray("images").get(0).getAsString();
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    private static List<JsonObject> page(List<JsonObject> list, Map<String, String> f) {
        int from = Math.min(number(f.get("offset"), 0), list.size());
        return list.subList(from, Math.min(list.size(), from + number(f.get("limit"), list.size())));
    }

    private static int number(String text, int fallback) {
        return text == null || text.isEmpty() ? fallback : Integer.parseInt(text);
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject d = new JsonObject();
        for (String k : keys) d.addProperty(k, s(o, k));
        return d;
    }

    private static JsonObject fromForm(Map<String, String> f, String keys) {
        JsonObject d = new JsonObject();
        for (String k : keys.split(" ")) d.addProperty(k, f.getOrDefault(k, ""));
        return d;
    }

    private static List<JsonObject> all(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a) list.add(e.getAsJsonObject());
        return list;
    }

    private static List<JsonObject> where(JsonArray a, String key, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : all(a)) if (s(o, key).equals(value)) list.add(o);
        return list;
    }

    private static JsonObject find(JsonArray a, String key, String value) {
        List<JsonObject> list = where(a, key, value);
        return list.isEmpty() ? null : list.get(0);
    }

    private static JsonObject ok(JsonElement data, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("status", 1);
        r.addProperty("message", message);
        if (data != null) r.add("data", data);
        return r;
    }

    private static JsonObject fail(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("status", 0);
        r.addProperty("message", message);
        return r;
    }
}
