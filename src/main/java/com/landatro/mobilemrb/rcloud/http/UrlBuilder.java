/*
 * Builds request URLs from a prefix returned by BusinessApplication.getToken(), a sub-path, fixed
 * app, plat, partner and format parameters, the NotificationHelper token and an optional ticket.
 * The query always starts with "?", so later parameters are appended with "&". buildGetUrl and
 * buildServiceUrl add URL-encoded key/value pairs. buildServiceUrl and resolveServiceUrl also
 * replace "/consult/" with a path chosen from the consult type.
 */
package com.landatro.mobilemrb.rcloud.http;

import android.text.TextUtils;

import com.landatro.mobilemrb.chat.AppConstants;
import com.landatro.mobilemrb.chat.ConsultTypes;
import com.landatro.mobilemrb.chat.ConversationStore;
import com.landatro.mobilemrb.chat.NotificationHelper;
import com.landatro.mociremrb.BusinessApplication;
import com.orhanobut.logger.Logger;
import com.zhuxing.baseframe.utils.ContextHolder;
import com.zhuxing.baseframe.utils.SPUtils;

import java.net.URLEncoder;

public class UrlBuilder {
    /**
     * The string from BusinessApplication.getToken() is used as the URL prefix. "token=" is always
     * appended so replaceToken can find it, and a null token gives "token=null". The ticket here
     * comes from SPUtils and is added only when non-empty.
     */
    public static String buildUrl(String subPath) {
        String token = NotificationHelper.getToken();
        String ticket = SPUtils.getInstance().getString("ticket", "");
        StringBuffer baseUrl = new StringBuffer(BusinessApplication.getToken());
        // subPath must not already contain a query, since "?" is appended directly after it.
        baseUrl.append(subPath + "?");
        baseUrl.append("app=");
        baseUrl.append("YOUR_APP_ID");
        baseUrl.append("&plat=");
        baseUrl.append("AD");
        baseUrl.append("&partner=");
        baseUrl.append("YOUR_PARTNER_ID");
        baseUrl.append("&format=json");
        baseUrl.append("&token=");
        baseUrl.append(token);
        if (!TextUtils.isEmpty(ticket)) {
            baseUrl.append("&ticket=");
            baseUrl.append(ticket);
        }
        return baseUrl.toString();
    }

    /**
     * Same layout as buildUrl, but the ticket is read from the ConversationStore preference
     * instead of SPUtils; buildGetUrl uses this variant.
     */
    public static String buildTicketUrl(String subPath) {
        String token = NotificationHelper.getToken();
        String ticket = (String) ConversationStore.getPreference(ContextHolder.getContext(), "ticket", "");
        StringBuffer baseUrl = new StringBuffer(BusinessApplication.getToken());
        baseUrl.append(subPath + "?");
        baseUrl.append("app=");
        baseUrl.append("YOUR_APP_ID");
        baseUrl.append("&plat=");
        baseUrl.append("AD");
        baseUrl.append("&partner=");
        baseUrl.append("YOUR_PARTNER_ID");
        baseUrl.append("&format=json");
        baseUrl.append("&token=");
        baseUrl.append(token);
        if (!TextUtils.isEmpty(ticket)) {
            baseUrl.append("&ticket=");
            baseUrl.append(ticket);
        }
        return baseUrl.toString();
    }

    public static String buildGetUrl(String url, String[] keys, String[] values) {
        // keys and values are paired by index, so values needs at least as many entries as keys.
        StringBuffer baseUrl = new StringBuffer(UrlBuilder.buildTicketUrl(url));
        if (keys != null && keys.length > 0) {
            try {
                for (int i = 0; i < keys.length; i++) {
                    baseUrl.append("&" + keys[i] + "=");
                    // Example: key "id" with value "a b" appends "&id=a+b", because URLEncoder
                    // turns spaces into "+".
                    baseUrl.append(URLEncoder.encode(values[i], AppConstants.ENCODING));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Logger.d("=====get: " + baseUrl.toString());
        return baseUrl.toString();
    }

    /**
     * @param consultType 逻辑类型 替换/consult/
     * @param subPath     如与consult不一致, 传如: /consult/consult/medname/getlist
     *                    如与consult一致, 传如: /consult/medname/getlist
     * @param keys        参数key
     * @param values      参数value
     */
    public static String buildServiceUrl(String consultType, String subPath, String[] keys, String[] values) {
        String url = UrlBuilder.buildUrl(subPath);
        String serviceType = ConsultTypes.getConsultPath(consultType);
        // String.replace swaps every "/consult/" in the whole URL. Example with service path
        // "/svc/": "/consult/consult/medname/getlist" becomes "/svc/consult/medname/getlist",
        // because matches do not overlap.
        if (serviceType != null && !"".equals(serviceType) && !"/consult/".equals(serviceType)) {
            url = url.replace("/consult/", serviceType);
        }
        StringBuffer baseUrl = new StringBuffer(url);
        if (keys != null && keys.length > 0) {
            try {
                for (int i = 0; i < keys.length; i++) {
                    baseUrl.append("&" + keys[i] + "=");
                    baseUrl.append(URLEncoder.encode(values[i], AppConstants.ENCODING));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Logger.d("=====get: " + baseUrl.toString());
        return baseUrl.toString();
    }

    /**
     * Gives the bare service URL with the same "/consult/" swap, but without query parameters,
     * token or ticket.
     */
    public static String resolveServiceUrl(String consultType, String subPath) {
        StringBuffer sbUrl = new StringBuffer(BusinessApplication.getToken());
        sbUrl.append(subPath);
        String url = sbUrl.toString();
        String serviceType = ConsultTypes.getConsultPath(consultType);
        if (serviceType != null && !"".equals(serviceType) && !"/consult/".equals(serviceType)) {
            url = url.replace("/consult/", serviceType);
        }
        return url;
    }
}
