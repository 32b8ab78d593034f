/*
 * Builds a share panel with ShareManager, shows it in a LinearLayout container above a dimming
 * BackgroundView, and slides it in and out with view animations. Two flags hold the state:
 * mAnimatingFlag is set while an enter or exit animation runs, and mShowFlag is set once the enter
 * animation has finished. showShareMenu refuses to run while either flag is set, and
 * isShareMenuShowing is true only when the menu is shown and idle. The show path runs in order:
 * share, then updateShareMenuStyle, then updateShareMenuLayoutParams, then showShareView. The
 * static helpers share without the controller's views and report with conBack "0", while the
 * built-in menu report paths use "1".
 */
package com.huawei.feedskit.detailpage.menu;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.huawei.feedskit.NewsFeedCallback;
import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.OrientationUtil;
import com.huawei.feedskit.common.base.view.BackgroundView;
import com.huawei.feedskit.common.listeners.OnNoRepeatClickListener;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.InfoFlowBean;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.SourceInfo;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.detailpage.NewsFeedDetailViewMenuListener;
import com.huawei.feedskit.detailpage.listener.NewsFeedDetailMenuListener;
import com.huawei.feedskit.detailpage.listener.PopupStateListener;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.feedskit.feedlist.SourceDataForReport;
import com.huawei.feedskit.feedlist.SourceManager;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.newsfeedv2.NewsFeedShare;
import com.huawei.feedskit.plugins.SharePlugin;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.share.ShareManager;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;
import com.huawei.feedskit.utils.NewsFeedDeviceUtils;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.sharebase.ShareEntity;
import com.huawei.hisurf.webview.WebView;

/**
 * Each constructor takes its container and background in a different way; setters such as
 * setOrientation, setIsPicGalleryMode and the callbacks must be called before showShareMenu to
 * affect that show.
 */
public class ShareMenuController {
    /**
     * Fade time for the background only; the menu's own exit duration comes from the loaded
     * animation resource.
     */
    private static final int HIDE_ANIMATION_DURATION = 150;
    private static final String TAG = "ShareMenuController";
    /**
     * Fade-in time for the background only; the menu's enter duration comes from its animation
     * resource.
     */
    private static final int SHOW_ANIMATION_DURATION = 150;

    private static final int ANIMATION_DURATION = 200;
    private static final int TRANSLATION_Y = 680;
    private static final int TRANSLATION_Y_AD = 200;

    /**
     * Dimming layer behind the menu; tapping it hides the menu. When it is null, show and hide
     * skip the background and also skip notifyPopupStateChanged, because both calls sit inside the
     * null check.
     */
    @Nullable
    private BackgroundView mBackgroundView;
    /**
     * Holds the share view; showShareView removes all children first, so it keeps at most the one
     * view added there.
     */
    @Nullable
    private LinearLayout mShareMenuViewContainer;
    /**
     * Set only by the first constructor; it receives onNewsFeedDetailMenuShown/Hidden(1) and, when
     * it is a NewsFeedDetailViewMenuListener, supplies the H5 document for reports.
     */
    @Nullable
    NewsFeedDetailMenuListener mMenuListener;
    private Activity mContext;
    /**
     * Start time of the most recent exit animation, read by hideShareMenu to cut short a second
     * hide; it stays 0 until the first exit animation starts.
     */
    private long mLastAnimationStartTime = 0L;
    /**
     * True from the start of a show or hide until its animation ends, is cancelled, or is cleared
     * by the delayed fallback.
     */
    private boolean mAnimatingFlag = false;
    /**
     * Set only when the enter animation ends and cleared when the menu hides.
     */
    private boolean mShowFlag = false;
    /**
     * Copied into every ShareEntity in showShareMenu before the share view is built.
     */
    private boolean mIsPicGalleryMode = false;
    /**
     * Passed to updateShareMenuLayoutParams; landscape centres the menu unless the portrait
     * multi-window case applies first.
     */
    private int mOrientation = Configuration.ORIENTATION_PORTRAIT;

    @Nullable
    private PopupStateListener mMenuPopupStateListener = null;
    @Nullable
    private CheckIsPwaVideoPageCallBack mCheckIsPwaVideoPageCallBack;

