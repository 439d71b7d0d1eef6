package co.brivedex.shoppingapp.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The stand-in backend's in-memory state, seeded from shop-data.json, and the work behind each request.
 * There is one shopper: every token the login hands out belongs to the seed's user.
 * Each request method returns the whole response envelope {success, user_message, developer_message, results}.
 */
class Shop {
    private static final int PAGE_SIZE = 4;
    private static final int PAY_CASH = 48, PAY_ONLINE = 49, PAY_WALLET = 50, PAY_CREDIT = 113;
    private static final String AWAITING_PAYMENT = "در انتظار پرداخت", PLACED = "ثبت شده، پرداخت در محل", PAID = "پرداخت شده";

    private final JsonObject data;
    private final Map<Integer, JsonObject> products = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> markets = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> provinces = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> cities = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> addresses = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> orders = new LinkedHashMap<>();
    private final Map<Integer, Payment> payments = new LinkedHashMap<>();
    private final Set<String> tokens = new HashSet<>();
    private final Set<Integer> favoriteProducts = new HashSet<>();
    private final Set<Integer> favoriteMarkets = new HashSet<>();
    private final List<JsonElement> transactions = new ArrayList<>();
    private final double taxPercent;
    private long balance;
    private int cityId;
    private int invalidFirebaseToken;
    private int nextAddressId = 1, nextOrderId = 1, nextPaymentId = 1;
    private String baseUrl = "/";

    /** A payment waiting at the gateway: a wallet charge (orderId 0) or an order's online/credit payment. */
    static class Payment {
        final int id, orderId;
        final long amount;
        boolean paid;

        Payment(int id, int orderId, long amount) {
            this.id = id;
            this.orderId = orderId;
            this.amount = amount;
        }
    }

    Shop() {
        Reader in = new InputStreamReader(Shop.class.getResourceAsStream("/shop-data.json"), StandardCharsets.UTF_8);
        data = new Gson().fromJson(in, JsonObject.class);
        taxPercent = data.get("tax_percent").getAsDouble();
        for (JsonElement e : data.getAsJsonArray("markets")) markets.put(id(e), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject price = e.getAsJsonObject().getAsJsonObject("full_price");
            long sale = price.get("sale_price").getAsLong();
            long discounted = Math.round(sale * (100 - price.get("discount_percent").getAsDouble()) / 100);
            price.addProperty("sale_price_with_discount", String.valueOf(discounted));
            price.addProperty("sale_price_with_tax_and_discount", String.valueOf(Math.round(discounted * (100 + taxPercent) / 100)));
            products.put(id(e), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("provinces")) {
            provinces.put(id(e), e.getAsJsonObject());
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("cities")) cities.put(id(c), c.getAsJsonObject());
        }
        JsonObject user = data.getAsJsonObject("user");
        cityId = user.get("city_id").getAsInt();
        balance = user.get("balance").getAsLong();
        for (JsonElement e : user.getAsJsonArray("transactions")) transactions.add(e);
        for (JsonElement e : user.getAsJsonArray("addresses")) {
            addresses.put(id(e), e.getAsJsonObject());
            nextAddressId = Math.max(nextAddressId, id(e) + 1);
        }
    }

    void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    JsonObject android() {
        return data.getAsJsonObject("update").getAsJsonObject("android");
    }

    void setBalance(long balance) {
        this.balance = balance;
    }

    void setInvalidFirebaseToken(int invalidFirebaseToken) {
        this.invalidFirebaseToken = invalidFirebaseToken;
    }

    // ---- version and sign-in

    JsonObject version(String token) {
        JsonObject r = new JsonObject();
        r.addProperty("user_login", tokens.contains(token) ? 1 : 0);
        r.addProperty("is_invalid_firebase_token", invalidFirebaseToken);
        JsonObject update = data.getAsJsonObject("update").deepCopy();
        for (JsonElement link : update.getAsJsonObject("android").getAsJsonArray("android_app_links"))
            link.getAsJsonObject().addProperty("market_logo", url(link.getAsJsonObject().get("market_logo").getAsString()));
        r.add("update", update);
        r.add("settings", data.get("settings").deepCopy());
        return ok(r, "");
    }

