/*
 * Drives the home screen's data loading and payment requests. Every public method except
 * loadSpiderData asks the HomeApiClient model for a request, then subscribes a dedicated callback
 * built from this presenter and its context. Results and errors therefore come back through those
 * callbacks rather than as return values. loadSpiderData fetches notices through NoticeFetcher
 * instead. The nested SortComparator orders public services by their numeric sort field, largest
 * first.
 */
package com.landatro.mobilemrb.ui.main.home;

import android.text.TextUtils;

import com.landatro.mobilemrb.common.business.DataRefreshManager;
import com.landatro.mobilemrb.dialog.net.NoticeFetcher;
import com.landatro.mociremrb.bean.AisAppPubService;
import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BasePresenter;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.LogUtils;
import com.zhuxing.baseframe.utils.ResUtils;

import java.util.Comparator;
import java.util.HashMap;

public class HomePresenter extends BasePresenter<HomeView, HomeApiClient> {


	public HomePresenter(RxFragment fragment) {
		super(fragment);
	}

	@Override
	public HomeApiClient createModel(BaseMvpActivity context) {
		// Returns null; only the RxFragment overload below builds a HomeApiClient, matching the
		// fragment taken by the constructor.
		return null;
	}

	@Override
	public HomeApiClient createModel(RxFragment context) {
		return new HomeApiClient(context);
	}


	public void loadDynamicRecords(String auth) {
		// Without an auth token no request is sent and no callback runs; loadLatestRecords follows
		// the same rule.
		if (TextUtils.isEmpty(auth)) return;
		getModel().getDynamicRecords(auth).subscribe(new DynamicRecordCallback(this, context));
	}

	public void requestNursingWechatPay(HashMap<String, Object> param) {
		getModel().requestNursingWechatPay(param).subscribe(new PayOrderCallback(this, context));
	}

	public void loadLatestRecords(String auth) {
		if (TextUtils.isEmpty(auth)) return;
		getModel().getLatestRecords(auth).subscribe(new VisitRecordCallback(this, context));
	}

	public void requestTranlogWechatPay(HashMap<String, Object> param) {
		getModel().requestTranlogWechatPay(param).subscribe(new PayResultCallback(this, context));
	}

	public void requestAppointAlipay(String auth) {
		getModel().requestAppointAlipay(auth).subscribe(new WxPayPendingSubscriber2(this, context));
	}

	public void requestConsultWechatPay(HashMap<String, Object> param) {
		getModel().requestConsultWechatPay(param).subscribe(new WxPayInfoCallback(this, context));
	}

	public void updateTranlogPayStatus(HashMap<String, Object> param) {
		getModel().updateTranlogPayStatus(param).subscribe(new PayStatusContentSubscriber(this, context));
	}

	public void loadAdvertiseServices() {
		// The key passed to DataRefreshManager.get names the data set; the same pattern is used
		// with main_service and notice below.
		getModel().getAds(DataRefreshManager.get("advertise")).subscribe(new AdvertListSubscriber(this, context));
	}

	public void loadMainServices() {
		getModel().getPubServices(DataRefreshManager.get("main_service")).subscribe(new AppServiceListCallback(this, context));
	}

	public void loadPatients() {
		getModel().getPatients().subscribe(new PatientListCallback(this, context));
	}

	public void loadNotices() {
		getModel().getNotices(DataRefreshManager.get("notice")).subscribe(new NoticeListCallback2(this, context));
	}

	public void loadSpiderData() {
		NoticeFetcher.FetchRequest request = NoticeFetcher.create();
		// The host comes from the fsyy.notice_host system property when it is set, falling back to
		// the notice_host string resource, and the spider path is appended to either. The response
		// goes to NoticeStringCallback, not through the model.
		request.url(System.getProperty("fsyy.notice_host", ResUtils.getString(R.string.notice_host)) + "/weobt/600012_1/spider");
		request.get();
		request.build().execute(new NoticeStringCallback(this));
	}

	public void loadIndexMessages() {
		getModel().getIndexMessages().subscribe(new IndexMsgListCallback(this, context));
	}

	public void requestConsultAlipay(String params) {
		getModel().requestConsultAlipay(params).subscribe(new WxPayPendingSubscriber(this, context));
	}

	public void loadHospitalServices(String params) {
		getModel().getHospitalServices(params).subscribe(new HospitalPageCallback(this, context));
	}

	public void requestNursingAlipay(String params) {
		getModel().requestNursingAlipay(params).subscribe(new WxPayRefundedSubscriber(this, context));
	}

	public void updateNursingPayStatus(HashMap<String, Object> param) {
		getModel().updateNursingPayStatus(param).subscribe(new PayStatusProgressSubscriber(this, context));
	}

	public void updatePaymentStatus(HashMap<String, Object> param) {
		getModel().updatePaymentStatus(param).subscribe(new PayStatusCompleteSubscriber(this, context));
	}

	public void requestApplWechatPay(HashMap<String, Object> param) {
		// Unlike the other payment requests, this callback also receives the request parameters.
		getModel().requestApplWechatPay(param).subscribe(new PayInsuranceCallback(this, context, param));
	}

	public void updateAppointPayStatus(HashMap<String, Object> param) {
		getModel().updateAppointPayStatus(param).subscribe(new PayStatusSubscriberError(this, context));
	}


	public void requestH5ConsultWechatPay(HashMap<String, Object> param) {
		// This uses the same request as requestConsultWechatPay but a different callback.
		getModel().requestConsultWechatPay(param).subscribe(new WxPayInfoObserver2(this, context));
	}

	public void requestConsultWechatPayAlt(HashMap<String, Object> param) {
		getModel().requestConsultWechatPayAlt(param).subscribe(new WxPaySucceededSubscriber(this, context));
	}

	public void requestAppointWechatPay(HashMap<String, Object> param) {
		getModel().requestAppointWechatPay(param).subscribe(new WxPayClosedSubscriber(this, context));
	}


	/**
	 * 自定义排序比较器
	 */
	static class SortComparator implements Comparator<AisAppPubService> {

		/**
		 * Sorts in descending order by sort, read as an integer; a null or empty sort counts as 0.
		 * For sorts "5" and "2", codeId1 is 5 and codeId2 is 2, so -1 is returned and the "5"
		 * service comes first.
		 */
		@Override
		public int compare(AisAppPubService o1, AisAppPubService o2) {
			//按照排序字段从大到小排
			try {
				int codeId1 = !TextUtils.isEmpty(o1.getSort()) ? Integer.parseInt(o1.getSort()) : 0;
				int codeId2 = !TextUtils.isEmpty(o2.getSort()) ? Integer.parseInt(o2.getSort()) : 0;
				if (codeId2 > codeId1) {
					return 1;
				} else if (codeId2 == codeId1) {
					return 0;
				} else {
					return -1;
				}
			} catch (Exception e) {
				// A sort that is not a valid integer, such as "a1", makes parseInt throw; the pair
				// is then logged and reported as equal.
				LogUtils.log(SortComparator.class.getSimpleName());
				return 0;
			}
		}
	}
}
