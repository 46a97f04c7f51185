/*
 * Full-screen image preview. It reads a serialized ConsultAttach list from the "attachList" intent
 * extra, collects the attachment URLs, and pages through them in a ViewPager with a position
 * counter.
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.landatro.mobilemrb.ids.IdResources;
import com.landatro.mobilemrb.ids.LayoutIds;
import com.landatro.mobilemrb.rcloud.model.ConsultAttach;

import java.util.ArrayList;
import java.util.List;

public class ImagePreViewActivity extends BaseActivity {
    private ViewPager viewPager;
    private int currentIndex = 0;
    ArrayList<String> imageUrls;
    private LinearLayout indicatorLayout;
    List<ConsultAttach> attachments;
    TextView countView;
    /**
     * Must run after imageUrls is filled, because the adapter and page listener receive this
     * activity and the pager jumps to currentIndex (0) right away.
     */
    private void initView() {
        viewPager.setAdapter(new ImagePagerAdapter(this));
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        viewPager.setCurrentItem(currentIndex, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_image_preview);
        viewPager = findViewById(IdResources.big_img_vp);
        indicatorLayout = findViewById(IdResources.line_left);
        countView = findViewById(IdResources.tv_count);
        indicatorLayout.setOnClickListener(new BackClickListener(this));
        // A missing extra gives null, and size() then throws. An empty list shows "1/0".
        attachments = (List<ConsultAttach>) getIntent().getSerializableExtra("attachList");
        countView.setText("1/"+attachments.size());
        imageUrls = new ArrayList<>();
        for (ConsultAttach bean : attachments) {
            imageUrls.add(bean.getAttachUrl());
        }
        initView();
    }
}
