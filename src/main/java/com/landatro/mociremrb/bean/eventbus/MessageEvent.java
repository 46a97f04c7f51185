/*
 * Event object carrying a string flag, such as those in EventBusFlag, plus either a text message
 * or an arbitrary object, depending on which constructor is used. getMsg turns a missing message
 * into an empty string, while getObj may return null.
 */
package com.landatro.mociremrb.bean.eventbus;

/**
 * 消息订阅
 */

public class MessageEvent {
  //事件标识
  private String eventFlag;
  //消息
  private String msg;
  //object
  private Object obj;

  public MessageEvent(String eventFlag, String msg) {
    this.eventFlag = eventFlag;
    this.msg = msg;
  }

  public String getEventFlag() {
    return eventFlag;
  }

  public String getMsg() {
    return msg == null ? "" : msg;
  }

  public Object getObj() {
    return obj;
  }

  public void setEventFlag(String eventFlag) {
    this.eventFlag = eventFlag;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public void setObj(Object obj) {
    this.obj = obj;
  }

  public MessageEvent(String eventFlag, Object obj) {
    this.eventFlag = eventFlag;
    this.obj = obj;
  }
}