    /** Sign-in stand-in: any mobile number gets a new token, with no code sent or checked. */
    JsonObject login(String mobile) {
        if (mobile == null || mobile.trim().isEmpty()) return fail("لطفاً شماره موبایل خود را وارد کنید");
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        return ok(new JsonPrimitive(token), "با موفقیت وارد شدید");
    }

    // ---- products and markets

    JsonObject search(String query, int page) {
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonObject p : products.values())
            if (p.get("name").getAsString().toLowerCase(Locale.ROOT).contains(q)) found.add(product(p));
        int lastPage = Math.max(1, (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonArray pageItems = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * PAGE_SIZE; i < found.size() && pageItems.size() < PAGE_SIZE; i++)
            pageItems.add(found.get(i));
        JsonObject paginate = new JsonObject();
        paginate.addProperty("last_page", lastPage);
        JsonObject r = new JsonObject();
        r.add("paginate_for_products", paginate);
        r.add("products", pageItems);
        return ok(r, "");
    }

    JsonObject productDetail(int id) {
        if (!products.containsKey(id)) return fail("این محصول یافت نشد");
        JsonObject r = new JsonObject();
        r.add("product", product(products.get(id)));
        return ok(r, "");
    }

    JsonObject toggleFavoriteProduct(int id) {
        if (!products.containsKey(id)) return fail("این محصول یافت نشد");
        return toggle(favoriteProducts, id);
    }

    JsonObject toggleFavoriteMarket(int id) {
        if (!markets.containsKey(id)) return fail("این فروشگاه یافت نشد");
        return toggle(favoriteMarkets, id);
    }

    private JsonObject toggle(Set<Integer> favorites, int id) {
        boolean favorite = !favorites.remove(id);
        if (favorite) favorites.add(id);
        JsonObject r = new JsonObject();
        r.addProperty("status", favorite ? 1 : 0);
        return ok(r, favorite ? "به علاقه‌مندی‌ها اضافه شد" : "از علاقه‌مندی‌ها حذف شد");
    }

    JsonObject deliveryTimes(int marketId) {
        if (!markets.containsKey(marketId)) return fail("این فروشگاه یافت نشد");
        JsonObject r = new JsonObject();
        r.add("market", market(marketId));
        return ok(r, "");
    }

    /** The cart [{product_id, count, side_features}] priced as CartBase. */
    JsonObject cart(JsonArray items) {
        return ok(price(items), "");
    }

    // ---- wallet

    JsonObject wallet() {
        JsonObject r = new JsonObject();
        r.addProperty("balance", balance);
        return ok(r, "");
    }

    JsonObject transactions() {
        JsonObject r = new JsonObject();
        r.addProperty("balance", balance);
        JsonArray list = new JsonArray();
        for (JsonElement t : transactions) list.add(t.deepCopy());
        r.add("transactions", list);
        return ok(r, "");
    }

    JsonObject chargeWallet(String amount) {
        long value = amount == null || !amount.trim().matches("\\d+") ? 0 : Long.parseLong(amount.trim());
        if (value <= 0) return fail("لطفاً مبلغ افزایش موجودی کیف پول را وارد کنید");
        return gatewayReply(new Payment(nextPaymentId++, 0, value));
    }

    // ---- profile, provinces, addresses

    /** Sets the user's city, which must be one of the province's; new addresses are placed there. */
    JsonObject updateCity(int newCityId, int stateId) {
        JsonObject province = provinces.get(stateId);
        if (province == null || !province.getAsJsonArray("cities").contains(cities.get(newCityId)))
            return fail("لطفاً یکی از شهرهای این استان را انتخاب کنید");
        cityId = newCityId;
        return ok(null, "شهر شما ثبت شد");
    }

    JsonObject provinces() {
        JsonArray list = new JsonArray();
        for (JsonObject p : provinces.values()) list.add(idTitle(p));
        return ok(list, "");
    }

    JsonObject cities(int provinceId) {
        if (!provinces.containsKey(provinceId)) return fail("این استان یافت نشد");
        JsonArray list = new JsonArray();
        for (JsonElement c : provinces.get(provinceId).getAsJsonArray("cities")) list.add(idTitle(c.getAsJsonObject()));
        return ok(list, "");
    }

    JsonObject addresses() {
        JsonArray list = new JsonArray();
        for (JsonObject a : addresses.values()) list.add(address(a));
        JsonObject r = new JsonObject();
        r.add("address", list);
        return ok(r, "");
    }

