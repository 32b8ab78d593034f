/*
 * Drives a share menu drawn inside an activity's decor view: it finds a container and a dimming
 * mask by id, asks ShareManager to build the menu view for a ShareEntity, styles and positions the
 * container, then runs enter and exit animations. The public show methods all end in
 * showShareMenu, which runs updateShareStyle, adjustLayoutForOrientation and showShareView in that
 * order. A tap on a menu item or on the mask runs hideShareMenu. The flags menuShown and
 * animating, plus animStartTime, are shared between these paths and the animation callbacks to
 * block overlapping shows and repeated hides. The type code of each tapped item goes to a
 * caller-supplied consumer that reports the share.
 */
package com.huawei.litefeedskit.share.control;

import app.feeds.share.ShareUtil;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.utils.NewsFeedDeviceUtils;
import com.huawei.feedskit.common.base.utils.OrientationUtil;
import com.huawei.feedskit.common.base.view.BackgroundView;
import com.huawei.feedskit.common.grs.ServiceLocationManagerApi;
import com.huawei.feedskit.common.listeners.OnNoRepeatClickListener;
import com.huawei.feedskit.data.model.InfoFlowBean;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.SourceInfo;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Consumer;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.sharebase.ShareEntity;
import com.huawei.litefeedskit.R;
import com.huawei.litefeedskit.share.listener.ShareStateListener;

import java.lang.ref.WeakReference;

import cylavel.InfoFlowReporter;

/**
 * ShareController control share menu action, e.g.:show, hide
 */
public class ShareController {
    private static final String TAG = "ShareController";
    /**
     * Passed to the mask's show call; the container's enter animation takes its duration from its
     * animation resource instead.
     */
    private static final int SHOW_DURATION_MS = 150;
    /**
     * Passed to the mask's hide call; the container's exit animation uses the duration of its own
     * animation resource.
     */
    private static final int HIDE_DURATION_MS = 150;
    /**
     * Starts as an empty reference, so get() returns null and the show paths stop early when the
     * constructor bailed out; the weak reference does not keep the activity alive.
     */
    private WeakReference<Activity> activityRef = new WeakReference<Activity>(null);
    @Nullable
    private LinearLayout shareMenuContainer;
    @Nullable
    private BackgroundView backgroundView;
    /**
     * Set only when an exit animation starts; hideShareMenu compares the clock with it to drop a
     * second hide that arrives within one exit duration.
     */
    private long animStartTime = 0;
    /**
     * True from the start of a show or hide until its animation ends or is cut short;
     * showShareMenu refuses to run while it is set.
     */
    private boolean animating = false;
    /**
     * Becomes true only after the enter animation ends, and false again once an exit finishes or
     * is cancelled.
     */
    private boolean menuShown = false;
    /**
     * Copied onto every entity in showShareMenu, where it changes both theme and background
     * colour.
     */
    private boolean picGalleryMode = false;
    @Nullable
    private ShareStateListener shareStateListener = null;

    /**
     * If the activity is unusable or has no root view, every view field stays null and activityRef
     * stays empty, so isReady returns false. The container and mask are looked up by id in the
     * decor view's root, so the activity layout must already hold both views.
     */
    public ShareController(Activity activity) {
        if (!isActivityValid(activity)) {
            return;
        }
        View rootView = activity.getWindow().getDecorView().getRootView();
        if (rootView == null) {
            Logger.e(TAG, "rootView is null");
            return;
        }
        activityRef = new WeakReference<>(activity);
        shareMenuContainer = rootView.findViewById(R.id.lite_feed_share_container);
        View mask = rootView.findViewById(R.id.lite_feed_share_mask);
        backgroundView = new BackgroundView(mask);
        // A tap on the mask closes the menu; showShareView later replaces this listener with a
        // no-repeat one.
        backgroundView.setOnClickListener(this::onBackgroundClick);
    }

