/*
 * Acts as this module's data-binding mapper while owning no binding classes of its own; lookups it
 * cannot answer are left to the eight mappers returned from collectDependencies. Both layout
 * tables are empty, so getLayoutId returns 0 for every tag. Each getDataBinder overload returns
 * null after a tag check that cannot fire, because no layout id maps to a positive value.
 * convertBrIdToString answers from its own two-entry name table rather than from BR.
 */
package com.huawei.hicloud.databinding.subtabwidget;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * This table is empty and is never filled, so get returns the SparseIntArray default of 0 for
     * any layout id and both tag checks are skipped.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 8 matches the number of mappers added, and the list is built fresh on
        // each call.
        ArrayList<DataBinderMapper> dataBinderMappers = new ArrayList<>(8);
        dataBinderMappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        dataBinderMappers.add(new com.huawei.hicloud.common.ui.framework.DataBinderMapperImpl());
        dataBinderMappers.add(new com.huawei.hicloud.databinding.bindingadapters.DataBinderMapperImpl());
        dataBinderMappers.add(new com.huawei.hicloud.databinding.recyclerview.DataBinderMapperImpl());
        dataBinderMappers.add(new com.huawei.hicloud.system.DataBinderMapperImpl());
        dataBinderMappers.add(new com.huawei.hicloud.widget.DataBinderMapperImpl());
        dataBinderMappers.add(new com.huawei.hicloud.widget.databinding.core.DataBinderMapperImpl());
        dataBinderMappers.add(new com.huawei.hicloud.widget.databinding.nightmode.DataBinderMapperImpl());
        return dataBinderMappers;
    }

    @Override
    public String convertBrIdToString(int id) {
        // SparseArray.get returns null for any id other than 0 and 1.
        return InnerBrLookup.sKeys.get(id);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 early, the same result as an unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        // A null or empty array returns null before views[0] is read, which would otherwise throw.
        if (views == null || views.length == 0) {
            return null;
        }
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    private static class InnerBrLookup {

        static final SparseArray<String> sKeys = new SparseArray<>(2);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "isNightMode");
        }
    }

    private static class InnerLayoutIdLookup {

        static final HashMap<String, Integer> sKeys = new HashMap<>(0);

    }
}
