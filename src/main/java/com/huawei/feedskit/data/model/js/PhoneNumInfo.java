/*
 * Pairs an int result code with a phone number string, mapped by Gson to the keys resultCode and
 * phoneNumber. The constructor sets both, and each accessor reads or replaces one of them.
 */
package com.huawei.feedskit.data.model.js;

import com.google.gson.annotations.SerializedName;

public class PhoneNumInfo {
    @Constants.ResultCode
    @SerializedName("resultCode")
    private int resultCode;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    /**
     * The constructor stores both values exactly as given and does not check the phone number
     * against the code.
     */
    public PhoneNumInfo(int resultCode, String phoneNumber) {
        this.resultCode = resultCode;
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
