/*
 * A RelativeLayout that inflates a picture preview and a delete button and exposes both through
 * getters, so the owner can load the image and attach listeners. Both constructors inflate the
 * same layout.
 */
package com.landatro.mobilemrb.ui.main.home.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belrirel.fsyy.R;

public class DeleteablePhotoView extends RelativeLayout {

    private ImageView scalePreview;
    private ImageButton deletePreview;

    public DeleteablePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateViews(context);
    }

    public DeleteablePhotoView(Context context) {
        super(context);
        inflateViews(context);
    }

    private void inflateViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a null parent, the inflated root's layout_ attributes are dropped, and it gets
        // RelativeLayout's default params when added.
        addView(inflater.inflate(R.layout.view_medicine_deleteable_photo_view, null));
        scalePreview = (ImageView) findViewById(R.id.iv_scale_preview);
        deletePreview = (ImageButton) findViewById(R.id.iv_delete_preview);
    }

    public ImageButton getDeletePreview() {
        return deletePreview;
    }

    public ImageView getScalePreview() {
        return scalePreview;
    }

}
