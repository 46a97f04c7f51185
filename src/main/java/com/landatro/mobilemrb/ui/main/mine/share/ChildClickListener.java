/*
 * Opens the link of a tapped share record in HtmlActivity when the user taps a child row in the
 * share-record list.
 */
package com.landatro.mobilemrb.ui.main.mine.share;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.landatro.mobilemrb.ui.HtmlActivity;
import com.landatro.mociremrb.bean.ShareRecord;

class ChildClickListener implements ExpandableListView.OnChildClickListener {
  final ShareManageActivity activity;

  ChildClickListener(ShareManageActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
    // The adapter turns the group and child positions into the record, and the cast assumes that
    // every child is a ShareRecord.
    ShareRecord record = (ShareRecord) activity.adapter.getChild(groupPosition, childPosition);
    // The link is passed under the "webUrl" extra key.
    Intent intent = new Intent(activity, HtmlActivity.class);
    intent.putExtra("webUrl", record.getShareUrl());
    activity.startActivity(intent);
    // Returning false tells the ExpandableListView that the click was not handled here.
    return false;
  }
}
