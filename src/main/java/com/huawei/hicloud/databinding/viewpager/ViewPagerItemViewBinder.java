/*
 * A fluent builder that collects the settings for one pager binding: item binder, extra data
 * bindings, loop flag, start position, both listener kinds and a title handler. Each setter stores
 * its value and returns this so calls can be chained. The adapters in this package read the
 * package-private fields directly when applying the items and itemViewBinder attributes.
 */
package com.huawei.hicloud.databinding.viewpager;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.PageTitleHandler;
import com.huawei.hicloud.log.Logger;
import com.huawei.uikit.hwviewpager.widget.HwViewPager;

/**
 * 自定义绑定
 */
public class ViewPagerItemViewBinder<T> {
    private static final String TAG = "ViewPagerItemViewBinder";

    /**
     * Marks that no start position was given; the adapters' 0..count-1 check skips it.
     */
    private static final int INVALID_POSITION = -1;

    /**
     * 绑定adapterBinder
     */
    @Nullable
    ItemBinder<T> itemBinder;

    /**
     * 绑定的数据
     */
    @Nullable
    SparseArray<Object> dataBindings;

    /**
     * 循环
     */
    @Nullable
    Boolean supportLoop;

    /**
     * 页面位置
     */
    int position = INVALID_POSITION;

    /**
     * 页面切换监听
     */
    @Nullable
    HwViewPager.OnPageChangeListener hwPageChangeListener;

    /**
     * 页面切换监听
     */
    @Nullable
    ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * PageTitle处理
     */
    @Nullable
    PageTitleHandler<T> pageTitleHandler;

    /**
     * add data bindings for intringic Ids.
     */
    public ViewPagerItemViewBinder<T> bind(int intringtId, @Nullable Object value) {
        // Id 0 is rejected: the bindings stay unchanged, but this is still returned so the chain
        // continues.
        if (intringtId == 0) {
            Logger.e(TAG, "bind params is invalid!");
            return this;
        }
        if (dataBindings == null) {
            // The array is created on first use with capacity 1, so dataBindings stays null if
            // bind is never called; binding an id twice keeps the last value.
            dataBindings = new SparseArray<>(1);
        }
        dataBindings.put(intringtId, value);
        return this;
    }

    /**
     * 设置页面切换监听
     *
     * @param hwPageChangeListener hwPageChangeListener
     */
    public ViewPagerItemViewBinder<T> hwPageChangeListener(HwViewPager.OnPageChangeListener hwPageChangeListener) {
        // Read only by the HwViewPager adapter; the AndroidX adapter uses pageChangeListener
        // instead.
        this.hwPageChangeListener = hwPageChangeListener;
        return this;
    }

    /***
     * set item view binding of the viewpager adapter.
     */
    public ViewPagerItemViewBinder<T> itemBinder(@NonNull ItemBinder<T> itemBinder) {
        this.itemBinder = itemBinder;
        return this;
    }

    /**
     * 设置页面切换监听
     *
     * @param pageChangeListener pageChangeListener
     */
    public ViewPagerItemViewBinder<T> pageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        // Read only by the AndroidX ViewPager adapter, which removes and re-adds it on each
        // binding.
        this.pageChangeListener = pageChangeListener;
        return this;
    }

    /**
     * pageTitle
     */
    public ViewPagerItemViewBinder<T> pageTitleHandler(PageTitleHandler<T> pageTitleHandler) {
        this.pageTitleHandler = pageTitleHandler;
        return this;
    }

    /**
     * The first show position.
     */
    public ViewPagerItemViewBinder<T> position(int position) {
        this.position = position;
        return this;
    }

    /**
     * 设置循环显示
     *
     * @param loop loop
     */
    public ViewPagerItemViewBinder<T> supportLoop(boolean loop) {
        // Autoboxed into the nullable field; once set, the HwViewPager adapter applies it to the
        // pager, while never calling this leaves the pager's loop mode alone.
        this.supportLoop = loop;
        return this;
    }
}
