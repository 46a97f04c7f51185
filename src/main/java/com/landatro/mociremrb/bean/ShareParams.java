/*
 * Carries the parameters that describe one report or document to share: report identity and time,
 * visit, patient, hospital, imaging and document keys, and the share title, description, icon and
 * link. Every field is a string, and every getter except getExtraValue maps null to "". isShareDoc
 * and isShareReport sort the item into one of two kinds by existFlag alone. ShareReportParams
 * wraps an instance together with a platform code.
 */
package com.landatro.mociremrb.bean;

import android.text.TextUtils;

/**
 * 分享参数
 */
public class ShareParams {
    private String dataResource;// 数据来源
    private String docId;// 文档id
    private String docRowkey;// 文档rowkey
    private String doctorUserId;// 医生用户id
    /**
     * The only field the two is-methods read; its values "30", "0" and "2" decide which kind of
     * share this is.
     */
    private String existFlag;// 文档状态标识
    private String extraValue;// 扩展值
    private String fileType;// 文档类型
    private String hospitalNo;// 医院编号
    private String imageAccNo;// 影像accNo
    private String imageFileIsExist;// 影像文件是否存在
    private String isEvaluate;// 是否评估
    private String partFirstClassCode;// 部位一级代码
    private String patientId;// 患者id
    private String physicalType;// 影像格式
    private String reportClass;// 检查类型
    /**
     * Report and visit times stay as raw text and are never parsed or checked here; sorting on
     * them compares characters, not times.
     */
    private String reportDateTime;// 报告时间
    private String reportDoctorName;// 报告医生
    private String reportName;// 报告项目名
    private String reportNo;// 报告ID
    private String reportType;// 报告类型
    private String reportUrl;// 查看报告地址
    private String resourceFlag;// 文档来源标识
    private String shareDoc;
    private String shareDocDes;
    private String shareDocHeadIconUrl;
    private String shareDocTitle;
    private String shareDocUrl;
    private String testItemGroupName;// 检查项目
    private String visitDateTime;// 就诊时间
    private String visitId;// 就诊单号

    public String getDataResource() {
        return dataResource == null ? "" : dataResource;
    }

    public String getDocId() {
        return docId == null ? "" : docId;
    }

    public String getDocRowkey() {
        return docRowkey == null ? "" : docRowkey;
    }

    public String getDoctorUserId() {
        return doctorUserId == null ? "" : doctorUserId;
    }

    public String getExistFlag() {
        return existFlag == null ? "" : existFlag;
    }

    /**
     * Unlike every other getter here, returns extraValue as stored, so it can be null; check
     * before using it.
     */
    public String getExtraValue() {
        return extraValue;
    }

    public String getFileType() {
        return fileType == null ? "" : fileType;
    }

    public String getHospitalNo() {
        return hospitalNo == null ? "" : hospitalNo;
    }

    public String getImageAccNo() {
        return imageAccNo == null ? "" : imageAccNo;
    }

    public String getImageFileIsExist() {
        return imageFileIsExist == null ? "" : imageFileIsExist;
    }

    public String getIsEvaluate() {
        return isEvaluate == null ? "" : isEvaluate;
    }

    public String getPartFirstClassCode() {
        return partFirstClassCode == null ? "" : partFirstClassCode;
    }

    public String getPatientId() {
        return patientId == null ? "" : patientId;
    }

    public String getPhysicalType() {
        return physicalType == null ? "" : physicalType;
    }

    public String getReportClass() {
        return reportClass == null ? "" : reportClass;
    }

    public String getReportDateTime() {
        return reportDateTime == null ? "" : reportDateTime;
    }

    public String getReportDoctorName() {
        return reportDoctorName == null ? "" : reportDoctorName;
    }

    public String getReportName() {
        return reportName == null ? "" : reportName;
    }

    public String getReportNo() {
        return reportNo == null ? "" : reportNo;
    }

    public String getReportType() {
        return reportType == null ? "" : reportType;
    }

    public String getReportUrl() {
        return reportUrl == null ? "" : reportUrl;
    }

    public String getResourceFlag() {
        return resourceFlag == null ? "" : resourceFlag;
    }

