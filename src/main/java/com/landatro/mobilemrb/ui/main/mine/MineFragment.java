/*
 * Builds the "mine" account screen. initView masks the user's mobile, registers with EventBus and
 * shows or hides menu items by hospital code and feature switch. initData writes the version label
 * and asks the presenter for the patient list, and onFirstVisible asks it for the cache size.
 * Results come back through the MineView callbacks: onResult takes the patient count and onMessage
 * takes the cache size text; an update_patient_list event also feeds onResult. onViewClicked sends
 * each menu item to a React Native page, an HtmlActivity web page, a native activity, the
 * clear-cache dialog or the update check.
 */
package com.landatro.mobilemrb.ui.main.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.landatro.mobilemrb.base.BaseAppMvpFragment;
import com.landatro.mobilemrb.common.business.BusinessFacade;
import com.landatro.mobilemrb.common.business.BusinessUtil;
import com.landatro.mobilemrb.rn.ReactNativeActivity;
import com.landatro.mobilemrb.ui.HtmlActivity;
import com.landatro.mobilemrb.ui.main.mine.security.SafeAnSecuriActivity;
import com.landatro.mobilemrb.ui.main.mine.security.SecuritySettingActivity;
import com.landatro.mobilemrb.ui.main.mine.share.ShareAppActivity;
import com.landatro.mobilemrb.ui.main.mine.share.ShareManageActivity;
import com.landatro.mobilemrb.dialog.AppUpdater;
import com.landatro.mobilemrb.view.MineItemLayout;
import com.landatro.mociremrb.api.ApiEndpoints;
import com.landatro.mociremrb.api.RequestBuilder;
import com.landatro.mociremrb.bean.eventbus.MessageEvent;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.net.model.BaseModel;
import com.landatro.mobilemrb.ui.main.news.bean.PageInfoOfpatientNews;
import com.belrirel.fsyy.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.zhuxing.baseframe.utils.AppVersionUtils;
import com.zhuxing.baseframe.utils.ResUtils;
import com.zhuxing.baseframe.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class MineFragment extends BaseAppMvpFragment<MineView, MineModel, MinePresenter> implements MineView {
    @BindView(R.id.iv_modify)
    ImageView mIvModify;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.item_member)
    MineItemLayout mItemMember;
    @BindView(R.id.item_nurse)
    MineItemLayout mItemNurse;
    @BindView(R.id.item_security_privacy)
    MineItemLayout mItemSecurityPrivacy;
    @BindView(R.id.item_clear_cache)
    MineItemLayout mItemClearCache;
    @BindView(R.id.item_help)
    MineItemLayout mItemHelp;
    @BindView(R.id.item_feedback)
    MineItemLayout mItemFeedback;
    @BindView(R.id.item_appraise)
    MineItemLayout mItemAppraise;
    @BindView(R.id.item_share)
    MineItemLayout mItemShare;
    @BindView(R.id.item_face)
    MineItemLayout item_face;
    @BindView(R.id.item_doctor)
    MineItemLayout mItemDoctor;
    @BindView(R.id.item_data_class)
    MineItemLayout mItemDataClass;
    @BindView(R.id.tv_version_update)
    TextView mTvVersionUpdate;
    @BindView(R.id.item_contact_us)
    MineItemLayout item_contact_us;
    @BindView(R.id.item_integral)
    MineItemLayout item_integral;
    /**
     * Its visibility is written twice in initView, and the share-manage switch check runs last, so
     * that check decides the final state.
     */
    @BindView(R.id.item_share_manage)
    MineItemLayout item_share_manage;

    /**
     * Opens the help page in HtmlActivity, passing the page address as the webUrl extra. The
     * isHelp marker is written under the Html key in SPUtils before the activity is started.
     */
    private void openHelpPage() {
        Intent intent = new Intent(getContext(), HtmlActivity.class);
        SPUtils.getInstance().put("Html", "isHelp");
        intent.putExtra("webUrl", "https://wpc-static.patient-portal.example/fs/docs/help.html");
        getContext().startActivity(intent);
    }

    @Override
    public MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    /**
     * Shows the patient count on the family-member item with the 个 suffix, so 3 gives "3个". A
     * count of zero or below passes null instead of a count.
     */
    @Override
    public void onResult(int patientsSize) {
        if (patientsSize > 0) {
            mItemMember.setSmallContent(patientsSize + "个");
        } else {
            mItemMember.setSmallContent(null);
        }
    }

    /**
     * Posts the service-agreement request on Schedulers.io() and hands the converted result to
     * MineInfoSubscriber on the main thread. The converter, the adapter and the subscriber each
     * hold this fragment.
     */
    private void requestAccountInfo() {
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("app", "YOUR_APP_ID");
        obj.put("pid", "167331599868721600109910");
        // Element 0 of serviceAgreement is the endpoint and element 1 is its api-version header.
        // The body is built by RequestBuilder.buildSecureRequest.
        OkGo.<BaseModel<PageInfoOfpatientNews>>post(ApiEndpoints.buildUrl(ApiEndpoints.serviceAgreement[0]))
                .headers("api-version", ApiEndpoints.serviceAgreement[1])
                .upJson(RequestBuilder.buildSecureRequest(obj))
                .converter(new MineFragmentListener(this))
                .adapt(new MineFragmentCallback(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MineInfoSubscriber(this, getActivity()));
    }

    /**
     * Asks for confirmation before clearing the cache. Only the positive button gets a handler
     * (MineDialogConfirmListener); the negative button has none attached here.
     */
    private void showClearCacheDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
        builder.title("清理缓存");
        builder.content("确定清除缓存的数据和照片?");
        builder.positiveText("确定");
        builder.positiveColorRes(R.color.colorPrimary);
        builder.onPositive(new MineDialogConfirmListener(this));
        builder.negativeText("取消");
        builder.negativeColorRes(R.color.colorPrimary);
        builder.show();
    }

    /**
     * Receives the cache size text from the presenter. It is either the formatted total from
     * loadCacheSize or "0B" after checkCacheState.
     */
    @Override
    public void onMessage(String cacheSize) {
        mItemClearCache.setLargeContent(cacheSize + "");
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // The masked mobile is set only when a current user exists; otherwise the phone text keeps
        // its layout value.
        if (getCurrentUser() != null) {
            mTvPhone.setText(AppUtils.maskMobile(getCurrentUser().getMobile()));
        }

        // This registration is paired with the unregister in onDestroy, which is how
        // updatePatientList receives its events.
        EventBus.getDefault().register(this);

        /**
         * 数据分享
         */
        if(BusinessUtil.isHospital("chaoyang")||BusinessUtil.isHospital("shougang")||BusinessUtil.isHospital("bj_hryy")) {
            // Data sharing and share management are shown only for the three listed hospital
            // codes. Share management is decided again further down.
            mItemDataClass.setVisibility(View.VISIBLE);
            item_share_manage.setVisibility(View.VISIBLE);
        }else{
            mItemDataClass.setVisibility(View.GONE);
            item_share_manage.setVisibility(View.GONE);
        }
        /**
         * 护士点评
         */
        if(BusinessUtil.isHospital("bj_yyel")){
            // The nurse-review item is shown only for bj_yyel.
            mItemNurse.setVisibility(View.VISIBLE);
        }else{
            mItemNurse.setVisibility(View.GONE);
        }

        /**
         * 数据分享
         */
        if (BusinessFacade.getInstance().isShareManageEnabled()) {
            // This runs after the hospital check above and overwrites item_share_manage's
            // visibility, so the BusinessFacade switch has the final say for that item.
            item_share_manage.setVisibility(View.VISIBLE);
        } else {
            item_share_manage.setVisibility(View.GONE);
        }

        /**
         * 人脸识别
         */
        String mobileSetting = AppUtils.getStaticPageValue("face_switch");
        // Only the exact value "1" shows face recognition. Null, an empty string or any other
        // value hides it.
        if(mobileSetting == null || "".equals(mobileSetting) || !"1".equals(mobileSetting)){
            item_face.setVisibility(View.GONE);
        }else{
            item_face.setVisibility(View.VISIBLE);
        }

        /**
         * 积分管理、联系我们
         */
        if(BusinessUtil.isHospital("bj_yyel")){
            // Points management is hidden in both branches; only contact-us depends on the
            // hospital.
            item_integral.setVisibility(View.GONE);
            item_contact_us.setVisibility(View.VISIBLE);
        }else{
            item_integral.setVisibility(View.GONE);
            item_contact_us.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {
        int versionCode = AppVersionUtils.getVersionCode();
        // bj_yyel gets a label built from the version name plus an optional environment suffix.
        // Every other hospital gets the version name together with the version code.
        if(BusinessUtil.isHospital("bj_yyel")){
            // 多个环境显示：按构建类型追加环境名称
            int envIndex = -1;
            // With the switch key fixed at "_online", envIndex becomes 0. Only 1, 2 and 3 map to a
            // suffix (development, test, gray), so envName stays empty.
            switch ("_online") {
                case "_online":
                    envIndex = 0;
                    break;
                default:
                    break;
            }
            String envName = "";
            if (envIndex == 1) {
                envName = "(开发环境)";
            } else if (envIndex == 2) {
                envName = "(测试环境)";
            } else if (envIndex == 3) {
                envName = "(灰度环境)";
            }
            // txt_version_update is formatted with the version name only. The other branch's
            // txt_version_update2 also takes versionCode as its second argument.
            mTvVersionUpdate.setText(String.format(ResUtils.getString(R.string.txt_version_update), "1.9.1")+envName);
        }else {
            mTvVersionUpdate.setText(String.format(ResUtils.getString(R.string.txt_version_update2), "1.9.1", versionCode));
        }

        // Starts the patient-list load. The count comes back through onResult only when the
        // response has a self entry.
        presenter.loadPatients(getCurrentUser().getUserId());
    }

    @OnClick({R.id.iv_modify, R.id.item_contact_us, R.id.item_appraise, R.id.item_help, R.id.item_integral, R.id.item_data_class,
            R.id.item_member, R.id.item_nurse, R.id.item_doctor, R.id.item_ServiceAgree, R.id.item_PrivatePpolicy, R.id.item_face,
            R.id.item_security_privacy, R.id.item_clear_cache, R.id.tv_version_update, R.id.item_feedback, R.id.item_share,
            R.id.item_share_manage})
    public void onViewClicked(View view) {
        // Each case handles one of the ids bound in @OnClick, so a new clickable item needs both
        // an id there and a case here.
        switch (view.getId()) {
            case R.id.item_contact_us:
                //联系我们
                if (BusinessUtil.isHospital("bj_yyel")) {
                    String url ="";
                    // Gray and online environments use the production host, and any other
                    // environment uses the test host. Hospitals other than bj_yyel get no action
                    // from this item.
                    if (BusinessUtil.isGrayEnvironment() || BusinessUtil.isOnlineEnvironment()) {
                        url = "https://api.patient-portal.example/patienthtml/public/showWeb/contactUs.html?app=YOUR_APP_ID";
                    } else {
                        url = "https://apitest.patient-portal.example/patienthtml/public/showWeb/contactUs.html?app=YOUR_APP_ID";
                    }
                    Intent intent = new Intent(getContext(), HtmlActivity.class);
                    intent.putExtra("webUrl", url);
                    startActivity(intent);
                }
                break;
            case R.id.item_integral:
                // isFace is a static flag on ReactNativeActivity and is set before the RN page
                // opens. The face-recognition item sets it too.
                ReactNativeActivity.isFace = "1";
                BusinessUtil.turn2RN(getContext(), "Integral_Manage");
                break;
            case R.id.iv_modify:
                //账号信息
                BusinessUtil.turn2RN(getContext(), "Mine_MyAccount");
                break;
            case R.id.item_member:
                //家庭成员管理
                JSONObject isJson = new JSONObject();
                // The judgeIsHaveSelf flag is stored as JSON under home_member_message_to_rn in
                // SPUtils before the member page opens.
                isJson.put("judgeIsHaveSelf","1");
                SPUtils.getInstance().put("home_member_message_to_rn", isJson.toJSONString());
                BusinessUtil.turn2RN(getContext(), "Mine_ManageMember");
                break;
            case R.id.item_doctor:
                //我的医生
                BusinessUtil.turn2RN(getContext(), "Mine_MyDoctor");
                break;
            case R.id.item_face://人脸识别
                // Opens the same Mine_ManageMember page as the member item. It differs in setting
                // isFace to "1" instead of writing the SPUtils message.
                ReactNativeActivity.isFace = "1";
                BusinessUtil.turn2RN(getContext(), "Mine_ManageMember");
                break;
            case R.id.item_data_class ://数据分享
                // The host is chosen the same way as for contact-us. Each of the two hospital
                // codes opens its own report-type page, and any other hospital opens nothing.
                String dataHost = (BusinessUtil.isGrayEnvironment() || BusinessUtil.isOnlineEnvironment())
                        ? "https://api.patient-portal.example" : "https://apitest.patient-portal.example";
                if (BusinessUtil.isHospital("chaoyang")) {
                    Intent intent2 = new Intent(getContext(), HtmlActivity.class);
                    intent2.putExtra("webUrl", dataHost + "/patienthtml/default/1.0.0/dataopenList/reportTypeCY.html");
                    startActivity(intent2);
                }else if(BusinessUtil.isHospital("shougang")){
                    Intent intent2 = new Intent(getContext(), HtmlActivity.class);
                    intent2.putExtra("webUrl", dataHost + "/patienthtml/default/1.0.0/dataopenList/reportTypeSG.html");
                    startActivity(intent2);
                }
                break;
            case R.id.item_nurse:
                //护士点评
                BusinessUtil.turn2RN(getContext(), "Mine_NurseEvaluate");
                break;
            case R.id.item_ServiceAgree:
                //用户服务协议
                requestAccountInfo();
                break;
            case R.id.item_PrivatePpolicy:
                //隐私政策
                BusinessUtil.turn2RN(getContext(), "PrivacyPolicy");
                break;
            case R.id.item_security_privacy:
                //安全与隐私
                if (BusinessFacade.getInstance().isSafeSecurityEnabled()) {
                    startActivity(new Intent(getContext(), SafeAnSecuriActivity.class));
                } else {
                    startActivity(new Intent(getContext(), SecuritySettingActivity.class));
                }
                break;
            case R.id.item_clear_cache:
                showClearCacheDialog();
                break;
            case R.id.item_help:
                //帮助
                openHelpPage();
                break;
            case R.id.item_feedback:
                //意见反馈
                if (BusinessFacade.getInstance().isRnFeedbackEnabled()) {
                    BusinessUtil.turn2RN(getContext(), "MyFeedBack");
                } else {
                    BusinessUtil.openFeedbackActivity(getActivity());
                }
                break;
            case R.id.item_appraise:
                break;
            case R.id.tv_version_update:
                //版本更新
                new AppUpdater((RxAppCompatActivity) getActivity()).checkVersion(true);
                break;
            case R.id.item_share:
                //分享APP
                startActivity(new Intent(getContext(), ShareAppActivity.class));
                break;
            case R.id.item_share_manage:
                //分享管理
                startActivity(new Intent(getContext(), ShareManageActivity.class));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void onFirstVisible() {
        // The cache size is loaded the first time the fragment becomes visible, not in initData.
        presenter.loadCacheSize();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePatientList(MessageEvent message) {
        // Events with an empty flag are ignored. For update_patient_list the payload must be an
        // Integer count, which is shown through onResult on the main thread.
        if (!TextUtils.isEmpty(message.getEventFlag())) {
            if (message.getEventFlag().equals("update_patient_list")) {
                onResult((Integer) message.getObj());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView, so the bus no longer holds this fragment.
        EventBus.getDefault().unregister(this);
    }

}
