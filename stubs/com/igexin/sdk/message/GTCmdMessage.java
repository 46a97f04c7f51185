// Stand-in for the Getui push SDK's com.igexin.sdk.message.GTCmdMessage (not served): the answer to a
// command (tag, alias) the app sent.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
