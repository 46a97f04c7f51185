/*
 * Swaps the tag panel's arrow icon as the panel opens or closes; closing also refreshes the tag
 * information on the activity.
 */
package com.landatro.mobilemrb.ui.main.emr.dcmScan;

import com.landatro.mobilemrb.view.Panel;
import com.belrirel.fsyy.R;

class PanelTipListener implements Panel.OnPanelListener {
   final DcmImageShowActivity activity;

   PanelTipListener(DcmImageShowActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPanelClosed(Panel panel) {
      this.activity.mTipIcon.setImageResource(R.drawable.tip_dcm_tag_up);
      this.activity.updateTagInfo();
   }

   @Override
   public void onPanelOpened(Panel panel) {
      this.activity.mTipIcon.setImageResource(R.drawable.tip_dcm_tag_down);
   }
}
