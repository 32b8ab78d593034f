package com.huawei.hicloud.widget.databinding.nightmode;

/**
 * The widget library's name for {@link com.huawei.hicloud.databinding.nightmode.BindingNightModeView}.
 */
public interface BindingNightModeView extends com.huawei.hicloud.databinding.nightmode.BindingNightModeView {
}
