package com.huawei.hicloud.widget.databinding;

/**
 * The widget library's name for {@link com.huawei.hicloud.databinding.SingleLiveEvent}.
 *
 * @param <T> type of the value
 */
public class SingleLiveEvent<T> extends com.huawei.hicloud.databinding.SingleLiveEvent<T> {
}
