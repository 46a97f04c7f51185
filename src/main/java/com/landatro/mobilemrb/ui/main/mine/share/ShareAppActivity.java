/*
 * Screen that shows the app download QR code and shares the download link through WeChat, WeChat
 * Moments or QQ. getLayoutId supplies the layout. initView styles the title bar and chooses which
 * share buttons are visible based on the hospital. initData loads the QR image and stores the
 * download link from static page values. ShareAppActivity_ViewBinding routes the back icon and all
 * four share buttons to onViewClicked, which gives ShareHelper the stored title, description and
 * download link for the chosen platform.
 */
package com.landatro.mobilemrb.ui.main.mine.share;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.landatro.mobilemrb.base.BaseAppActivity;
import com.landatro.mobilemrb.common.business.BusinessUtil;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.share.ShareHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.ResUtils;
import app.base.lib.common.ui.util.StatusBarUtil;
import app.base.lib.common.ui.util.TitleBar;

public class ShareAppActivity extends BaseAppActivity {
  @BindView(R.id.tv_share_app) TextView mTvShareApp;
  @BindView(R.id.status_bar) View mStatusBar;
  @BindView(R.id.iv_back) ImageView mIvBack;
  @BindView(R.id.iv_appShare) ImageView mIvAppShare;
  @BindView(R.id.tv_appShareWeChat) TextView tv_appShareWeChat;
  @BindView(R.id.tv_appShareCircle) TextView tv_appShareCircle;
  @BindView(R.id.tv_appShareQQ1) TextView tv_appShareQQ1;
  @BindView(R.id.tv_appShareQQ) TextView tv_appShareQQ;

  TitleBar toolbarHelper;

  /**
   * Title and description are read from ShareText once, when the activity object is created.
   */
  private String shareTitle = ShareText.getShareTitle();
  /**
   * This stays empty until initData fills it, so a share sent before then carries an empty link.
   */
  private String downloadUrl = "";
  private String shareDescription = ShareText.getShareContent();

  @Override
  public int getLayoutId() {
    return R.layout.activity_share_app;
  }

  @Override
  public void initView() {
    StatusBarUtil.setStatusBarColor(this, mStatusBar, R.color.colorPrimary);
    toolbarHelper = new TitleBar(this);
    toolbarHelper.setTitle(getString(R.string.txt_share_activity_title));
    toolbarHelper.getTitleLayout().setBackgroundColor(ResUtils.getColor(R.color.colorPrimary));
    toolbarHelper.getTitleView().setTextColor(ResUtils.getColor(R.color.white));
    // setImageTintList needs API 21, so older devices get a separate back drawable instead of a
    // white tint.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      toolbarHelper.getBackView().setImageTintList(ColorStateList.valueOf(ResUtils.getColor(R.color.white)));
    } else {
      toolbarHelper.getBackView().setImageResource(R.drawable.ic_toolbar_back);
    }
    // A fixed "APP" string fills the placeholder in the txt_share_app format.
    String appName = "APP";
    mTvShareApp.setText(String.format(ResUtils.getString(R.string.txt_share_app), appName));

    // The hospitals "bj_yyel" and "lgyy" see only the QQ button. Every other hospital sees WeChat,
    // Moments and the second QQ button, so only one QQ button is ever visible.
    if (BusinessUtil.isHospital("bj_yyel") || BusinessUtil.isHospital("lgyy")) {
      tv_appShareQQ.setVisibility(View.VISIBLE);
      tv_appShareQQ1.setVisibility(View.GONE);
      tv_appShareWeChat.setVisibility(View.GONE);
      tv_appShareCircle.setVisibility(View.GONE);
    } else {
      tv_appShareQQ.setVisibility(View.GONE);
      tv_appShareQQ1.setVisibility(View.VISIBLE);
      tv_appShareWeChat.setVisibility(View.VISIBLE);
      tv_appShareCircle.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void initData() {
    // If the QR URL is missing, mIvAppShare keeps its layout image. The alive check stops Glide
    // from loading into a destroyed activity, which Glide rejects.
    String shareQRCode = AppUtils.getStaticPageValue("app_download_qr_url");
    if(!TextUtils.isEmpty(shareQRCode)&& AppUtils.isActivityAlive(this)) {
      // DiskCacheStrategy.NONE skips Glide's disk cache, so a new image at the same URL is not
      // served from disk.
      Glide.with(this).load(shareQRCode).diskCacheStrategy(DiskCacheStrategy.NONE).into(mIvAppShare);
    }
    downloadUrl = AppUtils.getStaticPageValue("app_download_url");
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * The view id picks the platform. Both QQ buttons send "QQ", and the back icon has no case, so
   * it reaches default.
   */
  @OnClick({R.id.iv_back, R.id.tv_appShareWeChat, R.id.tv_appShareCircle, R.id.tv_appShareQQ, R.id.tv_appShareQQ1}) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_appShareWeChat:
        ShareHelper.shareByPlatform("wechat", this, downloadUrl, shareTitle, shareDescription);
        break;
      case R.id.tv_appShareCircle:
        ShareHelper.shareByPlatform("wechatCircle", this, downloadUrl, shareTitle, shareDescription);
        break;
      case R.id.tv_appShareQQ:
        ShareHelper.shareByPlatform("QQ", this, downloadUrl, shareTitle, shareDescription);
        break;
      case R.id.tv_appShareQQ1:
        ShareHelper.shareByPlatform("QQ", this, downloadUrl, shareTitle, shareDescription);
        break;
      default:
        break;
    }
  }
}
