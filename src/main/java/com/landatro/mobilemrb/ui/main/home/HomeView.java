/*
 * Contract for the home screen's display side. It covers loading, retry and error states, and
 * lists of messages, notices, adverts, services, records, patients and hospitals. It also has one
 * method per payment outcome, each carrying the WxPayInfo of that payment.
 */
package com.landatro.mobilemrb.ui.main.home;

import com.landatro.mobilemrb.ui.main.home.member.bean.HospitalInfoVo;
import com.landatro.mociremrb.bean.Advert;
import com.landatro.mociremrb.bean.AisAppPubService;
import com.landatro.mociremrb.bean.AisNotice;
import com.landatro.mociremrb.bean.DynamicRecord;
import com.landatro.mociremrb.bean.IndexMsgVo;
import com.landatro.mociremrb.bean.NoticeBean;
import com.landatro.mociremrb.bean.Patient;
import com.landatro.mociremrb.bean.VisitRecordL;
import com.landatro.mociremrb.bean.WxPayInfo;

import java.util.List;

/**
 * 首页View层
 */

public interface HomeView {
	/** 显示加载对话框 */
	void showLoading();

	/** 隐藏加载对话框 */
	void hideLoading();

	/** 最近就诊记录为空（未绑卡） */
	void showRetry();

	/** 显示错误消息 */
	void showError(String msg);

	/** 显示首页消息 */
	void showIndexMessages(List<IndexMsgVo> indexMessageList);

	/** 显示通知公告 */
	void showNotices(List<NoticeBean> noticeList);

	/** 显示广告页 */
	void showAdverts(List<Advert> advertList);

	/** 显示服务 */
	void showServices(List<AisAppPubService> serviceList);

	/**
	 * Receives notices of the AisNotice type, kept separate from the NoticeBean list given to
	 * showNotices.
	 */
	void showAisNotices(List<AisNotice> aisNoticeList);

	void showDynamicRecords(List<DynamicRecord> dynamicRecords);

	void showVisitRecords(List<VisitRecordL> payStatusList);

	/** 就诊人信息 */
	void showPatients(List<Patient> patients);


	/** 就诊医院信息 */
	void showHospitals(List<HospitalInfoVo> hospitalInfoVoList);


	/** 支付准备完成 */
	void onWxPayPrepared(WxPayInfo payInfo);
	/** 支付成功 */
	void onWxPaySucceeded(WxPayInfo payInfo);
	/** 支付错误 */
	void onWxPayFailed(WxPayInfo payInfo);
	/** 支付取消 */
	void onWxPayCancelled(WxPayInfo payInfo);

	/** 交易等待 */
	void onWxPayPending(WxPayInfo payInfo);
	/** 验证成功 */
	void onWxPayVerified(WxPayInfo payInfo);


	/**
	 * Page-level state switches for progress, content, finished loading and empty results; each
	 * implementer decides how they appear.
	 */
	void showProgress();
	void showContent();
	void showLoadComplete();
	void showEmpty();

	/** 支付退款 */
	void onWxPayRefunded(WxPayInfo payInfo);
	/** 交易关闭 */
	void onWxPayClosed(WxPayInfo payInfo);

}
