// A working replacement of the app's backend (api-server and image-server) for running and testing here:
// state in memory, loaded at start from a seed file (stubs/supplyserver/seed.json); every answer is computed from it.
package supplyserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.*;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

public class SupplyServer implements HttpHandler {
    private static final String API = "api-server/v1/", IMG = "image-server/";
    private static final String[] ADDR = {"Name", "Tel", "Province", "City", "County", "Address"};
    private static final String[] DEMAND = {"tenderId", "userId", "statusFlag", "tenderType", "ysNum", "goodsName", "goodsType",
            "carType", "carSize", "carNum", "goodsWeight", "goodsSize", "sizeUnit", "weightUnit", "remarks", "outDate",
            "tenderStartTime", "tenderEndTime", "outName", "outTel", "outProvince", "outCity", "outCounty", "outAddress",
            "receiveName", "receiveTel", "receiveProvince", "receiveCity", "receiveCounty", "receiveAddress"};
    private static final String[] VERIFY = {"realName", "industry", "headName", "phone", "identityCode", "businessLicence",
            "province", "city", "county", "businessLicenceImage", "identityImageFront", "identityImageBack"};
    // status codes the app sends: orders 0 all, 1 in transit, 4 cancelled, 5 finished, 6 home page (all but cancelled);
    // waybills 0 all, 1 in transit, 2 finished, 4 cancelled
    private static final String[] ORDER_ST = {"", "运输中", "", "", "已取消", "已完成", ""}, WAY_ST = {"", "运输中", "已完成", "", "已取消"};
    private static final long HOLD = 2 * 3600 * 1000L; // an intended bid turns into an order within this time

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final long started = System.currentTimeMillis();
    private final JsonObject version;
    private final HttpServer server;
    private final String base;
    private int seq = 1000;

