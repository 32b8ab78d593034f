/*
 * Tab-model listener that reacts to any tab being added, in the foreground or the background, by
 * resetting the home-page animator's translation and then running a removal callback supplied by
 * its creator. Every other tab-model event falls through to the empty implementations inherited
 * from EmptyTabModelListener.
 */
package com.huawei.browser;

import androidx.annotation.NonNull;

import com.huawei.browser.tab.Tab;
import com.huawei.browser.tab.EmptyTabModelListener;
import com.huawei.browser.ui.HomePageLayoutBase;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.log.Logger;

/**
 * CreateTab Listener,Handle the animation when creating a tab through native components.
 */
public class CreateTabWithNativeComponentListener extends EmptyTabModelListener {
    private static final String logTag = "CreateTabWithNativeComponentListener";

    /**
     * Supplied by the creator and run after every tab add handled here.
     */
    @NonNull
    Action0 removeCallBack;

    @NonNull
    private HomePageLayoutBase.AnimatorHelper animatorHelper;

    public CreateTabWithNativeComponentListener(@NonNull HomePageLayoutBase.AnimatorHelper animatorHelper,
        @NonNull Action0 removeCallBack) {
        this.animatorHelper = animatorHelper;
        this.removeCallBack = removeCallBack;
    }

    /**
     * The translation is reset before the callback runs, so the view is back in place before
     * whatever the callback removes.
     */
    private void resetAnimatorAndCallback() {
        animatorHelper.resetTranslation();
        removeCallBack.call();
    }

    @Override
    public void didAddTab(@NonNull Tab tab, int launchType, boolean isIncognito) {
        Logger.i(logTag, "didAddTab");
        resetAnimatorAndCallback();
    }

    @Override
    public void didAddTabInBackground(@NonNull Tab tab, int launchType, boolean needUpdateSnapshot) {
        Logger.i(logTag, "didAddTabInBackground");
        resetAnimatorAndCallback();
    }
}
