/*
 * Turns a JSON share request into a link, title and description, sends it to QQ, WeChat, WeChat
 * Moments or email through ShareHelper, and reports the share to the server. share parses and
 * validates the request, picks one URL builder, then hands the result to the chosen platform; QQ
 * and WeChat report through callbacks that call uploadShareRecord after sharing, while mail
 * reports at once. The singleton's shareId field is written while the URL is built and read later
 * by uploadShareRecord, so each upload carries the id from the latest share call. Document shares
 * are never reported.
 */
package com.landatro.mobilemrb.common.business;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.landatro.mobilemrb.ui.main.mine.share.ShareText;
import com.landatro.mociremrb.BusinessApplication;
import com.landatro.mociremrb.api.ApiEndpoints;
import com.landatro.mociremrb.api.RequestBuilder;
import com.landatro.mociremrb.bean.ShareParams;
import com.landatro.mociremrb.bean.ShareReportParams;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.share.ShareHelper;
import com.landatro.mociremrb.share.ShareUrlBuilder;
import com.landatro.mociremrb.net.model.BaseModel;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.ResUtils;
import com.zhuxing.baseframe.utils.SPUtils;
import com.zhuxing.baseframe.utils.ToastUtils;
import com.zhuxing.baseframe.utils.json.JsonUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

/**
 * <pre>
 *     desc   : 分享管理器
 * </pre>
 */