    /**
     * Finds the container and background inside the given view; if either is missing it returns
     * early, leaving mBackgroundView null.
     */
    public ShareMenuController(@NonNull Activity activity, @NonNull View view,
            @NonNull NewsFeedDetailMenuListener menuListener) {
        mContext = activity;
        mMenuListener = menuListener;
        mShareMenuViewContainer = view.findViewById(R.id.news_feed_detail_share_view);
        if (mShareMenuViewContainer == null) {
            return;
        }
        View bgView = view.findViewById(R.id.news_feed_detail_menu_background);
        if (bgView == null) {
            return;
        }
        mBackgroundView = new BackgroundView(bgView);
        mBackgroundView.setOnClickListener(v -> hideShareMenu());
    }

    /**
     * Builds a share view for the activity and passes it to newsFeedCallBack.onShareClick; the
     * callback's host displays it. A null record or callback makes it return before anything is
     * built.
     */
    public static void doInfoFlowShareOnNewsList(@Nullable Activity activity,
            @Nullable NewsFeedCallback newsFeedCallBack, @NonNull ShareEntity shareEntity,
            InfoFlowRecord infoFlowRecord, @Nullable SourceDataForReport sourceDataForReport) {
        Logger.i(TAG, "doInfoFlowShare");
        if (infoFlowRecord == null) {
            Logger.i(TAG, " mInfoFlowRecord is null");
            return;
        }
        if (newsFeedCallBack == null) {
            Logger.i(TAG, "newsFeedCallBack is null");
            return;
        }
        // Runs after the user picks a target: it maps the chosen app to a type string, reports
        // with conBack "0", then asks the host to hide the share menu.
        ShareEntity.ShareCallBack callBack = appShared -> {
            String shareAppType = ShareManager.getInstance().getShareAppType(appShared);
            doShareReport(infoFlowRecord, "0", shareAppType, sourceDataForReport);
            if (newsFeedCallBack != null) {
                newsFeedCallBack.onHideShareMenu();
            }
        };
        View shareView = ShareManager.getInstance().share(activity, shareEntity, callBack,
                ServiceLocationManager.getInstance().isInChina(), true);
        newsFeedCallBack.onShareClick(shareView);
    }

    /**
     * 视频语音图文tab页点击分享
     *
     * @param infoFlowDocStr info flow doc json
     * @param activity activity
     * @param sharePluginCallback plugin call back
     * @param webView webView
     */
    public static void doShareOnVideoTab(String infoFlowDocStr, @NonNull Activity activity,
            @NonNull SharePlugin.SharePluginCallback sharePluginCallback, WebView webView) {
        // NewsFeedShare builds the entity from the JSON doc and the web view, then hands it to
        // this lambda; the share view reaches the plugin only when it is non-null.
        NewsFeedShare newsFeedShare = new NewsFeedShare();
        newsFeedShare.showShareEntityForJs((shareEntity) -> {
            ShareEntity.ShareCallBack callBack = appShared -> {
                String shareAppType = ShareManager.getInstance().getShareAppType(appShared);
                // The JSON is parsed at share time, on every share; if it yields no bean or no
                // doc, nothing is reported.
                InfoFlowBean infoFlowBean = GsonUtils.instance().fromJson(infoFlowDocStr, InfoFlowBean.class);
                if (infoFlowBean == null || infoFlowBean.getInfoFlowDoc() == null) {
                    Logger.i(TAG, "doc is null!");
                    return;
                }
                InfoFlowDoc doc = infoFlowBean.getInfoFlowDoc();
                SourceInfo sourceInfo = infoFlowBean.getSourceInfo();
                InfoFlowRecord infoFlowRecord = new InfoFlowRecord(doc);
                doShareReport(infoFlowRecord, "0", shareAppType,
                        SourceManager.getInstance().getSourceDataForReport(sourceInfo));
            };
            // The video-tab path always shares with a bitmap, as showShareMenu does.
            shareEntity.setShareWithBitmap(true);
            View shareView = ShareManager.getInstance().share(activity, shareEntity, callBack,
                    ServiceLocationManager.getInstance().isInChina());
            if (shareView != null) {
                sharePluginCallback.onShare(shareView);
            }
        }, infoFlowDocStr, webView);
    }

