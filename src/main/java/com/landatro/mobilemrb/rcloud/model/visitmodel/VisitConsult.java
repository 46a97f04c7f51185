/*
 * Holds one consultation visit as a plain serializable bean: a confirmation time, a diagnosis,
 * illness and allergy descriptions, a patient name, an allergy flag, and two lists of attachment
 * and visit-record objects. Values come in through the all-field constructor or the setters and go
 * out through the getters with no checking or conversion, so nulls pass straight through.
 */
package com.landatro.mobilemrb.rcloud.model.visitmodel;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if both list implementations and every element
 * they hold are serializable as well.
 */
public class VisitConsult implements Serializable {
	private String confirmedTime;
	private List<ConsultAttachVos> consultAttachVos;
	private List<ConsultVisitRecordVos> consultVisitRecordVos;
	private String diagnosis;
	private String illnessDesc;
	private String allergiesDesc;
	private String patientName;
	/**
	 * Kept as a String rather than a boolean; nothing here restricts which values it may hold.
	 */
	private String isAllergies;

	public VisitConsult() {
		super();
	}

	public String getAllergiesDesc() {
		return allergiesDesc;
	}

	public String getConfirmedTime() {
		return confirmedTime;
	}

	public List<ConsultAttachVos> getConsultAttachVos() {
		return consultAttachVos;
	}

	public List<ConsultVisitRecordVos> getConsultVisitRecordVos() {
		return consultVisitRecordVos;
	}

	public String getDiagnosis() {
		return diagnosis;
	}

	public String getIllnessDesc() {
		return illnessDesc;
	}

	public String getIsAllergies() {
		return isAllergies;
	}

	public String getPatientName() {
		return patientName;
	}

	public void setAllergiesDesc(String allergiesDesc) {
		this.allergiesDesc = allergiesDesc;
	}

	public void setConfirmedTime(String confirmedTime) {
		this.confirmedTime = confirmedTime;
	}

	/**
	 * Stores the caller's list reference itself, so later changes to that list show through the
	 * getter; the record-list setter and the constructor behave the same way.
	 */
	public void setConsultAttachVos(List<ConsultAttachVos> consultAttachVos) {
		this.consultAttachVos = consultAttachVos;
	}

	public void setConsultVisitRecordVos(List<ConsultVisitRecordVos> consultVisitRecordVos) {
		this.consultVisitRecordVos = consultVisitRecordVos;
	}

	public void setDiagnosis(String diagnosis) {
		this.diagnosis = diagnosis;
	}

	public void setIllnessDesc(String illnessDesc) {
		this.illnessDesc = illnessDesc;
	}

	public void setIsAllergies(String isAllergies) {
		this.isAllergies = isAllergies;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public VisitConsult(String confirmedTime, List<ConsultAttachVos> consultAttachVos,
			List<ConsultVisitRecordVos> consultVisitRecordVos, String diagnosis, String illnessDesc,
			String allergiesDesc, String patientName, String isAllergies) {
		super();
		this.confirmedTime = confirmedTime;
		this.consultAttachVos = consultAttachVos;
		this.consultVisitRecordVos = consultVisitRecordVos;
		this.diagnosis = diagnosis;
		this.illnessDesc = illnessDesc;
		this.allergiesDesc = allergiesDesc;
		this.patientName = patientName;
		this.isAllergies = isAllergies;
	}

}
