/*
 * Drives the pop-up menu of a news detail page. It inflates the menu layout from a view stub on
 * first use, styles and places it for the device and mode, and animates it in and out over a
 * background view. Each item tap goes to the detail page through the menu listener. show and hide
 * move the shared showStatus field through hidden, showing, shown and hiding, so a call made
 * during a transition is ignored. Margins depend on device form, orientation, multi-window and
 * whether a share panel is attached, so showShareMenu runs the layout pass again after adding its
 * view. Item views stay null until the first show or an explicit inflateViewStubAndInitView call,
 * so the public methods that touch them do nothing before that.
 */
package com.huawei.feedskit.detailpage.menu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.OrientationUtil;
import com.huawei.feedskit.common.base.view.BackgroundView;
import com.huawei.feedskit.common.listeners.OnNoRepeatClickListener;
import com.huawei.feedskit.complaint.ComplaintHelper;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.NegativeOption;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.data.model.SourceInfo;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.databinding.FeedskitNewsFeedDetailLayoutBinding;
import com.huawei.feedskit.databinding.FeedskitNewsFeedDetailMenuLayoutBinding;
import com.huawei.feedskit.detailpage.NewsFeedDetailCallback;
import com.huawei.feedskit.detailpage.NewsFeedDetailView;
import com.huawei.feedskit.detailpage.NewsFeedDetailViewMenuListener;
import com.huawei.feedskit.detailpage.listener.NewsFeedDetailMenuListener;
import com.huawei.feedskit.detailpage.listener.PopupStateListener;
import com.huawei.feedskit.favorite.FavoriteProvider;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.feedskit.feedlist.SourceManager;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.share.ShareManager;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;
import com.huawei.feedskit.utils.FavoriteUtils;
import com.huawei.feedskit.utils.NewsFeedDeviceUtils;
import com.huawei.feedskit.utils.UiUtils;
import com.huawei.feedskit.viewmodel.FeedsKitDetailViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.framework.utils.ViewUtils;
import com.huawei.hicloud.sharebase.ShareEntity;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.List;

/**
 * 类NewsFeedDetailMenuView是详情页弹出菜单的弹出、隐藏和功能
 */
public class NewsFeedDetailMenuView {
    /**
     * Log tag for every message written by this class.
     */
    private static final String TAG = "NewsFeedDetailMenuView";

    /**
     * Length in milliseconds of the phone slide-in in show. The pad path and hide take their
     * timing from the loaded animation resources instead.
     */
    private static final int ANIMATION_DURATION = 200;

    /**
     * Starting translationY, in pixels, for the phone slide-in. The menu moves up from this offset
     * to the small margin computed in show.
     */
    private static final int TRANSLATION_Y = 680;

    /**
     * Host activity. It supplies resources, animations, device checks and complaint screens, and,
     * through a cast, the lifecycle owner of the inflated menu binding.
     */
    private Activity mContext;

    /**
     * 推荐文章详情工具栏弹出的menu视图
     */
    @Nullable
    private View mNewsFeedDetailMenu;
    /**
     * Binding of the inflated menu layout. It stays null until the view stub is inflated and
     * bound.
     */
    private FeedskitNewsFeedDetailMenuLayoutBinding detailMenuBinding;
    /**
     * Binding of the whole detail page. Its view stub holds the menu layout.
     */
    private FeedskitNewsFeedDetailLayoutBinding binding;

    /**
     * 推荐文章详情工具栏弹出的menu菜单项
     */
    @Nullable
    private LinearLayout mDetailMenu;
    @Nullable
    private HwTextView mFontSize;
    @Nullable
    private HwTextView mFavor;
    @Nullable
    private HwTextView mNightMode;
    @Nullable
    private HwTextView mReportIt;

    /**
     * Background view shown and hidden together with the menu. While the menu is open, a tap on it
     * closes the menu.
     */
    private BackgroundView mBackgroundView;

    @Nullable
    private HwTextView mSystemShare;

    @Nullable
    private ViewGroup mShareMenuContainer;
    @Nullable
    private ViewGroup mDetailMenuToolBar;
    /**
     * Receives the shown and hidden notices, share requests and night mode changes. When it is a
     * NewsFeedDetailViewMenuListener, it is also the route to the detail view's H5 document and
     * source info.
     */
    private NewsFeedDetailMenuListener mOnMenuClickListener;
    @Nullable
    private PopupStateListener mMenuPopupStateListener;
    /**
     * Run with the favorite item's view when that item is tapped.
     */
    @NonNull
    private Action1 mAddToFavoritesAction;

    /**
     * Both view models are attached to the menu binding right after inflation, so the layout's
     * bound expressions can read them.
     */
    private UiChangeViewModel uiChangeViewModel;
    private FeedsKitDetailViewModel feedsKitDetailViewModel;

    /**
     * 动画的持续时间
     */
    private static final int SHOW_ANIMATION_DURATION = 150;

    /**
     * 动画的持续时间
     */
    private static final int HIDE_ANIMATION_DURATION = 150;

    /**
     * 状态：隐藏
     */
    private static final int STATUS_HIDE = 0;

    /**
     * 状态：正在显示动画
     */
    private static final int STATUS_SHOWING_ANIM = 1;

    /**
     * 状态：显示
     */
    private static final int STATUS_SHOW = 2;

    /**
     * 状态：正在隐藏动画
     */
    private static final int STATUS_HIDING_ANIM = 3;

    /**
     * 菜单显示状态
     */
    private int showStatus = STATUS_HIDE;

    /**
     * 屏幕方向
     */
    private int mOrientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Wall-clock time at which the last hide animation started. hide compares it with the next
     * hide animation's duration to drop hides that come too soon. Starting at zero, the first hide
     * is never dropped.
     */
    private long mLastAnimationStartTime = 0;

