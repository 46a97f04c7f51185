/*
 * Callback contract with three no-argument notifications an implementer must handle.
 */
package com.landatro.mobilemrb.chat.listener;

/**
 * 融云连接状态监听：连接成功、已处于连接状态、连接失败，各通知一次
 */
public interface ConnectionListener {

    void onImConnected();

    void onConversationsChanged();

    void onDataReset();
}
