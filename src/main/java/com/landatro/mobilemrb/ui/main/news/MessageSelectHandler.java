/*
 * Keeps the fragment's selectedMessages in step with each message's delete-selection flag as the
 * adapter reports changes.
 */
package com.landatro.mobilemrb.ui.main.news;

import com.landatro.mobilemrb.ui.main.news.bean.MessageVo;
import com.zhuxing.baseframe.utils.LogUtils;

class MessageSelectHandler implements MessageAdapter.OnSelectListener {
    final NewsFragment fragment;
    MessageSelectHandler(NewsFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onSelect(MessageVo message) {
        LogUtils.log("佛山消息=="+message.isSelectDelete());

        // The message's flag has already changed by the time this runs: selected messages are
        // appended, and deselected ones are removed only if the collection contains them.
        if (message.isSelectDelete()) {
            fragment.selectedMessages.add(message);
        } else {
            if (fragment.selectedMessages.contains(message)) {
                fragment.selectedMessages.remove(message);
            }
        }
    }
}
