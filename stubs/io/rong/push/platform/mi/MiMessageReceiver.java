// Stand-in for RongCloud Push's io.rong.push.platform.mi.MiMessageReceiver: the MiPush channel of the
// push client, the app's MiPush receiver (the app's subclass reacts to the callbacks).
package io.rong.push.platform.mi;

import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class MiMessageReceiver extends PushMessageReceiver {
}
