/*
 * Shared snack bar behaviour behind BrowserSnackBar. It inflates a data-binding layout, tracks
 * whether content is shown, picks a background and passes show, dismiss and button events to every
 * registered listener. make inflates getLayoutId() and calls onAttachInflate only when data is
 * present and the root is a ViewGroup, so subclasses wire their views at that point. Subclasses
 * fill mContentView, and the fade animations, talkback text and shadow height all work from their
 * getContentView. The built-in button listeners ask the manager given to
 * setHwBrowserSnackBarManager to dismiss the bar, and only then notify listeners.
 */
package com.huawei.browser.widget.snackbar;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.snackbar.utils.SnackBarCommonHelper;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.databinding.utils.AccessibilityUtil;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.UIUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SnackBar layout implementation
 *
 */
public abstract class BaseBrowserSnackBar<T extends ViewDataBinding> implements BrowserSnackBar {

    private static final String TAG = "BaseBrowserSnackBar";

    /**
     * Converted to pixels once per instance in getBackgroundShadowHeight.
     */
    private static final float SHADOW_HEIGHT_DP = 8;

    @Nullable
    protected T mBinding;

    @Nullable
    protected SnackBarData mData;

    /**
     * A copy-on-write list lets the loops below iterate over a snapshot, so a listener added
     * during a callback does not disturb the iteration in progress.
     */
    @NonNull
    private List<BrowserSnackBar.SnackBarListener> snackBarListenerList = new CopyOnWriteArrayList<>();

    /**
     * -1 means not yet computed. A computed value is cached here and returned afterwards.
     */
    private int mShadowHeight = -1;

    @Nullable
    protected View mTextBtnLayout;

    @Nullable
    protected View mPicBtnLayout;

    @Nullable
    protected BrowserSnackBarManager mSnackBarManager;

    protected SnackBarType mSnackBarType;

    @Nullable
    private ViewGroup mRootView;

    @Nullable
    protected TextView mMainTitleView;

    @Nullable
    protected ViewGroup mContentView;

    /**
     * Set by animateContentIn and cleared by animateContentOut as soon as those calls start, not
     * when the animation ends.
     */
    private boolean mIsShowing;

    public BaseBrowserSnackBar(SnackBarType type) {
        mSnackBarType = type;
    }

    /**
     * common empty listener implementation, not need to implement all listener methods
     */
    public static class SnackBarListenerAdapter implements SnackBarListener {
        @Override
        public void onShow() {
        }

        @Override
        public void onDismiss(boolean isActionClick, boolean isTimeout, boolean isCloseClick) {
        }

        @Override
        public void onActionClick() {
        }

        @Override
        public void onCloseClick() {
        }
    }

    /**
     * custom listener will register {@link BaseBrowserSnackBar#snackBarListenerList}
     *
     * @param type snack bar type
     * @param data the data of snack bar layout
     * @param listener the meaning of action and close button
     */
    public BaseBrowserSnackBar(SnackBarType type, @Nullable SnackBarData data,
                               @Nullable SnackBarListener listener) {
        mSnackBarType = type;
        mData = data;
        if (listener != null) {
            snackBarListenerList.add(listener);
        }
    }

    @Override
    public void setViewModel(@NonNull UiChangeViewModel uiChangeViewModel) {
    }

    @Override
    public void setViewModel(@Nullable MainMenuViewModel menuViewModel,
                             @NonNull UiChangeViewModel uiChangeViewModel) {
    }

    @Override
    public boolean needSuppress() {
        return false;
    }


    @Override
    public long getDismissTimeout() {
        return SnackBarCommonHelper.getSnackBarDuration();
    }

    @Override
    public SnackBarType getSnackBarType() {
        return mSnackBarType;
    }

    @Override
    public void make(@NonNull BaseActivity activity) {
        // Without data nothing is inflated, so mBinding and mRootView stay null and every later
        // null check takes its early-return path.
        if (mData == null) {
            Logger.i(TAG, "data is null");
            return;
        }

        // Inflated without a parent and not attached; the root is handed out later through
        // getSnackBarView.
        mBinding = DataBindingUtil.inflate(activity.getLayoutInflater(), getLayoutId(), null, false);
        if (null == mBinding) {
            Logger.i(TAG, "binding is null");
            return;
        }
        // Gives the binding a lifecycle so that observable values in the layout update while the
        // activity is alive.
        mBinding.setLifecycleOwner(activity);

        // A root that is not a ViewGroup leaves mRootView null. Subclass wiring is then skipped
        // even though mBinding is already set.
        mRootView = ClassCastUtils.cast(mBinding.getRoot(), ViewGroup.class);
        if (mRootView == null) {
            Logger.i(TAG, "layout is null");
            return;
        }

        onAttachInflate();
    }

