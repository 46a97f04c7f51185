/*
 * Handles a pick in the group gallery popup: the popup always closes, and picking another group
 * restarts at its first image, highlights it in the adapter and shows that group.
 */
package com.landatro.mobilemrb.ui.main.emr.dcmScan;

import android.view.View;
import android.widget.AdapterView;

import com.landatro.mociremrb.bean.DcmGroupInfo;

class GroupItemClickListener implements AdapterView.OnItemClickListener {
    final DcmImageShowActivity activity;

    GroupItemClickListener(DcmImageShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.galleryPopup.dismiss();
        // Choosing the group that is already selected only closes the popup and keeps the current
        // image position.
        if(this.activity.groupIndex != position) {
            this.activity.imageIndex = 0;
            this.activity.groupIndex = position;
            this.activity.galleryAdapter.setSelectedPosition(this.activity.groupIndex);
            this.activity.galleryAdapter.notifyDataSetChanged();
            this.activity.currentGroup = (DcmGroupInfo)this.activity.groupList.get(this.activity.groupIndex);
            this.activity.showCurrentGroup();
        }
    }
}
