/*
 * Service codes for hospital features, as String constants in a source-retained annotation, so
 * each value is inlined where it is used. Because they are strings, equal text means an equal code
 * and leading zeros are part of the value. Most codes are five digits beginning with 1; the
 * medical-record group uses six digits beginning with zeros, and HospitalGuidance is only two
 * characters long.
 */
package com.landatro.mociremrb.bean.def;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 公共的定义
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PubServiceCode {
    // 名门指路
    String DOC_MAP_GUIDE = "10035";
    // 专家挂号
    String APPOINTMENT = "10036";
    // 门诊就诊流程
    String SMART_TRIAGE = "10024";
    // 保健康复
    String HELEATH_RECIPE = "10085";
    // 名科介绍
    String Dept_INTRODUCE_FS = "10050";
    // 名医介绍
    String Doctor_INTRODUCE_FS = "10051";
    /**
     * Holds the same text as Doctor_INTRODUCE_FS, so a lookup by value cannot tell the two apart,
     * and both cannot be case labels in one switch.
     */
    String Proficient_INTRODUCE = "10051";
    // 出院后复诊预约挂号
    String NET_REVISIT = "10049";
    // 医院公告
    String HOSPITAL_NOTICE = "10046";
    // 价格查询
    String QUERY_PRICE = "10045";
    // 就诊信息
    String VISIT_INFO = "10047";
    // 医院介绍
    String Hospital_GUIDE = "10188";
    // 出院患者取药
    String OUT_HOS_TAKE_DRUG = "10048";
    // 转到电子病历
    String TURN2EMR = "10041";
    // 转到检验
    String TURN2INSPECT = "10042";
    // 转到检查报告
    String TURN2EXAMINE = "10043";
    // 转到处方单
    String TURN2RECIPE = "10044";
    // 医院导航
    String HOSPITAL_NAVIGATE = "10016";
    // 等候服务
    String WAITING_SERVICE = "10017";
    // 门诊取药筛查
    String OUT_PATIENT_SCREENING = "10022";
    // 用药指南
    String MEDICATION_GUIDE = "10026";

    // 查询价格服务
    String QUERY_COST = "10015";
    // 专家挂号
    String APPOINTMENT_CHAOYANG = "10037";

    /**
     * 病历档案业务
     */
    // 绑卡
    String BIND_CARD = "000001";

    /**
     * A six-digit code; "000002" and "2" are different strings, so the leading zeros must be kept.
     */
    String SELF_CREATE_MED_RECORD = "000002";

    // 健康档案
    String HEALTH_RECORD = "000003";

    String MR_PRINT = "000006";

    // 院区手术信息
    String OPERATION_STATE = "000008";

    // 点餐
    String HOS_ORDER_FOOD = "10023";

    // 医患沟通
    String DOC_PAT_COMMUNICATION = "10011";
    String HOSPITAL_INTRODUCE = "000009";

    // 养生指导
    String HospitalGuidance = "05";
    /**
     * 出院随访
     */
    String DischargeFollowUpForBJZL = "10075";
    // 首次就诊登记
    String FIRST_VISIT_REGISTRATION = "10074";
    // 预约挂号
    String APPOINTMENT_Nucleic = "10168";
    /**
     * Distinct from DischargeFollowUpForBJZL, which uses 10075, so the two follow-up entries carry
     * different codes.
     */
    String DischargeFollowUp = "10090";

    //健康宣教
    String HealthEducation = "10091";
    //健康宣教
    String HealthEducationFS = "10094";

    // 电子病历共享文档
    String HEALTH_RECORD_RN = "10038";
    //知识库
    String KnowledgeBase = "10028";
    //药师问诊
    String PharmacistCosult = "10113";
    //专家问诊
    String ExpertCosult = "10116";
    //发热门诊
    String FeverCosult = "10115";
    //处方复诊
    String My_Receipe = "10160";
    //检查检验复诊
    String My_Examine = "10161";
    //采血读秒
    String BloodCollection = "10105";
    //智慧分诊
    String SMART_TRIAGE_Specialty = "10099";
    // 护士咨询
    String Nurse_newcosult = "10157";
    //床位预约
    String BedReservation = "10106";
    //停药提醒
    String StopDiaNotice = "10107";
    //核酸检测
    String NucleicAcidAssay = "10145";
    //门诊护理
    String Nurse_Visiting = "10054";
    //自动住院
    String AutoInHospital = "10076";
    //复查预约
    String ReexamAppointment = "10088";
    //离院
    String LeaveHospital = "10098";
    //危急值
    String CriticalValue = "10089";
    //延续护理
    String ExtendedCare = "10110";
    //护士咨询
    String Nurse_cosult = "10070";
    //名医介绍
    String Doctor_INTRODUCE = "10063";
    String NPS = "10053";
}