    /**
     * Spreads the record's fields into one shareEventReport call, with true as the first argument
     * and null as the third. conBack passes through unchanged: "0" from the static paths and "1"
     * from showShareMenuForJs. infoFlowRecord must be non-null.
     */
    private static void doShareReport(InfoFlowRecord infoFlowRecord, String conBack, @Nullable String shareAppType,
            @Nullable SourceDataForReport sourceDataForReport) {
        InfoFlowModuleReport.getInstance().shareEventReport(true, shareAppType, null, conBack,
                infoFlowRecord.getChannelId(), InfoFlowModuleReport.getInstance().getDocData(infoFlowRecord),
                infoFlowRecord.getLogInfo(), infoFlowRecord.getPipelineTraceInfo(), infoFlowRecord.getCpChannelId(),
                infoFlowRecord.getChannelTraceInfo(), infoFlowRecord.getUserTagInfo(), infoFlowRecord.getDocTagInfo(),
                infoFlowRecord.getTagCode(), infoFlowRecord.getRealCpId(), infoFlowRecord.getOriDoc(),
                String.valueOf(infoFlowRecord.getCpCooperationMode()), infoFlowRecord.getCpId(), infoFlowRecord.getCa(),
                infoFlowRecord.getIndependentSum(), infoFlowRecord.getPageNumber(), infoFlowRecord.getSectionType(),
                infoFlowRecord.getSourceId(), infoFlowRecord.getAcExtInfo(), infoFlowRecord.getAcTraceInfo(),
                infoFlowRecord.getAcInnerPos(), infoFlowRecord.getPageType(), sourceDataForReport,
                infoFlowRecord.getAgreementTraceInfo(), infoFlowRecord.getTrafficTraceInfo(),
                infoFlowRecord.getCpTrafficTraceInfo(), infoFlowRecord.getUuid(), infoFlowRecord.getMediaType());
    }

    /**
     * Only a NewsFeedDetailViewMenuListener can reach the detail context; any other listener, or
     * none, gives null, and showShareMenu then uses the shorter report.
     */
    @Nullable
    private InfoFlowDoc getInfoFlowDocFromH5() {
        if (!(mMenuListener instanceof NewsFeedDetailViewMenuListener)) {
            return null;
        }
        NewsFeedDetailViewMenuListener menuListener = (NewsFeedDetailViewMenuListener) mMenuListener;
        return menuListener.view.mNewsFeedDetailContext.getInfoFlowDocFromH5();
    }

    /**
     * Same reach-through as getInfoFlowDocFromH5, but for the source info; a null result goes to
     * getSourceDataForReport unchanged.
     */
    @Nullable
    private SourceInfo getSourceInfoDocFromH5() {
        if (!(mMenuListener instanceof NewsFeedDetailViewMenuListener)) {
            return null;
        }
        NewsFeedDetailViewMenuListener menuListener = (NewsFeedDetailViewMenuListener) mMenuListener;
        return menuListener.view.mNewsFeedDetailContext.getSourceInfoFromH5();
    }