    public String getShareDoc() {
        return shareDoc == null ? "" : shareDoc;
    }

    public String getShareDocDes() {
        return shareDocDes == null ? "" : shareDocDes;
    }

    public String getShareDocHeadIconUrl() {
        return shareDocHeadIconUrl == null ? "" : shareDocHeadIconUrl;
    }

    public String getShareDocTitle() {
        return shareDocTitle == null ? "" : shareDocTitle;
    }

    public String getShareDocUrl() {
        return shareDocUrl == null ? "" : shareDocUrl;
    }

    public String getTestItemGroupName() {
        return testItemGroupName == null ? "" : testItemGroupName;
    }

    public String getVisitDateTime() {
        return visitDateTime == null ? "" : visitDateTime;
    }

    public String getVisitId() {
        return visitId == null ? "" : visitId;
    }

    /**
     * True only when existFlag is exactly "30": null or "" stops at TextUtils.isEmpty and gives
     * false; "30" gives true; "030" or "30 " gives false.
     */
    public boolean isShareDoc() {
        return !TextUtils.isEmpty(existFlag) && existFlag.equals("30");
    }

    /**
     * True only for exactly "0" or "2". One value can never satisfy both this and isShareDoc, and
     * values such as "1", "" or null make both false, so callers need a branch for neither.
     */
    public boolean isShareReport() {
        return !TextUtils.isEmpty(existFlag) && (existFlag.equals("0") ||
                existFlag.equals("2"));
    }

    /**
     * Setters store the argument unchanged, null included, so the fields themselves can still hold
     * null; the mapping to "" happens only on read.
     */
    public void setDataResource(String dataResource) {
        this.dataResource = dataResource;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setDocRowkey(String docRowkey) {
        this.docRowkey = docRowkey;
    }

    public void setDoctorUserId(String doctorUserId) {
        this.doctorUserId = doctorUserId;
    }

    /**
     * Both is-methods read existFlag on each call, so a new value changes their results at once.
     */
    public void setExistFlag(String existFlag) {
        this.existFlag = existFlag;
    }

    public void setExtraValue(String extraValue) {
        this.extraValue = extraValue;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setHospitalNo(String hospitalNo) {
        this.hospitalNo = hospitalNo;
    }

    public void setImageAccNo(String imageAccNo) {
        this.imageAccNo = imageAccNo;
    }

    public void setImageFileIsExist(String imageFileIsExist) {
        this.imageFileIsExist = imageFileIsExist;
    }

    public void setIsEvaluate(String isEvaluate) {
        this.isEvaluate = isEvaluate;
    }

    public void setPartFirstClassCode(String partFirstClassCode) {
        this.partFirstClassCode = partFirstClassCode;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPhysicalType(String physicalType) {
        this.physicalType = physicalType;
    }

    public void setReportClass(String reportClass) {
        this.reportClass = reportClass;
    }

    public void setReportDateTime(String reportDateTime) {
        this.reportDateTime = reportDateTime;
    }

    public void setReportDoctorName(String reportDoctorName) {
        this.reportDoctorName = reportDoctorName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public void setReportNo(String reportNo) {
        this.reportNo = reportNo;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public void setResourceFlag(String resourceFlag) {
        this.resourceFlag = resourceFlag;
    }

    public void setShareDoc(String shareDoc) {
        this.shareDoc = shareDoc;
    }

    public void setShareDocDes(String shareDocDes) {
        this.shareDocDes = shareDocDes;
    }

    public void setShareDocHeadIconUrl(String shareDocHeadIconUrl) {
        this.shareDocHeadIconUrl = shareDocHeadIconUrl;
    }

    public void setShareDocTitle(String shareDocTitle) {
        this.shareDocTitle = shareDocTitle;
    }

    public void setShareDocUrl(String shareDocUrl) {
        this.shareDocUrl = shareDocUrl;
    }

    public void setTestItemGroupName(String testItemGroupName) {
        this.testItemGroupName = testItemGroupName;
    }

    public void setVisitDateTime(String visitDateTime) {
        this.visitDateTime = visitDateTime;
    }

    public void setVisitId(String visitId) {
        this.visitId = visitId;
    }
}
