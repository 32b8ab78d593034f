/*
 * Shows the error overlay for a news feed list. It draws one page at a time: load failure, no
 * network, or channel, region or city offline. Each page comes in a portrait layout (mLoadNormal)
 * and a landscape layout (mLoadScroll). The shown error is kept in mErrorFlag, so
 * chooseAndInitLayout can redraw the same page after the orientation changes. A tap on the view
 * asks the OnRefreshListener to reload: anywhere that misses the buttons if mRecoverable is set,
 * and always on the landscape content area. While attached, a handler on event 3001 also triggers
 * a reload. setNewsListLayout must be called before most pages can be drawn, and the view must be
 * inflated so that onFinishInflate has found its children.
 */
package com.huawei.feedskit.feedlist.view.refresh;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.common.listeners.OnNoRepeatClickListener;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.feedlist.LanguageOffLineListener;
import com.huawei.feedskit.feedlist.NativeNewsListLayout;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.feedskit.skinloader.SkinManager;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;

public class AbnormalLoadingResultView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = "AbnormalLoadingResultView";

    /**
     * Error codes stored in mErrorFlag. isOffline counts only CHANNEL_OFFLINE and REGION_OFFLINE.
     * CITY_OFFLINE gets its own page with a change-city button.
     */
    public static final int CHANNEL_OFFLINE = 0;

    public static final int NETWORK_DISCONNECT = 1;

    public static final int CITY_OFFLINE = 2;

    public static final int REGION_OFFLINE = 3;

    public static final int CHANNEL_OTHER = 4;

    /**
     * Portrait container. mLoadScroll is its landscape counterpart, and each page method makes
     * exactly one of the two visible.
     */
    private ViewGroup mLoadNormal;

    /**
     * Starts at 0, which equals CHANNEL_OFFLINE, so chooseAndInitLayout called before any page
     * method draws the channel-offline page.
     */
    private int mErrorFlag;

    private ScrollView mLoadScroll;

    private LinearLayout mLoadClickLayout;

    private TextView mStateHintTv;

    private ImageView mLoadResultIv;

    private HwButton mLoadButtonResult;

    /**
     * Portrait reload or settings button. Its isEventHit result keeps taps on it from also
     * triggering a refresh through the gesture detector.
     */
    private ScreenLocationButton mLoadButton;

    private TextView mLoadContent;

    private ImageView mLoadImageResult;

    /**
     * Found from the whole view and may be absent, so every use goes through null-tolerant
     * helpers.
     */
    @Nullable
    private ScreenLocationButton mChangeCity;

    @Nullable
    private HwButton mChangeCityResult;

    @Nullable
    private NativeNewsListLayout mNewsListLayout;

    private Context mContext;

    @Nullable
    private LanguageOffLineListener mLanguageOffLineListener;

    // 1: Portrait; 2: Landscape. Default: PORTRAIT
    private int mOrientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Decides whether a tap outside the buttons refreshes. The page methods set it: true for load
     * failure, no network and channel or region offline, false for city offline.
     */
    private boolean mRecoverable = false;

    private boolean isLocalChannel = false;

    /**
     * True only when a no-network page was suppressed because needShowErrorPage was false. It lets
     * the network-connected handler refresh even though the view is hidden.
     */
    private boolean isNetworkDisconnectShielded = false;

    private GestureDetectorCompat mGestureDetector;

    /**
     * Non-null exactly while registered with NewsDispatcher, which prevents registering twice.
     */
    @Nullable
    private Dispatcher.Handler mNetworkChangeHandler;

    @Nullable
    private OnRefreshListener mOnRefreshListener;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public AbnormalLoadingResultView(Context context) {
        this(context, null);
    }

    public AbnormalLoadingResultView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbnormalLoadingResultView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Only single taps are handled. Returning true here does not consume the event, because
        // dispatchTouchEvent still passes every event to the children.
        mGestureDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {
            @Override public boolean onSingleTapUp(MotionEvent e) {
                // Taps on the change-city or reload buttons are left to those buttons' own click
                // listeners, so the tap does not also reload the feed.
                if (isEventHitButton(e, mChangeCity)) {
                    Logger.i(TAG, "Tap on change city button. Do not refresh");
                    return true;
                }

                if (isEventHitButton(e, mLoadButton)) {
                    Logger.i(TAG, "Tap on reload button. Do not refresh");
                    return true;
                }

                // On the city-offline page this is false, so a tap does nothing and the user has
                // to pick a city instead.
                if (mRecoverable) {
                    refresh();
                }
                return true;
            }
        });
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // Portrait children are looked up inside mLoadNormal and landscape children inside the
        // scroll's click layout, since both layouts hold parallel views.
        mLoadNormal = findViewById(R.id.loading_normal);
        mLoadResultIv = mLoadNormal.findViewById(R.id.loading_result);
        mStateHintTv = mLoadNormal.findViewById(R.id.hint_content);
        mLoadButton = mLoadNormal.findViewById(R.id.loading_button);
        mLoadScroll = findViewById(R.id.loading_scrollview);
        mLoadClickLayout = mLoadScroll.findViewById(R.id.loading_clicklayout);
        mLoadContent = mLoadClickLayout.findViewById(R.id.loading_content);
        mLoadImageResult = mLoadClickLayout.findViewById(R.id.loading_imageresult);
        mLoadButtonResult = mLoadClickLayout.findViewById(R.id.loading_buttonresult);
        // Only the landscape button gets window-based min and max widths.
        initButtonWidth(mLoadButtonResult);
        // Clicks on the landscape content area go to onClick, which refreshes without checking
        // mRecoverable.
        mLoadClickLayout.setOnClickListener(this);
        initChangeCity();
    }

    private void initButtonWidth(HwButton button) {
        if (button == null) {
            Logger.i(TAG, "button is null!");
            return;
        }
        // Both width bounds are derived from the current app window width by ViewUtils.
        int windowWidth = UIUtils.getAppWindowWidth(mContext);
        int minWidth = ViewUtils.getSingleButtonMinWidth(windowWidth);
        int maxWidth = ViewUtils.getSingleButtonMaxWidth(windowWidth);
        ViewUtils.setMinWidth(mContext, button, windowWidth, minWidth);
        ViewUtils.setMaxWidth(mContext, button, windowWidth, maxWidth);
    }

    private void initChangeCity() {
        mChangeCity = findViewById(R.id.change_city);
        mChangeCityResult = findViewById(R.id.change_cityresult);

        // The portrait and landscape change-city buttons both open city management through the
        // news list layout.
        setChangeCityClickListener(mChangeCity);
        setChangeCityClickListener(mChangeCityResult);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach keeps the dispatcher from holding this
        // view after it leaves the window.
        registerNetworkConnectedEvent();
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterNetworkConnectedEvent();
    }

    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees each event before the children do, which is why onSingleTapUp has to
        // exclude hits on the buttons.
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override public void onClick(View v) {
        refresh();
    }

    private void refresh() {
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
    }

    /**
     * Invoke this method to choose to portrait or landscape mode
     *
     * @param orientation orientation
     */
    public void chooseAndInitLayout(int orientation) {
        // Without a news list layout, neither the orientation nor the page is updated.
        if (mNewsListLayout == null) {
            Logger.e(TAG, "chooseAndInitLayout, mNewsListLayout is null");
            return;
        }

        // Landscape is honoured only in default channel home mode. For example, passing
        // ORIENTATION_LANDSCAPE outside home mode still stores ORIENTATION_PORTRAIT.
        mOrientation = mNewsListLayout.isDefaultChannelInfoHomeMode() ? orientation
            : Configuration.ORIENTATION_PORTRAIT;

        // Redraws the page for the stored error. CHANNEL_OTHER and any unknown value fall through
        // to the load-failure page.
        switch (mErrorFlag) {
            case NETWORK_DISCONNECT:
                onNetworkDisconnect();
                break;
            case REGION_OFFLINE:
            case CITY_OFFLINE:
            case CHANNEL_OFFLINE:
                onOffline(mErrorFlag);
                break;
            default:
                onLoadFail();
                break;
        }
    }

    /**
     * Invoke this method to set the news list layout
     *
     * @param newsListLayout NativeNewsListLayout
     */
    public void setNewsListLayout(NativeNewsListLayout newsListLayout) {
        this.mNewsListLayout = newsListLayout;
    }

    public int getErrorFlag() {
        return mErrorFlag;
    }

    /**
     * Invoke this method to set padding of all child
     *
     * @param left left padding
     * @param top top padding
     * @param right right padding
     * @param bottom bottom padding
     */
    public void setChildPadding(int left, int top, int right, int bottom) {
        // Both containers get the same padding, so switching orientation keeps the same insets.
        mLoadScroll.setPadding(left, top, right, bottom);
        mLoadNormal.setPadding(left, top, right, bottom);
    }

    /**
     * Invoke this method when had loaded successfully
     */
    public void onLoadSucc() {
        Logger.i(TAG, "onLoadSuccess");
        // Only hides the view. mErrorFlag and mRecoverable keep their last values.
        setVisibility(GONE);
    }

    /**
     * Invoke this method to show the loading failed page
     */
    public void onLoadFail() {
        Logger.i(TAG, "onLoadFail");
        if (mNewsListLayout == null) {
            Logger.w(TAG, "onLoadFail show failed because of mNewsListLayout is null");
            return;
        }
        // The flag is set before the visibility check, so a later chooseAndInitLayout redraws the
        // load-failure page even if it is hidden now.
        mErrorFlag = CHANNEL_OTHER;
        if (mNewsListLayout.needShowErrorPage()) {
            setVisibility(VISIBLE);
            // The landscape failure page has no button. The whole content area is clickable and
            // refreshes through onClick.
            if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                mLoadNormal.setVisibility(GONE);
                mLoadScroll.setVisibility(VISIBLE);
                SkinManager.getInstance().setImageDrawable(mLoadImageResult, R.drawable.feedskit_ic_empty_notice);
                mLoadContent.setText(R.string.feedskit_native_error_desc_loading_failed);
                mLoadButtonResult.setVisibility(GONE);
                com.huawei.hicloud.framework.utils.ViewUtils.setViewVisibility(mChangeCityResult, GONE);
                mLoadClickLayout.setClickable(true);
            } else {
                mLoadScroll.setVisibility(GONE);
                mLoadNormal.setVisibility(VISIBLE);
                // In portrait, the change-city button is offered only for channels marked local
                // via setIsLocalChannel.
                if (isLocalChannel) {
                    com.huawei.hicloud.framework.utils.ViewUtils.setViewVisibility(mChangeCity, VISIBLE);
                } else {
                    com.huawei.hicloud.framework.utils.ViewUtils.setViewVisibility(mChangeCity, GONE);
                }
                mStateHintTv.setText(R.string.feedskit_native_error_desc_loading_failed);
                SkinManager.getInstance().setImageDrawable(mLoadResultIv, R.drawable.feedskit_ic_empty_notice);
                mLoadButton.setVisibility(GONE);
            }
            // Set only when the page is shown. When it is hidden, the previous value stays.
            mRecoverable = true;
            setClickable(true);
        } else {
            setVisibility(GONE);
        }
    }

    public void onNetworkDisconnect() {
        mErrorFlag = NETWORK_DISCONNECT;
        // Unlike onLoadFail, recoverable is set even when the page ends up hidden.
        mRecoverable = true;

        // Goes through the helper, which treats a null news list layout as "don't show" instead of
        // returning early.
        if (needShowErrorPage()) {
            setVisibility(VISIBLE);
            isNetworkDisconnectShielded = false;
            if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                mLoadNormal.setVisibility(GONE);
                mLoadScroll.setVisibility(VISIBLE);
                SkinManager.getInstance().setImageDrawable(mLoadImageResult, R.drawable.feedskit_ic_empty_no_network);
                mLoadContent.setText(R.string.feedskit_native_error_desc_no_net);
                mLoadButtonResult.setVisibility(VISIBLE);
                mLoadButtonResult.setText(R.string.feedskit_error_tab_setting_net);
                com.huawei.hicloud.framework.utils.ViewUtils.setViewVisibility(mChangeCityResult, GONE);
                // The button opens system settings, posted to the UI thread. The same listener is
                // attached in the portrait branch.
                mLoadButtonResult.setOnClickListener(new OnNoRepeatClickListener() {
                    @Override public void onNoRepeatClick(View v) {
                        ThreadUtils.postOnUiThread(() -> setNetwork(getContext()));
                    }
                });
                mLoadClickLayout.setClickable(true);
            } else {
                mLoadScroll.setVisibility(GONE);
                mLoadNormal.setVisibility(VISIBLE);
                com.huawei.hicloud.framework.utils.ViewUtils.setViewVisibility(mChangeCity, GONE);
                SkinManager.getInstance().setImageDrawable(mLoadResultIv, R.drawable.feedskit_ic_empty_no_network);
                mStateHintTv.setText(R.string.feedskit_native_error_desc_no_net);
                mLoadButton.setVisibility(VISIBLE);
                mLoadButton.setText(R.string.feedskit_error_tab_setting_net);
                mLoadButton.setOnClickListener(new OnNoRepeatClickListener() {
                    @Override public void onNoRepeatClick(View v) {
                        ThreadUtils.postOnUiThread(() -> setNetwork(getContext()));
                    }
                });
            }
        } else {
            Logger.i(TAG, "onNetworkDisconnect don't need show error page");
            setVisibility(GONE);
            // Remembered so that the next network-connected event still refreshes the hidden feed.
            isNetworkDisconnectShielded = true;
        }
    }

    // opens the settings activity
    public static void setNetwork(@Nullable Context context) {
        // Static so callers without an instance can open settings. It delegates to ActivityUtils.
        ActivityUtils.openSettingActivity(context);
    }

    private void registerNetworkConnectedEvent() {
        if (mNetworkChangeHandler == null) {
            // The work is posted to the UI thread because it reads view state and calls the
            // refresh listener.
            mNetworkChangeHandler = (eventId, data) -> ThreadUtils.postOnUiThread(() -> {
                // Refreshes only if the view and its ancestors are visible or a no-network page
                // was suppressed. The flag is then cleared, so one suppressed disconnect yields
                // one refresh.
                if (isShown() || isNetworkDisconnectShielded) {
                    Logger.i(TAG, "network connected: refreshCurrentPage " + isNetworkDisconnectShielded);
                    if (mOnRefreshListener != null) {
                        mOnRefreshListener.onRefresh();
                    }
                    isNetworkDisconnectShielded = false;
                }
            });
            // 3001: network connected event
            NewsDispatcher.instance().register(3001, mNetworkChangeHandler);
        }
    }

    private void unregisterNetworkConnectedEvent() {
        if (mNetworkChangeHandler != null) {
            NewsDispatcher.instance().unregister(3001, mNetworkChangeHandler);
            mNetworkChangeHandler = null;
        }
    }

    public void onOffline(int offlineMode) {
        // Shows the view without consulting needShowErrorPage. Both change-city buttons are hidden
        // first, and only the branch for the current orientation may reveal its own button.
        mErrorFlag = offlineMode;
        setVisibility(VISIBLE);
        com.huawei.hicloud.framework.utils.ViewUtils.setViewVisibility(mChangeCity, GONE);
        com.huawei.hicloud.framework.utils.ViewUtils.setViewVisibility(mChangeCityResult, GONE);

        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            onOfflineLandscape(offlineMode, mChangeCityResult);
        } else {
            onOfflinePortrait(offlineMode, mChangeCity);
        }

        // Tips appear only for REGION_OFFLINE, only when a listener is set, and only when
        // ServiceLocationManager reports the location as outside China.
        boolean showOfflineTips = mLanguageOffLineListener != null
            && !ServiceLocationManager.getInstance().isInChina() && offlineMode == REGION_OFFLINE;

        if (showOfflineTips) {
            Logger.i(TAG, "channel offline, show tips.");
            mLanguageOffLineListener.showTips();
        }
    }

    public static boolean isOffline(int errorFlag) {
        // CITY_OFFLINE returns false, so city pages skip the channel-offline branch in both
        // layouts.
        return errorFlag == CHANNEL_OFFLINE || errorFlag == REGION_OFFLINE;
    }

    private void onOfflinePortrait(int offlineMode, @Nullable View changeCity) {
        Logger.i(TAG, "onOfflinePortrait " + offlineMode);
        // Returning here leaves the view visible with mErrorFlag already updated by onOffline, but
        // the page content is not redrawn.
        if (mNewsListLayout == null) {
            Logger.e(TAG, "onOfflinePortrait mNewsListLayout == null");
            return;
        }

        mLoadScroll.setVisibility(GONE);
        mLoadNormal.setVisibility(VISIBLE);

        // Channel and region offline pages stay recoverable, so a tap retries loading.
        if (isOffline(offlineMode)) {
            SkinManager.getInstance().setImageDrawable(mLoadResultIv, R.drawable.feedskit_ic_empty_offline);
            mStateHintTv.setText(R.string.feedskit_infoflow_error_channel_offline);
            mRecoverable = true;
        }

        if (offlineMode == CITY_OFFLINE) {
            SkinManager.getInstance().setImageDrawable(mLoadResultIv, R.drawable.feedskit_ic_empty_offline_city);
            mStateHintTv.setText(R.string.feedskit_infoflow_error_city_offline);
            Logger.i(TAG,
                "onOfflinePortrait, channelId : " + mNewsListLayout.getChannelId() + ", cityNum : "
                    + mNewsListLayout.getCityNum());
            // For example, with getCityNum() == 0 the change-city button stays hidden and the page
            // is not recoverable, so taps do nothing.
            if (mNewsListLayout.getCityNum() > 0) {
                com.huawei.hicloud.framework.utils.ViewUtils.setViewVisibility(changeCity, VISIBLE);
            }
            mRecoverable = false;
        }
        mLoadButton.setVisibility(GONE);
    }

    private void onOfflineLandscape(int offlineMode, @Nullable View changeCity) {
        Logger.i(TAG, "onOfflineLandscape " + offlineMode);
        // Unlike the portrait variant, this returns without logging.
        if (mNewsListLayout == null) {
            return;
        }

        mLoadNormal.setVisibility(GONE);
        mLoadScroll.setVisibility(VISIBLE);

        if (isOffline(offlineMode)) {
            SkinManager.getInstance().setImageDrawable(mLoadImageResult, R.drawable.feedskit_ic_empty_offline);
            mLoadContent.setText(R.string.feedskit_infoflow_error_channel_offline);
            mRecoverable = true;
        }

        if (offlineMode == CITY_OFFLINE) {
            SkinManager.getInstance().setImageDrawable(mLoadImageResult, R.drawable.feedskit_ic_empty_offline_city);
            mLoadContent.setText(R.string.feedskit_infoflow_error_city_offline);
            if (mNewsListLayout.getCityNum() > 0) {
                com.huawei.hicloud.framework.utils.ViewUtils.setViewVisibility(changeCity, VISIBLE);
            }
            mRecoverable = false;
        }

        mLoadButtonResult.setVisibility(GONE);
        // The landscape content area stays clickable even for city offline, and onClick refreshes
        // regardless of mRecoverable.
        mLoadClickLayout.setClickable(true);
    }

    /**
     * If channel is set related to city, setting the flag
     *
     * @param flag Boolean related to city
     */
    public void setIsLocalChannel(boolean flag) {
        this.isLocalChannel = flag;
    }

    /**
     * Null is skipped because either change-city button may be missing from the inflated layout.
     */
    private void setChangeCityClickListener(@Nullable View view) {
        if (view != null) {
            view.setOnClickListener(new OnNoRepeatClickListener() {
                @Override public void onNoRepeatClick(View v) {
                    if (mNewsListLayout == null) {
                        return;
                    }
                    mNewsListLayout.enterCityManagement();
                }
            });
        }
    }

    /**
     * A missing button counts as not hit, so the tap falls through to the recoverable check.
     */
    private boolean isEventHitButton(@NonNull MotionEvent event, @Nullable ScreenLocationButton button) {
        if (button == null) {
            return false;
        }
        return button.isEventHit(event);
    }

    private boolean needShowErrorPage() {
        return mNewsListLayout != null && mNewsListLayout.needShowErrorPage();
    }

    /**
     * Set LanguageOffLineListener
     *
     * @param languageOffLineListener LanguageOffLineListener
     */
    public void setLanguageOffLineListener(LanguageOffLineListener languageOffLineListener) {
        // Null is ignored and the previously set listener is kept.
        if (languageOffLineListener == null) {
            Logger.w(TAG, "languageOffLineListener is null, please check settings.");
            return;
        }
        this.mLanguageOffLineListener = languageOffLineListener;
    }

    /**
     * Null is accepted. Every refresh path checks for a listener before calling it.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        this.mOnRefreshListener = listener;
    }

    /**
     * Overrides the value chosen by the page methods until the next page method sets it again.
     */
    public void setRecoverable(boolean recoverable) {
        this.mRecoverable = recoverable;
    }
}
