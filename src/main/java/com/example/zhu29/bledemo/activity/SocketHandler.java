/*
 * Handler that resends a command to SocketActivity's device while a reply is still awaited.
 * Message 0 sends the time-sync command, and message 1 sends the time command built with argument
 * 0. Each command is logged as hex pairs before the write.
 */
package com.example.zhu29.bledemo.activity;

import android.os.Handler;
import android.os.Message;

import com.example.zhu29.bledemo.util.HexUtil;

import java.util.Arrays;

class SocketHandler extends Handler {
    final SocketActivity activity;//血糖仪

    SocketHandler(SocketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        // Messages are ignored while waitingReply is false, so the delayed messages queued by
        // SocketWriteCallback resend only if the flag is true when they arrive.
        boolean waitingReply = activity.waitingReply;
        if (!waitingReply) {
            return;
        }
        switch (msg.what) {
            case 0:
                byte[] hexToBytes = HexUtil.hexToBytes(SocketActivity.buildTimeSyncCommand());
                String command = HexUtil.bytesToHex(hexToBytes, hexToBytes.length);
                String[] hexPairs = HexUtil.splitHexPairs(command);
                String log = "\n写入数据(16进制)：" + Arrays.toString(hexPairs);
                activity.appendLog(log);
                activity.sendPacket(activity.device.getAddress(), hexToBytes);
                break;
            case 1:
                byte[] timeCommand = HexUtil.hexToBytes(SocketActivity.buildTimeCommand(0));
                String bytesToHex = HexUtil.bytesToHex(timeCommand, timeCommand.length);
                String[] splitHexPairs = HexUtil.splitHexPairs(bytesToHex);
                String log2 = "\n写入数据(16进制)：" + Arrays.toString(splitHexPairs);
                activity.appendLog(log2);
                activity.sendPacket(activity.device.getAddress(), timeCommand);
                break;
        }
        // Cleared after any message that passed the guard, including unknown what values, so each
        // queued message yields at most one resend.
        activity.waitingReply = false;
    }
}
