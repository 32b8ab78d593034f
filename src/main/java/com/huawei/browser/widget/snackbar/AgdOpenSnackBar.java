/*
 * Shows a prompt to open an app described by AgdOpenSnackBarData, with a close zone and a
 * clickable content area, and dismisses itself when a timeout of the data's seconds runs out.
 * onShow notifies the listener and starts the timer. A click on the close zone or the content, or
 * the timer's finish, sets isDismissed and asks the manager to dismiss. The resulting onDismiss
 * cancels the timer and tells the listener whether the bar timed out. The visible guide text and
 * the accessibility description are both built from the helper's snack bar text plus the app name.
 */
package com.huawei.browser.widget.snackbar;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.databinding.NewsFeedAgdOpenSnackBarBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.widget.snackbar.agdopen.AgdOpenSnackBarData;
import com.huawei.browser.widget.snackbar.agdopen.AgdOpenSnackBarHelper;
import com.huawei.browser.widget.snackbar.utils.SnackBarListenerInterface;
import com.huawei.browser.widget.snackbar.utils.timer.TimeoutTimer;
import com.huawei.hicloud.databinding.utils.AccessibilityUtil;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.util.Optional;

/**
 * AgdOpenSnackBar.
 */
public class AgdOpenSnackBar extends BaseLayoutSnackBar<NewsFeedAgdOpenSnackBarBinding>
        implements TimeoutTimer.CountDownCallback {

    private static final String TAG = "AgdOpenSnackBar";

    @NonNull
    protected final AgdOpenSnackBarData agdOpenData;

    @Nullable
    private LinearLayout closeHotZoneView;

    /**
     * Kept here and passed to the parent constructor as null, so this bar's callbacks go through
     * this typed listener.
     */
    @Nullable
    protected final SnackBarListenerInterface listener;

    /**
     * Shared by the timer and both click handlers. The timer's finish returns early once this is
     * true, so a bar closed by a click is not dismissed again by the timeout.
     */
    protected boolean isDismissed = false;

    /**
     * Set only by onTimerFinish. onDismiss passes its negation to the listener, so the listener
     * receives false only when this bar's own timer closed it.
     */
    private boolean timedOut = false;

    @Nullable
    protected CountDownTimer countDownTimer;

    /**
     * Create the Browser SnackBar.
     *
     * @param agdOpenData AgdOpenData
     * @param agdOpenSnackBarListener Listener
     */
    public AgdOpenSnackBar(@NonNull final AgdOpenSnackBarData agdOpenData,
            @Nullable final SnackBarListenerInterface agdOpenSnackBarListener) {
        this(BrowserSnackBar.SnackBarType.NEWS_FEED_AGD_MANUAL_OPEN, agdOpenData, agdOpenSnackBarListener);
    }

    /**
     * Get context.
     *
     * @return mContentView's context.
     */
    @Nullable
    protected Context getSnackBarContext() {
        // Returns null until findSnackBarComponents has set mContentView. Callers pass the result
        // on to the helper and the resource lookup unchanged.
        return Optional
                .ofNullable(mContentView)
                .map(View::getContext)
                .orElse(null);
    }

    @Override
    protected void findSnackBarComponents() {
        if (mBinding == null) {
            Logger.errorLog(TAG, "findSnackBarComponents, mBinding == null");
            return;
        }
        closeHotZoneView = mBinding.closeHotZone;
        mContentView = mBinding.content;
        mBinding.setMatchParent(mIsMatchParent);
    }

    @NonNull
    protected String buildTalkBackDescription(@NonNull CharSequence subTitle) {
        String appName = agdOpenData.getAppName();
        // Prefixes the app name when there is one: app name "Maps" with subtitle S gives "Maps S".
        // A null or empty name gives only the subtitle.
        return TextUtils.isEmpty(appName) ? subTitle.toString()
                : appName + " " + subTitle;
    }

    @Nullable
    @Override
    protected ViewGroup getContentView() {
        return mContentView;
    }

    @Override
    public long getDismissTimeout() {
        // Converts seconds to milliseconds with a long multiplication, e.g. 5 seconds gives 5000.
        // The manager stores this value as its shared dismiss delay when the bar is shown.
        return agdOpenData.getSeconds() * 1000L;
    }

    @NonNull
    @Override
    public BrowserSnackBar.SnackBarShowPosType getShowPosType() {
        return agdOpenData.getPosType();
    }

    @Override
    public void onTimerFinish() {
        if (isDismissed) {
            return;
        }
        isDismissed = true;
        timedOut = true;
        if (mSnackBarManager != null) {
            mSnackBarManager.dismissSnackBar(this, true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_feed_agd_open_snack_bar;
    }

    @Override
    protected void initBinding() {
        if (mBinding != null && mMenuViewModel != null) {
            mBinding.setMenuViewModel(mMenuViewModel);
        }
        if (mBinding != null && mUiChangeViewModel != null) {
            mBinding.setUiChangeViewModel(mUiChangeViewModel);
        }
    }

    /**
     * The non-null check makes repeated calls harmless: only the first call creates and starts a
     * timer, and onDismiss clears it again.
     */
    protected void startTimer() {
        if (countDownTimer != null) {
            return;
        }
        countDownTimer = TimeoutTimer.createTimer(agdOpenData.getSeconds(), this).start();
    }

    protected void setTalkBackDescription(@Nullable Context context,
            @NonNull String description) {
        // Without the content view there is nothing to attach the description to, so the
        // description is dropped.
        if (mContentView == null) {
            Logger.infoLog(TAG, "content view not found");
            return;
        }
        AccessibilityUtil.setViewContentDescription(mContentView,
                true,
                ResUtils.getString(context, R.string.pop_up_window),
                description, true);
    }

    @Override
    public void onDismiss(boolean isFromClickDismiss, boolean isTimeOut, boolean isUserInteracted) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (listener != null) {
            // The second argument is true unless onTimerFinish ran, that is, for clicks and for
            // dismissals started by the manager.
            listener.onDismiss(isFromClickDismiss, !timedOut);
        }
        super.onDismiss(isFromClickDismiss, isTimeOut, isUserInteracted);
    }

    @Override
    public void onShow() {
        if (listener != null) {
            listener.onShow();
        }
        startTimer();
    }

    @Override
    protected void registerListener() {
        // Only views already found by findSnackBarComponents are wired. A view that is still null
        // is left without a handler.
        if (closeHotZoneView != null) {
            closeHotZoneView.setOnClickListener(v -> {
                Logger.infoLog(TAG, "click close hot zone");
                // Set before asking the manager to dismiss, so a timer that finishes during the
                // manager's delayed removal does nothing.
                isDismissed = true;
                if (mSnackBarManager != null) {
                    mSnackBarManager.dismissSnackBar(this, true);
                }
                if (listener != null) {
                    listener.onNegativeClick(true);
                }
            });
        }
        if (mContentView != null) {
            mContentView.setOnClickListener(v -> {
                Logger.infoLog(TAG, "click content view");
                isDismissed = true;
                if (mSnackBarManager != null) {
                    mSnackBarManager.dismissSnackBar(this, true);
                }
                if (listener != null) {
                    listener.onPositiveClick(true);
                }
            });
        }
    }

    @Override
    protected void updateSnackBarView() {
        if (mBinding == null) {
            Logger.errorLog(TAG, "updateSnackBarView, mBinding == null");
            return;
        }
        // Uses the same helper call as updateTalkBackData, so the visible guide and the spoken
        // subtitle match.
        CharSequence activeBtnTitle = AgdOpenSnackBarHelper
                .getSnackBarText(getSnackBarContext(), mSnackBarType, agdOpenData.getSeconds());
        mBinding.setOpenGuide(activeBtnTitle);
        // A null app name or icon URL becomes an empty string, so the binding never receives null.
        mBinding.setAppName(Optional.ofNullable(agdOpenData.getAppName()).orElse(""));
        mBinding.setAppIconUrl(Optional.ofNullable(agdOpenData.getIconUrl()).orElse(""));
    }

    @Override
    public void updateTalkBackData() {
        Context context = getSnackBarContext();
        CharSequence subTitle = AgdOpenSnackBarHelper.getSnackBarText(context,
                mSnackBarType, agdOpenData.getSeconds());
        setTalkBackDescription(context, buildTalkBackDescription(subTitle));
    }

    protected AgdOpenSnackBar(@NonNull final BrowserSnackBar.SnackBarType snackBarType,
            @NonNull final AgdOpenSnackBarData agdOpenData,
            @Nullable final SnackBarListenerInterface agdOpenSnackBarListener) {
        // Passes null as the parent's listener; the caller's listener is kept in the listener
        // field instead.
        super(snackBarType, agdOpenData, null);
        this.agdOpenData = agdOpenData;
        listener = agdOpenSnackBarListener;
    }
}
