package com.huawei.hicloud.widget.databinding.handler;

/**
 * The widget library's name for {@link com.huawei.hicloud.databinding.handler.LongClickHandler}.
 */
public interface LongClickHandler<T> extends com.huawei.hicloud.databinding.handler.LongClickHandler<T> {
}
