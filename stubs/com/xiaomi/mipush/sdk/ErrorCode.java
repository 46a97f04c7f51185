// Stand-in for Xiaomi's push SDK com.xiaomi.mipush.sdk.ErrorCode (not served): result codes.
package com.xiaomi.mipush.sdk;

public class ErrorCode {
    public static final long SUCCESS = 0;
}
