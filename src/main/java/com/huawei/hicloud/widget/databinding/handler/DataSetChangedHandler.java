package com.huawei.hicloud.widget.databinding.handler;

/**
 * The widget library's name for {@link com.huawei.hicloud.databinding.handler.DataSetChangedHandler}.
 */
public interface DataSetChangedHandler extends com.huawei.hicloud.databinding.handler.DataSetChangedHandler {
}