    public static void main(String[] args) throws IOException {
        SupplyServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                new FileInputStream(args.length > 1 ? args[1] : "stubs/supplyserver/seed.json"));
        System.out.println("SupplyServer running at " + s.base);
    }

    public static SupplyServer start(int port, InputStream seed) throws IOException {
        return new SupplyServer(port, seed);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The SMS code last sent to this phone: the test's view of the text message (the code is logged, not texted). */
    public String smsCode(String mobile) {
        return codes.get(mobile);
    }

    /** For tests: changes a number of the latest version (versionCode, minVersionCode). */
    public void setVersion(String key, int value) {
        version.addProperty(key, value);
    }

    private SupplyServer(int port, InputStream seed) throws IOException {
        JsonObject db = JsonParser.parseReader(new InputStreamReader(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        for (String k : db.keySet()) {
            if (!db.get(k).isJsonArray()) continue;
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : db.getAsJsonArray(k)) l.add(e.getAsJsonObject());
            tables.put(k, l);
        }
        for (JsonObject d : tables.get("demands")) // seeded demands name their sender / receiver by contact id
            for (String side : new String[]{"out", "receive"}) {
                JsonObject c = find("contacts", "receiverId", s(d, side));
                d.remove(side);
                for (String k : ADDR) d.addProperty(side + k, s(c, "receive" + k));
            }
        version = db.getAsJsonObject("version");
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("images").entrySet())
            files.put(IMG + e.getKey(), png(Integer.parseInt(e.getValue().getAsString(), 16)));
        files.put(apk(), zip());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
        base = "http://127.0.0.1:" + port() + "/";
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String p = ex.getRequestURI().getPath().replaceAll("/+", "/").substring(1), type = "application/json;charset=utf-8";
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192], out;
        for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) b.write(buf, 0, n);
        int status = 200;
        try {
            JsonObject r = p.startsWith(API) ? api(p.substring(API.length()), b.toByteArray())
                    : p.equals(IMG + "v1/image/uploadForApp") ? upload(ex.getRequestHeaders().getFirst("Content-Type"), b.toByteArray()) : null;
            if (r == null && files.containsKey(p)) {
                out = files.get(p);
                type = URLConnection.guessContentTypeFromName(p);
                if (type == null) type = "application/octet-stream";
            } else {
                if (r == null) status = 404;
                out = gson.toJson(r == null ? ans(404, "接口不存在", null) : r).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            System.out.println("SupplyServer: " + p + ": " + e);
            out = gson.toJson(err("请求参数错误")).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private JsonObject api(String p, byte[] in) {
        JsonObject q = in.length == 0 ? new JsonObject() : JsonParser.parseString(new String(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonObject b : where("bids", "bidStatus", "WILL_SELECT")) // a hold that has run out: the system makes the order
            if (holdLeft(b) <= 0) addOrder(obj("bidId", s(b, "bidId")));
        String id = p.substring(p.lastIndexOf('/') + 1);
        if (p.startsWith("demand/findById/")) {
            JsonObject d = find("demands", "tenderId", id);
            JsonArray a = new JsonArray();
            if (d == null) return ans(404, "需求不存在", a);
            a.add(pick(d, DEMAND));
            return ok(a);
        }
        if (p.startsWith("receiver/delete/")) {
            JsonObject c = find("contacts", "receiverId", id);
            if (c == null) return err("联系人不存在");
            tables.get("contacts").remove(c);
            return ans(200, "删除成功", null);
        }
        if (p.startsWith("receiver/receiverAndAgreement/")) return defaults(id);
        switch (p) {
            case "user/login": return login(q);
            case "msg/sms/sendMsg": return sendMsg(s(q, "toMobile"));
            case "msg/sms/checkCode": return checkCode(s(q, "toMobile"), s(q, "code")) ? ans(200, "验证成功", null) : err("验证码错误");
            case "user/resetPassword": return resetPassword(q);
            case "user/password": return changePassword(q);
            case "user/logout": return user(s(q, "userId")) == null ? err("用户不存在") : ans(200, "退出成功", null);
            case "user/role": return role(q);
            case "user/apply/shipping": return apply(q);
            case "user/updateHeadImage": return headImage(q);
            case "demandAggregate/homePage": return homePage(q);
            case "orderRest/selectOrder": return selectOrder(q);
            case "orderRest/selectOrderDetails": return selectOrderDetails(q);
            case "orderRest/addOrder": return addOrder(q);
            case "orderRest/updateOrderDetailNumOrPrice": return updateWaybill(q);
            case "orderRest/startOrOverOrderDetail": return startOrOver(q);
            case "demand/find": return findDemands(q);
            case "demand/add": return addDemand(q);
            case "demand/modify": return modifyDemand(q);
            case "demand/publicDemanNow": return publishNow(q);
            case "bid/find": return findBids(q);
            case "bid/select": return selectBid(q);
            case "bid/delete": return deleteBid(q);
            case "receiver/list": return contacts(q);
            case "receiver/save": return saveContact(q);
            case "receiver/modify": return modifyContact(q);
            case "receiver/defaultSddr": return defaultContact(q);
            case "location/EntityPointsByTag": return ok(points(find("waybills", "orderDetailsNum", s(q, "entityName")), s(q, "tag")));
            case "location/AllEntityPointsByAndroid": return allPoints(q);
            case "version/latest": return latest(q);
        }
        return null;
    }

    // ---- accounts

    private JsonObject login(JsonObject q) {
        JsonObject u = find("users", "mobile", s(q, "mobile"));
        if (u == null || !s(u, "password").equals(s(q, "password"))) return err("账号或密码错误");
        JsonObject r = pick(u, "userSubType", "status", "realName"), d = pick(u, "id", "mobile");
        r.addProperty("userType", "SHIPPING");
        d.add("role", r);
        return ans(200, "登录成功", d);
    }

    private JsonObject sendMsg(String mobile) {
        if (find("users", "mobile", mobile) == null) return err("该手机号未注册");
        String code = String.format("%06d", new Random().nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
        return ans(200, "验证码已发送", null);
    }

    private boolean checkCode(String mobile, String code) {
        return !code.isEmpty() && code.equals(codes.get(mobile));
    }

    private JsonObject resetPassword(JsonObject q) {
        JsonObject u = find("users", "mobile", s(q, "mobile"));
        if (u == null || !checkCode(s(q, "mobile"), s(q, "sms"))) return err("验证码错误");
        String e = setPassword(u, q);
        if (e != null) return err(e);
        codes.remove(s(q, "mobile"));
        return ans(200, "重置密码成功", null);
    }

    private JsonObject changePassword(JsonObject q) {
        JsonObject u = user(s(q, "memberId"));
        if (u == null) return err("用户不存在");
        if (!s(u, "password").equals(s(q, "oldPassword"))) return err("原密码错误");
        String e = setPassword(u, q);
        return e != null ? err(e) : ans(200, "修改密码成功", null);
    }

    private String setPassword(JsonObject u, JsonObject q) {
        if (s(q, "newPassword").isEmpty()) return "新密码不能为空";
        if (s(q, "newPassword").length() < 6 || s(q, "newPassword").length() > 20) return "密码长度6-20位"; // as Login checks
        if (!s(q, "newPassword").equals(s(q, "repeatPassword"))) return "两次输入的密码不一致";
        u.addProperty("password", s(q, "newPassword"));
        return null;
    }

    private JsonObject role(JsonObject q) {
        JsonObject u = user(s(q, "id"));
        if (u == null) return err("用户不存在");
        // with userType: the person tab's role (RoleBean); without: the submitted verification (VerifyMonitorBean)
        JsonObject d = q.has("userType") ? pick(u, "headImage") : pick(u, VERIFY);
        d.addProperty("confirmTime", u.get("confirmTime").getAsLong());
        d.addProperty("imgHeadPath", base + IMG);
        return ok(d);
    }

    private JsonObject apply(JsonObject q) {
        JsonObject u = user(s(q, "userId"));
        if (u == null) return err("用户不存在");
        for (String k : VERIFY) if (s(q, k).isEmpty()) return err("请填写完整的认证信息");
        for (String k : VERIFY) u.addProperty(k, s(q, k));
        u.addProperty("status", "APPLYING");
        return ans(200, "提交成功", null);
    }

    private JsonObject headImage(JsonObject q) {
        JsonObject u = user(s(q, "userId"));
        if (u == null) return err("用户不存在");
        u.addProperty("headImage", s(q, "headImage"));
        return ans(200, "修改成功", null);
    }

    // ---- home, orders, waybills

    private JsonObject homePage(JsonObject q) {
        String uid = s(q, "userId");
        int transit = 0;
        for (JsonObject w : tables.get("waybills"))
            if (s(w, "transStatus").equals("运输中") && s(orderOf(w), "userId").equals(uid)) transit++;
        JsonObject d = new JsonObject();
        d.addProperty("tenderCounts", where("demands", "userId", uid).size());
        d.addProperty("waybill", transit);
        d.add("orderDtoPageInfo", page(orders(q), q));
        d.add("advertDtoList", gson.toJsonTree(tables.get("adverts")));
        return ok(d);
    }

    private List<JsonObject> orders(JsonObject q) {
        List<JsonObject> l = new ArrayList<>();
        String code = s(q, "orderStatus");
        for (JsonObject o : where("orders", "userId", s(q, "userId"))) {
            String st = s(o, "orderTransStatus");
            if (is(ORDER_ST, code, st) && !(code.equals("6") && st.equals("已取消"))) l.add(orderView(o));
        }
        return l;
    }

    private JsonObject selectOrder(JsonObject q) {
        if (!q.has("orderNum")) return ok(page(orders(q), q));
        JsonObject o = find("orders", "orderNum", s(q, "orderNum"));
        return ok(page(o == null ? Collections.<JsonObject>emptyList() : Collections.singletonList(orderView(o)), q));
    }

    private JsonObject orderView(JsonObject o) { // the order with its demand's goods, car and addresses
        JsonObject v = pick(find("demands", "tenderId", s(o, "tenderId")), DEMAND);
        v.addProperty("carWeight", s(v, "carSize"));
        v.addProperty("deliverTimeStr", s(v, "outDate"));
        for (Map.Entry<String, JsonElement> e : o.entrySet()) v.add(e.getKey(), e.getValue());
        v.addProperty("actrueCarNum", String.valueOf(where("waybills", "orderId", s(o, "id")).size()));
        return v;
    }

    private JsonObject orderOf(JsonObject waybill) {
        return find("orders", "id", s(waybill, "orderId"));
    }

    private JsonObject selectOrderDetails(JsonObject q) { // by waybill number, by order id, or by user + status
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject w : tables.get("waybills")) {
            JsonObject o = orderOf(w);
            if (q.has("orderDetailsNum") ? s(q, "orderDetailsNum").equals(s(w, "orderDetailsNum"))
                    : q.has("orderId") ? s(q, "orderId").equals(s(w, "orderId"))
                    : s(q, "userId").equals(s(o, "userId")) && is(WAY_ST, s(q, "orderDetailStatus"), s(w, "transStatus"))) {
                JsonObject v = orderView(o);
                for (Map.Entry<String, JsonElement> e : w.entrySet()) v.add(e.getKey(), e.getValue());
                v.addProperty("imageHeadUrl", base + IMG);
                l.add(v);
            }
        }
        return ok(page(l, q));
    }

    private JsonObject updateWaybill(JsonObject q) {
        JsonObject w = find("waybills", "id", s(q, "id"));
        if (w == null) return err("运单不存在");
        if (s(w, "transStatus").equals("已完成")) return err("运单已完成,不能修改");
        if (!isNum(s(q, "num")) || !isNum(s(q, "totalPrice"))) return err("请输入正确的数量和价格");
        w.addProperty("actualNum", s(q, "num"));
        w.addProperty("shipingTotalprice", s(q, "totalPrice"));
        return ans(200, "修改成功", null);
    }

    private JsonObject startOrOver(JsonObject q) { // opMark 1: 待运输 -> 运输中, 2: 运输中 -> 已完成
        JsonObject w = find("waybills", "id", s(q, "id"));
        boolean start = s(q, "opMark").equals("1");
        if (w == null || !(start || s(q, "opMark").equals("2")) || !s(w, "transStatus").equals(start ? "待运输" : "运输中"))
            return err("运单状态不允许此操作");
        w.addProperty("transStatus", start ? "运输中" : "已完成");
        if (start) w.addProperty("deliverTimeStr", now());
        boolean done = true;
        for (JsonObject x : where("waybills", "orderId", s(w, "orderId"))) done &= s(x, "transStatus").equals("已完成");
        orderOf(w).addProperty("orderTransStatus", done ? "已完成" : "运输中");
        return ans(200, start ? "装货成功" : "运输完成", null);
    }

    // ---- demands and bids

    private JsonObject findDemands(JsonObject q) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject d : where("demands", "userId", s(q, "userId")))
            if (s(q, "statusFlag").isEmpty() || s(q, "statusFlag").equals(s(d, "statusFlag"))) l.add(pick(d, DEMAND));
        return ok(page(l, q));
    }

    private static boolean validDemand(JsonObject q) {
        return !s(q, "goodsName").isEmpty() && s(q, "carNum").matches("[1-9]\\d*") && isNum(s(q, "carSize"))
                && !s(q, "carType").startsWith("请选") && !s(q, "goodsType").startsWith("请选")
                && !(s(q, "tenderType").equals("CONTRACTOR") && s(q, "ysNum").isEmpty());
    }

    private JsonObject addDemand(JsonObject q) {
        JsonObject u = user(s(q, "userId"));
        if (u == null || !s(u, "status").equals("CONFIRMED")) return err("账号未认证,你没有权限发布");
        if (!validDemand(q)) return err("请完整填写需求信息");
        JsonObject d = pick(q, DEMAND);
        d.addProperty("tenderId", "T" + ++seq);
        d.addProperty("statusFlag", "待报价");
        tables.get("demands").add(0, d);
        return ans(200, "发布需求成功", null);
    }

    private JsonObject modifyDemand(JsonObject q) {
        JsonObject d = find("demands", "tenderId", s(q, "tenderId"));
        if (d == null || !s(d, "userId").equals(s(q, "updateBy"))) return err("需求不存在");
        if (!s(d, "statusFlag").equals("待报价")) return err("需求已开始报价,不能编辑");
        if (!validDemand(q)) return err("请完整填写需求信息");
        for (int i = 3; i < DEMAND.length; i++) d.addProperty(DEMAND[i], s(q, DEMAND[i]));
        return ans(200, "编辑成功", null);
    }

    private JsonObject publishNow(JsonObject q) {
        JsonObject d = find("demands", "tenderId", s(q, "tenderId"));
        if (d == null) return err("需求不存在");
        if (!s(d, "statusFlag").equals("待报价")) return err("该需求已开始报价");
        d.addProperty("statusFlag", "报价中");
        d.addProperty("tenderStartTime", now());
        return ans(200, "立即发布报价成功", null);
    }

    private JsonObject findBids(JsonObject q) {
        JsonObject d = find("demands", "tenderId", s(q, "tenderId"));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : where("bids", "tenderId", s(q, "tenderId"))) {
            JsonObject v = b.deepCopy();
            long left = s(b, "bidStatus").equals("WILL_SELECT") ? holdLeft(b) : 0;
            v.addProperty("countdown", String.valueOf(Math.max(0, left)));
            v.addProperty("designatedUserName", s(b, "realName"));
            v.addProperty("sizeUnit", s(d, "sizeUnit"));
            v.addProperty("finalTotalPrice", mul(s(b, "offerNum"), s(b, "offerPrice")));
            l.add(v);
        }
        return ok(page(l, q));
    }

    private long holdLeft(JsonObject b) {
        return (b.has("selectTime") ? b.get("selectTime").getAsLong() : started) + HOLD - System.currentTimeMillis();
    }

    private JsonObject selectBid(JsonObject q) {
        JsonObject b = find("bids", "bidId", s(q, "bidId"));
        if (b == null) return err("报价不存在");
        JsonObject d = find("demands", "tenderId", s(b, "tenderId"));
        if (!s(d, "userId").equals(s(q, "updateBy")) || !s(d, "statusFlag").equals("报价中") || !s(b, "bidStatus").equals("WAIT_SELECT"))
            return err("该报价不能选择");
        for (JsonObject o : where("bids", "tenderId", s(b, "tenderId")))
            if (s(o, "bidStatus").equals("WILL_SELECT")) return err("已有意向报价");
        b.addProperty("bidStatus", "WILL_SELECT");
        b.addProperty("selectTime", System.currentTimeMillis());
        return ans(200, "选择成功", null);
    }

    private JsonObject addOrder(JsonObject q) { // the intended bid becomes an order with one waybill per car; the demand ends
        JsonObject b = find("bids", "bidId", s(q, "bidId"));
        if (b == null || !s(b, "bidStatus").equals("WILL_SELECT")) return err("没有意向订单");
        JsonObject d = find("demands", "tenderId", s(b, "tenderId"));
        for (JsonObject o : where("bids", "tenderId", s(d, "tenderId"))) o.addProperty("bidStatus", "UNSELECTED");
        b.addProperty("bidStatus", "SELECTED");
        d.addProperty("statusFlag", "已结束");
        String total = mul(s(b, "offerNum"), s(b, "offerPrice")), id = "O" + ++seq,
                num = new SimpleDateFormat("yyyyMMdd").format(new Date()) + seq;
        tables.get("orders").add(0, obj("id", id, "userId", s(d, "userId"), "tenderId", s(d, "tenderId"), "bidId", s(b, "bidId"),
                "orderNum", "DD" + num, "orderTransStatus", "待运输", "payStatus", "未支付", "createDateStr", now(),
                "shipingNum", s(b, "offerNum"), "shipingPrice", s(b, "offerPrice"), "shipingTotalprice", total,
                "carNum", s(b, "carNum"), "cyfName", s(b, "realName")));
        int n = Math.max(1, Integer.parseInt(s(b, "carNum")));
        for (int i = n; i > 0; i--)
            tables.get("waybills").add(0, obj("id", "W" + num + i, "orderId", id, "orderDetailsNum", "YD" + num + "-" + i,
                    "transStatus", "待运输", "driverName", "", "carCode", "", "actualNum", div(s(b, "offerNum"), n),
                    "shipingTotalprice", div(total, n), "deliverTimeStr", "", "createDateStr", now(), "imageUrl", ""));
        return ans(200, "生成订单成功", null);
    }

    private JsonObject deleteBid(JsonObject q) {
        JsonObject b = find("bids", "bidId", s(q, "bidId"));
        if (b == null || !s(b, "bidStatus").equals("WILL_SELECT")) return err("没有意向订单");
        tables.get("bids").remove(b);
        return ans(200, "取消成功", null);
    }

    // ---- contacts (categoryFlag 0 senders, 1 receivers) and agreements

    private JsonObject contacts(JsonObject q) {
        JsonArray a = new JsonArray();
        for (JsonObject c : where("contacts", "userId", s(q, "userId")))
            if (s(c, "categoryFlag").equals(s(q, "categoryFlag"))) a.add(c);
        return ok(a);
    }

    private JsonObject saveContact(JsonObject q) {
        if (user(s(q, "userId")) == null) return err("用户不存在");
        if (s(q, "receiveName").isEmpty() || s(q, "receiveTel").isEmpty()) return err("请填写姓名和电话");
        JsonObject c = pick(q, "userId", "categoryFlag");
        for (String k : ADDR) c.addProperty("receive" + k, s(q, "receive" + k));
        c.addProperty("receiverId", "R" + ++seq);
        c.addProperty("isDefault", "0");
        tables.get("contacts").add(c);
        return ans(200, "保存成功", null);
    }

    private JsonObject modifyContact(JsonObject q) {
        JsonObject c = find("contacts", "receiverId", s(q, "receiverId"));
        if (c == null || !s(c, "userId").equals(s(q, "userId"))) return err("联系人不存在");
        if (s(q, "receiveName").isEmpty() || s(q, "receiveTel").isEmpty()) return err("请填写姓名和电话");
        for (String k : ADDR) c.addProperty("receive" + k, s(q, "receive" + k));
        return ans(200, "编辑成功", null);
    }

    private JsonObject defaultContact(JsonObject q) {
        JsonObject c = find("contacts", "receiverId", s(q, "receiverId"));
        if (c == null) return err("联系人不存在");
        for (JsonObject x : where("contacts", "userId", s(c, "userId")))
            if (s(x, "categoryFlag").equals(s(c, "categoryFlag"))) x.addProperty("isDefault", x == c ? "1" : "0");
        return ans(200, "设置默认联系人成功", null);
    }

    private JsonObject defaults(String userId) {
        JsonObject u = user(userId), d = new JsonObject();
        if (u == null) return err("用户不存在");
        for (JsonObject c : where("contacts", "userId", userId))
            if (s(c, "isDefault").equals("1")) d.add(s(c, "categoryFlag").equals("0") ? "out" : "receive", c);
        d.add("agreement", u.has("agreement") ? u.get("agreement") : new JsonArray());
        return ok(d);
    }

    // ---- tracks (tag Y driver, Z vehicle), version, images

    private static JsonArray points(JsonObject waybill, String tag) {
        JsonArray a = new JsonArray();
        for (String p : s(waybill, tag).split(";")) if (!p.isEmpty()) a.add(obj("x", p.split(",")[0], "y", p.split(",")[1]));
        return a;
    }

    private JsonObject allPoints(JsonObject q) {
        if (user(s(q, "userId")) == null) return err("用户不存在");
        JsonArray a = new JsonArray();
        for (JsonObject w : tables.get("waybills"))
            if (s(w, "transStatus").equals("运输中") && s(orderOf(w), "userId").equals(s(q, "userId"))) {
                JsonObject p = obj("detailNum", s(w, "orderDetailsNum"));
                p.add("points", points(w, s(q, "tag")));
                a.add(p);
            }
        return ok(a);
    }

    private JsonObject latest(JsonObject q) { // none (data null) when the client is current; force below minVersionCode
        int client = Integer.parseInt(s(q, "versionCode"));
        if (client >= version.get("versionCode").getAsInt()) return ans(200, "当前已经是最新版本", null);
        JsonObject d = version.deepCopy();
        if (client < version.get("minVersionCode").getAsInt()) d.addProperty("updateMode", "force");
        d.addProperty("updateUrl", base + apk());
        return ok(d);
    }

    private String apk() {
        return "download/zysupply-" + s(version, "version") + ".apk";
    }

    /**
     * The download served under the apk name is only a zip holding a version.json copy of the
     * seeded version data; an Android package installer will not install it, because a real APK
     * must contain an AndroidManifest.xml and compiled code.
     */
    private byte[] zip() throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(b)) {
            z.putNextEntry(new ZipEntry("version.json"));
            z.write(gson.toJson(version).getBytes(StandardCharsets.UTF_8));
        }
        return b.toByteArray();
    }

    private static byte[] png(int rgb) throws IOException {
        BufferedImage i = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 32; y++) i.setRGB(x, y, rgb);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(i, "png", b);
        return b.toByteArray();
    }

    private JsonObject upload(String contentType, byte[] in) { // multipart/form-data, the file part named "image"
        String body = new String(in, StandardCharsets.ISO_8859_1);
        int h = body.indexOf("name=\"image\""), k = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (h < 0 || k < 0) return err("没有上传图片");
        int start = body.indexOf("\r\n\r\n", h) + 4, end = body.indexOf("\r\n--" + contentType.substring(k + 9).replace("\"", ""), start);
        Matcher m = Pattern.compile("filename=\"[^\"]*?(\\.\\w+)?\"").matcher(body.substring(h, start));
        String path = "upload/" + ++seq + (m.find() && m.group(1) != null ? m.group(1).toLowerCase() : ".jpg");
        files.put(IMG + path, Arrays.copyOfRange(in, start, end));
        return ans(200, "上传成功", new JsonPrimitive(path));
    }

    // ---- helpers

    private JsonObject user(String id) {
        return find("users", "id", id);
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonObject o : tables.get(table)) if (s(o, key).equals(value)) return o;
        return null;
    }

    private List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : tables.get(table)) if (s(o, key).equals(value)) l.add(o);
        return l;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) r.addProperty(k, s(o, k));
        return r;
    }

    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    private static JsonObject page(List<JsonObject> l, JsonObject q) {
        int size = Integer.parseInt(s(q, "pageSize")), from = (Integer.parseInt(s(q, "pageNumber")) - 1) * size;
        JsonArray a = new JsonArray();
        for (int i = from; i < l.size() && i < from + size; i++) a.add(l.get(i));
        JsonObject p = new JsonObject();
        p.add("list", a);
        return p;
    }

    private static boolean is(String[] names, String code, String status) {
        String n = names[Integer.parseInt(code)];
        return n.isEmpty() || n.equals(status);
    }

    private static boolean isNum(String v) {
        return v.matches("\\d+(\\.\\d+)?");
    }

    private static String mul(String a, String b) {
        return new BigDecimal(a).multiply(new BigDecimal(b)).stripTrailingZeros().toPlainString();
    }

    private static String div(String a, int n) {
        return new BigDecimal(a).divide(BigDecimal.valueOf(n), 2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static JsonObject ans(int code, String info, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("info", info);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        return ans(200, "操作成功", data);
    }

    private static JsonObject err(String info) {
        return ans(400, info, null);
    }
}
