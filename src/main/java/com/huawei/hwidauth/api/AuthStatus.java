/*
 * Holds the status of an auth call: a code and a message from the two-argument constructor, plus
 * separately set success and resultCode values.
 */
package com.huawei.hwidauth.api;

/**
 * AuthStatus
 */
public final class AuthStatus implements Result{

    private int statusCode;
    private String statusMessage;
    /**
     * No constructor sets this, so isSuccess is false until setSuccess(true) is called.
     */
    private boolean success;
    private int resultCode;

    public int getResultCode() {
        return this.resultCode;
    }


    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public AuthStatus(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    /**
     * Sets no fields: statusCode and resultCode stay 0 and statusMessage stays null; use
     * setResultCode to record a result code.
     */
    public AuthStatus(int resultCode) {
    }

    /**
     * Always null for a status itself
     *
     * @return AuthStatus
     */
    @Override
    public AuthStatus getStatus() {
        return null;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
