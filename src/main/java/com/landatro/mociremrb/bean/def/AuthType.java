package com.landatro.mociremrb.bean.def;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 登录类型定义
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AuthType {
  // 注册
  int REGITER = 1;
  // 找回密码
  int FIND_BACK_PSQD = 2;
  // 修改手机
  int MODIFY_PHONE = 4;
  // 短信登录
  int SMS_LOGIN = 9;
}
