/*
 * Holds the request paths of the app's server interface and builds full request addresses from
 * them. Each constant is a two-element array: the first element is a path beginning with "/" and
 * the second is a version string, mostly "4.0.0". buildUrl joins a path onto the value of
 * BusinessApplication.getToken() at call time, so the full address depends on whatever that call
 * returns then.
 */
package com.landatro.mociremrb.api;

import com.landatro.mociremrb.BusinessApplication;

/**
 * API端点（endpoint）定义类。这里面负责定义所有的API请求端点以及版本号。
 *
 */

public class ApiEndpoints {
    /**
     * 拼接完整请求地址
     */
    public static String buildUrl(String endsPoint) {
        // Plain string concatenation with no separator and no null check: a path such as
        // "/appinfo/getAds" is appended directly, so a prefix ending in "/" gives a double slash,
        // and a null prefix puts the text "null" in front.
        return BusinessApplication.getToken() + endsPoint;

    }


    // -------------------------------------------- //
    /**获取医院信息列表 */
    public static final String[] hospitalInfoPage =
            {"/appinfo/hospital/queryhospitalinfopage", "4.0.0"};

    /** 获取静态页面列表*/
    public static final String[] staticPageList =
            {"/appinfo/pageconf/getstaticpagelist", "4.0.0"};

    /** 获取刷新配置的数据*/
    public static final String[] refreshData =
            {"/baseinfo/getrefreshdata", "4.0.0"};

