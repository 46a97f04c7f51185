/*
 * Tag strings for the eventFlag of MessageEvent, kept as source-retained compile-time constants
 * that are inlined where used. Every value here is distinct, which lets a receiver tell events
 * apart by string equality, so a new flag must not reuse an existing value.
 */
package com.landatro.mociremrb.bean.eventbus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EventBusFlag {
    String SHOW_RESET_MEMBER = "showresetmember";

    String CHANGE_MEMBER_INFO_LIST = "changeMemberInfoList";

    String EMR_FILTER_PARAMS = "emr_filter_params";

    String ADD_OR_DELETE_CARD = "addOrDeleteCard";

    String MSG_LIST_REFRESH = "MsgListRefresh";

    /**
     * The order_ prefix keeps these two apart from ALI_PAY_IWXAPI and WX_PAY_IWXAPI, whose values
     * are the same words without it.
     */
    String ORDER_ALIPAY_IWXAPI = "order_aliPayImxpai";
    String ORDER_WXPAY_IWXAPI = "order_wxPayImxpai";

    String UPDATE_HOME_PAGE = "updateHomePage";

    String ALI_PAY_IWXAPI = "aliPayImxpai";
    String WX_PAY_IWXAPI = "wxPayImxpai";
    String WX_PAY_SUBXAPI = "wxPaySubxpai";
    String WX_PAY_INSPECIWXAPI = "wxPayInsupecImxpai";
    String YB_WX_PAY_IWXAPI = "wxYBPayImxpai";
    String WX_PAY_H5_IWXAPI = "wxPayH5Imxpai";
    //护士
    String WX_PAY_NURSEXAPI = "wxPayNursexpai";
    String ALI_PAY_NurseXAPI = "aliPayNursexpai";
    String ALI_PAY_SubXAPI = "aliPaySubxpai";

    String FS_ORDER_PERSION = "FS_ORDER_PERSION";

    String HYBIRD_WX_PAY = "hybirdWxPay";

    String RELOAD_MY_DYNAMIC_LIST = "reloadMyDynamicList";

    String UPDATE_EVALUATE_STATUS = "updateEvaluateStatus";

    String WX_PAY_PAYINSURANCE = "wx_pay_payinsurance";
    //电子处方 修改地址
    String PRESCRI_EXPRESS = "PRESCRI_PTION_EXPRESS";
    //随访回调
    String REFRESH_FOLLOW_UP = "REFRESH_FOLLOW_UP";
    //隐私协议
    String PrivacyPolicy = "PrivacyPolicy";
    //刷新 main中的nps列表
    String UPDATE_NPS = "UPDATE_NPS";

    //回调 刷新 就诊人
    String ORDER_WXPAY_COUNSELING = "ORDER_WXPAY_COUNSELING";
    /**
     * Unlike most flags here, the value is lower case with underscores; only the exact text
     * matters, not the constant name.
     */
    String UPDATE_PATIENT_LIST="update_patient_list";

}
