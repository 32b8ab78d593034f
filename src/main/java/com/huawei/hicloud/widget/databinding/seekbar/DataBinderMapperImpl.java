/*
 * Registers no layouts of its own: the layout table is empty, and the BR name table holds only id
 * 0. As a result, it contributes just its list of three dependent mappers and the name of id 0.
 * Both getDataBinder overloads return null after an optional tag check, and getLayoutId returns 0
 * for every tag, including null.
 */
package com.huawei.hicloud.widget.databinding.seekbar;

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
     * This table is created empty and is never filled here. SparseIntArray.get returns 0 for a key
     * it does not hold, which is why the result > 0 tests below treat 0 as "not registered".
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 3 matches the three mappers added below. Each call builds new instances
        // of all three.
        ArrayList<DataBinderMapper> list = new ArrayList<DataBinderMapper>(3);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.huawei.hicloud.databinding.bindingadapters.DataBinderMapperImpl());
        list.add(new com.huawei.hicloud.widget.databinding.core.DataBinderMapperImpl());
        return list;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for a key it does not hold. So only localId 0 yields a name
        // ("_all"); id 5, for example, returns null.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int result;
        // 查找layoutId信息
        result = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // For a layoutId with no entry, get returns 0, so the tag check is skipped and the method
        // returns null.
        if(result > 0){
            // 已登记的布局要求view必须带有tag
            if (view.getTag() == null){
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // 按tag查找布局id
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // 未找到时返回0，反之则返回布局id
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        int result;
        // Returning early for a null or empty array keeps the code below from reading views[0],
        // which would otherwise throw.
        if(views == null || views.length == 0){
            return null;
        }
        // 查找layoutId信息
        result = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(result > 0){
            // 已登记的布局要求第一个view必须带有tag
            if (views[0].getTag() == null){
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(0);
    }
}