    /** 用户注册*/
    public static final String[] register =
            {"/patientuser/user/register", "4.0.0"};
    /** 获取验证码*/
    public static final String[] sendCode =
            {"/patientuser/user/sendcode", "4.0.1"};
    /** 用户登录*/
    public static final String[] login =
            {"/patientuser/user/login", "4.0.0"};
    /** 设置密码*/
    public static final String[] setPassword =
            {"/patientuser/user/setpassword", "4.0.0"};
    /** 获取票据*/
    public static final String[] ticket =
            {"/patientuser/user/ticket", "4.0.0"};
    /** 重置密码*/
    public static final String[] resetPassword =
            {"/patientuser/user/resetpassword", "4.0.0"};
    /** 获取广告*/
    public static final String[] ads =
            {"/appinfo/getAds", "4.0.0"};
    /** 获取app首页服务*/
    public static final String[] homeServices =
            {"/appinfo/getapphomeservices", "4.0.0"};
    /** 获取注意事项*/
    public static final String[] notes =
            {"/appinfo/getnotes", "4.0.0"};
    /** 获取最新的信息*/
    public static final String[] latestRecord =
            {"/case/lstate/getlatestrecord", "4.0.0"};
    /** 动态列表*/
    public static final String[] dynamicList =
            {"/patientuser/dynamic/querydynamiclist", "4.0.0"};
    /** 获取当前的版本*/
    public static final String[] currentVersion =
            {"/appinfo/getcurrversion", "4.0.0"};
    /** 根据pid来获取信息*/
    public static final String[] hospitalByPid =
            {"/patientuser/patient/gethospitalbypid", "4.0.0"};
    /** 统计就诊类型*/
    public static final String[] statisticVisitType =
            {"/case/visitrecord/statisticvisittype", "4.0.0"};
    /** 根据条件查询患者就诊记录分页信息*/
    public static final String[] visitRecordPage =
            {"/case/visitrecord/queryvisitrecordpage", "4.0.0"};
    /**查询该就诊记录下所有报告 */
    public static final String[] reportTypeView =
            {"/case/doc/queryreporttypeview", "4.0.0"};
    /**
     * Paged medical-record query under the furthconsult path prefix.
     */
    public static final String[] medicalRecordPage =
            {"/furthconsult/medicalrecord/getmedicalrecordpage", "4.0.0"};
    /**
     * Paged document index query under /case/doc, the same prefix as reportTypeView above.
     */
    public static final String[] docIndexPage =
            {"/case/doc/querydocindexpage", "4.0.0"};
    /**
     * Record update, whose prefix is /case-service rather than the /case used by the other case
     * entries.
     */
    public static final String[] updateRecord =
            {"/case-service/visitrecord/updaterecord", "4.0.0"};
    /**
     * DCM info looked up by serial id; with the two entries below it forms the /case/dcm group.
     */
    public static final String[] dcmInfoBySerialId =
            {"/case/dcm/queryserialiddcminfo", "4.0.0"};
    /**
     * Groups of DCM data keyed by serial id.
     */
    public static final String[] dcmSerialGroup =
            {"/case/dcm/queryserialidgroup", "4.0.0"};
    /**
     * DCM stream query, the last of the three /case/dcm paths.
     */
    public static final String[] dcmStream =
            {"/case/dcm/querydcmstream", "4.0.0"};
    /**
     * Adds a share record; getshareurl, getsharereports and stopsharereport share the
     * /patientuser/share prefix.
     */
    public static final String[] addShareRecord =
            {"/patientuser/share/addsharerecord", "4.0.0"};
    public static final String[] shareUrl =
            {"/patientuser/share/getshareurl", "4.0.0"};
    /**
     * Patient list query under /patientuser/patient, alongside hospitalByPid and patientDetail.
     */
    public static final String[] patientList =
            {"/patientuser/patient/querypatientlist", "4.0.0"};
    /**
     * Guide doctor list under the /proc prefix.
     */
    public static final String[] guideDoctorList =
            {"/proc/guide/getguidedoctorlist", "4.0.0"};
    /**
     * First of four /case/medicalcheckup paths: suggest, summary, report and result.
     */
    public static final String[] medicalSuggest =
            {"/case/medicalcheckup/getmedicalsuggest", "4.0.0"};
    public static final String[] medicalSummary =
            {"/case/medicalcheckup/getmedicalsummary", "4.0.0"};
    public static final String[] medicalReport =
            {"/case/medicalcheckup/getmedicalreport", "4.0.0"};
    /**
     * Report stream under /case/report, separate from the medicalcheckup report path above.
     */
    public static final String[] reportStream =
            {"/case/report/reportstream", "4.0.0"};
    public static final String[] medicalResult =
            {"/case/medicalcheckup/getmedicalresult", "4.0.0"};
    /**
     * The only entry with version "2.0.0"; every other constant here uses 4.0.0 or 4.0.1.
     */
    public static final String[] burialPoint =
            {"/log/appburyingpoint/appburyingpoint", "2.0.0"};
    /**
     * Start of the payment paths: WeChat pay, Alipay and pay-status updates under furthconsult,
     * furthnursing and /proc/tranlog.
     */
    public static final String[] consultWechatPay =
            {"/furthconsult/pay/wechatpay", "4.0.0"};
    public static final String[] consultWechatPayAlt =
            {"/furthconsult/pay/wechatpay", "4.0.0"};
    public static final String[] nursingWechatPay =
            {"/furthnursing/pay/wechatpay", "4.0.0"};
    /**
     * Uses version "4.0.1", one of three such entries along with sendCode and messageQueryByPage.
     */
    public static final String[] applWechatPay =
            {"/furthconsult/applpay/wechatpay", "4.0.1"};
    /**
     * WeChat payment under /proc/tranlog, paired with tranlogUpdatePayStatus below.
     */
    public static final String[] tranlogWechatPay =
            {"/proc/tranlog/wechatpay", "4.0.0"};
    /**
     * Payment status update for furthconsult; the two entries below are the matching paths for
     * furthnursing and /proc/tranlog.
     */
    public static final String[] updatePaymentStatus =
            {"/furthconsult/pay/updatepaymentstatus", "4.0.0"};
    public static final String[] nursingUpdatePayStatus =
            {"/furthnursing/pay/updatepaystatus", "4.0.0"};
    public static final String[] tranlogUpdatePayStatus =
            {"/proc/tranlog/updatepaystatus", "4.0.0"};
    /**
     * Alipay path for furthnursing; consultAlipay is the furthconsult counterpart.
     */
    public static final String[] nursingAlipay =
            {"/furthnursing//pay/alipay", "4.0.0"};
    public static final String[] consultAlipay =
            {"/furthconsult//pay/alipay", "4.0.0"};
    /**
     * Appointment payment paths: Alipay, WeChat pay and status update, all under
     * /furthconsult/pay.
     */
    public static final String[] appointAlipay=
            {"/furthconsult/pay/appointalipay", "4.0.0"};
    public static final String[] appointWechatPay=
            {"/furthconsult/pay/appointwechatpay", "4.0.0"};
    public static final String[] appointUpdatePayStatus=
            {"/furthconsult/pay/appointupdatepaystatus", "4.0.0"};
    /**
     * Visit detail under /furthconsult/furthconsult; report, notice count and cancel-at-payment
     * share that prefix.
     */
    public static final String[] visitDetail =
            {"/furthconsult/furthconsult/getvisitdetail", "4.0.0"};
    public static final String[] consultReport =
            {"/furthconsult/furthconsult/report", "4.0.0"};
    public static final String[] surplusNoticesCount =
            {"/furthconsult/furthconsult/getsurplusnoticescount", "4.0.0"};
    public static final String[] cancelConsultAtPayment =
            {"/furthconsult/furthconsult/cancelconsultatpayment", "4.0.0"};
    /**
     * Chat history query under /furthconsult/chat.
     */
    public static final String[] chatHistory =
            {"/furthconsult/chat/historymassage", "4.0.0"};
    /**
     * WeChat pay path with only the /pay prefix and no service segment in front of it.
     */
    public static final String[] wechatPay =
            {"/pay/wechatpay", "4.0.0"};
    /**
     * Evaluation paths, reading a vote by order id and saving one, under /furthconsult/evaluate.
     */
    public static final String[] voteByOrderId =
            {"/furthconsult/evaluate/getvotebyfurthconsultorderid", "4.0.0"};
    public static final String[] saveVote =
            {"/furthconsult/evaluate/savevote", "4.0.0"};
    /**
     * Evaluation display setting under /furthconsult/doctorconf.
     */
    public static final String[] evaluateShow =
            {"/furthconsult/doctorconf/getevaluateshow", "4.0.0"};
    /**
     * Lists shared reports; stopShareReport ends a share.
     */
    public static final String[] shareReports =
            {"/patientuser/share/getsharereports", "4.0.0"};
    public static final String[] stopShareReport =
            {"/patientuser/share/stopsharereport", "4.0.0"};
    /** 用户服务协议（我的）*/
    public static final String[] serviceAgreement =
            {"/appinfo/pageconf/getserviceagreement", "4.0.0"};
    /**
     * Login path under /patientuser/user, next to register and login; the path text is
     * gdappwhchatlogin as written.
     */
    public static final String[] gdWechatChatLogin =
            {"/patientuser/user/gdappwhchatlogin", "4.0.0"};
    /** 出院患者列表 4.0.0*/
    public static final String[] dischargePage =
            {"/case2/discharge/dischargepage", "4.0.0"};

