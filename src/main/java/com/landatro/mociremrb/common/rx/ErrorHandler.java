/*
 * Reports an error to the user by printing its stack trace and showing a toast chosen by exception
 * type.
 */
package com.landatro.mociremrb.common.rx;

import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.exception.StorageException;
import com.zhuxing.baseframe.utils.ToastUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ErrorHandler {

    public static void handleError(Throwable throwable) {
        // A null throwable is ignored: no trace and no toast.
        if (throwable == null) {
            return;
        }
        // The toast text follows the first match in this order: host or connection failure, socket
        // timeout, HttpException, StorageException, then IllegalStateException, which shows its
        // own message; anything else gets the generic text.
        throwable.printStackTrace();
        // 按异常类型提示对应的错误信息
        ToastUtils.showMessage(throwable instanceof UnknownHostException || throwable instanceof ConnectException
                ? "网络连接失败,请查看网络" : throwable instanceof SocketTimeoutException
                ? "网络请求超时,请查看网络" : throwable instanceof HttpException
                ? "服务端响应404" : throwable instanceof StorageException
                ? "SD卡不存在或没有权限" : throwable instanceof IllegalStateException
                ? throwable.getMessage() : "出错啦~");
    }
}
