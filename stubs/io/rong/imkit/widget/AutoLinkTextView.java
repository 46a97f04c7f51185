// Stand-in for RongCloud IMKit's io.rong.imkit.widget.AutoLinkTextView: a text view that links
// web addresses, mails and phone numbers.
package io.rong.imkit.widget;

import android.content.Context;
import android.text.util.Linkify;
import android.widget.TextView;

public class AutoLinkTextView extends TextView {
    public AutoLinkTextView(Context context) {
        super(context);
        setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
    }
}
