/*
 * Base class for hybrid tabs that mirrors host-activity UI state into a per-tab UiChangeViewModel:
 * night mode, keyboard visibility and the bottom margin left by the keyboard. Subclasses call the
 * paired register/unregister methods and initKeyBoardObserver/destroyKeyBoardObserver. Each
 * listener is kept in a nullable field so that unregistering removes the same instance that was
 * added. An activity-state handler on NewsDispatcher calls onDestroy when the matching host
 * activity reports state 6, so the tab is torn down even if no other code calls it.
 */
package com.huawei.feedskit.tab;

import android.app.Activity;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.feedskit.common.base.utils.DarkModeManager;
import com.huawei.feedskit.feedlist.display.DisplayModeManager;
import com.huawei.feedskit.feedlist.display.DisplayModeObserver;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.AndroidBug5497Workaround;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;
import com.huawei.hicloud.framework.utils.StatusBarUtil;
import com.huawei.hicloud.log.Logger;

public abstract class BaseHybridTab implements HybridTab {
    @NonNull
    protected final UiChangeViewModel uiChangeViewModel;

    @NonNull
    protected final Activity activity;

    protected final String tag;

    @Nullable
    private Dispatcher.Handler activityStateChangeHandler;

    @Nullable
    private DisplayModeObserver displayModeObserver;

    @Nullable
    private AndroidBug5497Workaround keyBoardObserver;


    public BaseHybridTab(@NonNull BaseActivity activity, @NonNull String tag) {
        this.activity = activity;
        this.tag = tag;
        this.uiChangeViewModel = new UiChangeViewModel(activity.getApplication());
        // The system dark mode is refreshed before the night-mode flag is read, so the initial
        // isNightMode value is set after that update.
        DarkModeManager.updateSystemDarkMode(activity);
        uiChangeViewModel.isNightMode.setValue(DisplayModeManager.getInstance().isNightMode());
    }

    private boolean isAttachedActivityAbnormal() {
        return activity.isDestroyed() || activity.isFinishing();
    }

    /**
     * Does nothing when initKeyBoardObserver never created an observer, for example because the
     * activity was already finishing.
     */
    protected void destroyKeyBoardObserver() {
        Optional.ofNullable(keyBoardObserver).ifPresent(AndroidBug5497Workaround::destroy);
    }

    protected void initKeyBoardObserver(@NonNull HybridTabViewModel hybridTabViewModel) {
        // An activity that is finishing or destroyed gets no keyboard observer, and
        // keyBoardObserver keeps its previous value.
        if (isAttachedActivityAbnormal()) {
            Logger.i(tag, "attached activity is abnormal");
            return;
        }
        keyBoardObserver = new AndroidBug5497Workaround(activity, new AndroidBug5497Workaround.KeyboardObserver() {
            @Override
            public boolean canResizeContent() {
                // In freeform multi-window the keyboard is reported as hidden. In any multi-window
                // mode the content is not resized.
                if (MultiWindowUtils.isInMultiWindowFreeform(activity)) {
                    uiChangeViewModel.isKeyBoardShown.setValue(false);
                }
                return !MultiWindowUtils.isInMultiWindowMode(activity);
            }

            @Override
            public void onKeyboardVisibility(boolean visible, int nav) {
                // The status bar height is subtracted only in landscape. With nav 120 px and a 60
                // px status bar, landscape gives a bottom margin of 60.0 and portrait gives 120.0.
                int orientation = activity.getResources().getConfiguration().orientation;
                int statusBarHeight = 0;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    statusBarHeight = StatusBarUtil.getStatusBarHeightPx(activity);
                }
                uiChangeViewModel.isKeyBoardShown.setValue(visible);
                uiChangeViewModel.bottomMargin.setValue((float) (nav - statusBarHeight));
            }
        }, true);
        keyBoardObserver.setStatusBarVisible(true);
    }

    protected void registerActivityChangeListener() {
        // Prevents a second handler from being registered. unRegisterActivityChangeListener clears
        // the field, so a later call can register again.
        if (activityStateChangeHandler != null) {
            return;
        }
        activityStateChangeHandler = (code, o) -> {
            if (!(o instanceof ActivityUtils.ActivityState)) {
                return;
            }
            ThreadUtils.postOnUiThread(() -> {
                ActivityUtils.ActivityState state = (ActivityUtils.ActivityState) o;
                // State events can come from any activity. Only events carrying this tab's
                // activity hash code are handled, and they are handled on the UI thread.
                if (state.getHashCode() != activity.hashCode()) {
                    Logger.i(tag, "different activity hashcode");
                    return;
                }
                if (state.getState() == 6) {
                    Logger.i(tag, "host activity is being destroyed");
                    onDestroy();
                }
            });
        };
        Logger.i(tag, "registerActivityChangeListener");
        NewsDispatcher.instance().register(3287,
                activityStateChangeHandler);
    }

    protected void registerNightModeObserver() {
        if (displayModeObserver == null) {
            MutableLiveData<Boolean> isNightMode = uiChangeViewModel.isNightMode;
            // Created once and reused, so unRegisterNightModeObserver removes the same instance
            // that was added. It forwards each mode change into isNightMode.
            displayModeObserver = isNightMode::setValue;
        }
        DisplayModeManager.getInstance().addDisplayModeListener(displayModeObserver);
    }

    protected void unRegisterActivityChangeListener() {
        if (activityStateChangeHandler != null) {
            NewsDispatcher.instance().unregister(3287,
                    activityStateChangeHandler);
            // Cleared after unregistering, so repeated calls do nothing and the handler can be
            // registered again.
            activityStateChangeHandler = null;
        }
    }

    protected void unRegisterNightModeObserver() {
        if (displayModeObserver != null) {
            DisplayModeManager.getInstance().removeDisplayModeListener(displayModeObserver);
            displayModeObserver = null;
        }
    }
}
