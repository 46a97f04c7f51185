/*
 * Binds the activity's layout views into its fields by id, wires three buttons to click listeners,
 * and undoes all of it in unbind. Each required lookup throws if the id is missing, and the typed
 * lookups also throw if the view has another type; the quoted field text goes into the message.
 * The three clickable views are kept in view2 to view4 so unbind can detach their listeners after
 * the activity fields are cleared.
 */
package com.landatro.mobilemrb.ui.main.emr.dcmScan;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landatro.mobilemrb.view.Panel;
import com.belrirel.fsyy.R;

public class DcmImageShowActivity_ViewBinding implements Unbinder {
  private DcmImageShowActivity target;

  public DcmImageShowActivity_ViewBinding(DcmImageShowActivity target, View source) {
    // The activity is kept in target so unbind clears the same instance; every field filled here
    // must exist in the activity with a matching type.
    this.target = target;

    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.mySurfaceView = Utils.findRequiredViewAsType(source, R.id.dicom_img_show, "field 'mySurfaceView'", DicomShowSurfaceView.class);
    target.mDicomIndicator = Utils.findRequiredViewAsType(source, R.id.dicom_indicator, "field 'mDicomIndicator'", TextView.class);
    target.mTipIcon = Utils.findRequiredViewAsType(source, R.id.tip_icon, "field 'mTipIcon'", ImageView.class);
    target.mTipSection = Utils.findRequiredViewAsType(source, R.id.tip_section, "field 'mTipSection'", LinearLayout.class);
    target.mTagPatientName = Utils.findRequiredViewAsType(source, R.id.tag_patient_name, "field 'mTagPatientName'", TextView.class);
    target.mTagPicDate = Utils.findRequiredViewAsType(source, R.id.tag_pic_date, "field 'mTagPicDate'", TextView.class);
    target.mTagPicTime = Utils.findRequiredViewAsType(source, R.id.tag_pic_time, "field 'mTagPicTime'", TextView.class);
    target.mTagMrn = Utils.findRequiredViewAsType(source, R.id.tag_patient_mrn, "field 'mTagMrn'", TextView.class);
    target.mTagPicSize = Utils.findRequiredViewAsType(source, R.id.tag_pic_size, "field 'mTagPicSize'", TextView.class);
    target.mTagWindowWidth = Utils.findRequiredViewAsType(source, R.id.tag_window_width, "field 'mTagWindowWidth'", TextView.class);
    target.mTagWindowLoc = Utils.findRequiredViewAsType(source, R.id.tag_window_loc, "field 'mTagWindowLoc'", TextView.class);
    target.mTagDicom = Utils.findRequiredViewAsType(source, R.id.tag_dicom, "field 'mTagDicom'", TextView.class);
    target.mTagPanel = Utils.findRequiredViewAsType(source, R.id.tags_panel, "field 'mTagPanel'", Panel.class);
    target.mTagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'mTagLayout'", LinearLayout.class);
    // For each of the three buttons, the untyped view is looked up first so that the same View can
    // be cast into the field, stored for unbind, and given a listener that holds this binding and
    // the activity.
    View view = Utils.findRequiredView(source, R.id.play_set, "field 'mBtnPlaySet' and method 'onClick'");
    target.mBtnPlaySet = Utils.castView(view, R.id.play_set, "field 'mBtnPlaySet'", ImageButton.class);
    view2 = view;
    view.setOnClickListener(new ActivityBindingClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.previous, "field 'mBtnPrevious' and method 'onClick'");
    target.mBtnPrevious = Utils.castView(view, R.id.previous, "field 'mBtnPrevious'", ImageButton.class);
    view3 = view;
    view.setOnClickListener(new ViewBindingClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.next, "field 'mBtnNext'", ImageButton.class);
    view4 = view;
    view.setOnClickListener(new DcmImageClickListener(this, target));
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.mBottomLine = Utils.findRequiredViewAsType(source, R.id.bottom_line, "field 'mBottomLine'", LinearLayout.class);
    target.mImgPos = Utils.findRequiredViewAsType(source, R.id.img_pos, "field 'mImgPos'", TextView.class);
    target.mPlaySetIcon = Utils.findRequiredViewAsType(source, R.id.play_set_icon, "field 'mPlaySetIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    DcmImageShowActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind must be called only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding stops holding the activity before the
    // rest of the method runs.
    this.target = null;

    target.mStatusBar = null;
    target.mySurfaceView = null;
    target.mDicomIndicator = null;
    target.mTipIcon = null;
    target.mTipSection = null;
    target.mTagPatientName = null;
    target.mTagPicDate = null;
    target.mTagPicTime = null;
    target.mTagMrn = null;
    target.mTagPicSize = null;
    target.mTagWindowWidth = null;
    target.mTagWindowLoc = null;
    target.mTagDicom = null;
    target.mTagPanel = null;
    target.mTagLayout = null;
    target.mBtnPlaySet = null;
    target.mBtnPrevious = null;
    target.mBtnNext = null;
    target.mSeekBar = null;
    target.mBottomLine = null;
    target.mImgPos = null;
    target.mPlaySetIcon = null;

    // Listeners are removed through the stored views, not the activity fields, which are already
    // null at this point.
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
  }

  /**
   * Set only in the constructor and cleared in unbind, which needs them to be non-null.
   */
  private View view2;

  private View view3;

  private View view4;
}
