/*
 * Opens NoticeListActivity with no extras when the attached view is tapped, using the fragment's
 * host activity as the intent's context.
 */
package com.landatro.mobilemrb.ui.main.home;

import android.content.Intent;
import android.view.View;

class NoticeListClickListener implements View.OnClickListener
{
    final HomeFragment fragment;

    NoticeListClickListener(HomeFragment homeFragment)
    {
        this.fragment = homeFragment;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(this.fragment.getActivity(), NoticeListActivity.class);
        this.fragment.startActivity(intent);
    }
}
