package com.huawei.hicloud.widget.databinding.handler;

/**
 * The widget library's name for {@link com.huawei.hicloud.databinding.handler.PageTitleHandler}.
 */
public interface PageTitleHandler<T> extends com.huawei.hicloud.databinding.handler.PageTitleHandler<T> {
}
