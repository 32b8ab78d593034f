package com.huawei.hicloud.databinding.handler;

import androidx.annotation.Nullable;

/**
 * A PageTitleHolderAdapter provides a display title according to the position of the page being displayed
 *
 * @param <T> item type
 */
public interface PageTitleHandler<T> {
    /**
     * Return the title which given position
     *
     * @param position The position in current DataBinding.
     * @param item     Which is invoke DataBinding.setItem .
     * @return The title of given position
     */
    @Nullable
    CharSequence getPageTitle(int position, @Nullable T item);
}
