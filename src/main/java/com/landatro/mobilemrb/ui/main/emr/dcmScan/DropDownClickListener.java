/*
 * Opens the group gallery popup below the title bar after refreshing its adapter with the
 * activity's group list, document index and selected group. Nothing happens until the group list
 * is loaded.
 */
package com.landatro.mobilemrb.ui.main.emr.dcmScan;

import android.view.View;

class DropDownClickListener implements View.OnClickListener {
   final DcmImageShowActivity activity;

   DropDownClickListener(DcmImageShowActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      if(this.activity.groupList != null) {
         this.activity.galleryAdapter.setData(this.activity.groupList,this.activity.docIndex, this.activity.groupIndex);
         this.activity.galleryPopup.showAsDropDown(this.activity.titleBar.getTitleLayout());
      }
   }
}
