/*
 * Turns a layout resource id plus an inflated view into the binding object for that layout, and
 * maps tag strings and numeric ids back to layout ids and property names. getDataBinder first maps
 * the resource id through LAYOUT_IDS to a local code. It then checks the root view's tag against
 * the expected string before building the binding. getLayoutId runs the same tag string the other
 * way through InnerLayoutIdLookup. The two nested holder classes are initialized only when their
 * table is first used, and collectDependencies returns fresh instances of 14 other mappers for the
 * caller.
 */
package com.huawei.browser.directsearch.questionanswer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.directsearch.questionanswer.databinding.QuestionAnswerCardLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

    /**
     * Keyed by resource id and valued by local code. SparseIntArray.get returns 0 for a missing
     * key, which is why codes start at 1 and both getDataBinder methods test for a value above 0.
     */
    private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(1);

    private static final int LAYOUT_QUESTIONANSWERCARDLAYOUT = 1;

    static {
        LAYOUT_IDS.put(R.layout.question_answer_card_layout, LAYOUT_QUESTIONANSWERCARDLAYOUT);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 14 equals the number of adds below, and a new instance of each mapper is built
        // on every call.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(14);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.huawei.browser.directsearch.base.DataBinderMapperImpl());
        result.add(new com.huawei.feedskit.DataBinderMapperImpl());
        result.add(new com.huawei.hicloud.cache.DataBinderMapperImpl());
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
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unknown layout id yields 0 and falls through to return null instead of throwing.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root view has no tag cannot be matched, so this is an error and
            // not a null result.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_QUESTIONANSWERCARDLAYOUT: {
                    // The tag must equal this string exactly. It is the same key that
                    // InnerLayoutIdLookup maps back to the layout, so the two strings must change
                    // together.
                    if ("layout/question_answer_card_layout_0".equals(tag)) {
                        return new QuestionAnswerCardLayoutBindingImpl(bindingComponent, view);
                    }
                    // A tag that is present but different, for example one ending in a suffix
                    // other than _0, fails here with the received value in the message.
                    throw new IllegalArgumentException("The tag for question_answer_card_layout is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, which would otherwise throw.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked; the other views in the array are not looked
            // at.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same as an unknown tag, so callers cannot tell the two apart.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxing happens only on a non-null value, so an unknown tag returns 0 instead of
        // throwing NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for a missing key, so ids 47 and above from BR come back
        // as null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    private static class InnerBrLookup {
        /**
         * Capacity 47 fits keys 0 through 46.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(47);

        static {
            // Each key must equal the BR constant whose name is the upper-case form of the
            // string. For example, key 46 "viewModel" matches BR.VIEW_MODEL = 46.
            sKeys.put(0, "_all");
            sKeys.put(1, "actionBarColorResId");
            sKeys.put(2, "applyScenario");
            sKeys.put(3, "backgroundColorResId");
            sKeys.put(4, "bottomBarHeight");
            sKeys.put(5, "commentAdClickCallback");
            sKeys.put(6, "commentInfo");
            sKeys.put(7, "commentType");
            sKeys.put(8, "commentsNotSupportString");
            sKeys.put(9, "cpLogo");
            sKeys.put(10, "cpName");
            sKeys.put(11, "darkMode");
            sKeys.put(12, "dataSource");
            sKeys.put(13, "dividerType");
            sKeys.put(14, "errorPageMode");
            sKeys.put(15, "followDarkMode");
            sKeys.put(16, "fontSizeScaleFactor");
            sKeys.put(17, "footGoneUnless");
            sKeys.put(18, "footProgressGoneUnless");
            sKeys.put(19, "gone");
            sKeys.put(20, "goneUnless");
            sKeys.put(21, "hotListRecord");
            sKeys.put(22, "hotListViewModel");
            sKeys.put(23, "infoFlowView");
            sKeys.put(24, "isMessageReply");
            sKeys.put(25, "isNightMode");
            sKeys.put(26, "isShowLeftNavigationView");
            sKeys.put(27, "isStatusBarShow");
            sKeys.put(28, "isSupportExpand");
            sKeys.put(29, "isVisible");
            sKeys.put(30, "isWideScreen");
            sKeys.put(31, "layoutState");
            sKeys.put(32, "loadingAndErrorPageViewModel");
            sKeys.put(33, "messageDetailInfoVo");
            sKeys.put(34, "messageInfo");
            sKeys.put(35, "needMarginBottom");
            sKeys.put(36, "nightMode");
            sKeys.put(37, "novelTabViewModel");
            sKeys.put(38, "pageType");
            sKeys.put(39, "replyAreaViewModel");
            sKeys.put(40, "replyItemInfo");
            sKeys.put(41, "status");
            sKeys.put(42, "statusBarHeight");
            sKeys.put(43, "sugGroupSingleItem");
            sKeys.put(44, "uiChangeViewModel");
            sKeys.put(45, "videoTabViewModel");
            sKeys.put(46, "viewModel");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * Inverse of the tag check in getDataBinder: maps the tag string to the layout resource
         * id.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

        static {
            sKeys.put("layout/question_answer_card_layout_0", R.layout.question_answer_card_layout);
        }
    }
}
