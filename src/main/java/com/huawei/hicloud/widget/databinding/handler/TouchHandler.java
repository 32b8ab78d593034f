package com.huawei.hicloud.widget.databinding.handler;

/**
 * The widget library's name for {@link com.huawei.hicloud.databinding.handler.TouchHandler}.
 */
public interface TouchHandler<T> extends com.huawei.hicloud.databinding.handler.TouchHandler<T> {
}
