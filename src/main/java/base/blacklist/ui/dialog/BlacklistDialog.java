package base.blacklist.ui.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baseframe.utils.blacklist.bean.SendReMsg;

/**
 * Tells the user that the mobile may not receive codes (send-code answer 906), with the server's
 * message.
 */
public class BlacklistDialog {

    public static void show(Context context, SendReMsg msg) {
        new MaterialDialog.Builder(context)
                .title("提示")
                .content(msg != null && msg.getMsg() != null ? msg.getMsg() : "该手机号已被限制使用")
                .positiveText("确定")
                .show();
    }
}