    /** 获取出院患者就诊记录 4.0.0*/
    public static final String[] dischargeVisitRecord =
            {"/case2/discharge/getvisitrecord", "4.0.0"};

    /** 消息平台-根据条件分页查询*/
    public static final String[] messageQueryByPage =
            {"/push/message/querybypage", "4.0.1"};

    /** 消息平台-已读未读状态的更改*/
    public static final String[] messageUpdate =
            {"/push/message/update", "4.0.0"};

    /** 消息平台-全部已读未读状态的更改*/
    public static final String[] messageUpdateAll =
            {"/push/message/updateall", "4.0.0"};

    /** 消息平台-批量删除*/
    public static final String[] messageDeleteMore =
            {"/push/message/deletemore", "4.0.0"};

    /** 查询订单支付状况*/
    public static final String[] queryPayStatus =
            {"/furthconsult/pay/querypaystatus", "4.0.0"};

    /** 根据服务编码查询医院信息*/
    public static final String[] hospitalByServiceCode =
            {"/appinfo/hospital/queryhospitalinfobyservicecode", "4.0.0"};

    /** 获取首页消息*/
    public static final String[] indexMsg =
            {"/patientuser/indexmsg/getmsg", "4.0.0"};



    /** 患者关联*/
    public static final String[] updateToAssociated =
            {"/case/sbcase/updatetoassociated", "4.0.0"};
    /** 根据会诊单号获取附件列表*/
    public static final String[] attachListByConsultBillId =
            {"/order/getattachlistbyconsultbillid", "4.0.0"};
    /** 获取就诊详情*/
    public static final String[] easyVisitDetail =
            {"/furthconsult/furthconsult/geteasyvisitdetail", "4.0.0"};

    /** 获取复诊订单信息*/
    public static final String[] furthConsultOrderMsg =
            {"/furthconsult/furthconsult/getfurthconsultordermsg", "4.0.0"};

    /** 验证设备状态*/
    public static final String[] validDeviceSn =
            {"/proc/device/validdevicesn", "4.0.0"};

    /** 获取融云token*/
    public static final String[] rongcloudToken =
            {"/push/rongcloud/gettoken", "4.0.0"};

    /** 获取就诊人详情*/
    public static final String[] patientDetail =
            {"/patientuser/patient/getpatientdetail", "4.0.0"};
    
}
