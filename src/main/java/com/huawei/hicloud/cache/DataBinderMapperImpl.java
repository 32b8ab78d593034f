/*
 * Data binding mapper for this module that maps no layouts of its own: both layout lookup tables
 * are empty and the binding-id table holds only id 0. Its layout queries resolve to null or 0, and
 * it lists the library's base adapters mapper as its one dependency.
 */
package com.huawei.hicloud.cache;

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
    public DataBinderMapperImpl() {
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 fits the single dependency added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Non-positive ids map straight to 0. Any other id is looked up, and SparseIntArray.get
        // returns 0 for an absent key, so with the table empty every call returns null here before
        // the tag is read.
        int internalId = layoutId <= 0 ? 0 : (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) / 1);
        if(internalId == 0) {
            return null;
        }
        // The tag check only runs for a mapped layout; a mapped view without a tag is an error,
        // not a null result.
        final Object tag = view.getTag();
        if(tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch(internalId) {
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty view array yields null before any lookup; otherwise only the first
        // view's tag is checked.
        if(views == null || views.length == 0) {
            return null;
        }
        int internalId = layoutId <= 0 ? 0 : (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) / 1);
        if(internalId == 0) {
            return null;
        }
        final Object tag = views[0].getTag();
        if(tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch(internalId) {
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // An unknown tag gives null from the map, which is reported as layout id 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int brId) {
        // SparseArray.get returns null for any id other than 0, which maps to "_all".
        return InnerBrLookup.sKeys.get(brId);
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

    }
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);
}