    @Override
    public void updateTalkBackData() {
        if (null == mContentView || null == mData) {
            Logger.i(TAG, "textview or data is null");
            return;
        }

        // Missing titles become empty strings, and the subtitle is always preceded by a space. For
        // example, main "Saved" with no subtitle gives "Saved " (with a trailing space).
        String mainText = TextUtils.isEmpty(mData.getMainTitle()) ? "" : mData.getMainTitle();
        String subText = ' ' + (TextUtils.isEmpty(mData.getSubTitle()) ? "" : mData.getSubTitle());
        String talkBackData = mainText + subText;
        AccessibilityUtil.setViewContentDescription(mContentView, true,
                ResUtils.getString(mContentView.getContext(), R.string.pop_up_window), talkBackData, true);
    }

    @Nullable
    @Override
    public ViewGroup getSnackBarView() {
        return mRootView;
    }

    @Override
    public boolean isShowing() {
        return mIsShowing;
    }

    @NonNull
    @Override
    public SnackBarShowPosType getShowPosType() {
        return SnackBarShowPosType.BOTTOM;
    }

    @Override
    public void setSnackBarType(SnackBarType type) {
        mSnackBarType = type;
    }

    @Override
    public void setSnackBarBackgroundType(SnackBarBackgroundType snackBarBackgroundType) {
        ViewGroup layout = getSnackBarView();
        if (layout == null) {
            return;
        }

        // WITH_MARGIN selects pop_ups_lrt_bg, and any other type selects pop_ups_bg.
        // BaseLayoutSnackBar replaces this method entirely.
        if (snackBarBackgroundType.equals(SnackBarBackgroundType.WITH_MARGIN)) {
            if (getSnackBarView() != null) {
                layout.setBackground(getSnackBarView().getContext().getDrawable(R.drawable.pop_ups_lrt_bg));
            }
        } else {
            if (getSnackBarView() != null) {
                layout.setBackground(getSnackBarView().getContext().getDrawable(R.drawable.pop_ups_bg));
            }
        }


    }

    @Override
    public void onShow() {
        for (SnackBarListener listener : snackBarListenerList) {
            listener.onShow();
        }
    }

    @Override
    public void animateContentIn(int delay, long duration) {
        mIsShowing = true;
        ViewGroup contentView = getContentView();
        if (contentView != null) {
            // Alpha is reset to the start value first, so the fade always covers the full 0 to 1
            // range even if an earlier animation stopped partway.
            contentView.setAlpha(0f);
            contentView.animate().alpha(1f).setDuration(duration).setStartDelay(delay)
                    .start();
        }
    }

    @Override
    public void animateContentOut(int delay, long duration) {
        mIsShowing = false;
        ViewGroup contentView = getContentView();
        if (contentView != null) {
            // The reverse of animateContentIn: it starts from fully opaque so the fade to 0 runs
            // the whole range.
            contentView.setAlpha(1f);
            contentView.animate().alpha(0f).setDuration(duration).setStartDelay(delay)
                    .start();
        }
    }

    @Override
    public int getBackgroundShadowHeight() {
        if (mShadowHeight != -1) {
            return mShadowHeight;
        }

        ViewGroup view = getContentView();
        // The 0 result is not cached, so a later call retries once a content view exists.
        if (view == null) {
            return 0;
        }

        mShadowHeight = UIUtils.dp2px(view.getContext(), SHADOW_HEIGHT_DP);
        return mShadowHeight;
    }

    @Nullable
    protected abstract ViewGroup getContentView();

    protected abstract void onAttachInflate();

    protected abstract int getLayoutId();

    /**
     * The text button counts as an action and the pic button as a close. Each one asks the manager
     * to dismiss before notifying listeners, and if no manager is set only the listeners run.
     */
    protected void registerListener() {
        if (mTextBtnLayout != null) {
            Logger.i(TAG, "register text btn listener");
            mTextBtnLayout.setOnClickListener(v -> {
                Logger.i(TAG, "click text btn");
                if (mSnackBarManager != null) {
                    mSnackBarManager.dismissSnackBar(this, true);
                }
                for (BrowserSnackBar.SnackBarListener snackBarListener : snackBarListenerList) {
                    snackBarListener.onActionClick();
                }
            });
        }

        if (mPicBtnLayout != null) {
            Logger.i(TAG, "register pic btn listener");
            mPicBtnLayout.setOnClickListener(v -> {
                Logger.i(TAG, "click pic btn");
                if (mSnackBarManager != null) {
                    mSnackBarManager.dismissSnackBar(this, true);
                }
                for (BrowserSnackBar.SnackBarListener snackBarListener : snackBarListenerList) {
                    snackBarListener.onCloseClick();
                }
            });
        }
    }

    @Override
    public void addSnackBarListener(SnackBarListener listener) {
        snackBarListenerList.add(listener);
    }

    @Override
    public void setHwBrowserSnackBarManager(BrowserSnackBarManager manager) {
        mSnackBarManager = manager;
    }

    @Override
    public void onDismiss(boolean isActionClick, boolean isTimeout, boolean isCloseClick) {
        // The value logged under the label isHandled is isActionClick.
        Logger.d(TAG, "onDismiss isHandled: " + isActionClick);
        for (SnackBarListener snackBarListener : snackBarListenerList) {
            snackBarListener.onDismiss(isActionClick, isTimeout, isCloseClick);
        }
    }

}
