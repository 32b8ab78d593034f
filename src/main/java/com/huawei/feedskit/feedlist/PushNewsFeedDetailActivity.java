/*
 * Shows a news detail page as a popup opened from a push, built on the default detail activity.
 * The binding created in setBindingContentView is wired in initPushNewsFeedContainer, and that
 * method stops early if the binding or the detail view is missing. Once wired, the container
 * reports three things, each forwarded here: a drag-down close calls finish, a layout state change
 * updates the binding, and a translation change moves the header. A later intent does not build a
 * new page; it reloads the new item's URL in the existing detail view. Forward navigation slides
 * in, restarting slides back, and closing has no animation.
 */
package com.huawei.feedskit.feedlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.FromType;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.databinding.FeedskitPushNewsFeedDetailLayoutBinding;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.feedskit.widget.PushNewsFeedContainer;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.DarkModeUtil;
import com.huawei.hicloud.framework.utils.RingScreenUtils;
import com.huawei.hicloud.framework.utils.StatusBarUtil;
import com.huawei.hicloud.framework.utils.ViewUtils;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * Push news detail activity
 *
 */
public class PushNewsFeedDetailActivity extends DefaultNewsFeedDetailActivity {
    private static final String TAG = "PushNewsFeedDetailActivity";

    /**
     * Null until setBindingContentView runs, and every use checks it for null.
     */
    @Nullable private FeedskitPushNewsFeedDetailLayoutBinding binding;

    @Nullable private ViewGroup mDetailViewContainer;

    @Nullable private PushNewsFeedContainer mPushNewsFeedContainer;

    /**
     * Taken from the detail view and passed both to the container and to the ring-screen side
     * mode.
     */
    @Nullable private ViewGroup mPushNewsFeedLayout;

    /**
     * Moved vertically to follow the container's child translation, and null-checked in
     * updateHeaderLayout.
     */
    @Nullable private View mHeaderLayout;

    /**
     * Initialize view by DataBinding Mode
     */
    private void initPushNewsFeedContainer() {
        // The detail view comes from the superclass, so both it and the binding must exist;
        // otherwise the container stays unwired and no push listeners are added.
        if (mNewsFeedDetailView == null || binding == null) {
            Logger.i(TAG, "initPushNewsFeedContainer: mNewsFeedDetailView or binding is null.");
            return;
        }
        mNewsFeedDetailView.setIsPopupPush(true);
        mPushNewsFeedLayout = mNewsFeedDetailView.getPushNewsFeedLayout();
        mDetailViewContainer = binding.defaultNewsFeedDetailViewContainer;
        mPushNewsFeedContainer = binding.pushNewsFeedContainer;
        mHeaderLayout = binding.includeHeader.pushNewsFeedHeaderLayout;

        binding.setUiChangeViewModel(mNewsFeedDetailView.getUiChangeViewModel());
        // Starts at half screen, and later states arrive only through onStatusChange below.
        binding.setLayoutState(PushNewsFeedContainer.LayoutState.HALF_SCREEN);

        // The container receives the layout before its listener is set, so callbacks cannot fire
        // for a container without content.
        mPushNewsFeedContainer.initPushNewsFeed(mPushNewsFeedLayout);

        mPushNewsFeedContainer.setOnPushNewsFeedListener(
            new PushNewsFeedContainer.OnPushNewsFeedListener() {
                @Override
                public void onDownClose() {
                    onPullDownClose();
                }

                @Override
                public void onStatusChange(PushNewsFeedContainer.LayoutState status) {
                    // The binding is checked again because this callback can run at any later
                    // time.
                    if (binding != null) {
                        binding.setLayoutState(status);
                    }
                }

                @Override
                public void onTranslationChange(int y) {
                    updateHeaderLayout(y);
                }
            });

        // Top padding is set to the status bar height, so content starts below the status bar that
        // updateSystemUi makes translucent.
        final int statusBarHeight = StatusBarUtil.getStatusBarHeightPx(this);
        mPushNewsFeedContainer.setPaddingRelative(
            mPushNewsFeedContainer.getPaddingStart(), statusBarHeight,
            mPushNewsFeedContainer.getPaddingEnd(), mPushNewsFeedContainer.getPaddingBottom());

        // Aligns the header once with the container's current translation, before any
        // onTranslationChange arrives.
        updateHeaderLayout(mPushNewsFeedContainer.getChildTranslationY());
        // The listener comes from the PushNewsFeedManager singleton and is null if
        // setPushNewsFeedListener was never called.
        mNewsFeedDetailView.addNewsFeedDetailMenuListener(
            PushNewsFeedManager.getInstance().getPushNewsFeedListener());

        // Setting Ring Screen Display Side Mode
        RingScreenUtils.getInstance(getApplicationContext())
            .setDisplaySideMode(this, mPushNewsFeedLayout, mHeaderLayout);
    }

