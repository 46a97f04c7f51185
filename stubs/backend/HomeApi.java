// Stand-in for the app's backend API (see BackendServer): the endpoints of the main shell and the
// home tab. Hospital info, the news list (badge), adverts, the service grid, notices (and the
// hospital's notice spider pages), patients, latest visit records, dynamic records, order
// messages, and the pay orders the React Native pages hand to the home tab: WeChat and Alipay
// orders of consults, appointments, nursing and pre-registration, and the app's reports of their
// results. The pay stand-in keeps each order unpaid until a test pays it (pay). Seed:
// seed/home.json (hospitalInfo, messages, ads, homeServices, notes, spiderNotices, visitRecords,
// dynamicRecords, indexMsgs, payOrders; imHospitals rows for the home services).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class HomeApi implements Api {
    /** Order request paths: path -> the module of the order and the channel it pays through. */
    private static final String[][] PAY = {
            {"/furthconsult/pay/wechatpay", "consult", "wechat"},
            {"/furthconsult/applpay/wechatpay", "consult", "wechat"},
            {"/furthconsult/pay/alipay", "consult", "alipay"},
            {"/furthconsult/pay/appointwechatpay", "appoint", "wechat"},
            {"/furthconsult/pay/appointalipay", "appoint", "alipay"},
            {"/furthnursing/pay/wechatpay", "nursing", "wechat"},
            {"/furthnursing/pay/alipay", "nursing", "alipay"},
            {"/proc/tranlog/wechatpay", "tranlog", "wechat"},
    };
    /** Status report paths: path -> module. */
    private static final String[][] STATUS = {
            {"/furthconsult/pay/updatepaymentstatus", "consult"},
            {"/furthconsult/pay/appointupdatepaystatus", "appoint"},
            {"/furthnursing/pay/updatepaystatus", "nursing"},
            {"/proc/tranlog/updatepaystatus", "tranlog"},
    };

    @Override
    public void register(BackendServer server) {
        server.open("/appinfo/hospital/queryhospitalinfopage", this::hospitalInfoPage);
        server.secure("/push/message/querybypage", this::messagePage);
        server.open("/appinfo/getAds", this::ads);
        server.secure("/appinfo/getapphomeservices", this::homeServices);
        server.secure("/appinfo/getnotes", call -> sorted(call.store().table("notes"), "sort", true));
        server.secure("/patientuser/patient/querypatientlist", this::patients);
        server.secure("/case/lstate/getlatestrecord", this::latestRecords);
        server.secure("/patientuser/dynamic/querydynamiclist", this::dynamicRecords);
        server.secure("/patientuser/indexmsg/getmsg", call -> call.store().where("indexMsgs", "pUserId", userId(call)));
        for (String[] pay : PAY) {
            server.secure(pay[0], call -> order(call, pay[1], pay[2]));
        }
        for (String[] status : STATUS) {
            server.secure(status[0], call -> payStatus(call, status[1]));
        }
        server.raw("/weobt/600012_1/spider", (params, body) -> spider(server.store, null));
        for (JsonObject notice : server.store.table("spiderNotices")) {
            String id = Store.text(notice, "id");
            server.raw("/weobt/600012_1/spider/" + id, (params, body) -> spider(server.store, id));
        }
    }

    private static String userId(Call call) {
        return Store.text(call.user(), "userId");
    }

    /** HospitalData: the app's hospitals as one page. */
    private Object hospitalInfoPage(Call call) {
        List<JsonObject> list = call.store().table("hospitalInfo");
        JsonObject data = new JsonObject();
        data.addProperty("multipleHospitalFlag", list.size() > 1);
        data.add("pageInfo", page(list, call.num("pageNum", 1), call.num("pageSize", 20)));
        return data;
    }

    /** The user's messages, newest first, page by page (PageInfo of MessageVo). */
    private Object messagePage(Call call) {
        List<JsonObject> list = sorted(call.store().where("messages", "userId", userId(call)), "messageTime", true);
        return page(list, call.num("pageNum", 1), call.num("pageSize", 20));
    }

    /** Adverts of the location, in display order. */
    private Object ads(Call call) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject ad : call.store().table("ads")) {
            if (Store.text(ad, "locationCode").equals(call.str("locationCode"))) {
                list.add(ad);
            }
        }
        return sorted(list, "displayOrder", false);
    }

    /** The services of the location; the consult service carries the user's latest message. */
    private Object homeServices(Call call) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject service : call.store().table("homeServices")) {
            if (Store.text(service, "locationCode").equals(call.str("locationCode"))) {
                JsonObject copy = service.deepCopy();
                if ("10011".equals(Store.text(service, "serviceCode"))) {
                    List<JsonObject> msgs = sorted(call.store().where("indexMsgs", "pUserId", Store.text(call.user(), "userId")), "msgTimestamp", true);
                    if (!msgs.isEmpty()) {
                        JsonObject messages = new JsonObject();
                        messages.addProperty("messageHistoryId", Store.text(msgs.get(0), "objectId"));
                        JsonObject extra = new JsonObject();
                        extra.add("messages", messages);
                        copy.add("extra", extra);
                    }
                }
                list.add(copy);
            }
        }
        return list;
    }

    private Object patients(Call call) {
        if (!userId(call).equals(call.str("userId"))) {
            throw new ApiError("201", "用户不存在");
        }
        return call.store().where("patients", "userId", userId(call));
    }

    /** The latest visit of each of the user's patients. */
    private Object latestRecords(Call call) {
        List<JsonObject> latest = new ArrayList<>();
        for (JsonObject patient : call.store().where("patients", "userId", userId(call))) {
            List<JsonObject> visits = sorted(call.store().where("visitRecords", "pid", Store.text(patient, "pid")), "startDateTime", true);
            if (!visits.isEmpty()) {
                latest.add(visits.get(0));
            }
        }
        return latest;
    }

    private Object dynamicRecords(Call call) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : call.store().where("dynamicRecords", "userId", userId(call))) {
            if (Store.text(row, "hospitalNo").equals(call.str("hospitalNo"))) {
                list.add(row);
            }
        }
        return list;
    }

    /**
     * A pay order of the user's unpaid order (WxPayInfo): WeChat's APP parameters (or the H5 page
     * for MWEB, the insurance page for payInsuranceType 2), or Alipay's order string. 2306 when a
     * prescribed drug is out of stock (the message lists them).
     */
    private Object order(Call call, String module, String channel) {
        JsonObject row = orderOf(call, module);
        if ("1".equals(Store.text(row, "payStatus"))) {
            throw new ApiError("2305", "订单已支付");
        }
        JsonElement missing = row.get("outOfStock");
        if (missing != null && missing.isJsonArray() && missing.getAsJsonArray().size() > 0) {
            throw new ApiError("2306", missing.toString());
        }
        String channelId = channel + call.store().nextId();
        row.addProperty("payOrderChannelId", channelId);
        row.addProperty("costType", call.str("costType"));
        row.addProperty("openId", call.str("openId"));
        JsonObject info = new JsonObject();
        info.addProperty("requestOrderId", Store.text(row, "orderId"));
        info.addProperty("payOrderChannelId", channelId);
        if ("alipay".equals(channel)) {
            info.addProperty("orderInfo", "app_id=" + call.str("alipayAppid") + "&out_trade_no=" + channelId
                    + "&total_amount=" + Store.text(row, "amount") + "&subject=" + Store.text(row, "subject"));
        } else if ("MWEB".equals(call.str("wechatTradeType"))) {
            JsonObject mweb = new JsonObject();
            mweb.addProperty("mwebUrl", Store.text(row, "mwebUrl") + "?prepay_id=wx" + channelId);
            info.addProperty("orderInfo", mweb.toString());
        } else {
            JsonObject pay = new JsonObject();
            pay.addProperty("appid", call.str("wechatpayAppid"));
            pay.addProperty("partnerid", "stand-in");
            pay.addProperty("prepayid", "wx" + channelId);
            pay.addProperty("package", "Sign=WXPay");
            pay.addProperty("noncestr", call.store().nextId());
            pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.addProperty("sign", "stand-in");
            if ("2".equals(call.str("payInsuranceType"))) {
                pay.addProperty("payUrl", Store.text(row, "insuranceUrl") + "?openId=" + call.str("openId"));
            }
            info.addProperty("orderInfo", pay.toString());
        }
        return info;
    }

    /**
     * The app's report of a payment result. A paid report is believed only for an order the pay
     * stand-in marked paid through the channel the order went out on (2301 otherwise).
     */
    private Object payStatus(Call call, String module) {
        JsonObject row = orderOf(call, module);
        if (!call.need("payOrderChannelId").equals(Store.text(row, "payOrderChannelId"))) {
            throw new ApiError("2302", "支付渠道不符");
        }
        if ("1".equals(call.str("payStatus"))) {
            if (!row.has("paidChannel") || !Store.text(row, "paidChannel").equals(Store.text(row, "payOrderChannelId"))) {
                throw new ApiError("2301", "订单未支付");
            }
            row.addProperty("payStatus", "1");
        }
        row.addProperty("reported", call.str("payStatus"));
        return null;
    }

    private static JsonObject orderOf(Call call, String module) {
        JsonObject row = call.store().find("payOrders", "orderId", call.need("orderId"));
        if (row == null || !module.equals(Store.text(row, "module")) || !Store.text(row, "userId").equals(userId(call))) {
            throw new ApiError("201", "订单不存在");
        }
        return row;
    }

    /** The hospital's notice list (a JSON array of {id, title, date}), or one notice with its content (NoticeDetailHtmlActivity). */
    private static String spider(Store store, String id) {
        if (id == null) {
            JsonArray list = new JsonArray();
            for (JsonObject notice : sorted(store.table("spiderNotices"), "date", true)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", Store.text(notice, "id"));
                item.addProperty("title", Store.text(notice, "title"));
                item.addProperty("date", Store.text(notice, "date"));
                list.add(item);
            }
            return list.toString();
        }
        return store.find("spiderNotices", "id", id).toString();
    }

    /** PageInfo {list, pageNum, pageSize, pages, total, hasNextPage} of the rows. */
    static JsonObject page(List<JsonObject> rows, int pageNum, int pageSize) {
        int size = Math.max(1, pageSize), num = Math.max(1, pageNum);
        int pages = (rows.size() + size - 1) / size;
        JsonArray list = new JsonArray();
        rows.subList(Math.min(rows.size(), (num - 1) * size), Math.min(rows.size(), num * size)).forEach(list::add);
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("pageNum", num);
        page.addProperty("pageSize", size);
        page.addProperty("pages", pages);
        page.addProperty("total", rows.size());
        page.addProperty("hasNextPage", num < pages);
        return page;
    }

    /** Rows by a field, as numbers when they are, else as text. */
    private static List<JsonObject> sorted(List<JsonObject> rows, String field, boolean descending) {
        List<JsonObject> list = new ArrayList<>(rows);
        Comparator<JsonObject> order = Comparator.comparing(row -> key(Store.text(row, field)));
        list.sort(descending ? order.reversed() : order);
        return list;
    }

    private static String key(String value) {
        return value.matches("\\d{1,18}") ? String.format("%018d", Long.parseLong(value)) : value;
    }

    /** Test hook (the pay stand-in): the order's current pay order is paid. */
    public static void pay(BackendServer server, String orderId) {
        JsonObject row = server.store.find("payOrders", "orderId", orderId);
        row.addProperty("paidChannel", Store.text(row, "payOrderChannelId"));
    }

    /** Test hook: the WeChat user (openId) the order's current pay order is for ("" when none). */
    public static String payer(BackendServer server, String orderId) {
        return Store.text(server.store.find("payOrders", "orderId", orderId), "openId");
    }

    /** Test hook: what the app last reported for the order ("1" paid, "2" failed, "" none). */
    public static String reported(BackendServer server, String orderId) {
        synchronized (server) {
            return Store.text(server.store.find("payOrders", "orderId", orderId), "reported");
        }
    }
}
