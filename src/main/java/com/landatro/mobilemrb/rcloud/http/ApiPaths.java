/*
 * Holds fixed request paths, each paired with a version string in a two-element array, so callers
 * can carry a path and its api version together.
 */
package com.landatro.mobilemrb.rcloud.http;

/**
 * 接口版本控制专用
 * 举例: REPORT_STREAM_PATH={"/case/report/reportstream","2.0.0"}
 * /case/report/reportstream表示请求地址;
 * 2.0.0表示版本号;
 */
public class ApiPaths {

    public static final String[] REPORT_STREAM_PATH = {"/case/report/reportstream", "2.0.0"};

    //获取检查结果
    public static final String[] MEDICAL_RESULT_PATH = {"/case/medicalcheckup/getmedicalresult", "2.0.0"};
    //token获取
    public static final String[] TOKEN_PATH = {"/token", "4.0.0"};
    public static final String[] MELTING_TOKEN_PATH = {"/consult/meltingcloud/gettoken", "1.0.1"};
}
