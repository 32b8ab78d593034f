/*
 * Maps layout ids and binding-variable ids for the Android data binding library, using three
 * static lookup tables and one dependency mapper. The layout tables are empty, so getLayoutId
 * returns 0 for every tag and both getDataBinder overloads return null for every layout id. Only
 * the variable-name table has content, mapping id 0 to "_all". collectDependencies gives the
 * framework the base adapters mapper alongside this one.
 */
package com.huawei.hicloud.databinding.bindingadapters;

import android.annotation.SuppressLint;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The DataBinderMapper for this library. It declares the baseAdapters DataBinderMapper as a dependency
 * since this library (abstractly) depends on it.
 */
@SuppressLint("RestrictedApi")
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * No entries are ever added, so get returns its default 0 for every layout id, which both
     * getDataBinder checks treat as unknown.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    /**
     * The table lives in a nested class, so it is built only on first use; its single entry maps 0
     * to "_all".
     */
    private final static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    /**
     * Tag-to-layout-id table, left empty, so getLayoutId falls back to 0.
     */
    private final static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
    }

    public DataBinderMapperImpl() {
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Builds a new one-element list on each call, naming the base adapters mapper as the only
        // dependency.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Rejects a null or empty array before views[0] is read, returning null instead of
        // throwing.
        if (views == null || views.length == 0) {
            return null;
        }
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
            return null;
        }
        Object tag = views[0].getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 without touching the map, and an unknown tag also gives 0 because
        // the lookup yields null.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get yields null for any id other than 0.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }
}
