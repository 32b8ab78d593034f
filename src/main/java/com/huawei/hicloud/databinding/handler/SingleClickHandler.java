package com.huawei.hicloud.databinding.handler;

/**
 * SingleClickHandler
 */
public interface SingleClickHandler {
    /**
     * onClick event
     */
    void onClick();
}
