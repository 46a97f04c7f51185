/*
 * Opens a fixed web page in HtmlActivity for a tapped follow-up row. It passes the row's param
 * value and, when someone is logged in, that user's id as patientId.
 */
package com.landatro.mobilemrb.ui.main.shijitan;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.landatro.mobilemrb.ui.HtmlActivity;
import com.landatro.mobilemrb.ui.main.shijitan.bean.PatientFollowsVo;
import com.landatro.mociremrb.BusinessApplication;
import com.landatro.mociremrb.bean.User;
import com.zhuxing.baseframe.utils.SPUtils;

class FollowUpItemClickListener implements AdapterView.OnItemClickListener {
    final FollowUpListActivity activity;

    FollowUpItemClickListener(FollowUpListActivity followUpListActivity) {
        activity = followUpListActivity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The push_launcher preference is set to false before each page opening.
        SPUtils.getInstance().putBoolean("push_launcher", false);

        // The application context builds the intent, but the activity starts it, so no new-task
        // flag is needed.
        Intent newIntent = new Intent(activity.getApplicationContext(), HtmlActivity.class);
        newIntent.putExtra("webUrl", "https://bigdata.vendor.example/self-service/hospital/wenjuan/");
        newIntent.putExtra("serviceCode", "10090");
        // position 0 is the list header
        newIntent.putExtra("param", ((PatientFollowsVo) activity.followUps.get(position - 1)).getParam());
        User user = BusinessApplication.getCurrentUser();
        // With no logged-in user the page still opens, just without the patientId extra.
        if (user != null) {
            newIntent.putExtra("patientId", user.getUserId());
        }
        activity.startActivity(newIntent);
    }
}