    /**
     * The copy is built from the static type ViewGroup.LayoutParams, so only width and height
     * carry over and gravity and margins start at their defaults. In plain portrait that bare copy
     * is applied as is. FrameLayout params are built, so the container's parent is taken to be a
     * FrameLayout.
     */
    private void adjustLayoutForOrientation(Activity activity, int orientation) {
        if (shareMenuContainer == null) {
            Logger.w(TAG, "mShareMenuViewContainer is null");
            return;
        }
        FrameLayout.LayoutParams layoutParams =
            new FrameLayout.LayoutParams(shareMenuContainer.getLayoutParams());
        // On the tablet facade ShareUtil computes the params, the container gets 16dp padding
        // above and below, and the method returns before the shared setLayoutParams at the end.
        if (NewsFeedDeviceUtils.isNewsFeedPadFacade(activity)) {
            layoutParams = ShareUtil.layoutMoreMenu(activity, layoutParams);
            int paddingSize = activity.getResources().getDimensionPixelOffset(R.dimen.feedskit_cs_16_dp);
            shareMenuContainer.setPaddingRelative(0, paddingSize, 0, paddingSize);
            shareMenuContainer.setLayoutParams(layoutParams);
            return;
        } else if (OrientationUtil.isPortraitWithMultiWindow(activity)) {
            int bottom = activity.getResources().getDimensionPixelOffset(R.dimen.feedskit_cs_24_dp);
            layoutParams.setMargins(0, 0, 0, 0);
            // BOTTOM and CENTER_HORIZONTAL are separate bits (0x50 and 0x01), so adding them gives
            // the same 0x51 as OR-ing them.
            layoutParams.gravity = Gravity.BOTTOM + Gravity.CENTER_HORIZONTAL;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            shareMenuContainer.setPaddingRelative(0, bottom, 0,
                activity.getResources().getDimensionPixelOffset(R.dimen.feedskit_cs_32_dp));
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the menu floats centred at the more-menu width that ShareUtil gives.
            layoutParams.setMargins(0, 0, 0, 0);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = ShareUtil.getMoreMenuWidth(activity);
        }
        shareMenuContainer.setLayoutParams(layoutParams);
    }

    /**
     * Compact layouts get a flat colour with only the two top corners rounded; other layouts get a
     * drawable chosen by night mode alone. Gallery mode matters only in compact layout, where it
     * forces the dark bottom-bar colour even in day mode.
     */
    private void updateShareStyle(Activity activity, @NonNull ShareEntity shareEntity) {
        if (shareMenuContainer == null) {
            Logger.e(TAG, "mShareMenuViewContainer is null when update share style");
            return;
        }
        boolean isCompactMode = ShareUtil.isCompactLayout(activity);
        boolean isPicGalleryMode = shareEntity.isInPicGalleryMode();
        boolean isNightMode = shareEntity.isInNightMode();
        if (!isCompactMode) {
            // normal style
            if (isNightMode) {
                shareMenuContainer.setBackground(
                    ResourcesUtil.getDrawable(activity, R.drawable.feedskit_share_menu_bg_light_dark));
            } else {
                shareMenuContainer.setBackground(
                    ResourcesUtil.getDrawable(activity, R.drawable.feedskit_lite_share_menu_bg_light));
            }
        } else {
            // compact style
            int darkBgColor = ResourcesUtil.getColor(activity, R.color.emui_bottombar_bg_dark);
            int lightBgColor;
            if (isPicGalleryMode) {
                lightBgColor = darkBgColor;
            } else {
                lightBgColor = ResourcesUtil.getColor(activity,
                    isNightMode ? R.color.emui_dialog_bg_dark : R.color.emui_color_fg_dark);
            }
            // setBackgroundColor leaves a ColorDrawable as the background, which setViewCorners
            // then turns into a GradientDrawable of the same colour.
            shareMenuContainer.setBackgroundColor(lightBgColor);
            float cornerRadius = ResUtils.getDimension(activity, R.dimen.feedskit_emui_corner_radius_dialog_small);
            // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so
            // the four leading values round the top corners and the zeros keep the bottom ones
            // square.
            setViewCorners(shareMenuContainer, new float[] {
                cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f, 0f, 0f
            });
        }
    }

