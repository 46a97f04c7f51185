/*
 * Opens the current notice in HtmlActivity when a title view built by NoticeTextViewFactory is
 * tapped.
 */
package com.landatro.mobilemrb.ui.main.home;

import android.content.Intent;
import android.view.View;

import com.landatro.mobilemrb.ui.HtmlActivity;

class HtmlTitleClickListener implements View.OnClickListener
{
    final NoticeTextViewFactory viewFactory;

    HtmlTitleClickListener(NoticeTextViewFactory textViewFactory)
    {
        this.viewFactory = textViewFactory;
    }

    @Override
    public void onClick(View v)
    {
        // noticeItem is read at click time, not when the view was made, so a tap opens whichever
        // notice the fragment holds now. With none set, the tap does nothing.
        if (this.viewFactory.fragment.noticeItem != null)
        {
            Intent intent = new Intent(this.viewFactory.fragment.getContext(), HtmlActivity.class);
            intent.putExtra("title", this.viewFactory.fragment.noticeItem.getTitle());
            intent.putExtra("isScroll", true);
            // The body goes through the static HtmlActivity.htmlBody rather than an intent extra,
            // and it is set before startActivity.
            HtmlActivity.htmlBody = this.viewFactory.fragment.noticeItem.getContent();
            this.viewFactory.fragment.startActivity(intent);
        }
    }
}
