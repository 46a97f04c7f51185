/*
 * Takes over text-message rows so that, after the IM kit's own binding, the text colour follows
 * direction: white when sent and grey #666666 when received. The annotation registers it for
 * TextMessage with read state shown.
 */
package com.landatro.mobilemrb.rcloud.message;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AutoLinkTextView;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

@ProviderTag(messageContent = TextMessage.class, showReadState = true)
public class MyTextMessageItemProvider extends TextMessageItemProvider {

    @Override
    public void bindView(View v, int position, TextMessage data, UIMessage uiMessage) {
        // The base binding runs first, so the colour set below is the last write to the text view.
        super.bindView(v, position, data, uiMessage);
        // The text view is found by android.R.id.text1 in the row the base provider built, and the
        // cast expects an AutoLinkTextView.
        TextView textView = (AutoLinkTextView) v.findViewById(android.R.id.text1);
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            //如果消息方向是自己发送的
            textView.setTextColor(Color.WHITE);
        }else {  //如果消息方向是接收到的消息
            textView.setTextColor(Color.parseColor("#666666"));
        }
    }
}
