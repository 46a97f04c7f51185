/*
 * Maps a consult type string to display labels, URL path segments and service ids. Each method
 * treats null and empty as the default type and recognizes "nurse" and "pharmacist". Any other
 * value gets the same result as the default, except in getConsultAction. The results are fixed
 * strings, and no state is kept.
 */
package com.landatro.mobilemrb.chat;

public class ConsultTypes {

    /**
     * For nurse, the service id picks the label: "10070", the id getConsultServiceId returns for
     * nurse, gives "护理复诊", and any other id, null included, gives "护理问诊". serviceId is ignored for
     * other types.
     */
    public static String getConsultTypeName(String type, String serviceId) {
        if (type != null && !"".equals(type)) {
            if ("nurse".equals(type)) {
                if ("10070".equals(serviceId)) {
                    return "护理复诊";
                } else {
                    return "护理问诊";
                }
            } else if ("pharmacist".equals(type)) {
                return "药师问诊";
            } else {
                return "在线问诊";
            }
        } else {
            return "在线问诊";
        }
    }

    /**
     * Unlike getConsultTypeName, nurse always maps to "护理复诊" here, whatever service was used.
     */
    public static String getConsultTitle(String type) {
        if (type != null && !"".equals(type)) {
            if ("nurse".equals(type)) {
                return "护理复诊";
            } else if ("pharmacist".equals(type)) {
                return "药师问诊";
            } else {
                return "在线问诊";
            }
        } else {
            return "在线问诊";
        }
    }

    public static String getConsultPath(String type) {
        if (type != null && !"".equals(type)) {
            if ("nurse".equals(type)) {
                return "/nurseconsult/";
            } else if ("pharmacist".equals(type)) {
                return "/pharconsult/";
            } else {
                return "/consult/";
            }
        }
        return "/consult/";
    }

    /**
     * Only nurse differs here; pharmacist falls through to the default.
     */
    public static String getRecordTitle(String type) {
        if (type != null && !"".equals(type)) {
            if ("nurse".equals(type)) {
                return "就诊记录";
            } else {
                return "问诊记录";
            }
        } else {
            return "问诊记录";
        }
    }

    /**
     * Matches getConsultDefaultId for nurse and pharmacist. The two differ only in the fallback:
     * "PatientCounseling" here, "10011" there.
     */
    public static String getConsultServiceId(String type) {
        if (type != null && !"".equals(type)) {
            if ("nurse".equals(type)) {
                return "10070";
            } else if ("pharmacist".equals(type)) {
                return "10113";
            } else {
                return "PatientCounseling";
            }
        }
        return "PatientCounseling";
    }

    public static String getConsultDefaultId(String type) {
        if (type != null && !"".equals(type)) {
            if ("nurse".equals(type)) {
                return "10070";
            } else if ("pharmacist".equals(type)) {
                return "10113";
            } else {
                return "10011";
            }
        }
        return "10011";
    }

    public static String getDoctorTitle(String type) {
        if (type != null && !"".equals(type)) {
            if ("nurse".equals(type)) {
                return "护士";
            } else if ("pharmacist".equals(type)) {
                return "药师";
            } else {
                return "医生";
            }
        }
        return "医生";
    }

    /**
     * The fallbacks differ: a null or empty type gives "问诊", but a non-empty type that isn't
     * recognized, such as "doctor", gives an empty string.
     */
    public static String getConsultAction(String type) {
        if (type != null && !"".equals(type)) {
            if ("nurse".equals(type)) {
                return "就诊";
            } else if ("pharmacist".equals(type)) {
                return "问诊";
            } else {
                return "";
            }
        }
        return "问诊";
    }
}
