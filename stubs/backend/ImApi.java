// Stand-in for the app's backend API (see BackendServer): the endpoints of consults over IM. The
// IM token (the IM server stand-in issues it), consult orders and their states (pay, cancel,
// check-in, queue, time and message limits, end), chat history (the IM server's messages of the
// consult), votes and hospitals. Seed: seed/im.json (consults, consultVotes, imHospitals).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import imserver.ImServer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public final class ImApi implements Api {
    /** Consult path prefixes of UrlBuilder (ConsultTypes.getConsultPath). */
    private static final String[] PREFIXES = {"/consult/", "/nurseconsult/", "/pharconsult/"};

    @Override
    public void register(BackendServer server) {
        server.raw("/token", server::issueToken);
        server.secure("/push/rongcloud/gettoken", this::imToken);
        server.secure("/furthconsult/furthconsult/getfurthconsultordermsg", call -> consult(call, "furthConsultOrderId"));
        server.secure("/furthconsult/furthconsult/getvisitdetail", call -> consult(call, "furthConsultOrderId"));
        server.secure("/furthconsult/furthconsult/geteasyvisitdetail", call -> call.str("visitId"));
        server.secure("/furthconsult/furthconsult/report", this::report);
        server.secure("/furthconsult/furthconsult/getsurplusnoticescount", this::surplusNotices);
        server.secure("/furthconsult/furthconsult/cancelconsultatpayment", this::cancelAtPayment);
        server.secure("/furthconsult/chat/historymassage", this::history);
        server.secure("/furthconsult/doctorconf/getevaluateshow", call -> "true");
        server.secure("/furthconsult/evaluate/getvotebyfurthconsultorderid", call -> vote(call, "furthConsultOrderId"));
        server.secure("/furthconsult/evaluate/savevote", ImApi::saveVote);
        server.secure("/furthconsult/pay/querypaystatus", call -> call.str("consultBillId").isEmpty()
                ? EntryApi.payStatus(call) : status(consult(call, "consultBillId")));
        server.secure("/appinfo/hospital/queryhospitalinfobyservicecode", this::hospitals);
        for (String prefix : PREFIXES) {
            server.secure(prefix + "pay/wechatpay", this::wechatPay);
            server.raw(prefix + "order/getconsultpagebyuserid", (params, body) -> consultPage(server, params, body));
            server.secure(prefix + "order/getconsultinfo", this::consultInfo);
            server.secure(prefix + "order/getconsultdetail", call -> consult(call, "consultBillId"));
            server.secure(prefix + "order/getvoteswitch", call -> "true");
            server.secure(prefix + "order/startconsult", call -> setStatus(call, "40", "1"));
            server.secure(prefix + "order/upperlimit", call -> setStatus(call, "200", "3"));
            server.secure(prefix + "order/cancelconsult", call -> setStatus(call, "-500", "1"));
            server.secure(prefix + "order/getvotebyconsultid", call -> vote(call, "consultBillId"));
            server.secure(prefix + "order/savevote", ImApi::saveVote);
            server.secure(prefix + "physician/selectapphistorymsgs", this::history);
            server.secure(prefix + "pay/alipay", this::alipay);
            server.secure(prefix + "pay/updatepaystatus", this::updatePayStatus);
        }
    }

    /** The IM token of the user (the server API the IM server offers to app backends). */
    private Object imToken(Call call) {
        JsonObject user = call.user();
        String token = ImServer.get().getToken(Store.text(user, "userId"), call.str("name"), call.str("portraitUri"));
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        return data.toString();
    }

    /** The user's consult named by the parameter. */
    private static JsonObject consult(Call call, String idParam) {
        JsonObject row = call.store().find("consults", "consultBillId", call.need(idParam));
        if (row == null || !Store.text(row, "userId").equals(Store.text(call.user(), "userId"))) {
            throw new ApiError("201", "订单不存在");
        }
        return row;
    }

    private static String status(JsonObject consult) {
        return Store.text(consult, "status");
    }

    private static Object setStatus(Call call, String status, String statusOther) {
        JsonObject row = consult(call, "consultBillId");
        row.addProperty("status", status);
        row.addProperty("statusOther", statusOther);
        return "true";
    }

    /** Check-in of a video visit: only on the visit day (2118 otherwise). */
    private Object report(Call call) {
        JsonObject row = consult(call, "furthConsultOrderId");
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        if (!"today".equals(Store.text(row, "visitDay")) && !Store.text(row, "visitDay").equals(today)) {
            throw new ApiError("2118", "请于就诊当天报到");
        }
        row.addProperty("status", "30");
        return "ok";
    }

    /** FurthConsult: messages still allowed before the visit, and patients waiting ahead. */
    private Object surplusNotices(Call call) {
        JsonObject row = consult(call, "furthConsultOrderId");
        JsonObject data = new JsonObject();
        data.addProperty("surplusNotices", row.has("surplusNotices") ? row.get("surplusNotices").getAsInt() : 0);
        data.addProperty("waitCount", row.has("waitCount") ? row.get("waitCount").getAsInt() : 0);
        return data;
    }

    /** A video visit cancelled while unpaid or waiting; refused (224) once it has started. */
    private Object cancelAtPayment(Call call) {
        JsonObject row = consult(call, "furthConsultOrderId");
        if (!"1".equals(status(row)) && !"20".equals(status(row))) {
            throw new ApiError("224", "当前状态不能取消");
        }
        row.addProperty("status", "-500");
        row.addProperty("statusOther", "1");
        row.addProperty("cancelReason", call.str("reason"));
        return "ok";
    }

    /** Time and message limits of a text consult (ConversationTimerCallback). */
    private Object consultInfo(Call call) {
        JsonObject row = consult(call, "consultBillId");
        long now = System.currentTimeMillis() / 1000;
        if (!row.has("consultEndTime") && row.has("remainSeconds")) {
            row.addProperty("consultEndTime", String.valueOf(now + row.get("remainSeconds").getAsLong()));
        }
        JsonObject data = new JsonObject();
        for (String key : new String[]{"maxTime", "consultEndTime", "msgLimit", "currentNum"}) {
            data.addProperty(key, Store.text(row, key));
        }
        data.addProperty("currentTime", String.valueOf(now));
        return data;
    }

    /**
     * History of a consult, from the IM server: the page of messageSize records sent before
     * messageTime (all when empty), oldest first.
     */
    private Object history(Call call) {
        JsonObject row = consult(call, "objectId");
        String patient = Store.text(row, "userId"), doctor = Store.text(row, "dUserId");
        long before = call.str("messageTime").isEmpty() ? Long.MAX_VALUE : Long.parseLong(call.str("messageTime"));
        List<JsonObject> records = new ArrayList<>();
        for (ImServer.Record r : ImServer.get().history(patient, doctor)) {
            String content = new String(r.content, StandardCharsets.UTF_8);
            if (r.time >= before || !Store.text(row, "consultBillId").equals(objectId(content))) {
                continue;
            }
            JsonObject record = new JsonObject();
            record.addProperty("objectName", r.objectName);
            record.addProperty("content", content);
            record.addProperty("fromUserId", r.fromUserId);
            record.addProperty("toUserId", r.toUserId);
            record.addProperty("msgTimestamp", String.valueOf(r.time));
            record.addProperty("msgUid", r.uid);
            record.addProperty("objectId", Store.text(row, "consultBillId"));
            records.add(record);
        }
        int size = Math.max(1, call.num("messageSize", 10));
        return records.subList(Math.max(0, records.size() - size), records.size());
    }

    /** The consult a message belongs to: objectId of its extra. */
    private static String objectId(String content) {
        try {
            JsonElement extra = JsonParser.parseString(content).getAsJsonObject().get("extra");
            if (extra == null || extra.isJsonNull()) {
                return "";
            }
            JsonObject e = extra.isJsonObject() ? extra.getAsJsonObject() : JsonParser.parseString(extra.getAsString()).getAsJsonObject();
            return Store.text(e, "objectId");
        } catch (RuntimeException ex) {
            return "";
        }
    }

    private static Object vote(Call call, String idParam) {
        return call.store().find("consultVotes", "remarkObjId", call.need(idParam));
    }

    private static Object saveVote(Call call) {
        String consultId = call.need("remarkObjId");
        if (call.store().find("consultVotes", "remarkObjId", consultId) != null) {
            throw new ApiError("222", "已经评价过了");
        }
        JsonObject vote = new JsonObject();
        for (String key : new String[]{"remarkObjId", "remarkPersonId", "remarkPersonName", "score", "content", "contentAttach"}) {
            vote.addProperty(key, call.str(key));
        }
        vote.addProperty("remarkId", call.store().nextId());
        call.store().insert("consultVotes", vote);
        return "ok";
    }

    /** Hospitals that offer the service (PageInfo with list). */
    private Object hospitals(Call call) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject h : call.store().table("imHospitals")) {
            if (call.str("serviceCode").isEmpty() || Store.text(h, "serviceCodes").contains(call.str("serviceCode"))) {
                list.add(h);
            }
        }
        return HomeApi.page(list, call.num("pageNum", 1), call.num("pageSize", 20));
    }

    /** A WeChat prepay order for an unpaid consult; the order stays unpaid until a test pays it. */
    private Object wechatPay(Call call) {
        JsonObject row = consult(call, "requestOrderId");
        if (!"1".equals(status(row))) {
            throw new ApiError("205", "订单状态已变更");
        }
        // The partner id and sign are fixed text here and nothing is signed, whereas WeChat Pay's
        // app payment expects the merchant's partner id and a signature computed over appid,
        // partnerid, prepayid, package, noncestr and timestamp.
        JsonObject info = new JsonObject();
        info.addProperty("appid", call.str("wechatAppId"));
        info.addProperty("partnerid", "stand-in");
        info.addProperty("prepayid", "wx" + call.store().nextId());
        info.addProperty("noncestr", call.store().nextId());
        info.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        info.addProperty("package", "Sign=WXPay");
        info.addProperty("sign", "stand-in");
        // WxPayInfo: the pay order, its channel order (the prepay id) and WeChat's fields as JSON text
        JsonObject pay = new JsonObject();
        pay.addProperty("requestOrderId", Store.text(row, "consultBillId"));
        pay.addProperty("payOrderChannelId", Store.text(info, "prepayid"));
        pay.addProperty("orderInfo", info.toString());
        return pay;
    }

    /** An Alipay order string for an unpaid consult (AlipayOrder: requestOrderId, payOrderChannelId, orderInfo). */
    private Object alipay(Call call) {
        JsonObject row = consult(call, "requestOrderId");
        if (!"1".equals(status(row))) {
            throw new ApiError("205", "订单状态已变更");
        }
        JsonObject order = new JsonObject();
        order.addProperty("requestOrderId", Store.text(row, "consultBillId"));
        order.addProperty("consultBillId", Store.text(row, "consultBillId"));
        order.addProperty("payOrderChannelId", "ali" + call.store().nextId());
        // The order string carries only the bill id and price, with no app id, business content or
        // signature, so it is not the signed parameter string the Alipay SDK expects from a real
        // backend.
        order.addProperty("orderInfo", "out_trade_no=" + Store.text(row, "consultBillId") + "&total_amount=" + Store.text(row, "price"));
        return order;
    }

    /** The app's report of a payment: believed only for an order the pay stand-in marked paid. */
    private Object updatePayStatus(Call call) {
        JsonObject row = consult(call, "requestOrderId");
        if ("1".equals(call.str("payStatus")) && !row.has("paid")) {
            throw new ApiError("206", "订单未支付");
        }
        return "ok";
    }

    /**
     * Old form: the user's consults of a service, page by page, data Base64 of
     * {hasNextPage, pages, list}. The token rides in the JSON body.
     */
    private static String consultPage(BackendServer server, java.util.Map<String, String> params, String body) {
        JsonObject query = JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject();
        params.forEach((k, v) -> {
            if (!query.has(k)) query.addProperty(k, v);
        });
        if (server.store.find("tokens", "token", Store.text(query, "token")) == null) {
            return BackendServer.reply(ApiError.BAD_TOKEN, "token无效", null);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : server.store.where("consults", "userId", Store.text(query, "userId"))) {
            String hospital = Store.text(query, "hospitalNo");
            if ((Store.text(query, "serviceCode").isEmpty() || Store.text(row, "serviceCode").equals(Store.text(query, "serviceCode")))
                    && (hospital.isEmpty() || hospital.equals(Store.text(row, "hospitalNo")))) {
                rows.add(row);
            }
        }
        int size = Math.max(1, Integer.parseInt(Store.text(query, "pageSize").isEmpty() ? "20" : Store.text(query, "pageSize")));
        int pageNo = Math.max(1, Integer.parseInt(Store.text(query, "pageNo").isEmpty() ? "1" : Store.text(query, "pageNo")));
        int pages = (rows.size() + size - 1) / size;
        JsonObject page = new JsonObject();
        page.addProperty("hasNextPage", pageNo < pages);
        page.addProperty("pages", String.valueOf(pages));
        JsonArray list = new JsonArray();
        rows.subList(Math.min(rows.size(), (pageNo - 1) * size), Math.min(rows.size(), pageNo * size)).forEach(list::add);
        page.add("list", list);
        String data = Base64.getEncoder().encodeToString(page.toString().getBytes(StandardCharsets.UTF_8));
        return BackendServer.reply("0", "成功", data);
    }

    /** Test hook (the pay stand-in): the consult is paid; it waits for the doctor (20). */
    public static void pay(BackendServer server, String consultBillId) {
        JsonObject row = server.store.find("consults", "consultBillId", consultBillId);
        row.addProperty("paid", true);
        row.addProperty("status", "20");
        row.addProperty("statusOther", "0");
    }
}
