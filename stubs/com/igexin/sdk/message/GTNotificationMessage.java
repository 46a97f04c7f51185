// Stand-in for the Getui push SDK's com.igexin.sdk.message.GTNotificationMessage (not served): a
// notification the push service showed.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
