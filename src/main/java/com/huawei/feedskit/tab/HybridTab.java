/*
 * Contract a hybrid tab offers its host: its view, a prerender/preload/show/hide/destroy
 * lifecycle, back handling, trigger and tab-count notifications, and LiveData the host supplies
 * for navigation, status bar and bottom bar.
 */
package com.huawei.feedskit.tab;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hicloud.concurrent.Action0;

public interface HybridTab {
    View getView();

    void prerender();

    void show(String url, boolean isAsyncLoad);

    void preload();

    /**
     * Must be called on the UI thread. The action may be null.
     */
    @UiThread
    void handleGoBack(@Nullable Action0 action);

    boolean canWebViewGoBack();

    void onDestroy();

    void hide();

    void notifyTrigger(String tgc);

    void notifyTabCountChange(int count);

    void showLeftNavigationView(MutableLiveData<Boolean> visible);

    void setStatusBarShow(MutableLiveData<Boolean> show);

    void setBottomBarHeight(MutableLiveData<Float> height);
}
