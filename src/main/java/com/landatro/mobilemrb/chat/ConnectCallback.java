/*
 * Handles the result of a connection attempt to the IM server. On success it sets the call
 * client's video config (480x720 resolution, 15 fps, max rate 1000, min rate 200) and resets
 * RongImManager.counter. On both success and failure it tells RongImManager.connectionListener, if
 * one is set, and then clears it: onImConnected on success, onDataReset on error. The
 * database-open notice is ignored.
 */
package com.landatro.mobilemrb.chat;

import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;
import cn.rongcloud.rtc.base.RCRTCParamsType;

import com.orhanobut.logger.Logger;

import io.rong.calllib.RongCallClient;
import io.rong.imlib.RongIMClient;

final class ConnectCallback extends RongIMClient.ConnectCallback {
    @Override
    public void onSuccess(String s) {
        Logger.d("connectIMServer onSuccess. userId = " + s);
        RCRTCVideoStreamConfig.Builder config = RCRTCVideoStreamConfig.Builder.create();
        config.setVideoResolution(RCRTCParamsType.RCRTCVideoResolution.RESOLUTION_480_720);
        config.setVideoFps(RCRTCParamsType.RCRTCVideoFps.Fps_15);
        config.setMaxRate(1000);
        config.setMinRate(200);

        // 设置视频配置
        RongCallClient.getInstance().setVideoConfig(config);

        // The shared counter is reset only here; onError leaves it as it was.
        RongImManager.counter = 0;
        if (RongImManager.connectionListener != null) {
            RongImManager.connectionListener.onImConnected();
            RongImManager.clearConnectionListener();
        }

    }

    @Override
    public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
        // On failure the listener is also notified once and cleared, through onDataReset.
        if (RongImManager.connectionListener != null) {
            RongImManager.connectionListener.onDataReset();
            RongImManager.clearConnectionListener();
        }
        Logger.d("connectIMServer onError. errorCode = " + connectionErrorCode);

    }

    @Override
    public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

    }
}
