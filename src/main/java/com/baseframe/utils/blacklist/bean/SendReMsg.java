package com.baseframe.utils.blacklist.bean;

import java.io.Serializable;

/**
 * The data of the send-code answer (/patientuser/user/sendcode): present on success, and on
 * errCode 906 the blacklist entry that the blacklist dialog is given.
 */
public class SendReMsg implements Serializable {
}
