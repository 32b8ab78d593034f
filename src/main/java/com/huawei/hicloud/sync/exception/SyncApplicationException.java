/*
 * Checked exception for sync errors; its constructors pass only an optional message and cause on
 * to Exception.
 */
package com.huawei.hicloud.sync.exception;

public class SyncApplicationException extends Exception {
    public SyncApplicationException() {
        super();
    }

    public SyncApplicationException(int code, String msg) {
        super(msg);
    }

    public SyncApplicationException(int code, String msg, Throwable e) {
        super(msg, e);
    }

    public SyncApplicationException(int code) {
        super();
    }
}
