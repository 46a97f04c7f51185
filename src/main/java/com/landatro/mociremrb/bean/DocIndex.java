/*
 * Describes one document record: its data source, ids and rowkey, file type, hospital and patient
 * identifiers, image accession number and flags, report details, and the visit it belongs to.
 * Values are stored as given without checks. Nearly every String getter maps null to "". The
 * exceptions are getParam and getResourceFlag, which can return null. dataResource and existFlag
 * are ints that read 0 when never set.
 */
package com.landatro.mociremrb.bean;

import java.io.Serializable;

/**
 * 描述: doc index
 */
public class DocIndex implements Serializable {

    // 数据源
    private int dataResource;

    // 文档ID
    private String docId;

    // 文档标识
    private String docRowkey;

    // 文档是否存在
    private int existFlag;

    // EXTRA VALUE
    private String extraValue;

    // 文件类型
    private String fileType;

    /**
     * getHospitalNo maps a null value here to "".
     */
    private String hospitalNo;

    // 影像检查号
    private String imageAccNo;

    // 是否存在影像文件
    private String imageFileIsExist;

    // 是否已评价
    private String isEvaluate;

    /**
     * One of only two String fields whose getter does not replace null, the other being
     * resourceFlag, so getParam can return null.
     */
    private String param;

    /**
     * getPartFirstClassCode returns "" in place of null.
     */
    private String partFirstClassCode;

    // 患者标识
    private String patientId;

    /**
     * getReportClass returns "" in place of null.
     */
    private String reportClass;

    // 报告时间
    private String reportDateTime;

    // 报告医生
    private String reportDoctorName;

    // 文档名称
    private String reportName;

    // 报告单号
    private String reportNo;

    // 文档类型
    private String reportType;

    // 文档URL
    private String reportUrl;

    /**
     * getResourceFlag returns this as is, so unlike most fields of this class it can come back
     * null.
     */
    private String resourceFlag;

    // 就诊时间
    private String visitDateTime;

    // 就诊号
    private String visitId;

    /**
     * An int, so an unset data source reads as 0 and cannot be told apart from an explicit 0.
     */
    public int getDataResource() {
        return dataResource;
    }

    public String getDocId() {
        return docId == null ? "" : docId;
    }

    public String getDocRowkey() {
        return docRowkey == null ? "" : docRowkey;
    }

    /**
     * Also 0 both when unset and when set to 0; note this flag is an int, while imageFileIsExist
     * and isEvaluate are kept as Strings.
     */
    public int getExistFlag() {
        return existFlag;
    }

    public String getExtraValue() {
        return extraValue == null ? "" : extraValue;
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

    /**
     * Kept as a String rather than a boolean, and an unset value returns "", so checks for a given
     * value compare text instead of reading a true or false.
     */
    public String getImageFileIsExist() {
        return imageFileIsExist == null ? "" : imageFileIsExist;
    }

    public String getIsEvaluate() {
        return isEvaluate == null ? "" : isEvaluate;
    }

    /**
     * Returns null when unset, so callers must check before use.
     */
    public String getParam() {
        return param;
    }

    public String getPartFirstClassCode() {
        return partFirstClassCode == null ? "" : partFirstClassCode;
    }

    public String getPatientId() {
        return patientId == null ? "" : patientId;
    }

    public String getReportClass() {
        return reportClass == null ? "" : reportClass;
    }

    /**
     * The date-time is kept as text exactly as received; no parsing or format check happens here,
     * and an unset value returns "".
     */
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

    /**
     * Returns "" when unset, so callers need an empty check before using it as an address.
     */
    public String getReportUrl() {
        return reportUrl == null ? "" : reportUrl;
    }

    /**
     * No null guard, so an unset flag comes back as null rather than "".
     */
    public String getResourceFlag() {
        return resourceFlag;
    }

    public String getVisitDateTime() {
        // Like reportDateTime, this is raw text with no parsing, and it reads "" when unset.
        return visitDateTime == null ? "" : visitDateTime;
    }

    public String getVisitId() {
        return visitId == null ? "" : visitId;
    }

    public void setDataResource(int dataResource) {
        this.dataResource = dataResource;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setDocRowkey(String docRowkey) {
        this.docRowkey = docRowkey;
    }

    public void setExistFlag(int existFlag) {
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

    public void setParam(String param) {
        this.param = param;
    }

    public void setPartFirstClassCode(String partFirstClassCode) {
        this.partFirstClassCode = partFirstClassCode;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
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

    public void setVisitDateTime(String visitDateTime) {
        this.visitDateTime = visitDateTime;
    }

    public void setVisitId(String visitId) {
        this.visitId = visitId;
    }
}