    /** Adds an address in the city the user chose (profile/city); the first address becomes the default. */
    JsonObject addAddress(String title, String text) {
        if (text == null || text.trim().isEmpty()) return fail("لطفاً آدرس را وارد کنید");
        JsonObject a = new JsonObject();
        a.addProperty("id", nextAddressId++);
        a.addProperty("title", title == null ? "" : title);
        a.addProperty("address", text);
        a.addProperty("city_id", cityId);
        a.addProperty("is_default", addresses.isEmpty() ? 1 : 0);
        addresses.put(a.get("id").getAsInt(), a);
        return ok(address(a), "آدرس شما ثبت شد");
    }

    // ---- orders and payments

    /**
     * Stores an order priced like the cart; its total_price is what the user pays, with the address's
     * delivery cost added when the market delivers.
     */
    JsonObject storeOrder(JsonArray items, String description, int addressId, int paymentType, String deliveryTime) {
        JsonObject cart = price(items);
        if (cart.get("market").isJsonNull()) return fail("سبد خرید شما خالی است");
        JsonObject addr = addresses.get(addressId);
        boolean delivers = cart.getAsJsonObject("market").get("have_delivery").getAsInt() == 1;
        if (delivers && addr == null) return fail("لطفاً یک آدرس برای تحویل انتخاب کنید");
        long deliveryCost = delivers ? address(addr).get("delivery_cost").getAsLong() : 0;
        int id = nextOrderId++;
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("created_at", now());
        order.addProperty("status", AWAITING_PAYMENT);
        order.addProperty("total_price", String.valueOf(Long.parseLong(cart.get("payable").getAsString()) + deliveryCost));
        order.addProperty("delivery_cost", deliveryCost);
        order.addProperty("payment_type", paymentType);
        order.addProperty("address", delivers ? addr.get("address").getAsString() : null);
        order.addProperty("description", description);
        order.addProperty("delivery_time", deliveryTime);
        order.add("details", cart.get("items"));
        orders.put(id, order);
        JsonObject r = new JsonObject();
        r.add("order", order.deepCopy());
        return ok(r, "سفارش شما ثبت شد");
    }

    JsonObject payOrder(int orderId, int paymentType) {
        JsonObject order = orders.get(orderId);
        if (order == null) return fail("این سفارش یافت نشد");
        if (!order.get("status").getAsString().equals(AWAITING_PAYMENT)) return fail("این سفارش قبلاً ثبت شده است");
        long amount = Long.parseLong(order.get("total_price").getAsString());
        order.addProperty("payment_type", paymentType);
        switch (paymentType) {
            case PAY_WALLET:
            case PAY_CREDIT:
                if (balance < amount) return fail("موجودی کیف پول برای این سفارش کافی نیست");
                balance -= amount;
                addTransaction("پرداخت سفارش " + orderId, 0, amount);
                order.addProperty("status", PAID);
                return ok(new JsonObject(), "سفارش از کیف پول پرداخت شد");
            case PAY_CASH:
                order.addProperty("status", PLACED);
                return ok(new JsonObject(), "سفارش شما ثبت شد؛ مبلغ را هنگام تحویل پرداخت کنید");
            case PAY_ONLINE:
                return gatewayReply(new Payment(nextPaymentId++, orderId, amount));
            default:
                return fail("لطفاً روش پرداخت را انتخاب کنید");
        }
    }

    JsonObject orders() {
        JsonArray list = new JsonArray();
        for (JsonObject o : orders.values()) list.add(o.deepCopy());
        return ok(list, "");
    }

    JsonObject order(int id) {
        return orders.containsKey(id) ? ok(orders.get(id).deepCopy(), "") : fail("این سفارش یافت نشد");
    }

    Payment payment(int id) {
        return payments.get(id);
    }

    /** Payment-gateway stand-in: marks a payment paid and applies it (wallet deposit or paid order). */
    void markPaid(int paymentId) {
        Payment p = payments.get(paymentId);
        if (p == null || p.paid) return;
        p.paid = true;
        if (p.orderId == 0) {
            balance += p.amount;
            addTransaction("شارژ کیف پول", p.amount, 0);
        } else {
            orders.get(p.orderId).addProperty("status", PAID);
        }
    }

    // ---- helpers

