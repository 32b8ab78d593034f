/*
 * Item binder for popup content that pairs a layout resource with a tag, which PopupView passes to
 * its show and hide notifications.
 */
package com.huawei.browser.widget.popupview;

import com.huawei.hicloud.databinding.binder.ItemBinderBase;

/** PopupView content binder. */
public class PopupContentBinder extends ItemBinderBase<Object> {
    private final String tag;

    public PopupContentBinder(String pairTag, int layoutResId) {
        super(layoutResId);
        this.tag = pairTag;
    }

    /**
     * Narrows the return type so chained bindExtra calls keep the PopupContentBinder type.
     */
    @Override
    public PopupContentBinder bindExtra(int bindingId, Object object) {
        super.bindExtra(bindingId, object);
        return this;
    }

    public String getTag() {
        return tag;
    }
}
