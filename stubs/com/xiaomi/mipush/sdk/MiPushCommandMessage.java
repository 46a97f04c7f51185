// Stand-in for Xiaomi's push SDK com.xiaomi.mipush.sdk.MiPushCommandMessage (not served): the result
// of a command (register, alias, topic) with its arguments.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MiPushCommandMessage implements Serializable {
    private final String command;
    private final long resultCode;
    private final ArrayList<String> arguments;

    MiPushCommandMessage(String command, long resultCode, List<String> arguments) {
        this.command = command;
        this.resultCode = resultCode;
        this.arguments = new ArrayList<>(arguments);
    }

    public String getCommand() {
        return command;
    }

    public long getResultCode() {
        return resultCode;
    }

    public List<String> getCommandArguments() {
        return arguments;
    }
}