public class ShareManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private volatile static ShareManager instance;
    /**
     * Written by the report URL builders and the parameter-share path, then sent as shareId in the
     * upload; the document path leaves it as it was.
     */
    private String shareId;

    private ShareManager() {
    }

    public static ShareManager getInstance() {
        if (instance == null) {
            synchronized (ShareManager.class) {
                if (instance == null) {
                    instance = new ShareManager();
                }
            }
        }
        return instance;
    }

    /* ---------- 构建分享 URL ---------- */

    /**
     * 构造默认分享 URL
     */
    private String buildReportShareUrl(ShareParams addShareReportParms) {
        String url;
        // The current time in milliseconds becomes the share id, so the link and the later upload
        // record refer to the same value.
        shareId = String.valueOf(System.currentTimeMillis());
        url = ShareUrlBuilder.buildSignedShareUrl(addShareReportParms, shareId);
        // Every report link gets the reportName marker; the share callbacks and the mail path
        // strip it again before the record is uploaded.
        url += "&reportName=1";
        return url;
    }

    /**
     * 构造报告分享 URL，按是否有体检类型区分
     */
    private String buildPhysicalShareUrl(ShareParams addShareReportParms) {
        String url;
        shareId = String.valueOf(System.currentTimeMillis());
        // A non-empty physicalType selects the grouped report URL; null or empty falls back to the
        // plain report URL.
        if (!TextUtils.isEmpty(addShareReportParms.getPhysicalType())) {
            url = ShareUrlBuilder.buildReportUrlWithGroup(addShareReportParms, shareId);
        } else {
            url = ShareUrlBuilder.buildReportUrl(addShareReportParms, shareId);
        }
        url += "&reportName=1";
        return url;
    }

    /**
     * 构造普通文档分享 URL
     */
    private String buildDocShareUrl(ShareParams addShareReportParms) {
        // Document links get an empty id and do not touch shareId, which uploadShareRecord never
        // needs because it skips document shares.
        return ShareUrlBuilder.buildReportShareUrl(addShareReportParms,"");
    }

    /* ---------- 构建分享标题 ---------- */

    private String buildShareTitle(ShareParams addShareReportParms) {
        if (addShareReportParms.isShareDoc()) {
            return addShareReportParms.getShareDocTitle();
        }

        String reportType = addShareReportParms.getReportType();
        String shareTitle = "";
        String shareLeftTitle = String.format(ResUtils.getString(R.string.txt_share_title_left),
                ResUtils.getString(R.string.app_name_mocire));

        // reportType picks the middle part of the title: types 5 and 6 end with a full stop
        // instead of the right-hand phrase, -1 uses the picture title format, and any unlisted
        // type yields an empty title.
        switch (reportType) {
            case "2":
                shareTitle = shareLeftTitle + ResUtils.getString(R.string.txt_report_type_inspect)
                        + ResUtils.getString(R.string.txt_share_title_right);
                break;
            case "1":
                shareTitle = shareLeftTitle + ResUtils.getString(R.string.txt_report_type_examine)
                        + ResUtils.getString(R.string.txt_share_title_right);
                break;
            case "4":
                shareTitle = shareLeftTitle + ResUtils.getString(R.string.txt_report_type_pathology)
                        + ResUtils.getString(R.string.txt_share_title_right);
                break;
            case "5":
                shareTitle = shareLeftTitle + ResUtils.getString(R.string.txt_report_type_recipe) + ".";
                break;
            case "6":
                shareTitle = shareLeftTitle + ResUtils.getString(R.string.txt_report_type_medical_record) + ".";
                break;
            case "7":
                shareTitle = shareLeftTitle + ResUtils.getString(R.string.txt_report_type_physical_examination)
                        + ResUtils.getString(R.string.txt_share_title_right);
                break;
            case "-1":
                shareTitle = String.format(ResUtils.getString(R.string.txt_share_title_pic),
                        ResUtils.getString(R.string.app_name_mocire));
                break;
        }
        return shareTitle;
    }

    /* ---------- 构建分享描述 ---------- */

    private String buildShareDescription(ShareParams addShareReportParms) {
        if (addShareReportParms.isShareDoc()) {
            return addShareReportParms.getShareDocDes();
        }
        return ShareText.getShareContent();
    }

    /* ---------- 执行分享 ---------- */

    /**
     * 执行分享
     */
    public void share(Activity context, String shareReportParams) {
        // A null parse result shows the same missing-parameters message as an absent inner
        // parameter object below.
        ShareReportParams shareReportParms = JsonUtil.fromJson(shareReportParams, ShareReportParams.class);
        if (shareReportParms == null) {
            ToastUtils.showShort("分享参数缺失");
            return;
        }

        String sharePlat = shareReportParms.getSharePlat();
        if (TextUtils.isEmpty(sharePlat)) {
            ToastUtils.showShort("请选择分享平台!");
            return;
        }
        if (shareReportParms.getAddShareReportParms() == null) {
            ToastUtils.showShort("分享参数缺失");
            return;
        }

        ShareParams addShareReportParms = shareReportParms.getAddShareReportParms();
        String url;

        // First match wins: parameter sharing when BusinessFacade enables it, then report shares,
        // then document shares, otherwise the default report link. Example on the first path: time
        // 1234 and patientId "P7" give shareId "1234P7", and no reportName marker is added.
        if (BusinessFacade.getInstance().isParamShareEnabled()) {
            shareId = String.valueOf(System.currentTimeMillis()) + addShareReportParms.getPatientId();
            url = ShareUrlBuilder.buildShareParamsUrl(addShareReportParms, shareId, 1);
        } else if (addShareReportParms.isShareReport()) {
            url = buildPhysicalShareUrl(addShareReportParms);
        } else if (addShareReportParms.isShareDoc()) {
            url = buildDocShareUrl(addShareReportParms);
        } else {
            url = buildReportShareUrl(addShareReportParms);
        }

        String docId = addShareReportParms.getDocId();
        // Title and description are built once for every platform; QQ may replace the description
        // for documents, and mail builds its own body.
        String shareTitle = buildShareTitle(addShareReportParms);
        String shareDescription = buildShareDescription(addShareReportParms);

        switch (sharePlat) {
            case "QQ":
                String iconUrl;
                // For documents QQ gets the doc description or an empty string, and the doc head
                // icon URL or, when that is empty, the app icon from the static page values.
                if (addShareReportParms.isShareDoc()) {
                    shareDescription = !TextUtils.isEmpty(addShareReportParms.getShareDocDes())
                            ? addShareReportParms.getShareDocDes() : "";
                    iconUrl = TextUtils.isEmpty(addShareReportParms.getShareDocHeadIconUrl())
                            ? AppUtils.getStaticPageValue("app_icon")
                            : addShareReportParms.getShareDocHeadIconUrl();
                } else {
                    iconUrl = AppUtils.getStaticPageValue("app_icon");
                }
                // QQ shares are recorded later, when LinkShareCallback fires.
                ShareHelper.shareToQQ(context, url, shareTitle, shareDescription, iconUrl,
                        new LinkShareCallback(this, context, addShareReportParms, docId));
                break;

            case "wechat":
            case "wechatCircle":
                Bitmap thumb = null;
                Bitmap shareDocHeadIcon = null;

                // WeChat gets either a loaded head icon or a bundled thumbnail, never both:
                // documents with an icon URL load that bitmap and leave thumb null, documents
                // without one use the doc drawable, and other shares use the launcher icon.
                if (addShareReportParms.isShareDoc()) {
                    String shareDocHeadIconUrl = addShareReportParms.getShareDocHeadIconUrl();
                    if (!TextUtils.isEmpty(shareDocHeadIconUrl)) {
                        shareDocHeadIcon = AppUtils.loadBitmapFromUrl(shareDocHeadIconUrl);
                    } else {
                        thumb = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.ic_share_doc_icon);
                    }
                } else {
                    thumb = BitmapFactory.decodeResource(context.getResources(),
                            R.mipmap.ic_launcher);
                }
                // sharePlat is passed on unchanged as wechat or wechatCircle; the record upload
                // follows through ImageShareCallback.
                ShareHelper.shareToWeChat(sharePlat, url, shareTitle, shareDescription,
                        shareDocHeadIcon, thumb,
                        new ImageShareCallback(this, context, addShareReportParms, docId));
                break;

            case "mail":
                String mailUrl = url.replace("&reportName=1", "");
                // 邮件正文中的链接保留 reportName 参数，上传记录时去掉
                String mailBody;
                if (addShareReportParms.isShareDoc()) {
                    String docDes = addShareReportParms.getShareDocDes();
                    mailBody = (TextUtils.isEmpty(docDes) ? "" : docDes) + "\r\n点击查看:  " + url;
                } else {
                    mailBody = ShareText.getShareContent() + "\r\n点击查看:  " + url;
                }
                // Mail is recorded right after sendEmail returns, with button type 4, without
                // waiting for any result.
                ShareHelper.sendEmail(context, shareTitle, mailBody);
                uploadShareRecord(context, addShareReportParms, mailUrl, "4", docId);
                break;

            // Unknown platforms neither share nor upload a record.
            default:
                break;
        }
    }

    /* ---------- 上传分享记录 ---------- */

    final void uploadShareRecord(Activity context, ShareParams addShareReportParms,
                                    String shareUrl, String buttonType, String docId) {
        // Document shares are not recorded, so callers may invoke this for them without effect.
        if (addShareReportParms.isShareDoc()) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("app", "600012_1");
        map.put("dataResoure", addShareReportParms.getDataResource());
        map.put("docId", docId);
        map.put("hospitalNo", addShareReportParms.getHospitalNo());
        map.put("patientId", addShareReportParms.getPatientId());
        // Patient name and pid are read from SPUtils under the current-patient keys at upload
        // time, not taken from the share parameters.
        map.put("patientName", SPUtils.getInstance().getString("currentPatientName"));
        map.put("reportName", addShareReportParms.getReportName());
        map.put("reportNo", addShareReportParms.getReportNo());
        map.put("reportType", addShareReportParms.getReportType());
        map.put("visitDateTime", addShareReportParms.getVisitDateTime());
        map.put("visitId", addShareReportParms.getVisitId());
        map.put("userId", BusinessApplication.getCurrentUser().getUserId());
        map.put("pid", SPUtils.getInstance().getString("currentPid"));
        // shareId is the field value from the most recent URL build, not a value passed in.
        map.put("shareId", shareId);

        // With parameter sharing on, the stored link is rebuilt with 0 as the last argument
        // instead of the 1 used for the shared link, and the passed-in shareUrl is ignored.
        if (BusinessFacade.getInstance().isParamShareEnabled()) {
            String url = ShareUrlBuilder.buildShareParamsUrl(addShareReportParms, shareId, 0);
            map.put("shareUrl", url);
        } else {
            map.put("shareUrl", shareUrl);
        }

        map.put("sharePlat", buttonType);

        // The endpoint array supplies the path at index 0 and the api-version header at index 1;
        // the map is wrapped by RequestBuilder.buildSecureRequest and the response parsed by
        // ShareResponseConverter.
        Observable<BaseModel<String>> observable = OkGo
                .<BaseModel<String>>post(ApiEndpoints.buildUrl(ApiEndpoints.addShareRecord[0]))
                .headers("api-version", ApiEndpoints.addShareRecord[1])
                .upJson(RequestBuilder.buildSecureRequest(map))
                .converter(new ShareResponseConverter(this))
                .adapt(new ObservableBody<BaseModel<String>>());

        // The request runs on the io scheduler and its result is delivered on the Android main
        // thread to ShareReportSubscriber, which hands the activity to its base observer.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShareReportSubscriber(this, context));
    }
}