    /**
     * 是否显示分享菜单
     */
    private boolean showShareMenu;

    /**
     * Only stores the collaborators and the current orientation. No views are created here; the
     * menu layout is inflated later, on demand.
     */
    public NewsFeedDetailMenuView(@NonNull Activity context,
        @NonNull NewsFeedDetailMenuListener onMenuClickListener,
        @NonNull FeedskitNewsFeedDetailLayoutBinding binding,
        @NonNull BackgroundView backgroundView,
        @NonNull Action1 addToFavoritesAction,
        @NonNull UiChangeViewModel uiChangeViewModel,
        @NonNull FeedsKitDetailViewModel feedsKitDetailViewModel) {
        this.mContext = context;
        this.mOrientation = context.getResources().getConfiguration().orientation;
        this.mOnMenuClickListener = onMenuClickListener;
        this.binding = binding;
        this.mBackgroundView = backgroundView;
        this.mAddToFavoritesAction = addToFavoritesAction;
        this.uiChangeViewModel = uiChangeViewModel;
        this.feedsKitDetailViewModel = feedsKitDetailViewModel;
    }

    /**
     * Told through onHide only when the menu is closed by tapping the background. Item taps close
     * the menu without notifying it.
     */
    public void setMenuPopupStateListener(PopupStateListener menuPopupStateListener) {
        mMenuPopupStateListener = menuPopupStateListener;
    }

    /**
     * 设置屏幕旋转方向
     */
    public void setOrientation(int orientation) {
        // The stored value takes effect only on the next show or showShareMenu, which pass it to
        // updateLayoutParams. A menu that is already open is not laid out again here.
        mOrientation = orientation;
    }

    /**
     * 如果视图当前正在被显示，将其隐藏。
     *
     * @return 如果视图当前处于显示或正在显示的过程中，返回{@code true}；
     *         如果已隐藏或正在隐藏，返回{@code false}
     */
    public boolean hide() {
        // Animated variant. Within this class it is called by the background tap and by the share
        // callback.
        return hide(true);
    }