    private void hideShareMenu() {
        Logger.i(TAG, "hideShareMenu: ");
        // The background fades and the popup listener hears onHide before the menu animation is
        // chosen, even on the early-return paths below.
        if (mBackgroundView != null) {
            mBackgroundView.hide(true, HIDE_ANIMATION_DURATION);
            notifyPopupStateChanged(false);
        }
        // Set before the container check, so it blocks showShareMenu and keeps isShareMenuShowing
        // false until an end, cancel or fallback path clears it.
        mAnimatingFlag = true;
        if (mShareMenuViewContainer == null) {
            Logger.e(TAG, "mShareMenuViewContainer is null when hide share menu");
            return;
        }
        mShareMenuViewContainer.clearFocus();
        NewsCylaVel.instance().doReport(261, "share_dialog");
        NewsCylaVel.instance().doReport(258, "infoflow_web_page");
        // Pad or expanded-fold layouts use their own exit animation, matching the pad enter
        // animation chosen in showShareView.
        int animId = NewsFeedDeviceUtils.isPadOrFoldExpand(mContext) ? R.anim
                .feedskit_share_menu_stop_anim_of_pad
                        : R.anim.feedskit_share_menu_stop_anim;
        Animation animBottomLitPopDismiss = AnimationUtils.loadAnimation(mContext, animId);
        // A hide that arrives within one exit duration of the last exit start ends at once. For
        // example, with a 150 ms animation, a call 80 ms after the previous start clears both
        // flags and notifies the listener without starting a new animation or changing visibility.
        // Math.abs keeps a backwards clock jump from turning the difference negative.
        if (animBottomLitPopDismiss != null &&
                Math.abs(System.currentTimeMillis() - mLastAnimationStartTime) < animBottomLitPopDismiss.getDuration()) {
            Logger.i(TAG, "hideShareMenuAnimation cancel");
            animBottomLitPopDismiss.cancel();
            mShowFlag = false;
            mAnimatingFlag = false;
            if (mMenuListener != null) {
                mMenuListener.onNewsFeedDetailMenuHidden(1);
            }
            return;
        }
        // Without an animation only the listener is told; container visibility is left as it is.
        if (animBottomLitPopDismiss == null) {
            if (mMenuListener != null) {
                mMenuListener.onNewsFeedDetailMenuHidden(1);
            }
            return;
        }
        animBottomLitPopDismiss.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Logger.d(TAG, "onAnimationStart: hideShareMenu");
                // Recorded here, not when hideShareMenu is called, so the check above measures
                // from when the animation actually began.
                mLastAnimationStartTime = System.currentTimeMillis();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Logger.d(TAG, "onAnimationEnd: hideShareMenu");
                // Normal completion: hides the container, clears both flags and notifies the
                // listener.
                if (mShareMenuViewContainer != null) {
                    mShareMenuViewContainer.setVisibility(View.GONE);
                }
                mShowFlag = false;
                mAnimatingFlag = false;
                if (mMenuListener != null) {
                    mMenuListener.onNewsFeedDetailMenuHidden(1);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // This runs once the exit animation's duration has passed and forces the container to GONE
        // and clears both flags if onAnimationEnd has not already done so and this exit animation
        // is still the container's animation. It does not notify mMenuListener.
        new Handler().postDelayed(() -> {
            Logger.d(TAG, "postDelayed ...");
            if (mShareMenuViewContainer != null) {
                // new Handler() posts on the calling thread's Looper, so this check runs on the
                // same thread that started the animation.
                if (mShareMenuViewContainer.getVisibility() != View.GONE
                        && mShareMenuViewContainer.getAnimation() == animBottomLitPopDismiss) {
                    Logger.i(TAG, "mShareMenuViewContainer is not gone");
                    mShareMenuViewContainer.setVisibility(View.GONE);
                    mShowFlag = false;
                    mAnimatingFlag = false;
                }
            }
        }, animBottomLitPopDismiss.getDuration());
        // Started last, so the listener and the delayed fallback are both in place before the
        // animation begins.
        mShareMenuViewContainer.startAnimation(animBottomLitPopDismiss);
    }

    /**
     * Maps the flag to onShow or onHide; with no listener set it only logs.
     */
    private void notifyPopupStateChanged(boolean isShow) {
        if (mMenuPopupStateListener == null) {
            Logger.e(TAG, "mMenuPopupStateListener is null!");
            return;
        }
        if (isShow) {
            mMenuPopupStateListener.onShow();
        } else {
            mMenuPopupStateListener.onHide();
        }
    }

    /**
     * Replaces only the bottom margin and keeps the other three; views whose params are not
     * MarginLayoutParams are left unchanged. setLayoutParams is called again so the new margin is
     * laid out.
     */
    private void setMarginBottom(View view, int marginBottom) {
        if (view == null) {
            return;
        }
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin,
                    layoutParams.rightMargin, marginBottom);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Rebuilds the background with the given radii. A ColorDrawable is copied into a new
     * GradientDrawable of the same colour, and a GradientDrawable is mutated so its radii change
     * does not reach drawables that share its state. Any other drawable type gets a new
     * GradientDrawable with no colour. The result is applied to mShareMenuViewContainer, whatever
     * view is passed.
     */
    private void setViewCorner(View view, float[] radius) {
        if (view == null) {
            Logger.w(TAG, "setViewCorner view is null");
            return;
        }

        Drawable drawable = view.getBackground();

        if (drawable == null) {
            Logger.e(TAG, "setViewCorner background is null");
            return;
        }
        GradientDrawable background = new GradientDrawable();
        if (drawable instanceof ColorDrawable) {
            background.setColor((((ColorDrawable) drawable).getColor()));
        } else if (drawable instanceof GradientDrawable) {
            background = (GradientDrawable) drawable.mutate();
        }

        // setCornerRadii takes eight values, as x/y pairs for top-left, top-right, bottom-right
        // and bottom-left.
        background.setCornerRadii(radius);
        if (mShareMenuViewContainer != null) {
            mShareMenuViewContainer.setBackground(background);
        }
    }

    /**
     * Used by the public JS entry point; it always passes isAdPage false and isVideoTab true.
     */
    private void showShareMenuForJs(@Nullable ShareEntity shareEntity, ShareReportCallBack reportCallBack) {
        if (shareEntity == null) {
            Logger.w(TAG, "showShareMenu, null shareEntity");
            return;
        }
        showShareMenu(shareEntity, reportCallBack, false, true);
    }

    private void updateShareMenuLayoutParams(int orientation, boolean isAdPage, boolean isVideoTab) {
        if (mShareMenuViewContainer == null) {
            Logger.w(TAG, "mShareMenuViewContainer is null");
            return;
        }
        // Copies the container's current width and height into FrameLayout params, so the cases
        // below start from the existing size.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mShareMenuViewContainer.getLayoutParams());
        // Pad or expanded fold takes MenuHelper's layout plus 16dp top and bottom padding and
        // returns, skipping the orientation cases.
        if (NewsFeedDeviceUtils.isPadOrFoldExpand(mContext)) {
            params = MenuHelper.getPadFacadeLayoutParams(mContext, params);
            int paddingBottom = mContext.getResources().getDimensionPixelOffset(R.dimen.feedskit_cs_16_dp);
            mShareMenuViewContainer.setPaddingRelative(0, paddingBottom, 0, paddingBottom);
            mShareMenuViewContainer.setLayoutParams(params);
            return;
        }

        // Checked before the orientation argument, so portrait multi-window wins even when
        // orientation says landscape. It gives a full-width, bottom-centred menu with 24dp top and
        // 32dp bottom padding.
        if (OrientationUtil.isPortraitWithMultiWindow(mContext)) {
            int top = mContext.getResources().getDimensionPixelOffset(R.dimen.feedskit_cs_24_dp);
            params.setMargins(0, 0, 0, 0);
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            int bottom = mContext.getResources().getDimensionPixelOffset(R.dimen.feedskit_cs_32_dp);
            mShareMenuViewContainer.setPaddingRelative(0, top, 0, bottom);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.setMargins(0, 0, 0, 0);
            params.gravity = Gravity.CENTER;
            params.width = MenuHelper.getMenuWidth(mContext);
        }
        mShareMenuViewContainer.setLayoutParams(params);
    }

    private void updateShareMenuStyle(@NonNull ShareEntity shareEntity) {
        if (mShareMenuViewContainer == null) {
            Logger.e(TAG, "mShareMenuViewContainer is null when update share style");
            return;
        }

        // When the menu is not at the bottom, a whole drawable is picked. Night mode always takes
        // the dark one; in day mode gallery mode or sharePageType 1 takes the light one, and
        // everything else takes the standard one.
        boolean inBottom = MenuHelper.isMenuInBottom(mContext);
        boolean isInPicGalleryMode = shareEntity.isInPicGalleryMode();
        boolean isNightMode = shareEntity.isInNightMode();
        boolean isVideoTab = shareEntity.getSharePageType() == 1;

        if (!inBottom) {
            if (isNightMode) {
                mShareMenuViewContainer.setBackground(ResourcesUtil
                        .getDrawable(mContext, R.drawable.feedskit_share_menu_bg_light_dark));
            } else {
                if (isInPicGalleryMode) {
                    mShareMenuViewContainer.setBackground(ResourcesUtil
                            .getDrawable(mContext, R.drawable.feedskit_share_menu_bg_light));
                } else if (isVideoTab) {
                    mShareMenuViewContainer.setBackground(ResourcesUtil
                            .getDrawable(mContext, R.drawable.feedskit_share_menu_bg_light));
                } else {
                    mShareMenuViewContainer.setBackground(ResourcesUtil
                            .getDrawable(mContext, R.drawable.feedskit_newsfeed_actions_menu_bg_stand));
                }
            }
        } else {
            float r = ResUtils.getDimension(mContext, R.dimen.feedskit_emui_corner_radius_dialog_small);
            // Gives radius r to the top-left and top-right corners and 0 to the bottom two, so
            // only the top edge of a bottom-anchored menu is rounded; the existing colour is kept.
            float[] corner = new float[]{r, r, r, r, 0, 0, 0, 0};
            setViewCorner(mShareMenuViewContainer, corner);
        }
    }

    /**
     * 结束动画，
     *
     * @return 是否触发关闭 true=触发关闭，执行关闭，false=未触发
     */
    public boolean checkAndHideShareMenu() {
        if (isShareMenuShowing()) {
            hideShareMenu();
            return true;
        }
        return false;
    }

    /**
     * 分享弹出，是否正在显示
     *
     * @return true=显示，false=未显示
     */
    public boolean isShareMenuShowing() {
        // False throughout both the enter and exit animations, not only when hidden.
        return mShowFlag && !mAnimatingFlag;
    }

    /**
     * 检查是否为pwa视频页面
     *
     * @param checkIsPwaVideoPageCallBack 检查回调
     */
    public void setCheckIsPwaVideoPageCallBack(CheckIsPwaVideoPageCallBack checkIsPwaVideoPageCallBack) {
        mCheckIsPwaVideoPageCallBack = checkIsPwaVideoPageCallBack;
    }

    public void setIsPicGalleryMode(boolean mIsPicGalleryMode) {
        this.mIsPicGalleryMode = mIsPicGalleryMode;
    }

    public void setMenuPopupStateListener(PopupStateListener menuPopupStateListener) {
        mMenuPopupStateListener = menuPopupStateListener;
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    /**
     * Builds the report callback. Ad pages send shareAdEventReport with "1". Other pages send a
     * full record when the listener supplies an H5 doc, and otherwise the short four-argument
     * report. The PWA check becomes isVideoTab and is false when no callback is set.
     */
    public void showShareMenu(@Nullable ShareEntity shareEntity, boolean isAdPage) {
        ShareReportCallBack reportCallBack = (appShareType -> {
            if (isAdPage) {
                InfoFlowModuleReport.getInstance().shareAdEventReport(appShareType, "1");
            } else {
                InfoFlowDoc doc = getInfoFlowDocFromH5();
                if (doc != null) {
                    InfoFlowModuleReport.getInstance().shareEventReport(true, appShareType, null,
                            "1", new InfoFlowRecord(doc),
                            SourceManager.getInstance().getSourceDataForReport(getSourceInfoDocFromH5()));
                } else {
                    InfoFlowModuleReport.getInstance().shareEventReport(true, appShareType, null, "1");
                }
            }
        });
        boolean isPwaVideoPageCallBack = false;
        if (mCheckIsPwaVideoPageCallBack != null) {
            isPwaVideoPageCallBack = mCheckIsPwaVideoPageCallBack.checkIsPwaVideoPage();
        }
        showShareMenu(shareEntity, reportCallBack, isAdPage, isPwaVideoPageCallBack);
    }

    public void showShareView(@Nullable View shareView, boolean isAdPage) {
        Logger.i(TAG, "showShareView: ");
        // Needs both the share view and the container; otherwise no flag or view changes.
        if (shareView == null || mShareMenuViewContainer == null) {
            Logger.i(TAG, "showShareMenu shareView is null");
            return;
        }

        mShareMenuViewContainer.removeAllViews();
        mShareMenuViewContainer.addView(shareView);
        NotchManager.notchAdapted4SubView(mContext, shareView);
        // Set before the animation starts and cleared, together with setting mShowFlag, only in
        // onAnimationEnd below.
        mAnimatingFlag = true;
        if (mBackgroundView != null) {
            mBackgroundView.show(true, SHOW_ANIMATION_DURATION);
            // Replaces the constructor's plain click listener with a no-repeat one for later taps.
            mBackgroundView.setOnClickListener(new OnNoRepeatClickListener() {
                @Override
                public void onNoRepeatClick(View v) {
                    hideShareMenu();
                }
            });
            notifyPopupStateChanged(true);
        }

        int style = R.anim.feedskit_toolbox_infoflow_menu_start_anim;
        // Pad and ad pages zero both bottom margins. Other pages give the share view +20dp and the
        // container -20dp. For example, at 60px, the container grows 60px taller and sits 60px
        // lower when bottom-anchored, so the content stays where zero margins would place it.
        if (NewsFeedDeviceUtils.isPadOrFoldExpand(mContext)) {
            style = R.anim.feedskit_share_menu_start_anim_of_pad;
            setMarginBottom(shareView, 0);
            setMarginBottom(mShareMenuViewContainer, 0);
        } else if (isAdPage) {
            style = R.anim.feedskit_share_menu_start_anim;
            setMarginBottom(shareView, 0);
            setMarginBottom(mShareMenuViewContainer, 0);
        } else {
            int height = mContext.getResources().getDimensionPixelSize(R.dimen.feedskit_cs_20_dp);
            setMarginBottom(shareView, height);
            setMarginBottom(mShareMenuViewContainer, -height);
        }

        Animation animBottomLitPopEnter = AnimationUtils.loadAnimation(mContext, style);
        animBottomLitPopEnter.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Logger.d(TAG, "show onAnimationEnd ...");
                mShowFlag = true;
                mAnimatingFlag = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Made visible before the animation starts. The listener is told the menu is shown right
        // away, not when the animation ends.
        mShareMenuViewContainer.setVisibility(View.VISIBLE);
        mShareMenuViewContainer.startAnimation(animBottomLitPopEnter);
        if (mMenuListener != null) {
            mMenuListener.onNewsFeedDetailMenuShown(1);
        }
    }

    public void showShareMenuForJs(@Nullable ShareEntity shareEntity, String infoFlowDocStr) {
        Logger.i(TAG, "showShareMenuForJs");
        if (shareEntity == null) {
            Logger.w(TAG, "entity is null!");
            return;
        }
        // The font scale is read from a new UiChangeViewModel's LiveData at call time; the value
        // is only set on the entity when the LiveData field is non-null.
        UiChangeViewModel uiChangeViewModel = new UiChangeViewModel(mContext.getApplication());
        LiveData<Float> fontSizeScaleFactor = uiChangeViewModel.fontSizeScaleFactor;
        if (fontSizeScaleFactor != null) {
            shareEntity.setFontSizeScaleFactor(SafeUnbox.unbox(fontSizeScaleFactor.getValue()));
        }
        // The JSON is parsed only when the user picks a target, and the report uses conBack "1"; a
        // doc that fails to parse reports nothing.
        showShareMenuForJs(shareEntity, (appShareType -> {
            InfoFlowBean infoFlowBean = GsonUtils.instance().fromJson(infoFlowDocStr, InfoFlowBean.class);
            if (infoFlowBean == null || infoFlowBean.getInfoFlowDoc() == null) {
                Logger.i(TAG, "doc is null!");
                return;
            }
            InfoFlowDoc doc = infoFlowBean.getInfoFlowDoc();
            SourceInfo sourceInfo = infoFlowBean.getSourceInfo();
            InfoFlowRecord infoFlowRecord = new InfoFlowRecord(doc);
            doShareReport(infoFlowRecord, "1", appShareType,
                    SourceManager.getInstance().getSourceDataForReport(sourceInfo));
        }));
    }

    public void showShareMenu(@Nullable ShareEntity shareEntity, @NonNull final ShareReportCallBack reportCallBack,
            boolean isAdPage, boolean isVideoTab) {
        // A show or hide already in progress, or a menu already shown, makes this a no-op.
        if (mShowFlag || mAnimatingFlag) {
            Logger.i(TAG, "showShareMenu showFlag:" + mShowFlag + " animationFlag:" + mAnimatingFlag);
            return;
        }

        NewsCylaVel.instance().doReport(261, "infoflow_web_page");
        NewsCylaVel.instance().doReport(258, "share_dialog");
        // Choosing a target hides the menu first and then reports the mapped app type through
        // reportCallBack.
        ShareEntity.ShareCallBack callBack = new ShareEntity.ShareCallBack() {
            @Override
            public void call(ShareEntity.AppShared appShared) {
                hideShareMenu();
                String shareAppType = ShareManager.getInstance().getShareAppType(appShared);
                reportCallBack.callBack(shareAppType);
            }
        };

        // Checked after the two NewsCylaVel reports, so those are sent even when the entity is
        // null.
        if (shareEntity == null) {
            Logger.e(TAG, "showShareMenu, shareEntity is null");
            return;
        }
        shareEntity.setInPicGalleryMode(mIsPicGalleryMode);
        shareEntity.setShareWithBitmap(true);
        View shareView = ShareManager.getInstance().share(mContext, shareEntity, callBack,
                ServiceLocationManager.getInstance().isInChina());
        // Style, then layout, then showShareView, so the background and layout are set before the
        // menu becomes visible and animates.
        updateShareMenuStyle(shareEntity);
        updateShareMenuLayoutParams(mOrientation, isAdPage, isVideoTab);
        showShareView(shareView, isAdPage);
    }

    /**
     * Uses the container if it is already inflated, otherwise inflates its ViewStub; the
     * background is found or inflated the same way. Null arguments leave every field unset.
     * mMenuListener stays null here, so hides and shows send no listener callbacks.
     */
    public ShareMenuController(Activity activity, final View parent) {
        if (activity == null || parent == null) {
            Logger.e(TAG, "activity or shareView is null");
            return;
        }

        mContext = activity;
        mShareMenuViewContainer = (LinearLayout) parent.findViewById(R.id.feedskit_news_feed_share_view);
        if (mShareMenuViewContainer == null) {
            ViewStub shareViewStub = (ViewStub) parent.findViewById(R.id.feedskit_news_feed_share_view_viewstub);
            if (shareViewStub == null) {
                return;
            }
            mShareMenuViewContainer = ClassCastUtils.cast(shareViewStub.inflate());
        }

        if (mShareMenuViewContainer == null) {
            return;
        }

        // The container is made visible here, but the background starts GONE until showShareView
        // shows it.
        mShareMenuViewContainer.setVisibility(View.VISIBLE);
        View feedMenuBackgroundView = parent.findViewById(R.id.feedskit_feed_menu_background);
        if (feedMenuBackgroundView == null) {
            feedMenuBackgroundView = ((ViewStub) parent.findViewById(R.id.feedskit_menu_background_viewstub)).inflate();
        }

        if (feedMenuBackgroundView == null) {
            return;
        }

        feedMenuBackgroundView.setVisibility(View.GONE);
        mBackgroundView = new BackgroundView(feedMenuBackgroundView);
        mBackgroundView.setOnClickListener(v -> hideShareMenu());
    }

    /**
     * The caller supplies both views directly; without a background view there is no tap-to-hide
     * and no popup-state notification. mMenuListener stays null.
     */
    public ShareMenuController(@NonNull Activity activity, @NonNull LinearLayout shareMenuLayout,
            @Nullable View backgroundView) {
        mContext = activity;
        mShareMenuViewContainer = shareMenuLayout;
        if (backgroundView != null) {
            mBackgroundView = new BackgroundView(backgroundView);
            mBackgroundView.setOnClickListener(v -> hideShareMenu());
        }
    }

    /**
     * Receives the app type from ShareManager.getShareAppType, which may be null, and performs the
     * share report.
     */
    public interface ShareReportCallBack {
        void callBack(@Nullable String shareAppType);
    }

    /**
     * Its result is passed as isVideoTab to showShareMenu; it is queried once per show.
     */
    public interface CheckIsPwaVideoPageCallBack {
        boolean checkIsPwaVideoPage();
    }
}
