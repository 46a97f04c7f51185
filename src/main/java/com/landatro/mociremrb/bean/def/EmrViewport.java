package com.landatro.mociremrb.bean.def;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 病历夹页面定义
 */
@Retention(RetentionPolicy.SOURCE)
public @interface EmrViewport {
  // 文档
  int DOC = 0;
  // 分门别类
  int CLASSIFY = 1;
  // 院内记录
  int INTENRNET = 2;
}
