/*
 * Resolves this module's two layouts, view_big_pic and view_video_card, to their binding classes
 * and lists the mappers of other modules it depends on. getDataBinder first turns a layout
 * resource id into local id 1 or 2 through layoutIdsByResId. It then checks the root view's tag
 * against the expected layout tag before it builds the binding. getLayoutId goes the other way,
 * from a tag string to a resource id, and convertBrIdToString turns a variable id into its name.
 * All lookup tables are static and filled once.
 */
package com.huawei.browser.directsearch.filmtv;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.directsearch.filmtv.databinding.DirectSearchBigPicBinding;
import com.huawei.browser.directsearch.filmtv.databinding.DirectSearchVideoCardBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids matching the values stored in layoutIdsByResId and compared in getDataBinder.
     */
    private static final int bigPicLayoutId = 1;

    private static final int videoCardLayoutId = 2;

    /**
     * Maps a layout resource id to local id 1 or 2; any other id reads as 0 from
     * SparseIntArray.get.
     */
    private static final SparseIntArray layoutIdsByResId = new SparseIntArray(2);

    private static class BrIdLookup {
        /**
         * Variable names indexed by id, 0 to 45, read only by convertBrIdToString.
         */
        static final SparseArray<String> brIdNames = new SparseArray<>(46);

        static {
            brIdNames.put(0, "_all");
            brIdNames.put(1, "actionBarColorResId");
            brIdNames.put(2, "applyScenario");
            brIdNames.put(3, "backgroundColorResId");
            brIdNames.put(4, "bottomBarHeight");
            brIdNames.put(5, "commentAdClickCallback");
            brIdNames.put(6, "commentInfo");
            brIdNames.put(7, "commentType");
            brIdNames.put(8, "commentsNotSupportString");
            brIdNames.put(9, "cpLogo");
            brIdNames.put(10, "cpName");
            brIdNames.put(11, "darkMode");
            brIdNames.put(12, "dividerType");
            brIdNames.put(13, "errorPageMode");
            brIdNames.put(14, "followDarkMode");
            brIdNames.put(15, "fontSizeScaleFactor");
            brIdNames.put(16, "footGoneUnless");
            brIdNames.put(17, "footProgressGoneUnless");
            brIdNames.put(18, "gone");
            brIdNames.put(19, "goneUnless");
            brIdNames.put(20, "hotListRecord");
            brIdNames.put(21, "hotListViewModel");
            brIdNames.put(22, "infoFlowView");
            brIdNames.put(23, "isMessageReply");
            brIdNames.put(24, "isNightMode");
            brIdNames.put(25, "isShowLeftNavigationView");
            brIdNames.put(26, "isStatusBarShow");
            brIdNames.put(27, "isSupportExpand");
            brIdNames.put(28, "isVisible");
            brIdNames.put(29, "isWideScreen");
            brIdNames.put(30, "layoutState");
            brIdNames.put(31, "loadingAndErrorPageViewModel");
            brIdNames.put(32, "messageDetailInfoVo");
            brIdNames.put(33, "messageInfo");
            brIdNames.put(34, "needMarginBottom");
            brIdNames.put(35, "nightMode");
            brIdNames.put(36, "novelTabViewModel");
            brIdNames.put(37, "pageType");
            brIdNames.put(38, "replyAreaViewModel");
            brIdNames.put(39, "replyItemInfo");
            brIdNames.put(40, "status");
            brIdNames.put(41, "statusBarHeight");
            brIdNames.put(42, "titleTag");
            brIdNames.put(43, "uiChangeViewModel");
            brIdNames.put(44, "videoTabViewModel");
            brIdNames.put(45, "viewModel");
        }
    }

    private static class LayoutIdLookup {
        /**
         * Keys are the tag strings set on a layout's root view; values are the matching layout
         * resource ids.
         */
        static final HashMap<String, Integer> layoutIdsByTag = new HashMap<>(2);

        static {
            layoutIdsByTag.put("layout/view_big_pic_0", Integer.valueOf(R.layout.view_big_pic));
            layoutIdsByTag.put("layout/view_video_card_0", Integer.valueOf(R.layout.view_video_card));
        }
    }

    static {
        layoutIdsByResId.put(R.layout.view_big_pic, 1);
        layoutIdsByResId.put(R.layout.view_video_card, 2);
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Lists the mappers of libraries and modules this module also relies on; the capacity 14
        // matches the fourteen entries added.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(14);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.huawei.browser.directsearch.base.DataBinderMapperImpl());
        arrayList.add(new com.huawei.feedskit.DataBinderMapperImpl());
        arrayList.add(new com.huawei.hicloud.cache.DataBinderMapperImpl());
        arrayList.add(new com.huawei.hicloud.common.ui.framework.DataBinderMapperImpl());
        arrayList.add(new com.huawei.hicloud.databinding.bindingadapters.DataBinderMapperImpl());
        arrayList.add(new com.huawei.hicloud.databinding.recyclerview.DataBinderMapperImpl());
        arrayList.add(new com.huawei.hicloud.framework.event.DataBinderMapperImpl());
        arrayList.add(new com.huawei.hicloud.framework.permission.DataBinderMapperImpl());
        arrayList.add(new com.huawei.hicloud.framework.state.DataBinderMapperImpl());
        arrayList.add(new com.huawei.hicloud.system.DataBinderMapperImpl());
        arrayList.add(new com.huawei.hicloud.widget.DataBinderMapperImpl());
        arrayList.add(new com.huawei.hicloud.widget.databinding.core.DataBinderMapperImpl());
        arrayList.add(new com.huawei.hicloud.widget.databinding.nightmode.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        // Returns null for an id outside 0 to 45, since SparseArray.get yields null for missing
        // keys.
        return BrIdLookup.brIdNames.get(localId);
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIdsByResId.get(layoutId);
        // A result of 0 means the layout is not one of this module's two, so null is returned
        // before any tag check. Example: passing R.layout.view_video_card gives 2 and leads to the
        // video card branch.
        if (localizedLayoutId <= 0) {
            return null;
        }
        // The root tag names the inflated layout; a null tag throws RuntimeException rather than
        // returning null, and a tag of the other layout throws IllegalArgumentException.
        Object tag = view.getTag();
        if (tag != null) {
            if (localizedLayoutId == 1) {
                if ("layout/view_big_pic_0".equals(tag)) {
                    return new DirectSearchBigPicBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_big_pic is invalid. Received: " + tag);
            } else if (localizedLayoutId != 2) {
                return null;
            } else {
                if ("layout/view_video_card_0".equals(tag)) {
                    return new DirectSearchVideoCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_video_card is invalid. Received: " + tag);
            }
        } else {
            throw new RuntimeException("view must have a tag");
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer layoutId;
        // Returns 0 for a null tag or one not in layoutIdsByTag, such as a tag of another module's
        // layout.
        if (tag == null || (layoutId = LayoutIdLookup.layoutIdsByTag.get(tag)) == null) {
            return 0;
        }
        return layoutId.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // For multi-root inflation this mapper never builds a binding. It returns null for a null
        // or empty array, a foreign layout, or a tagged first view. It throws only when one of its
        // own layouts has an untagged first view.
        if (views == null || views.length == 0 || layoutIdsByResId.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
}
