package com.huawei.hicloud.account.network;

/**
 * Body of a failed account server response: its code and message.
 */
public class ErrorResponse extends BaseResponse {
}
