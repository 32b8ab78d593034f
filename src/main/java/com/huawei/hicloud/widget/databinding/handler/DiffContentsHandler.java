package com.huawei.hicloud.widget.databinding.handler;

/**
 * The widget library's name for {@link com.huawei.hicloud.databinding.handler.DiffContentsHandler}.
 */
public interface DiffContentsHandler<T> extends com.huawei.hicloud.databinding.handler.DiffContentsHandler<T> {
}
