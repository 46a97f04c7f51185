/*
 * Serializable record describing one archived document or report: its ids, patient and hospital,
 * report and visit times, type and class codes, file and image details, how it is viewed, and
 * local cache path and name. Most members are plain getters and setters. Two getters add rules:
 * getReportClass turns null into "" and getVisitDateTime falls back to the report time. It can be
 * built empty, with only an id, or with twelve core fields, and the rest are filled through
 * setters.
 */
package com.landatro.mobilemrb.rcloud.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 文档列表
 */

public class DocIndex implements Serializable {
    /**
     * 数据来源
     **/
    private int dataResource;
    /**
     * 档案id
     **/
    private String docId;
    /**
     * 报告单号
     **/
    private String reportNo;
    /**
     * 病人id
     **/
    private String patientId;
    /**
     * 档案rowKey
     **/
    private String docRowkey;
    /**
     * 医院编码
     **/
    private String hospitalNo;
    /**
     * 报告时间
     **/
    private Date reportDateTime;
    /**
     * No comment of its own; getVisitDateTime substitutes reportDateTime when this is null.
     */
    private Date visitDateTime;
    /**
     * 报告类型
     **/
    private String reportType;
    /**
     * 报告名称
     **/
    private String reportName;
    /**
     * 就诊流水号
     **/
    private String visitId;
    /**
     * 来源标识
     **/
    private Integer resourceFlag;
    /**
     * 是否存在小报告标识
     **/
    private Integer existFlag;
    /**
     * Read through getReportClass, which never returns null.
     */
    private String reportClass;
    /**
     * 档案代码
     **/
    private String partFirstClassCode;
    /**
     * A boxed Long, so it stays null when a constructor or setter is not given one.
     */
    private Long id;
    /**
     * 文件类型
     **/
    private String fileType;

    private String imageAccNo;

    /**
     * An int, so an unset value reads as 0.
     */
    private int imageFileIsExist;
    // 标识浏览方式
    private int isWeb;
    /**
     * Plain string; nothing in this class checks it is a valid URL.
     */
    private String reportUrl;
    /**
     * 默认缓存路径
     */
    private String localTempPath;
    /**
     * 默认缓存名称
     */
    private String localTempReportName;

    /**
     * An int field, so it is 0 until set.
     */
    public int getDataResource() {
        return dataResource;
    }

    public String getDocId() {
        return docId;
    }

    public String getDocRowkey() {
        return docRowkey;
    }

    /**
     * Sets twelve fields in this order; dataResource, reportNo, visitDateTime, partFirstClassCode,
     * fileType, imageAccNo, imageFileIsExist, isWeb, reportUrl and both local cache fields keep
     * their defaults (null or 0).
     */
    public DocIndex(Long id, String docId, String patientId, String docRowkey,
                    String hospitalNo, Date reportDateTime, String reportType,
                    String reportName, String visitId, Integer resourceFlag,
                    Integer existFlag, String reportClass) {
        super();
        this.id = id;
        this.docId = docId;
        this.patientId = patientId;
        this.docRowkey = docRowkey;
        this.hospitalNo = hospitalNo;
        this.reportDateTime = reportDateTime;
        this.reportType = reportType;
        this.reportName = reportName;
        this.visitId = visitId;
        this.resourceFlag = resourceFlag;
        this.existFlag = existFlag;
        this.reportClass = reportClass;
    }

    /**
     * Only the id is set; every other field keeps its default.
     */
    public DocIndex(Long id) {
        super();
        this.id = id;
    }

    public DocIndex() {
        super();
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

    public String getHospitalNo() {
        return hospitalNo;
    }

    public void setHospitalNo(String hospitalNo) {
        this.hospitalNo = hospitalNo;
    }

    /**
     * Returns the stored Date object itself, so a caller who changes it also changes this record.
     */
    public Date getReportDateTime() {
        return reportDateTime;
    }

    public void setReportDateTime(Date reportDateTime) {
        this.reportDateTime = reportDateTime;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public String getVisitId() {
        return visitId;
    }

    public void setVisitId(String visitId) {
        this.visitId = visitId;
    }

    public Integer getResourceFlag() {
        return resourceFlag;
    }

    public void setResourceFlag(Integer resourceFlag) {
        this.resourceFlag = resourceFlag;
    }

    public Integer getExistFlag() {
        return existFlag;
    }

    public void setExistFlag(Integer existFlag) {
        this.existFlag = existFlag;
    }

    /**
     * Null becomes "", so callers can call string methods without a null check; an empty string
     * set directly is returned as is.
     */
    public String getReportClass() {
        if(null == reportClass) {
            return "";
        }
        return reportClass;
    }

    /**
     * Setting null here still reads back as "" through the getter.
     */
    public void setReportClass(String reportClass) {
        this.reportClass = reportClass;
    }

    public String getPartFirstClassCode() {
        return partFirstClassCode;
    }

    public void setPartFirstClassCode(String partFirstClassCode) {
        this.partFirstClassCode = partFirstClassCode;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getImageAccNo() {
        return imageAccNo;
    }

    public void setImageAccNo(String imageAccNo) {
        this.imageAccNo = imageAccNo;
    }

    public int getImageFileIsExist() {
        return imageFileIsExist;
    }

    public void setImageFileIsExist(int imageFileIsExist) {
        this.imageFileIsExist = imageFileIsExist;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    /**
     * Falls back to the report time when no visit time is set: with visitDateTime null and
     * reportDateTime set, the report date comes back; with both null, null is returned.
     */
    public Date getVisitDateTime() {
        if(visitDateTime == null){
            return getReportDateTime();
        }
        return visitDateTime;
    }

    /**
     * Setting null turns the report-time fallback of the getter back on.
     */
    public void setVisitDateTime(Date visitDateTime) {
        this.visitDateTime = visitDateTime;
    }

    /**
     * An int, so an unset viewing mode reads as 0.
     */
    public int getIsWeb() {
        return isWeb;
    }

    public void setIsWeb(int isWeb) {
        this.isWeb = isWeb;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public String getReportNo() {
        return reportNo;
    }

    public void setReportNo(String reportNo) {
        this.reportNo = reportNo;
    }

    /**
     * Plain string; this class does not check that the path exists.
     */
    public String getLocalTempPath() {
        return localTempPath;
    }

    public void setLocalTempPath(String localTempPath) {
        this.localTempPath = localTempPath;
    }

    public String getLocalTempReportName() {
        return localTempReportName;
    }

    public void setLocalTempReportName(String localTempReportName) {
        this.localTempReportName = localTempReportName;
    }
}
