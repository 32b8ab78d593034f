/*
 * Resolves data-binding requests for a single layout and translates binding-variable ids to their
 * names. A layout resource id is first mapped to an internal index, then the view's tag is checked
 * before the generated binding class is built. Tags map back to layout ids through a string map.
 * The three mappers from collectDependencies are returned for the framework to handle layouts this
 * class does not know.
 */
package com.huawei.hicloud.common.ui.framework;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hicloud.common.ui.framework.databinding.ViewDownloadFactorInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * SparseIntArray.get returns 0 for an absent key, so any layout id not put here reads as 0 and
     * the binder methods treat it as not handled.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);
    private static final int LAYOUT_VIEWDOWNLOADFACTORINFO = 1;

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys;

        static {
            sKeys = new HashMap(1);
            sKeys.put("layout/view_download_factor_info_0", Integer.valueOf(R.layout.view_download_factor_info));
        }
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys;

        static {
            sKeys = new SparseArray(2);
            sKeys.put(0, "_all");
            sKeys.put(1, "isNightMode");
        }
    }

    static {
        // Registers the only layout under index 1, the value switched on in getDataBinder.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_download_factor_info, 1);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.huawei.hicloud.system.DataBinderMapperImpl());
        result.add(new com.huawei.hicloud.widget.databinding.nightmode.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unregistered layoutId gives 0, skips the block and returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1:
                    // Only the exact "_0" tag is accepted; any other non-null tag throws rather
                    // than returning null.
                    if ("layout/view_download_factor_info_0".equals(tag)) {
                        return new ViewDownloadFactorInfoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_download_factor_info is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returns null for every input except a registered layout whose first view has no tag,
        // which throws.
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = (Integer) InnerLayoutIdLookup.sKeys.get(tag);
        // An unknown tag yields 0.
        return tmpVal != null ? tmpVal.intValue() : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Ids 0 and 1 give names; SparseArray.get returns null for any other id.
        return (String) InnerBrLookup.sKeys.get(id);
    }
}