    /**
     * Close the popup when drag to the bottom.
     */
    private void onPullDownClose() {
        Logger.i(TAG, "enter onPullDownClose");
        setReadNextData(7);
        finish();
    }

    /**
     * Start self Activity.
     *
     * @param currentActivity current activity.
     * @param newsFeedInfo info of news feed needed to show in new activity.
     */
    protected static void startPushNewsFeedDetailActivity(
        @NonNull Activity currentActivity, @NonNull NewsFeedInfo newsFeedInfo) {
        // Builds the intent with the parent's buildIntent, targeting this class, and launches it
        // through safeStartActivity.
        IntentUtils.safeStartActivity(
            currentActivity,
            DefaultNewsFeedDetailActivity.buildIntent(
                currentActivity, newsFeedInfo, PushNewsFeedDetailActivity.class));
    }

    /**
     * Update children views translation.
     *
     * @param translationY translation distance.
     */
    private void updateHeaderLayout(int translationY) {
        if (mHeaderLayout == null) {
            return;
        }
        mHeaderLayout.setTranslationY(translationY);
    }

    /**
     * Set UI night model
     */
    private void updateSystemUi(boolean isNightMode) {
        // darkMode is true only when neither app night mode nor system dark mode is on, and the
        // status bar text is then set black. For example, night mode on gives false.
        final boolean darkMode = !isNightMode && !DarkModeUtil.isSystemDarkMode(this);
        StatusBarUtil.setStatusBarTranslucent(this);
        StatusBarUtil.setStatusBarTextBlack(this, darkMode);
    }

    @Override
    public void finish() {
        Logger.i(TAG, "enter finish");
        super.finish();
        // Hides the container after super.finish through runOnUiThread; together with the zero
        // transition below, the popup vanishes with no closing animation.
        ThreadUtils.runOnUiThread(() -> {
            ViewUtils.setViewVisibility(mPushNewsFeedContainer, View.GONE);
        });
        overridePendingTransition(0, 0); // Remove the closing animation.
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {}

    @Override
    protected NewsFeedInfo getNewsFeedInfo(SafeIntent intent) {
        NewsFeedInfo newsFeedInfo = super.getNewsFeedInfo(intent);
        if (newsFeedInfo != null) {
            // Marks the item as coming from push, and a null result from the parent is returned
            // unchanged.
            newsFeedInfo.setFromType(FromType.FROM_PUSH);
        }
        return newsFeedInfo;
    }

    @Nullable
    @Override
    public ViewGroup getSnackBarContainer() {
        // Returns null before the binding exists.
        return binding != null ? binding.snackBarContainer : null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPushNewsFeedContainer();
        updateSystemUi(NightModeManager.isNightMode());
    }

    @Override
    protected void onDestroy() {
        Logger.i(TAG, "enter onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Logger.i(TAG, "enter onNewIntent");
        super.onNewIntent(intent);
        // A null intent, or one whose info cannot be read, leaves the current page as it is.
        if (intent == null) {
            return;
        }
        SafeIntent safeIntent = new SafeIntent(intent);
        NewsFeedInfo newsFeedInfo = getNewsFeedInfo(safeIntent);

        if (newsFeedInfo == null) {
            Logger.e(TAG, "newsFeedInfo is null");
            return;
        }

        if (mNewsFeedDetailView != null) {
            mNewsFeedDetailView.loadUrl(newsFeedInfo.getOrgUrl());
        }
    }

    @Override
    protected void onRestart() {
        // The slide transition is set before super.onRestart when the user returns to this
        // activity.
        overridePendingTransition(R.anim.feedskit_slide_in_left, R.anim.feedskit_slide_out_right);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        Logger.i(TAG, "enter onResume");
        super.onResume();
    }

    @Override
    protected void onStop() {
        Logger.i(TAG, "enter onStop");
        super.onStop();
    }

    @Override
    protected void setBindingContentView() {
        // initPushNewsFeedContainer depends on this assignment, and it returns without wiring if
        // the binding is still null.
        binding = DataBindingUtil.setContentView(this, R.layout.feedskit_push_news_feed_detail_layout);
        binding.setLifecycleOwner(this);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        super.startActivity(intent, options);
        // Both startActivity overloads apply the same slide after launching, so every forward
        // navigation from here slides in from the right.
        overridePendingTransition(R.anim.feedskit_slide_in_right, R.anim.feedskit_slide_out_left);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.feedskit_slide_in_right, R.anim.feedskit_slide_out_left);
    }
}
