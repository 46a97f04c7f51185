/*
 * Builds a new map on each call, so callers can add request-specific keys without affecting other
 * requests.
 */
package com.landatro.mociremrb.format;

import com.landatro.mociremrb.bean.def.HttpParam;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取请求参数
 */
public class CommonParams {
  public static String cachedKey;

  public static Map<String, String> getCommonParams() {
    Map<String, String> params = new HashMap<>();
    params.put(HttpParam.APP, "600012_1");
    params.put(HttpParam.PLAT, "AD");
    params.put(HttpParam.PARTNER, "jh800000");
    params.put(HttpParam.CHARSET, "utf-8");
    return params;
  }

}
