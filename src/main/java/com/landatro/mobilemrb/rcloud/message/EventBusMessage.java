/*
 * A mutable value object that pairs an integer code with optional string payloads and an
 * icon-update flag. The constants name the codes a sender can store in what. A receiver branches
 * on getWhat and reads whichever of jsonData, patientName, pid, sendExtra and the flag the sender
 * set.
 */
package com.landatro.mobilemrb.rcloud.message;

public class EventBusMessage {
	/**
	 * Sets only the code; every payload field stays null and the icon flag stays false.
	 */
	public EventBusMessage(int what) {
		this.what = what;
	}

	/**
	 * Leaves what at 0, the same value as MEMEBERMANAGEACTIVTY_TO_MAINACTIVITY, so the message
	 * reads as that code until setWhat is called.
	 */
	public EventBusMessage() {
	}

	/**
	 * The codes do not follow declaration order: 7 comes after 4, and no constant takes 25 to 32
	 * before HealthRecord's 33. Values must stay distinct so receivers can tell them apart.
	 */
	public static final int MEMEBERMANAGEACTIVTY_TO_MAINACTIVITY = 0;
	public static final int ADDMEMBERACTIVITY_TO_MAINACTIVITY = 1;
	public static final int AMENDMEMBERACTIVITY_TO_MAINACTIVITY = 2;
	public static final int PERSONINFOACTIVITY_TO_MAINACTIVITY = 3;
	public static final int BINDANDDELETECARDFROMH5_TO_MAINACTIVITY = 4;
	public static final int BINDANDDELETECARDFROMH5_TO_MAINACTIVITY_FROM_RN = 7;
	public static final int NETWORKSTATESERVICE_TO_MAINACTIVITY = 5;
	public static final int MSGPUSH_TO_MAINACTIVITY = 6;
	public static final int OPERATECARD_TO_MAINACTIVITY = 8;
	public static final int PUSH_MESSAGE = 9;
	public static final int RN_TO_FEEDBACK = 10;
	public static final int RN_TO_SHARE = 11;
	public static final int SINGER_DEVICE_LOGIN = 12;
	public static final int RN_VOTE_TO_REFRESH = 13;
	public static final int PUSH_TO_MESSAGE_LIST = 14;
	public static final int RN_TO_ALIPAY = 15;
	public static final int CONSULT_LIST_REFRESH = 16;
	public static final int CONSULT_CALLBACK = 17;
	public static final int CONSULT_ON_RECEIVE_MESSAGE = 18;
	public static final int RN_TO_WX_PAY = 19;
	public static final int CONSULT_WX_PAY_SUCCEED = 20;
	public static final int CONSULT_TIPS_MESSAGE = 21;
	public static final int RN_TO_CALLMAP = 22;
	public static final int RN_TO_WX_PAY_DUPLICATE = 23;
	public static final int CONSULT_ON_REPORT_MESSAGE = 24;
	public static final int HealthRecord = 33;

	public int getWhat() {
		return what;
	}

	public void setWhat(int what) {
		this.what = what;
	}

	/**
	 * Nothing ties this field to the constants above, so any int is accepted.
	 */
	private int what;

	private String jsonData;
	/**
	 * Defaults to false, so it is raised only when a sender calls setUpdateUserIcon(true).
	 */
	private boolean isUpdateUserIcon=false;
	private String patientName;
	private String pid;
	private String sendExtra;

	public String getSendExtra() {
		return sendExtra;
	}

	public void setSendExtra(String sendExtra) {
		this.sendExtra = sendExtra;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getJsonData() {
		return jsonData;
	}

	public void setJsonData(String jsonData) {
		this.jsonData = jsonData;
	}

	public String getPatientName() {
		return patientName;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public boolean isUpdateUserIcon() {
		return isUpdateUserIcon;
	}

	public void setUpdateUserIcon(boolean updateUserIcon) {
		isUpdateUserIcon = updateUserIcon;
	}
}