    /**
     * Fades the mask, tells the listener, sends two report calls and then plays the exit
     * animation. The flags are cleared by whichever runs first while the container is still shown:
     * the end callback or forceHideContainer.
     */
    private void hideShareMenu() {
        Logger.i(TAG, "hideShareMenu: ");
        if (backgroundView != null) {
            backgroundView.hideForced(true, HIDE_DURATION_MS);
        }
        // Set before the container check, so a show request arriving during the exit is refused by
        // showShareMenu.
        this.animating = true;
        if (shareMenuContainer == null) {
            Logger.e(TAG, "mShareMenuViewContainer is null when hide share menu");
            return;
        }
        shareMenuContainer.clearFocus();
        if (shareStateListener != null) {
            shareStateListener.onHide();
        }
        // The same two report codes as in showShareMenu, with the two page names swapped.
        NewsCylaVel.instance().doReport(261, "share_dialog");
        NewsCylaVel.instance().doReport(258, "infoflow_web_page");
        Activity activity = activityRef.get();
        if (!isActivityValid(activity)) {
            return;
        }
        Animation hideShareMenuAnimation = AnimationUtils.loadAnimation(activity,
            NewsFeedDeviceUtils.isNewsFeedPadFacade(activity) ? R.anim.feedskit_share_menu_stop_anim_of_pad
            : R.anim.feedskit_share_menu_stop_anim);
        // Fires when an earlier exit began less than one exit duration ago. Example: with a 150 ms
        // animation, an exit started at t=1000 and a new call at t=1100 gives 100 < 150, so the
        // freshly loaded animation is cancelled and both flags are cleared without changing
        // visibility.
        if (hideShareMenuAnimation != null
            && Math.abs(System.currentTimeMillis() - animStartTime) < hideShareMenuAnimation.getDuration()) {
            Logger.i(TAG, "hideShareMenuAnimation cancel");
            hideShareMenuAnimation.cancel();
            this.menuShown = false;
            this.animating = false;
            return;
        }
        if (hideShareMenuAnimation == null) {
            return;
        }
        hideShareMenuAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                Logger.d(TAG, "onAnimationEnd: hideShareMenu");
                if (shareMenuContainer != null) {
                    shareMenuContainer.setVisibility(View.GONE);
                }
                menuShown = false;
                animating = false;
            }

            @Override
            public void onAnimationStart(Animation animation) {
                Logger.d(TAG, "onAnimationStart: hideShareMenu");
                // Recorded at the real start rather than at load time, so the window checked above
                // runs from when the animation actually began.
                animStartTime = System.currentTimeMillis();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Hide the container once the animation duration has passed, even if onAnimationEnd is not called.
        new android.os.Handler().postDelayed(() -> {
            forceHideContainer(hideShareMenuAnimation);
        }, hideShareMenuAnimation.getDuration());
        // From here getAnimation() returns this animation, which lets forceHideContainer tell it
        // apart from a later enter animation.
        shareMenuContainer.startAnimation(hideShareMenuAnimation);
    }

