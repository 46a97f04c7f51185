package com.landatro.mobilemrb.core.navigation;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.landatro.mobilemrb.common.business.BusinessFacade;
import com.zhuxing.baseframe.utils.StringUtils;

/**
 * The consult pages and alerts of the flavor: the consult a home message or a React Native page
 * names, and an alert with up to two buttons, each of which may open a consult.
 */
public class ConsultNavigator {

    /** Opens the consult the JSON (a MyConsult) names, routed by its activityType. */
    public static void openPage(Context context, String json) {
        BusinessFacade.getInstance().openUrlInActivity((Activity) context, json);
    }

    public static void showAlert(Context context, String msg, String title, String name) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setPositiveButton(name, null).show();
    }

    public static void showDetailedAlert(Context context, String title, String showContent, int isUnread,
            String btnName1, String action1Params, String btnName2, String action2Params) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(showContent);
        if (!StringUtils.isEmpty(btnName1)) {
            builder.setPositiveButton(btnName1, (dialog, which) -> openAction(context, action1Params));
        }
        if (!StringUtils.isEmpty(btnName2)) {
            builder.setNegativeButton(btnName2, (dialog, which) -> openAction(context, action2Params));
        }
        builder.show();
    }

    private static void openAction(Context context, String params) {
        if (!StringUtils.isEmpty(params)) {
            openPage(context, params);
        }
    }
}