    private JsonObject gatewayReply(Payment p) {
        payments.put(p.id, p);
        JsonObject r = new JsonObject();
        r.addProperty("paymentUrl", baseUrl + "gateway/" + p.id);
        return ok(r, "پرداخت را در درگاه بانکی ادامه دهید");
    }

    /** Prices [{product_id, count}] as CartBase: its rows, the market, totals, tax on the discounted price, payable. */
    private JsonObject price(JsonArray items) {
        double total = 0, discount = 0;
        JsonObject market = null;
        JsonArray rows = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject p = products.get(item.get("product_id").getAsInt());
            if (p == null) continue;
            double count = item.get("count").getAsDouble();
            JsonObject fullPrice = p.getAsJsonObject("full_price");
            double sale = fullPrice.get("sale_price").getAsDouble();
            double discounted = fullPrice.get("sale_price_with_discount").getAsDouble();
            total += sale * count;
            discount += (sale - discounted) * count;
            if (market == null) market = market(p.get("market_id").getAsInt());
            JsonObject row = new JsonObject();
            row.add("product", product(p));
            row.addProperty("count", count);
            row.addProperty("rate", 0);
            row.addProperty("total_price", Math.round(discounted * count));
            rows.add(row);
        }
        long tax = Math.round((total - discount) * taxPercent / 100);
        JsonObject r = new JsonObject();
        r.add("market", market);
        r.addProperty("total_price", Math.round(total));
        r.addProperty("total_discount", Math.round(discount));
        r.addProperty("total_tax", tax);
        r.addProperty("payable", String.valueOf(Math.round(total) - Math.round(discount) + tax));
        JsonArray times = market == null ? new JsonArray() : market.getAsJsonArray("delivery_times");
        r.addProperty("date", times.size() > 0 ? times.get(0).getAsJsonObject().get("value").getAsString() : null);
        r.add("items", rows);
        return r;
    }

    /** A product as the app reads it: its market inlined, image paths made absolute, is_bookmarked for the user. */
    private JsonObject product(JsonObject seed) {
        JsonObject p = seed.deepCopy();
        p.add("market", market(p.remove("market_id").getAsInt()));
        p.addProperty("is_bookmarked", favoriteProducts.contains(p.get("id").getAsInt()) ? 1 : 0);
        p.addProperty("cover", url(p.get("cover").getAsString()));
        for (JsonElement image : p.getAsJsonArray("images"))
            image.getAsJsonObject().addProperty("path", url(image.getAsJsonObject().get("path").getAsString()));
        return p;
    }

    private JsonObject market(int id) {
        JsonObject m = markets.get(id).deepCopy();
        m.addProperty("is_favorite", favoriteMarkets.contains(id) ? 1 : 0);
        m.addProperty("cover", url(m.get("cover").getAsString()));
        m.addProperty("icon", url(m.get("icon").getAsString()));
        return m;
    }

    private JsonObject address(JsonObject seed) {
        JsonObject a = seed.deepCopy();
        JsonObject city = cities.get(a.remove("city_id").getAsInt());
        a.add("city", idTitle(city));
        a.addProperty("delivery_cost", city.get("delivery_cost").getAsLong());
        return a;
    }

    private void addTransaction(String description, long deposit, long withdrawal) {
        JsonObject t = new JsonObject();
        t.addProperty("time", now());
        t.addProperty("description", description);
        t.addProperty("deposit", deposit);
        t.addProperty("withdrawal", withdrawal);
        transactions.add(0, t);
    }

    private String url(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : baseUrl + path;
    }

    private static JsonObject idTitle(JsonObject o) {
        JsonObject r = new JsonObject();
        r.add("id", o.get("id"));
        r.add("title", o.get("title"));
        return r;
    }

    private static int id(JsonElement e) {
        return e.getAsJsonObject().get("id").getAsInt();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date());
    }

    static JsonObject ok(JsonElement results, String message) {
        return envelope(1, message, results);
    }

    static JsonObject fail(String message) {
        return envelope(0, message, null);
    }

    private static JsonObject envelope(int success, String message, JsonElement results) {
        JsonObject r = new JsonObject();
        r.addProperty("success", success);
        r.addProperty("user_message", message);
        r.addProperty("developer_message", "");
        r.add("results", results);
        return r;
    }
}