    /**
     * Logs an error and returns false for a null, finishing or destroyed activity; the show paths,
     * hideShareMenu and isReady all check through here.
     */
    private boolean isActivityValid(@Nullable Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Logger.e(TAG, "activity is null or destroyed");
            return false;
        }
        return true;
    }

    /**
     * Acts only while the container is not yet GONE and this exit animation is still its
     * animation. Running after onAnimationEnd, or after the menu was shown again, changes nothing.
     */
    private void forceHideContainer(Animation hideShareMenuAnimation) {
        Logger.d(TAG, "postDelayed ...");
        if (shareMenuContainer != null && shareMenuContainer.getVisibility() != View.GONE
            && shareMenuContainer.getAnimation() == hideShareMenuAnimation) {
            Logger.i(TAG, "mShareMenuViewContainer is not gone");
            shareMenuContainer.setVisibility(View.GONE);
            menuShown = false;
            animating = false;
        }
    }

    private void onBackgroundClick(View view) {
        hideShareMenu();
    }

    /**
     * Closes the menu before reporting, then maps the tapped app to its type code;
     * getShareTypeCode yields null for values it does not list, and that null is passed to the
     * consumer as is.
     */
    private void onShareClicked(Consumer<String> shareConsumer, ShareEntity.AppShared appShared) {
        hideShareMenu();
        String shareType = ShareManager.getInstance().getShareTypeCode(appShared);
        shareConsumer.accept(shareType);
    }

    /**
     * Report the share event either as a fixed event or as a doc event
     *
     * @param isFixedChannel fixed channel
     * @param docInfo doc info
     * @param sourceInfo sourceInfo
     * @param eventType event type
     */
    private static void reportShareEvent(boolean isFixedChannel, InfoFlowDoc docInfo,
        SourceInfo sourceInfo, String eventType) {
        // Fixed-channel events carry only the type code; document events also pass the doc and
        // source, either of which may be null.
        if (isFixedChannel) {
            InfoFlowReporter.reportFixedEvents(eventType);
        } else {
            InfoFlowReporter.reportDoc(eventType, null, "1", docInfo, sourceInfo);
        }
    }

    /**
     * Report the share event for a doc parsed from the json string passed by js
     *
     * @param rawJsonStr raw json
     * @param eventType event type
     */
    private static void reportShareFromJson(String rawJsonStr, String eventType) {
        // Parse json
        InfoFlowBean itemData = GsonUtils.instance().fromJson(rawJsonStr, InfoFlowBean.class);
        // Report directly
        if (itemData != null && itemData.getInfoFlowDoc() != null) {
            // Parsing happens only when an item is tapped; a result without a doc is just logged
            // and nothing is reported.
            InfoFlowReporter.reportDoc(eventType, null,
                "1", itemData.getInfoFlowDoc(), itemData.getSourceInfo());
        } else {
            Logger.i(TAG, "doc is null!");
        }
    }

    /**
     * Only views whose params are MarginLayoutParams are changed; a null view or other params are
     * left alone. Writing the params back requests a new layout.
     */
    private void setBottomMargin(View view, int bottomMargin) {
        if (view == null) {
            return;
        }
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bottomMargin);
            view.setLayoutParams(params);
        }
    }

    /**
     * Keeps the current background colour. A ColorDrawable is copied into a new GradientDrawable,
     * and a GradientDrawable is mutated and reused. Any other drawable yields an uncoloured
     * GradientDrawable. A null background aborts without change.
     */
    private void setViewCorners(View view, float[] corners) {
        if (view == null) {
            Logger.w(TAG, "setViewCorner view is null");
            return;
        }
        Drawable oldDrawable = view.getBackground();
        if (oldDrawable == null) {
            Logger.e(TAG, "setViewCorner background is null");
            return;
        }
        GradientDrawable newBackground = new GradientDrawable();
        if (oldDrawable instanceof ColorDrawable) {
            newBackground.setColor(((ColorDrawable) oldDrawable).getColor());
        } else if (oldDrawable instanceof GradientDrawable) {
            // mutate() keeps the corner change from spreading to other drawables that share this
            // one's state.
            newBackground = (GradientDrawable) oldDrawable.mutate();
        }
        newBackground.setCornerRadii(corners);
        // The new background goes on shareMenuContainer, whatever view was passed in.
        if (shareMenuContainer != null) {
            shareMenuContainer.setBackground(newBackground);
        }
    }

    /**
     * Show share menu with doc
     *
     * @param shareEntity share entity
     * @param isHandlePadAdaptive Whether the tablet is adapted to one-handle mode
     * @param docInfo doc info
     * @param sourceInfo Content source information
     */
    public void showShareMenuWithDoc(@Nullable ShareEntity shareEntity, boolean isHandlePadAdaptive,
        @Nullable InfoFlowDoc docInfo, @Nullable SourceInfo sourceInfo) {
        // isHandlePadAdaptive feeds both the layout choice in showShareView and the fixed-channel
        // switch in reportShareEvent.
        showShareMenu(shareEntity, isHandlePadAdaptive, (shareType) -> {
            reportShareEvent(isHandlePadAdaptive, docInfo, sourceInfo, shareType);
        });
    }

    /**
     * Show share menu for js
     *
     * @param shareEntity shareEntity
     * @param rawJsonStr json str in web
     */
    public void showShareMenuForJs(@Nullable ShareEntity shareEntity, String rawJsonStr) {
        Logger.i(TAG, "showShareMenuForJs");
        if (shareEntity == null) {
            Logger.w(TAG, "entity is null!");
            return;
        }
        Activity activity = this.activityRef.get();
        if (activity == null) {
            return;
        }
        if (!isActivityValid(activity)) {
            return;
        }
        // A fresh view model is built from the application, and its current font scale is copied
        // onto the entity before the menu is built.
        UiChangeViewModel uiChangeViewModel = new UiChangeViewModel(activity.getApplication());
        shareEntity.setFontSizeScaleFactor(SafeUnbox.unbox(uiChangeViewModel.fontSizeScaleFactor.getValue()));
        // Web pages always use the default layout, since false is passed for one-handed
        // adaptation.
        showShareMenu(shareEntity, false, (shareType) -> {
            // Parse json, and report directly
            reportShareFromJson(rawJsonStr, shareType);
        });
    }

    /**
     * Show share view
     *
     * @param activity Share activity
     * @param shareView Share view
     * @param isHandlePadAdaptive Whether to adapt to one-handed mode
     */
    public void showShareView(Activity activity, @Nullable View shareView, boolean isHandlePadAdaptive) {
        // Swaps the built menu into the container, shows the mask, picks an enter animation and
        // bottom margins, makes the container visible and animates it in. animating stays true
        // until the enter animation ends, when menuShown becomes true.
        Logger.i(TAG, "showShareView: ");
        if (shareView == null || shareMenuContainer == null) {
            Logger.i(TAG, "showShareMenu shareView is null");
            return;
        }
        // Clearing first keeps at most one menu view in the container across repeated shows.
        shareMenuContainer.removeAllViews();
        shareMenuContainer.addView(shareView);
        NotchManager.notchAdapted4SubView(activity, shareView);
        this.animating = true;
        if (backgroundView != null) {
            backgroundView.show(true, SHOW_DURATION_MS);
            // Replaces the constructor's listener with an OnNoRepeatClickListener that likewise
            // calls hideShareMenu.
            backgroundView.setOnClickListener(new OnNoRepeatClickListener() {
                @Override
                public void onNoRepeatClick(View v) {
                    hideShareMenu();
                }
            });
        }
        int animId;
        if (NewsFeedDeviceUtils.isNewsFeedPadFacade(activity)) {
            animId = R.anim.feedskit_share_menu_start_anim_of_pad;
            setBottomMargin(shareView, 0);
            setBottomMargin(shareMenuContainer, 0);
        } else if (isHandlePadAdaptive) {
            animId = R.anim.feedskit_share_menu_start_anim;
            setBottomMargin(shareView, 0);
            setBottomMargin(shareMenuContainer, 0);
        } else {
            animId = R.anim.feedskit_toolbox_infoflow_menu_start_anim;
            // Example at density 3: 20dp is 60px, so the container is pushed 60px below its normal
            // bottom edge and the menu view is lifted 60px inside it, ending where it would with
            // no margins.
            int marginPx = activity.getResources().getDimensionPixelSize(R.dimen.feedskit_cs_20_dp);
            setBottomMargin(shareView, marginPx);
            setBottomMargin(shareMenuContainer, -marginPx);
        }
        Animation showShareMenuAnimation = AnimationUtils.loadAnimation(activity, animId);
        // An exit leaves the container GONE, so it is made visible before the enter animation
        // starts.
        shareMenuContainer.setVisibility(View.VISIBLE);
        showShareMenuAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                Logger.d(TAG, "show onAnimationEnd ...");
                menuShown = true;
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        shareMenuContainer.startAnimation(showShareMenuAnimation);
        // The listener is told when the enter animation starts, not when it ends.
        if (shareStateListener != null) {
            shareStateListener.onShow();
        }
    }

    /**
     * Returns true only when it started a hide.
     */
    public boolean hideShareMenuIfShowing() {
        if (isMenuVisible()) {
            hideShareMenu();
            return true;
        }
        return false;
    }

    public boolean isReady() {
        Activity activity = this.activityRef.get();
        return shareMenuContainer != null && backgroundView != null && isActivityValid(activity);
    }

    /**
     * Counts the menu as visible after a finished show or whenever the container is VISIBLE, which
     * covers the whole enter animation and an exit until the container turns GONE.
     */
    public boolean isMenuVisible() {
        return ((menuShown && !animating)
            || (shareMenuContainer != null && shareMenuContainer.getVisibility() == View.VISIBLE));
    }

    /**
     * set pic gallery mode
     *
     * @param picGalleryMode pic gallery flag
     */
    public void setPicGalleryMode(boolean picGalleryMode) {
        // Takes effect at the next showShareMenu, not on a menu already on screen.
        this.picGalleryMode = picGalleryMode;
    }

    public void setShareStateListener(@Nullable ShareStateListener shareStateListener) {
        this.shareStateListener = shareStateListener;
    }

    /**
     * Show share menu
     *
     * @param shareEntity shareEntity
     * @param isHandlePadAdapt Whether the tablet is adapted to one-handle mode
     * @param shareConsumer shareConsumer
     */
    public void showShareMenu(@Nullable ShareEntity shareEntity,
        boolean isHandlePadAdapt, @NonNull Consumer<String> shareConsumer) {
        // A menu already on screen or mid-animation blocks a new show; the request is dropped, not
        // queued.
        if (this.menuShown || this.animating) {
            Logger.i(TAG, "showShareMenu showFlag:" + this.menuShown + " animationFlag:" + this.animating);
            return;
        }
        if (shareEntity == null) {
            Logger.e(TAG, "showShareMenu, shareEntity is null");
            return;
        }
        Activity activity = this.activityRef.get();
        if (activity == null) {
            return;
        }
        if (!isActivityValid(activity)) {
            return;
        }
        NewsCylaVel.instance().doReport(261, "infoflow_web_page");
        NewsCylaVel.instance().doReport(258, "share_dialog");
        ShareEntity.ShareCallBack callBack = (shareApp) -> {
            onShareClicked(shareConsumer, shareApp);
        };
        // Stamped on the entity before the view is built, because the theme in ShareManager and
        // the style in updateShareStyle read the gallery flag.
        shareEntity.setInPicGalleryMode(picGalleryMode);
        // Bitmap sharing is switched on for every entity shown through here.
        shareEntity.setShareWithBitmap(true);
        // This location flag is what ShareManager receives as showMoreItems, which sets the item
        // count and the SDK check there.
        boolean isInChina = ServiceLocationManagerApi.getInstance().isInChina();
        View shareMenuView = ShareManager.getInstance().showShareMenuView(activity, shareEntity, callBack, isInChina);
        // Style and layout are applied after ShareManager builds the view; if that view is null,
        // showShareView returns early and nothing is shown.
        updateShareStyle(activity, shareEntity);
        adjustLayoutForOrientation(activity, activity.getResources().getConfiguration().orientation);
        showShareView(activity, shareMenuView, isHandlePadAdapt);
    }
}
