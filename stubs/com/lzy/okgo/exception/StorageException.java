// Stand-in for OkGo 3's com.lzy.okgo.exception.StorageException (not served): a downloaded file
// could not be written.
package com.lzy.okgo.exception;

public class StorageException extends Exception {
    public StorageException(String message) {
        super(message);
    }
}
