/*
 * Maps this module's data-binding layouts to their generated binding classes. getLayoutId turns a
 * root view tag into a layout id. getDataBinder turns that id into a local constant through
 * layoutIdMap and builds HybridViewLayoutBindingImpl once the view's tag checks out.
 * collectDependencies lists the mappers of other modules so their layouts and ids resolve as well.
 * BR ids map to property names through a small lookup table.
 */
package com.huawei.litefeedskit.hybrid;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.litefeedskit.hybrid.databinding.HybridViewLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_HYBRID_VIEW = 1;

    /**
     * Maps a layout resource id to a local constant. SparseIntArray.get returns 0 for ids not put
     * here, which getDataBinder reads as "not a layout of this module".
     */
    private static final SparseIntArray layoutIdMap = new SparseIntArray(1);

    static {
        layoutIdMap.put(R.layout.hybrid_view_layout, LAYOUT_HYBRID_VIEW);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 15 matches the fifteen mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(15);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.huawei.feedskit.common.base.DataBinderMapperImpl());
        result.add(new com.huawei.feedskit.detailpage.DataBinderMapperImpl());
        result.add(new com.huawei.feedskit.webview.DataBinderMapperImpl());
        result.add(new com.huawei.feedskit.widget.DataBinderMapperImpl());
        result.add(new com.huawei.hicloud.common.ui.framework.DataBinderMapperImpl());
        result.add(new com.huawei.hicloud.databinding.bindingadapters.DataBinderMapperImpl());
        result.add(new com.huawei.hicloud.databinding.recyclerview.DataBinderMapperImpl());
        result.add(new com.huawei.hicloud.framework.event.DataBinderMapperImpl());
        result.add(new com.huawei.hicloud.framework.permission.DataBinderMapperImpl());
        result.add(new com.huawei.hicloud.framework.state.DataBinderMapperImpl());
        result.add(new com.huawei.hicloud.system.DataBinderMapperImpl());
        result.add(new com.huawei.hicloud.widget.DataBinderMapperImpl());
        result.add(new com.huawei.hicloud.widget.databinding.core.DataBinderMapperImpl());
        result.add(new com.huawei.hicloud.widget.databinding.nightmode.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int brId) {
        // Unknown ids give null; for example, 3 yields viewModel while 4 yields null.
        return BrIdLookup.BR_NAMES.get(brId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIdMap.get(layoutId);
        // Layouts from other modules map to 0 and fall through to the null return.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A registered layout whose root view has no tag throws rather than returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_HYBRID_VIEW: {
                    // The tag must match exactly. Any other tag throws an IllegalArgumentException
                    // that names the received tag.
                    if("layout/hybrid_view_layout_0".equals(tag)) {
                        return new HybridViewLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hybrid_view_layout is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null and unknown tags both give 0, the same value getDataBinder treats as no layout.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdLookup.LAYOUT_IDS.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No views means no binding.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked. No case here builds a binding, so a tagged set
            // of views still returns null.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * A nested holder class, so the table is filled on first use of BR_NAMES rather than when the
     * mapper class loads.
     */
    private static class BrIdLookup {
        static final SparseArray<String> BR_NAMES = new SparseArray<String>(4);

        static {
            BR_NAMES.put(0, "_all");
            BR_NAMES.put(1, "isNightMode");
            BR_NAMES.put(2, "loadingAndErrorPageViewModel");
            BR_NAMES.put(3, "viewModel");
        }
    }

    private static class LayoutIdLookup {
        static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<String, Integer>(1);

        static {
            // The only tag accepted, mapped to the hybrid view layout resource.
            LAYOUT_IDS.put("layout/hybrid_view_layout_0", com.huawei.litefeedskit.hybrid.R.layout.hybrid_view_layout);
        }
    }
}
