/*
 * Copies the incoming photo list, so deletions here do not touch the caller's list. Builds a pager
 * adapter over the copy and keeps the index label in step with the selected page. Each delete
 * rebuilds the adapter and moves to a neighbouring photo.
 */
package com.landatro.mobilemrb.ui.main.home.camera;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.belrirel.fsyy.R;
import com.landatro.mobilemrb.base.BaseAppActivity;

import java.util.ArrayList;

/**
 * Shows the taken photos one by one (from the one tapped), with the place of the shown one. When
 * it may delete ("isdel"), the delete button drops the shown photo; leaving hands the photos that
 * are left back to the camera as "M_LIST".
 */
public class PhotoScanActivity extends BaseAppActivity {

    /**
     * The adapter is given this same list, and it is the list returned as M_LIST.
     */
    ArrayList<String> images;
    private ViewPager pager;
    private HandyTextView indexText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_scan;
    }

    @Override
    public void initView() {
        pager = findViewById(R.id.vp_photo_scan);
        indexText = findViewById(R.id.tv_photo_index);
        pager.setPageTransformer(true, new ZoomPageTransformer());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex();
            }
        });
        findViewById(R.id.iv_photo_scan_back).setOnClickListener(v -> onBackPressed());
        ImageView delete = findViewById(R.id.iv_photo_scan_delete);
        delete.setVisibility(getIntent().getBooleanExtra("isdel", false) ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(v -> deleteShown());
    }

    @Override
    public void initData() {
        ArrayList<String> given = getIntent().getStringArrayListExtra("images");
        // A copy, so removing photos here leaves the intent's list untouched; a missing extra
        // gives an empty list.
        images = given == null ? new ArrayList<>() : new ArrayList<>(given);
        showImages(getIntent().getIntExtra("position", 0));
    }

    private void showImages(int position) {
        pager.setAdapter(new ImagePagerAdapter(this, images));
        // On an empty list, setCurrentItem is skipped and showIndex writes an empty label.
        if (!images.isEmpty()) {
            pager.setCurrentItem(position, false);
        }
        showIndex();
    }

    private void showIndex() {
        // The current item is taken modulo the list size and shown 1-based: with 4 photos, item 6
        // shows 3/4.
        indexText.setText(images.isEmpty() ? "" : (pager.getCurrentItem() % images.size() + 1) + "/" + images.size());
    }

    private void deleteShown() {
        if (images.isEmpty()) {
            return;
        }
        // Maps the pager position to a list index the same way showIndex does, before removing
        // that photo.
        int shown = pager.getCurrentItem() % images.size();
        images.remove(shown);
        if (images.isEmpty()) {
            // Deleting the last photo leaves at once and returns an empty list.
            onBackPressed();
        } else {
            // Stays at the same index, which now holds the next photo, or steps back if the last
            // photo was deleted: deleting index 3 of 4 shows index 2 of the remaining 3.
            showImages(Math.min(shown, images.size() - 1));
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving through back, including after the last delete, returns the current list with
        // RESULT_OK.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("M_LIST", images));
        super.onBackPressed();
    }
}
