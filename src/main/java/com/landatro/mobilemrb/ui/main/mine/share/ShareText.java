/*
 * Builds the share title and share body by formatting their string resources with the app name
 * resource as the format argument.
 */
package com.landatro.mobilemrb.ui.main.mine.share;

import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.ResUtils;

public class ShareText {
    public static String getShareContent() {
        return String.format(ResUtils.getString(R.string.txt_share_content), ResUtils.getString(R.string.app_name_mocire));
    }

    public static String getShareTitle() {
        return String.format(ResUtils.getString(R.string.txt_share_title), ResUtils.getString(R.string.app_name_mocire));
    }
}
