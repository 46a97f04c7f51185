package com.landatro.mobilemrb.ui.main.mine.share;

import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.ResourceUtils;

/**
 * Both texts format the app name into a string resource, so each resource needs one matching
 * placeholder.
 */
public class ShareText {
    public static String getShareContent() {
        return String.format(ResourceUtils.getString(R.string.txt_share_content), ResourceUtils.getString(R.string.app_name_mocire));
    }

    public static String getShareTitle() {
        return String.format(ResourceUtils.getString(R.string.txt_share_title), ResourceUtils.getString(R.string.app_name_mocire));
    }
}
