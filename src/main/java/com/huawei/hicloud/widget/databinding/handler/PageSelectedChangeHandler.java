package com.huawei.hicloud.widget.databinding.handler;

/**
 * The widget library's name for {@link com.huawei.hicloud.databinding.handler.PageSelectedChangeHandler}.
 */
public interface PageSelectedChangeHandler extends com.huawei.hicloud.databinding.handler.PageSelectedChangeHandler {
}
