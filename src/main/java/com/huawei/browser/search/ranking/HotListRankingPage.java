/*
 * Shows a hot-list view, obtained from the bound view model, as the only child of this frame
 * layout. Data binding sets the view model and page model together, and any change to them
 * re-fetches the view and re-attaches it. Night mode, font scaling and notch padding are cached in
 * fields whenever they are set, so a view attached later still receives them. Becoming visible
 * with no children retries the attach, which covers an earlier attempt where the view model had no
 * view to give.
 */
package com.huawei.browser.search.ranking;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.huawei.browser.log.Logger;
import com.huawei.feedskit.hotlist.api.view.IHotListView;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.framework.utils.ViewUtils;

import java.util.Objects;

public class HotListRankingPage extends FrameLayout {
    private static final String TAG = "HotListRankingPage";

    /**
     * Used only in the binding adapter's change check; this class reads no other data from it.
     */
    @Nullable
    private RankingPageModel pageModel;

    @Nullable
    private SearchRankingViewModel viewModel;

    @Nullable
    private IHotListView hotListView;

    /**
     * Cached so addHotListViewInner can apply it to each newly attached view, even when it was set
     * before any view existed.
     */
    private boolean nightMode;

    private boolean supportFontScale;

    @Nullable
    private NotchManager.NotchPaddingParams notchPaddingParams;

    public HotListRankingPage(@NonNull Context context) {
        super(context);
    }

    public HotListRankingPage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HotListRankingPage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HotListRankingPage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * set view model and page model
     *
     * @param target target view
     * @param viewModel view model
     * @param rankingModel ranking model
     */
    @BindingAdapter(value = {"viewModel", "pageModel"})
    public static void setViewModelAndPageModel(@NonNull HotListRankingPage target,
        @Nullable SearchRankingViewModel viewModel, @Nullable RankingPageModel rankingModel) {
        // The view model is compared by reference and the page model with equals, which compares
        // all five of its fields. Binding a newly built but equal page model with the same view
        // model therefore does not rebuild the child.
        if (target.viewModel != viewModel || !Objects.equals(target.pageModel, rankingModel)) {
            target.viewModel = viewModel;
            target.pageModel = rankingModel;
            target.addHotListViewInner();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Covers a binding that ran while the view model returned no view: the page stayed empty,
        // and showing it tries the attach again.
        if (visibility == View.VISIBLE && getChildCount() == 0) {
            Logger.info(TAG, "page visible but no children");
            addHotListViewInner();
        }
    }

    /**
     * set hot list night mode
     *
     * @param enabled true to enable night mode, false to disable
     */
    public void setHotListNightMode(Boolean enabled) {
        this.nightMode = SafeUnbox.unbox(enabled);
        if (hotListView == null) {
            Logger.warn(TAG, "setNightMode: hotListView is null");
            return;
        }

        hotListView.setNightMode(nightMode);
    }

    /**
     * setNotchPaddingParam
     *
     * @param param NotchPaddingParams
     */
    public void setNotchPaddingParam(@Nullable NotchManager.NotchPaddingParams param) {
        this.notchPaddingParams = param;
        if (hotListView == null) {
            Logger.warn(TAG, "setNotchPaddingParam: hotListView is null");
            return;
        }

        // A null param only clears the cache, so the current view keeps its old padding. The next
        // attach passes the cached value on as it is, null included.
        if (param != null) {
            hotListView.setNotchPaddingParams(param);
        }
    }

    /**
     * set supper font scale
     *
     * @param status status
     */
    public void setSupperFontScale(Boolean status) {
        this.supportFontScale = SafeUnbox.unbox(status);
        if (hotListView == null) {
            Logger.warn(TAG, "setSupperFontScale: hotListView is null");
            return;
        }

        hotListView.setSupportFontScale(supportFontScale);
    }

    private void addHotListViewInner() {
        if (viewModel == null) {
            Logger.warn(TAG, "addHotListViewInner: viewModel is null");
            return;
        }

        // The view comes from the view model rather than being created here. A null result leaves
        // the previous field value replaced with null and the existing children in place.
        hotListView = viewModel.getHotListView();
        if (hotListView == null) {
            Logger.warn(TAG, "addHotListViewInner: get hotListView failed");
            return;
        }

        // The cached settings are pushed before the view is added, so it never appears with stale
        // night mode, font scale or padding.
        hotListView.setNightMode(nightMode);
        hotListView.setSupportFontScale(supportFontScale);
        hotListView.setNotchPaddingParams(notchPaddingParams);
        View view = hotListView.getView();
        // An Android view can have only one parent, and addView throws if the view is still
        // attached elsewhere, for example to an earlier page instance.
        ViewUtils.removeViewFromParent(view);
        // Keeps the hot-list view as the page's single child, including when the same view is
        // attached again.
        removeAllViews();
        // The view fills the page's width, and its height follows its content.
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }
}