    /**
     * Returns false and does nothing while the menu is hidden or already hiding, so repeated calls
     * are ignored. Otherwise it starts hiding the background view and returns true. Without
     * animation the menu goes GONE at once. With animation, an exit resource chosen by device form
     * runs, and its end callback completes the state change.
     */
    public boolean hide(boolean showAnim) {
        Logger.i(TAG, "enter hide, status: " + showStatus);

        if (showStatus == STATUS_HIDE || showStatus == STATUS_HIDING_ANIM) {
            return false;
        }

        // The background starts hiding first, with or without animation, before the menu's own
        // state changes.
        mBackgroundView.hide(showAnim, HIDE_ANIMATION_DURATION);

        // 没动画就隐藏
        if (!showAnim) {
            // If the menu view was never inflated, this block is skipped and execution continues
            // into the animated path below.
            if (mNewsFeedDetailMenu != null) {
                mNewsFeedDetailMenu.clearFocus();
                mNewsFeedDetailMenu.setVisibility(View.GONE);
                showStatus = STATUS_HIDE;
                // The listener receives the value 2, the same value passed by every show and hide
                // notice in this class.
                mOnMenuClickListener.onNewsFeedDetailMenuHidden(2);
                return true;
            }
        }

        // Marked as hiding before the animation starts, so a second hide call during the animation
        // returns false.
        showStatus = STATUS_HIDING_ANIM;
        if (mNewsFeedDetailMenu != null) {
            mNewsFeedDetailMenu.clearFocus();
        }

        int anim;
        // Pads and unfolded foldables use a separate exit animation resource, matching their
        // separate layout path in updateLayoutParams.
        if (NewsFeedDeviceUtils.isPadOrFoldExpand(mContext)) {
            anim = R.anim.feedskit_toolbox_infoflow_menu_stop_anim_of_pad;
        } else {
            anim = R.anim.feedskit_toolbox_infoflow_menu_stop_anim;
        }

        // Guard below: if the previous hide animation started less than this animation's duration
        // ago, the new one is cancelled and the menu is only marked hidden and reported. For
        // example, a gap of 120 ms against a 200 ms animation is cancelled. Math.abs uses the size
        // of the gap, so a clock set backwards does not make every later hide look recent.
        Animation animation = AnimationUtils.loadAnimation(mContext, anim);

        // 防快速点击引起的动画异常
        if (animation != null && Math.abs(System.currentTimeMillis() - mLastAnimationStartTime) < animation
            .getDuration()) {
            Logger.d(TAG, "hideActionsMenuAnimation cancel");
            animation.cancel();

            // On this path the menu view's visibility is not touched; only the status and the
            // listener notice change.
            showStatus = STATUS_HIDE;
            mOnMenuClickListener.onNewsFeedDetailMenuHidden(2);
            return true;
        }

        if (animation != null) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Stamped when the animation actually begins, which is the moment the
                    // quick-repeat guard above measures from.
                    mLastAnimationStartTime = System.currentTimeMillis();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // 当动画执行结束后，我们只需要修改菜单视图的可视状态为GONE，表示隐藏菜单选项即可
                    ViewUtils.setViewVisibility(mNewsFeedDetailMenu, View.GONE);
                    // The status becomes hidden only here, so show stays blocked until the exit
                    // animation has finished.
                    showStatus = STATUS_HIDE;
                    mOnMenuClickListener.onNewsFeedDetailMenuHidden(2);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // not used
                }
            });

            // Fallback timer of the same length as the animation. If the end callback has not made
            // the menu GONE by then, it is forced GONE and marked hidden. In that case the
            // listener gets no hidden notice.
            ThreadUtils.postOnUiThreadDelayed(() -> {
                Logger.d(TAG, "postDelayed ...");

                // 动画时长过后菜单仍未隐藏则直接隐藏
                if (mNewsFeedDetailMenu != null && mNewsFeedDetailMenu.getVisibility() != View.GONE) {
                    Logger.d(TAG, "mNewsFeedDetailMenu is not gone");
                    mNewsFeedDetailMenu.setVisibility(View.GONE);
                    showStatus = STATUS_HIDE;
                }
            }, animation.getDuration());

            // The animation starts only after its listener and the fallback timer are in place, so
            // the start callback records the time.
            if (mNewsFeedDetailMenu != null) {
                mNewsFeedDetailMenu.startAnimation(animation);
            }
        }
        return true;
    }

    /**
     * 判断视图当前是否对用户可见
     *
     * @return 如果视图当前可见，返回{@code true}；反之，返回{@code false}。
     */
    public boolean isShowing() {
        Logger.d(TAG, "isShowing() " + showStatus);
        // True only in STATUS_SHOW, so this reports false throughout the show animation and from
        // the moment hide begins.
        return showStatus == STATUS_SHOW;
    }

    /**
     * 显示工具栏的菜单
     *
     * @param isPicGalleryMode 是否为图片相册模式
     */
    public void show(boolean isPicGalleryMode) {
        Logger.i(TAG, "enter show, status: " + showStatus);

        // Opens only from the fully hidden state. A call while showing, shown or hiding returns
        // without effect.
        if (showStatus != STATUS_HIDE) {
            return;
        }

        // The first call inflates and wires the menu. Later calls return at once because the root
        // view already exists.
        inflateViewStubAndInitView();

        // If inflation or binding failed, the status stays hidden and nothing is shown.
        if (mDetailMenu == null || mNewsFeedDetailMenu == null) {
            return;
        }
        showStatus = STATUS_SHOWING_ANIM;
        mBackgroundView.show(true, SHOW_ANIMATION_DURATION);
        // Set again on every show, replacing any background click listener set earlier.
        setBackgroundViewClickListener();

        // Styling, placement and night item visibility are refreshed before the menu becomes
        // visible. Any change in mode, orientation or settings since the last show therefore takes
        // effect.
        updateShowMode(isPicGalleryMode);
        updateLayoutParams(mOrientation);
        updateNightMode();

        if (!NewsFeedDeviceUtils.isPadOrFoldExpand(mContext)) {
            // Phone path: margin is the 8 dp dimension in pixels, for example 24 px at 3x density.
            // The menu slides from translationY 680 to 24 over 200 ms with a mild overshoot.
            int margin = mContext.getResources().getDimensionPixelSize(R.dimen.feedskit_cs_8_dp);

            // 竖向菜单弹出采用带回弹的位移动画，同时修正y轴偏移
            ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(mNewsFeedDetailMenu, "translationY",
                (float) TRANSLATION_Y, margin);

            // The inner menu's bottom margin grows by margin and the outer container's bottom
            // margin shrinks by the same amount. Each show applies this to the current values.
            if (mDetailMenu.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams =
                    (ViewGroup.MarginLayoutParams) mDetailMenu.getLayoutParams();

                marginLayoutParams.setMargins(
                    marginLayoutParams.leftMargin,
                    marginLayoutParams.topMargin,
                    marginLayoutParams.rightMargin,
                    marginLayoutParams.bottomMargin + margin);

                mDetailMenu.setLayoutParams(marginLayoutParams);
            }
            if (mNewsFeedDetailMenu.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams =
                        (ViewGroup.MarginLayoutParams) mNewsFeedDetailMenu.getLayoutParams();
                marginLayoutParams.setMargins(marginLayoutParams.leftMargin, marginLayoutParams.topMargin,
                        marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin - margin);
                mNewsFeedDetailMenu.setLayoutParams(marginLayoutParams);
            }
            slideAnimator.setInterpolator(new OvershootInterpolator(1.0f));
            slideAnimator.setDuration(ANIMATION_DURATION);
            slideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    Logger.d(TAG, "Show onAnimationEnd ...");
                    // Promotes to shown only if no hide began in the meantime. A hide during the
                    // slide has already set the hiding status, and that must not be overwritten.
                    if (showStatus == STATUS_SHOWING_ANIM) {
                        showStatus = STATUS_SHOW;
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    super.onAnimationRepeat(animation);
                }
            });
            mNewsFeedDetailMenu.setVisibility(View.VISIBLE);
            slideAnimator.start();
        } else {
            // Pad and unfolded foldable path: an animation resource replaces the slide, and its
            // end callback sets the status to shown.
            int anim = R.anim.feedskit_share_menu_start_anim_of_pad;

            Animation animation = AnimationUtils.loadAnimation(mContext, anim);

            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    showStatus = STATUS_SHOW;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            if (mNewsFeedDetailMenu == null) {
                return;
            }
            mNewsFeedDetailMenu.setVisibility(View.VISIBLE);
            mNewsFeedDetailMenu.startAnimation(animation);
        }
        // The shown notice is sent as soon as the animation starts, not when it ends, and passes
        // the same value 2 as the hidden notices.
        mOnMenuClickListener.onNewsFeedDetailMenuShown(2);
    }

    /**
     * A background tap closes the menu with animation and then tells the popup state listener, if
     * one is set.
     */
    private void setBackgroundViewClickListener() {
        mBackgroundView.setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View v) {
                hide();
                // Copied to a local so the null check and the call use the same reference.
                final PopupStateListener listener = mMenuPopupStateListener;
                if (listener != null) {
                    listener.onHide();
                }
            }
        });
    }

    /**
     * Calling this before show lets the favorite, share and share-panel methods find their views.
     * The order matters: the stub is inflated before views are looked up, and views must exist
     * before listeners are attached.
     */
    public void inflateViewStubAndInitView() {
        if (mNewsFeedDetailMenu != null) {
            Logger.i(TAG, "mNewsFeedDetailMenu has been inflated");
            return;
        }
        // inflateViewStub
        inflateViewStub();

        // initView
        initView();

        // initMenuLayout
        initMenuLayout();
    }

    /**
     * Each init step returns early when its item is missing, leaving that item unwired.
     */
    private void initMenuLayout() {
        // favor
        initFavor();

        // font size
        initFontSize();

        // night mode
        initNightMode();

        // content report
        initContentReport();

        // system share
        initSystemShare();
    }

    /**
     * Looks up the containers and item views inside the inflated root. An id absent from the
     * layout leaves its field null, since findViewById returns null for it.
     */
    private void initView() {
        if (mNewsFeedDetailMenu == null) {
            Logger.w(TAG, "mNewsFeedDetailMenu is null");
            return;
        }
        mDetailMenu = mNewsFeedDetailMenu.findViewById(R.id.news_feed_detail_menu);
        mShareMenuContainer = mNewsFeedDetailMenu.findViewById(R.id.news_feed_detail_share_container);
        mDetailMenuToolBar = mNewsFeedDetailMenu.findViewById(R.id.news_feed_detail_tool_bar);
        mFavor = mNewsFeedDetailMenu.findViewById(R.id.favor);
        mFontSize = mNewsFeedDetailMenu.findViewById(R.id.font_size);
        mNightMode = mNewsFeedDetailMenu.findViewById(R.id.night_mode);
        mReportIt = mNewsFeedDetailMenu.findViewById(R.id.report_it);
        mSystemShare = mNewsFeedDetailMenu.findViewById(R.id.system_share);
    }

    /**
     * Inflation goes through the page binding's stub proxy. ViewStub.inflate calls the inflate
     * listener before returning, so mNewsFeedDetailMenu is set by the time initView runs. With no
     * stub, or if bind returns null, the root stays null and show later returns early.
     */
    private void inflateViewStub() {
        if (binding == null) {
            return;
        }

        ViewStub viewStub = binding.newsFeedDetailMenuViewStub.getViewStub();
        if (viewStub == null) {
            return;
        }
        viewStub.setOnInflateListener((stub, inflated) -> {
            detailMenuBinding = DataBindingUtil.bind(inflated);
            if (detailMenuBinding == null) {
                return;
            }
            detailMenuBinding.setUiChangeViewModel(uiChangeViewModel);
            detailMenuBinding.setViewModel(feedsKitDetailViewModel);
            // The activity, cast through ClassCastUtils, becomes the binding's lifecycle owner, so
            // observed view model data follows the activity's lifecycle.
            detailMenuBinding.setLifecycleOwner(ClassCastUtils.cast(mContext, LifecycleOwner.class));
            mNewsFeedDetailMenu = detailMenuBinding.getRoot();
        });
        viewStub.inflate();
    }

    /**
     * A font size tap closes the menu without animation first, then hands over to the global font
     * size callback. If no callback is registered, it only logs.
     */
    private void initFontSize() {
        if (mFontSize == null) {
            return;
        }

        mFontSize.setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View v) {
                hide(false);
                NewsFeedDetailCallback.FontSizeCallback fontSizeCallback = NewsFeedDetailCallback.getFontSizeCallback();
                if (fontSizeCallback == null) {
                    Logger.e(TAG, "onFontSizeClick fontSizeCallback is null");
                    return;
                }
                fontSizeCallback.onFontSizeClick();
            }
        });
    }

    /**
     * A report tap hides the menu without animation. A false result only means the menu was
     * already hidden or hiding; it is logged, and the complaint screen opens either way.
     */
    private void initContentReport() {
        if (mReportIt == null) {
            return;
        }

        mReportIt.setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View v) {
                Logger.i(TAG, "tvMenuReportIt clicked");

                if (!hide(false)) {
                    Logger.i(TAG, "tvMenuReportIt clicked: No hide mNewsFeedDetailMenu");
                }

                showComplaint(mOnMenuClickListener);
            }
        });
    }

    /**
     * Chooses the complaint flow from the page data. With no H5 document, the generic article
     * complaint opens for the current news info. An advertisement record goes to the ad complaint,
     * with negative options taken from its ad material. Any other document goes to the web article
     * complaint with the H5 source info. A listener of any other type opens nothing.
     */
    private void showComplaint(NewsFeedDetailMenuListener menuClickListener) {
        if (!(menuClickListener instanceof NewsFeedDetailViewMenuListener)) {
            return;
        }
        // Reaches into the detail view behind the listener to read the page's H5 data.
        NewsFeedDetailView webView = ((NewsFeedDetailViewMenuListener) menuClickListener).view;
        InfoFlowDoc doc = webView.mNewsFeedDetailContext.getInfoFlowDocFromH5();
        if (doc == null) {
            NewsFeedInfo model = webView.mNewsFeedDetailContext.getCurrentNewsFeedInfo();
            // 没有信息流数据时，走新闻投诉
            ComplaintHelper.gotoArticleComplaintFacade(mContext, model);
        } else {
            // The record is built from the H5 document to classify it and pass it on to the
            // complaint screen.
            InfoFlowRecord record = new InfoFlowRecord(doc);
            if (record.isAdvertisement()) {
                // 信息流广告
                List<NegativeOption> negativeOptions = NewsAdUtils.getNativeOption(NewsAdUtils.getAdMaterial(doc));
                ComplaintHelper.gotoAdComplaintFromCard(mContext, record, negativeOptions);
            } else {
                // 信息流文章
                SourceInfo sourceInfo = webView.mNewsFeedDetailContext.getSourceInfoFromH5();
                ComplaintHelper.gotoArticleComplaintFacadeByWeb(mContext, record, sourceInfo);
            }
        }
    }

    /**
     * Visibility follows the global favorite switch at init. A tap hides the menu instantly,
     * passes the favorite item view to the add-to-favorites action and sends a click report.
     */
    private void initFavor() {
        if (mFavor == null) {
            return;
        }

        int visibility = FavoriteUtils.isFavoriteEnable() ? View.VISIBLE : View.GONE;
        mFavor.setVisibility(visibility);

        // 设置监听
        mFavor.setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View v) {
                hide(false);

                mAddToFavoritesAction.call(mFavor);
                // 上报收藏点击事件
                NewsCylaVel.instance().doReport(360, null);
            }
        });
    }

    /**
     * A share tap closes the menu without animation and asks the listener to start sharing.
     */
    private void initSystemShare() {
        if (mSystemShare == null) {
            Logger.e(TAG, "mSystemShare is null");
            return;
        }
        mSystemShare.setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View v) {
                hide(false);
                mOnMenuClickListener.onNewsFeedDetailShare();
            }
        });
    }

    /**
     * A night mode tap flips the stored switch relative to the current mode, tells the listener
     * the new value and then hides. For example, in day mode it stores true and passes true. The
     * final updateNightMode call sets the item's initial visibility.
     */
    private void initNightMode() {
        if (mNightMode == null) {
            return;
        }

        mNightMode.setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View v) {
                // The current mode is read once, before anything is written, so the preference and
                // the listener receive the same inverted value.
                boolean isNightMode = NightModeManager.isNightMode();
                NewsFeedPreferenceManager.getInstance().setSwitchNightMode(!isNightMode);
                mOnMenuClickListener.updateInNightMode(!isNightMode);
                hide(false);
            }
        });

        updateNightMode();
    }

    /**
     * Marks the favorite item selected or not. Does nothing until the menu is inflated.
     */
    public void setFavorStatus(boolean on) {
        TextView favor = mFavor;
        if (favor == null) {
            return;
        }
        favor.setSelected(on);
    }

    /**
     * 获取当前页面是否收藏,更新文章收藏状态
     *
     * @param url 需要获取收藏状态的文章的url
     */
    public void setFavorStatusByUrl(@Nullable String url) {
        // An uninflated menu, or a null or empty url, leaves the current state untouched.
        if (mFavor == null) {
            return;
        }

        if (StringUtils.isEmpty(url)) {
            Logger.i(TAG, "setFavorMenuStatus: url is empty.");
            return;
        }

        // The lookup is asynchronous. A null result or a null inner value is logged and ignored;
        // otherwise the boolean is unboxed and applied.
        FavoriteProvider.getInstance()
            .isNewsfeedFavoriteExists(url)
            .thenAcceptAsync(result -> {
                if (result == null || result.getResult() == null) {
                    Logger.e(TAG, "setFavorMenuStatus result is null.");
                    return;
                }
                boolean isFavor = SafeUnbox.unbox(result.getResult());
                Logger.i(TAG, "setFavorMenuStatus " + isFavor);
                // The callback may run off the main thread, so the view change is posted to the UI
                // thread.
                ThreadUtils.runOnUiThread(() -> setFavorStatus(isFavor));
            });
    }

    /**
     * 隐藏收藏按钮
     */
    public void hideFavorMenu() {
        TextView favor = mFavor;
        if (favor == null) {
            return;
        }
        favor.setVisibility(View.GONE);
    }

    /**
     * 展示收藏按钮
     */
    public void showFavorMenu() {
        TextView favor = mFavor;
        if (favor == null) {
            return;
        }
        // Restores the item only when favorites are enabled. It resets the text color, pressed
        // background and icon to the standard style, whatever the gallery mode or menu position;
        // otherwise the item stays hidden.
        if (FavoriteUtils.isFavoriteEnable()) {
            favor.setVisibility(View.VISIBLE);
            favor.setTextColor(ResourcesUtil.getColor(mContext, R.color.feedskit_detail_menu_text_color));
            favor.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.feedskit_common_press_radius8_pressed));
            favor.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ResourcesUtil.getDrawable(mContext, R.drawable.feedskit_ic_action_favor),
                    null, null);
        } else {
            favor.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏分享按钮
     */
    public void hideShareButton() {
        // Affects only the share item. The share panel container is handled by showShareMenu and
        // hideShareMenu.
        TextView systemShare = mSystemShare;
        if (systemShare == null) {
            return;
        }
        systemShare.setVisibility(View.GONE);
    }

    /**
     * 展示分享按钮
     */
    public void showShareButton() {
        TextView systemShare = mSystemShare;
        if (systemShare == null) {
            return;
        }
        systemShare.setVisibility(View.VISIBLE);
    }

    /**
     * 展示分享菜单
     *
     * @param shareEntity 分享内容的实体类
     */
    public void showShareMenu(@Nullable ShareEntity shareEntity) {
        // A null entity or a missing container ends early with a log and leaves the share flag
        // unchanged.
        if (shareEntity == null) {
            Logger.i(TAG, "showShareMenu null shareEntity");
            return;
        }
        ViewGroup shareMenuContainer = mShareMenuContainer;
        if (shareMenuContainer == null) {
            Logger.i(TAG, "showShareMenu null shareMenuContainer");
            return;
        }

        // Runs after the user picks a share target. It closes the menu with animation, then
        // reports the share with the app type. When the page has an H5 document, the report also
        // carries its record and source data.
        ShareEntity.ShareCallBack shareCallback = type -> {
            hide();

            String app = ShareManager.getInstance().getShareAppType(type);

            InfoFlowDoc infoFlowDocFromH5 = getInfoFlowDocFromH5();
            if (infoFlowDocFromH5 != null) {
                InfoFlowModuleReport.getInstance().shareEventReport(true, app, null, "1",
                        new InfoFlowRecord(infoFlowDocFromH5),
                        SourceManager.getInstance().getSourceDataForReport(getSourceInfoDocFromH5()));
            } else {
                InfoFlowModuleReport.getInstance().shareEventReport(true, app, null, "1");
            }
        };

        // The entity is flagged to share with a bitmap before the share view is built.
        shareEntity.setShareWithBitmap(true);
        // The share view is built with a flag saying whether the service location is in China. A
        // null view means nothing is attached and the share flag stays as it was.
        View shareView = ShareManager.getInstance().share(mContext, shareEntity, shareCallback,
            ServiceLocationManager.getInstance().isInChina());
        if (shareView == null) {
            Logger.i(TAG, "showShareMenu null shareView");
            return;
        }
        // Set before the layout pass below, which reads it to add spacing for the share panel.
        showShareMenu = true;

        // Old share views are removed first, so repeated calls keep at most one panel in the
        // container.
        shareMenuContainer.removeAllViews();
        shareMenuContainer.addView(shareView);
        // Notch adaptation runs, then a fresh layout pass with the stored orientation so the
        // margins reflect the new panel.
        NotchManager.notchAdapted4SubView(mContext, shareView);

        // update layout
        updateLayoutParams(mOrientation);
    }

    /**
     * Picks one of four styles from two flags: whether the menu sits at the bottom and whether
     * gallery mode is on. Only the bottom-and-gallery case uses gallery selectors and gallery
     * icons. The other three share the radius-8 selectors and standard icons, and differ only in
     * menu background and text colors.
     */
    private void updateShowMode(boolean isPicGalleryMode) {
        if (MenuHelper.isMenuInBottom(mContext)) {
            if (isPicGalleryMode) {
                setLayoutColorAndStyle(ResourcesUtil.getDrawable(mContext, R.drawable.feedskit_newsfeed_actions_bg_news),
                        R.color.feedskit_detail_menu_text_size_color,
                        R.color.feedskit_detail_menu_text_standard_color,
                        ResourcesUtil.getDrawable(mContext, R.drawable.feedskit_actions_menu_selector_pic_vertical),
                        ResourcesUtil.getDrawable(mContext, R.drawable.feedskit_actions_menu_selector_pic_vertical),
                        ResourcesUtil.getDrawable(mContext, R.drawable.feedskit_actions_menu_selector_pic_vertical),
                        ResourcesUtil.getDrawable(mContext, R.drawable.feedskit_actions_menu_selector_pic_vertical),
                        ResourcesUtil.getDrawable(mContext, R.drawable.feedskit_ic_dialog_txtsize_pic_mode),
                        ResourcesUtil.getDrawable(mContext, R.drawable.feedskit_ic_dialog_report_pic_mode),
                        ResourcesUtil.getDrawable(mContext, getNightModeIconResourceId(true, true)));
            } else {
                setLayoutColorAndStyle(
                        ResourcesUtil.getDrawable(mContext, R.drawable.feedskit_newsfeed_actions_bg_portrait),
                        R.color.feedskit_detail_menu_text_color,
                        R.color.feedskit_detail_menu_text_standard_color_stander,
                        ResourcesUtil.getDrawable(mContext, R.drawable.feedskit_common_press_radius8_selector),
                        ResourcesUtil.getDrawable(mContext, R.drawable.feedskit_common_press_radius8_selector),
                        ResourcesUtil.getDrawable(mContext, R.drawable.feedskit_common_press_radius8_selector),
                        ResourcesUtil.getDrawable(mContext, R.drawable.feedskit_common_press_radius8_selector),
                        ResourcesUtil.getDrawable(mContext, R.drawable.feedskit_ic_dialog_txtsize),
                        ResourcesUtil.getDrawable(mContext, R.drawable.feedskit_ic_dialog_report),
                        ResourcesUtil.getDrawable(mContext, getNightModeIconResourceId(false, true)));
            }
        } else {
            if (isPicGalleryMode) {
                setLayoutColorAndStyle(
                        ResourcesUtil.getDrawable(mContext, R.drawable.feedskit_newsfeed_actions_menu_bg_stand),
                        R.color.feedskit_emui_color_text_primary_browser_theme,
                        R.color.emui_color_text_secondary,
                        ResourcesUtil.getDrawable(mContext, R.drawable.feedskit_common_press_radius8_selector),
                        ResourcesUtil.getDrawable(mContext, R.drawable.feedskit_common_press_radius8_selector),
                        ResourcesUtil.getDrawable(mContext, R.drawable.feedskit_common_press_radius8_selector),
                        ResourcesUtil.getDrawable(mContext, R.drawable.feedskit_common_press_radius8_selector),
                        ResourcesUtil.getDrawable(mContext, R.drawable.feedskit_ic_dialog_txtsize),
                        ResourcesUtil.getDrawable(mContext, R.drawable.feedskit_ic_dialog_report),
                        ResourcesUtil.getDrawable(mContext, getNightModeIconResourceId(true, false)));
            } else {
                setLayoutColorAndStyle(
                        ResourcesUtil.getDrawable(mContext, R.drawable.feedskit_newsfeed_actions_menu_bg_stand),
                        R.color.feedskit_detail_menu_text_color,R.color.feedskit_detail_menu_text_standard_color_stander,
                        ResourcesUtil.getDrawable(mContext, R.drawable.feedskit_common_press_radius8_selector),
                        ResourcesUtil.getDrawable(mContext, R.drawable.feedskit_common_press_radius8_selector),
                        ResourcesUtil.getDrawable(mContext, R.drawable.feedskit_common_press_radius8_selector),
                        ResourcesUtil.getDrawable(mContext, R.drawable.feedskit_common_press_radius8_selector),
                        ResourcesUtil.getDrawable(mContext, R.drawable.feedskit_ic_dialog_txtsize),
                        ResourcesUtil.getDrawable(mContext, R.drawable.feedskit_ic_dialog_report),
                        ResourcesUtil.getDrawable(mContext, getNightModeIconResourceId(false, false)));
            }
        }
    }

    /**
     * Returns the private-style dark mode icon only in gallery mode, with the menu at the bottom,
     * during day mode. Otherwise it returns the active icon at night and the plain icon by day.
     * For example, (true, true) at night gives the active icon, and (false, true) by day gives the
     * plain one.
     */
    private int getNightModeIconResourceId(boolean picGalleryMode, boolean menuInBottom) {
        int resourceId;
        if (picGalleryMode && menuInBottom && !NightModeManager.isNightMode()) {
            resourceId = R.drawable.feedskit_ic_dialog_darkmode_private;
        } else {
            resourceId = NightModeManager.isNightMode()
                    ? R.drawable.feedskit_ic_dialog_darkmode_actived
                    : R.drawable.feedskit_ic_dialog_darkmode;
        }
        return resourceId;
    }

    /**
     * Parameter names do not match their use. nightModeTextColor, reportContentText,
     * systemShareText and favorText become the backgrounds of the night mode, report, share and
     * font size items. The favorite item is not restyled here.
     */
    private void setLayoutColorAndStyle(Drawable menuBackground, int textColorStyle, int textStandardColorStyle,
                                        Drawable nightModeTextColor, Drawable reportContentText,
                                        Drawable systemShareText, Drawable favorText, Drawable fontSizeDrawable,
                                        Drawable reportDrawable, Drawable nightModeDrawable) {
        // 重新设置日夜模式文字颜色
        if (NightModeManager.isNightMode()) {
            // At night, the night mode item's text uses a fixed night color instead of the passed
            // text color.
            ViewUtils.setTextColor(mNightMode, ResourcesUtil.getColor(mContext,
                R.color.feedskit_newsfeed_menu_darkmode_text_color_night));
        } else {
            ViewUtils.setTextColor(mNightMode, ResourcesUtil.getColor(mContext, textColorStyle));
        }

        // 条目文本
        ViewUtils.setTextColor(mFontSize, ResourcesUtil.getColor(mContext, textColorStyle));

        // 条目背景
        ViewUtils.setBackground(mFontSize, favorText);

        // The report and share items share one color resolved from textColorStyle.
        int reportTextColor = ResourcesUtil.getColor(mContext, textColorStyle);

        ViewUtils.setTextColor(mReportIt, reportTextColor);
        ViewUtils.setTextColor(mSystemShare, reportTextColor);

        // 夜间模式 菜单背景
        ViewUtils.setBackground(mNightMode, nightModeTextColor);

        // 投诉 菜单背景
        ViewUtils.setBackground(mReportIt, reportContentText);

        // 分享 菜单背景
        ViewUtils.setBackground(mSystemShare, systemShareText);

        // 菜单项背景
        ViewUtils.setBackground(mDetailMenu, menuBackground);

        // 修改字体icon
        if (mFontSize != null) {
            mFontSize.setCompoundDrawablesWithIntrinsicBounds(null, fontSizeDrawable, null, null);
        }

        // 修改投诉icon
        if (mReportIt != null) {
            mReportIt.setCompoundDrawablesWithIntrinsicBounds(null, reportDrawable, null, null);
        }

        // 夜间模式icon
        if (mNightMode != null) {
            mNightMode.setCompoundDrawablesWithIntrinsicBounds(null, nightModeDrawable, null, null);
        }

        // 分享icon
        if (mSystemShare != null) {
            // The share icon is the same toolbar share drawable in every style.
            mSystemShare.setCompoundDrawablesWithIntrinsicBounds(null,
                    ResourcesUtil.getDrawable(mContext, R.drawable.feedskit_ic_toolbar_share), null, null);
        }
    }

    /**
     * Hides the night item when the night mode switch is disabled or the system WebView is in use.
     * It runs at init and on every show, so a settings change is picked up.
     */
    private void updateNightMode() {
        if (mNightMode == null) {
            return;
        }

        // 未开启日夜模式切换或使用系统WebView时不显示
        if (!NewsFeedPreferenceManager.getInstance().isNightModeEnable() || UiUtils.isSystemWebView()) {
            mNightMode.setVisibility(View.GONE);
        } else {
            mNightMode.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据设备形态和横竖屏状态更新菜单的布局参数
     *
     * @param orientation 横竖屏状态码
     */
    private void updateLayoutParams(int orientation) {
        // All three containers must exist; before inflation this only logs and returns.
        if (mDetailMenu == null || mShareMenuContainer == null || mDetailMenuToolBar == null) {
            Logger.w(TAG, "mDetailMenu is null");
            return;
        }

        FrameLayout.LayoutParams detailMenuParams =
            ClassCastUtils.cast(mDetailMenu.getLayoutParams(), FrameLayout.LayoutParams.class);
        LinearLayout.LayoutParams shareMenuContainerParams =
            ClassCastUtils.cast(mShareMenuContainer.getLayoutParams(), LinearLayout.LayoutParams.class);
        LinearLayout.LayoutParams detailMenuToolBarParams =
            ClassCastUtils.cast(mDetailMenuToolBar.getLayoutParams(), LinearLayout.LayoutParams.class);
        // If any layout params cast yields null, nothing is changed.
        if (detailMenuParams == null || shareMenuContainerParams == null || detailMenuToolBarParams == null) {
            Logger.i(TAG, "menu LayoutParams is null");
            return;
        }
        // Dimensions are read as pixel offsets, so 8 dp at 3x density becomes 24 px.
        int horizontalMarginEight = mContext.getResources().getDimensionPixelOffset(R.dimen.feedskit_cs_8_dp);
        int horizontalMarginTwelve = mContext.getResources().getDimensionPixelOffset(R.dimen.feedskit_cs_12_dp);
        int horizontalMarginSixteen = mContext.getResources().getDimensionPixelOffset(R.dimen.feedskit_cs_16_dp);
        int horizontalMarginTwentyFour = mContext.getResources().getDimensionPixelOffset(R.dimen.feedskit_cs_24_dp);
        int horizontalMarginThirtyTwo = mContext.getResources().getDimensionPixelOffset(R.dimen.feedskit_cs_32_dp);

        if (NewsFeedDeviceUtils.isPadOrFoldExpand(mContext)) {
            // 平板端或者折叠屏展开状态
            detailMenuParams = MenuHelper.getPadFacadeLayoutParams(mContext, detailMenuParams);

            // Pad and unfolded foldable: menu params come from MenuHelper, padding is cleared, and
            // spacing depends on the share panel. With a panel, the container gets a 16 dp top
            // margin and the toolbar 24, 8, 24, 16 dp. Without one, they get 0 and 24, 16, 24, 16
            // dp.
            mDetailMenu.setLayoutParams(detailMenuParams);

            // shareMenuContainer
            shareMenuContainerParams.setMargins(0, showShareMenu ? horizontalMarginSixteen : 0, 0, 0);
            mShareMenuContainer.setLayoutParams(shareMenuContainerParams);

            // tool bar
            detailMenuToolBarParams.setMargins(horizontalMarginTwentyFour,
                showShareMenu ? horizontalMarginEight : horizontalMarginSixteen,
                horizontalMarginTwentyFour, horizontalMarginSixteen);

            mDetailMenuToolBar.setLayoutParams(detailMenuToolBarParams);
            mDetailMenu.setPaddingRelative(0, 0, 0, 0);
        } else {
            // Phone: in portrait multi-window the menu spans the full width at the bottom, with 24
            // dp top and 32 dp bottom padding. In landscape it is centered at MenuHelper's width.
            // In plain portrait it keeps the params and padding it already has.
            if (OrientationUtil.isPortraitWithMultiWindow(mContext)) {
                // 如果在分屏下是竖屏,菜单底部铺满
                detailMenuParams.setMargins(0, 0, 0, 0);
                detailMenuParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                detailMenuParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                mDetailMenu.setPaddingRelative(0, horizontalMarginTwentyFour, 0, horizontalMarginThirtyTwo);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 如果是手机横屏,菜单在中间
                detailMenuParams.setMargins(0, 0, 0, 0);
                detailMenuParams.gravity = Gravity.CENTER;
                detailMenuParams.width = MenuHelper.getMenuWidth(mContext);
            }

            InfoFlowDoc infoFlowDocFromH5 = getInfoFlowDocFromH5();
            // Normal topic and web toolbar pages set the bottom margin to zero. This runs after
            // the orientation branch, so it applies in every phone case.
            if (infoFlowDocFromH5 != null && (NewsFeedInfo.isNormalTopic(infoFlowDocFromH5.getPageType())
                || NewsFeedInfo.isWebToolBarPage(infoFlowDocFromH5.getPageType()))) {
                detailMenuParams.bottomMargin = 0;
            }

            // shareMenuContainer
            shareMenuContainerParams.setMargins(0, 0, 0, 0);
            // On phones the share container has no margins, unlike the pad case.
            mShareMenuContainer.setLayoutParams(shareMenuContainerParams);
            mDetailMenu.setLayoutParams(detailMenuParams);

            // tool bar
            detailMenuToolBarParams.setMargins(horizontalMarginSixteen,
                    showShareMenu ? horizontalMarginTwelve : horizontalMarginEight,
                    horizontalMarginSixteen,
                    horizontalMarginEight);
            // Phone toolbar margins: 16 dp on the sides and 8 dp at the bottom, with a 12 dp top
            // when the share panel is shown and 8 dp otherwise.
            mDetailMenuToolBar.setLayoutParams(detailMenuToolBarParams);
        }
    }

    /**
     * 隐藏分享菜单
     */
    public void hideShareMenu() {
        // Clears the flag and empties the container. Margins are recomputed only on the next show
        // or showShareMenu.
        ViewGroup shareMenuContainer = mShareMenuContainer;
        if (shareMenuContainer == null) {
            Logger.i(TAG, "hideShareMenu null shareMenuContainer");
            return;
        }

        showShareMenu = false;

        shareMenuContainer.removeAllViews();
    }

    @Nullable
    private InfoFlowDoc getInfoFlowDocFromH5() {
        // Returns null whenever the listener is not a NewsFeedDetailViewMenuListener, so reporting
        // and layout take their no-document branches.
        if (!(mOnMenuClickListener instanceof NewsFeedDetailViewMenuListener)) {
            return null;
        }
        return ((NewsFeedDetailViewMenuListener) mOnMenuClickListener).view.mNewsFeedDetailContext
            .getInfoFlowDocFromH5();
    }

    @Nullable
    private SourceInfo getSourceInfoDocFromH5() {
        // Same rule as getInfoFlowDocFromH5, applied to the page's source info.
        if (!(mOnMenuClickListener instanceof NewsFeedDetailViewMenuListener)) {
            return null;
        }
        return ((NewsFeedDetailViewMenuListener) mOnMenuClickListener).view.mNewsFeedDetailContext
            .getSourceInfoFromH5();
    }
}
