package com.huawei.hicloud.widget.databinding.handler;

/**
 * The widget library's name for {@link com.huawei.hicloud.databinding.handler.ClickHandler}.
 */
public interface ClickHandler<T> extends com.huawei.hicloud.databinding.handler.ClickHandler<T> {
}
