package com.huawei.hicloud.widget.databinding.handler;

/**
 * The widget library's name for {@link com.huawei.hicloud.databinding.handler.DiffItemsHandler}.
 */
public interface DiffItemsHandler<T> extends com.huawei.hicloud.databinding.handler.DiffItemsHandler<T> {
}
