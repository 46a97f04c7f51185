/*
 * A list adapter that draws one tile per group. Each tile shows a thumbnail read from a local file
 * path built from the patient id and the group's thumbnail rowkey, the group's image count, and a
 * selected or unselected background. setData supplies the groups, the document and the highlighted
 * position, then refreshes the list. getView reads docIndex, so setData must run before any tile
 * is drawn. setSelectedPosition only moves the highlight.
 */
package com.landatro.mobilemrb.ui.main.emr.dcmScan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landatro.mociremrb.bean.DcmGroupInfo;
import com.landatro.mociremrb.bean.DocIndex;
import com.landatro.mociremrb.format.StoragePaths;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.FileUtils;
import com.zhuxing.baseframe.utils.ImageUtils;

import java.util.List;

public class DcmGroupAdapter extends BaseAdapter {

  private List<DcmGroupInfo> groups;
  /**
   * A value of -1 highlights no tile, because getView highlights only the position equal to this
   * field.
   */
  private int selectedPosition = -1;

  private Context context;
  private LayoutInflater inflater;

  /**
   * Supplies the patient id for every thumbnail path. It is read without a null check, so it has
   * to come through setData first.
   */
  private DocIndex docIndex;

  public DcmGroupAdapter(Context context) {
    this.context = context;
    inflater = LayoutInflater.from(context);
  }

  public void setData(List<DcmGroupInfo> groups, DocIndex docIndex, int selectPos) {
    this.groups = groups;
    this.selectedPosition = selectPos;
    this.docIndex = docIndex;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    // A null list counts as empty, so the list can be attached before setData without getView
    // being called.
    return groups != null ? groups.size() : 0;
  }

  @Override
  public DcmGroupInfo getItem(int i) {
    // There is no bounds or null check here; the list only asks for positions below getCount.
    return groups.get(i);
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    DcmGroupViewHolder viewHolder;

    if (convertView == null) {
      convertView = inflater.inflate(R.layout.item_dicom_show, null);
      viewHolder = new DcmGroupViewHolder();
      viewHolder.frameLayout = convertView.findViewById(R.id.frame_layout);
      viewHolder.indicatorLayout = convertView.findViewById(R.id.indicator_layout);
      viewHolder.thumbnailIcon = convertView.findViewById(R.id.thumail_icon);
      viewHolder.indicatorText = convertView.findViewById(R.id.txt_indicator);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (DcmGroupViewHolder) convertView.getTag();
    }

    DcmGroupInfo info = getItem(position);
    // show the locally stored thumbnail if it exists
    String picPath = StoragePaths.getPatientPicPath(docIndex.getPatientId(), info.getThumbnailRowkey());
    if (FileUtils.isFileExists(picPath)) {
      viewHolder.thumbnailIcon.setImageBitmap(ImageUtils.getBitmap(picPath));
    } else {
      // Rows are recycled, so the image must be cleared here; otherwise a group with no local
      // thumbnail would show the previous row's picture.
      viewHolder.thumbnailIcon.setImageDrawable(null);
    }

    /** set the image count */
    viewHolder.indicatorText.setText(info.getCount() + "");

    /** is selected item background */
    if (position == selectedPosition) {
      viewHolder.frameLayout.setBackgroundResource(R.drawable.rectangle_shape_selected);
      viewHolder.indicatorLayout
          .setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
    } else {
      viewHolder.frameLayout.setBackgroundResource(R.drawable.rectangle_shape_unselected);
      viewHolder.indicatorLayout
          .setBackgroundColor(context.getResources().getColor(R.color.them_color_sub));
    }

    return convertView;
  }

  /**
   * Unlike setData, this only stores the position and does not call notifyDataSetChanged. The
   * highlight moves only when the caller refreshes the list.
   */
  public void setSelectedPosition(int position) {
    selectedPosition = position;
  }

  /**
   * Caches one row's child views so that each bind only sets content.
   */
  private class DcmGroupViewHolder {
    RelativeLayout indicatorLayout;
    ImageView thumbnailIcon;
    TextView indicatorText;
    FrameLayout frameLayout;
  }
}
