/*
 * Keeps a view model's left and right fade-out flags matched to whether the ends of this tab strip
 * list are fully visible. The flags are recomputed on every scroll, and again after a
 * configuration change once the posted work runs. Both paths do nothing until setStripTabViewModel
 * supplies the model. scrollToIndexOnLayout waits for the next global layout before bringing a tab
 * into view.
 */
package com.huawei.browser.layout;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.StripTabUtil;
import com.huawei.browser.viewmodel.TabSwitcherViewModel;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;

/**
 * StripTabRecyclerView.
 *
 */
public class StripTabRecyclerView extends FeedsHwRecyclerView {
    private static final String LOG_TAG = "StripTabRecyclerView";

    /**
     * Null until setStripTabViewModel is called; every callback that needs it logs and returns
     * early while it is missing.
     */
    @Nullable
    private TabSwitcherViewModel stripTabViewModel;

    public StripTabRecyclerView(@NonNull Context context) {
        super(context);
    }

    public StripTabRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StripTabRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Uses postValue, so the flags reach observers on the main thread whichever thread this runs
     * on.
     */
    private void updateFadeOutVisibility() {
        if (null == stripTabViewModel) {
            Logger.u(LOG_TAG, "mStripTabViewModel == null");
            return;
        }
        stripTabViewModel.isLeftFadeOutViewVisible
                .postValue(!StripTabUtil.isLeftCompletelyVisible(this));
        stripTabViewModel.isRightFadeOutViewVisible
                .postValue(!StripTabUtil.isRightCompletelyVisible(this));
    }

    /**
     * The listener removes itself after its first call, so the tab is brought into view only once,
     * after the next layout pass, when child positions exist.
     */
    public void scrollToIndexOnLayout(final int position) {
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        StripTabUtil.ensureTabVisible(StripTabRecyclerView.this, position);
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
    }

    /**
     * The scroll is adjusted for the new configuration first and the view model is notified next.
     * The fade flags are recomputed in a posted runnable so they reflect the layout that follows
     * the change.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        if (null == stripTabViewModel) {
            Logger.u(LOG_TAG, "mStripTabViewModel == null");
            return;
        }
        StripTabUtil.adjustScrollOnConfigChange(this, stripTabViewModel.getCurrentTabIndex(),
                newConfig);
        stripTabViewModel.notifyConfigChanged();
        post(this::updateFadeOutVisibility);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The listener is attached once inflation has finished; it uses setValue because scroll
        // callbacks arrive on the main thread.
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (null == stripTabViewModel) {
                    Logger.u(LOG_TAG, "mStripTabViewModel == null");
                    return;
                }
                stripTabViewModel.isLeftFadeOutViewVisible
                        .setValue(!StripTabUtil.isLeftCompletelyVisible(recyclerView));
                stripTabViewModel.isRightFadeOutViewVisible
                        .setValue(!StripTabUtil.isRightCompletelyVisible(recyclerView));
            }
        });
    }

    public void setStripTabViewModel(TabSwitcherViewModel stripTabViewModel) {
        this.stripTabViewModel = stripTabViewModel;
    }
}
