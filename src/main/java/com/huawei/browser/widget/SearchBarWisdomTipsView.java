/*
 * Shows a search-bar tip as a rounded pill that, when animated, fades in, widens to fit its
 * message, holds, narrows back, then swaps its first icon for a final icon while its background
 * fades out. Data binding adapters supply the visibility flag, the tip state, the animation flag,
 * the width cap, night mode and a dismiss handler. An animated show request that arrives while a
 * sequence is running is queued and replayed from that sequence's end listener. After an ad-block
 * sequence with nothing queued, a delayed message on a main-thread handler calls the dismiss
 * handler if the tip should still be shown.
 */
package com.huawei.browser.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.smarttips.AdBlockTipsDismissHandler;
import com.huawei.browser.smarttips.SearchBarSmartTipState;
import com.huawei.browser.smarttips.SmartTipModel;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.ColorUtil;
import com.huawei.browser.viewmodel.SearchBarSmartTipsType;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.databinding.utils.AccessibilityUtil;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.uikit.animations.interpolator.HwFastOutSlowInInterpolator;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Queue;

public class SearchBarWisdomTipsView extends FrameLayout {
    private static final String TAG = "SearchBarWisdomTipsView";

    /**
     * The only message code; handleMessage returns false for any other code, so such messages are
     * not consumed.
     */
    private static final int MSG_DISMISS = 1;

    // dp
    private static final float CORNER_RADIUS_DP = 12F;

    /**
     * Always spans the whole view from origin to current size; onSizeChanged keeps it in step, so
     * the rounded background follows the width animation.
     */
    protected RectF bounds = new RectF();

    /**
     * Upper bound in pixels for the widened width computed in getSpreadWidth.
     */
    private int maxWidth;

    /**
     * Last visibility requested through binding; it gates both posting the delayed dismiss and
     * acting on it when delivered.
     */
    private boolean shouldShow;

    /**
     * Animated show requests that arrive during a running sequence; the sequence's end listener
     * runs at most one per end, and that task starts the next sequence.
     */
    private Queue<Runnable> pendingTasks = new LinkedList<>();

    /**
     * Non-null referent means an animated sequence has started and not yet ended or been ended
     * through cancelRunningAnimator; the binding adapter uses this to decide between queuing and
     * applying at once.
     */
    private WeakReference<AnimatorSet> animatorSetRef = new WeakReference<>(null);

    /**
     * Color of the rounded background drawn in onDraw; transparent at first, set to the theme
     * color in setupTipViews, then faded by updateColor.
     */
    private int currentColor;

    /**
     * Opaque theme background picked from the night or day color resource; recomputed whenever
     * night mode is applied.
     */
    private int themeBgColor;

    /**
     * Selects night or day variants in every icon and color lookup.
     */
    private boolean nightMode;

    /**
     * Created in initPaint; drawRoundBackground dereferences it on every draw.
     */
    private Paint paint;

    /**
     * Pixel radius derived from CORNER_RADIUS_DP.
     */
    protected float cornerRadius;

    /**
     * Receives the dismiss call from handleMessage; while null, dismiss messages are not consumed.
     */
    @Nullable
    private AdBlockTipsDismissHandler dismissHandler;

    /**
     * Category of the tip last shown; the sequence end listener and applyNightMode read this field
     * rather than the values a sequence was built with.
     */
    @Nullable
    private SearchBarSmartTipsType tipsType;

    /**
     * Sub-type of the tip last shown; only ADAPTIVE_RELAYOUT changes icons and texts here.
     */
    @Nullable
    private SmartTipModel.SmartTipType smartTipType;

    /**
     * Bound to the main looper so the delayed dismiss runs on the UI thread; messages go to
     * handleMessage.
     */
    Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);

    @Nullable
    private FrameLayout tipLayout;

    @Nullable
    private View tipContent;

    @Nullable
    private TextView tipText;

    @Nullable
    private ImageView blueIcon;

    @Nullable
    private LottieAnimationView lottieIcon;

    @Nullable
    private ImageView commonIcon;

    /**
     * Kept so a later showTip can cancel a fade-out still in progress, which would otherwise hide
     * the new tip at its end.
     */
    @Nullable
    private ObjectAnimator quitAlphaAnimator;

    public SearchBarWisdomTipsView(@NonNull Context context) {
        super(context);
    }

    public SearchBarWisdomTipsView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SearchBarWisdomTipsView(@NonNull Context context, @Nullable AttributeSet attributeSet,
            int defStyleAttr) {
        this(context, attributeSet, defStyleAttr, 0);
    }

    public SearchBarWisdomTipsView(@NonNull Context context, @Nullable AttributeSet attributeSet,
            int defStyleAttr, int defStyleRes) {
        // Inflates the tip layout into this view and caches its children; if any lookup yields
        // null, areViewsReady stays false and showTip does nothing.
        super(context, attributeSet, defStyleAttr, defStyleRes);
        tipLayout =
                (FrameLayout) LayoutInflater.from(context)
                        .inflate(R.layout.search_bar_wisdom_tip_layout, this, true);
        if (tipLayout != null) {
            tipContent = findViewById(R.id.search_bar_wisdom_tip_content);
            tipText = findViewById(R.id.search_bar_wisdom_tip_text);
            blueIcon = findViewById(R.id.search_bar_wisdom_tip_icon);
            lottieIcon = findViewById(R.id.search_bar_message_lottie_icon);
            commonIcon = findViewById(R.id.search_bar_message_common_icon);
        }
    }

    /**
     * Entry point from data binding. Every call first removes pending dismiss messages. If a
     * sequence is running and the request is an animated show, it is queued; otherwise the queue
     * is cleared and the request applied at once. Example: two animated shows in quick succession:
     * the first starts a sequence, the second is queued and runs when the first ends; a later hide
     * instead empties the queue.
     */
    @BindingAdapter({
        "visible", "searchBarSmartTipInfo", "withAnimation", "maxWidth"
    })
    public static void setSearchBarWisdomTipsView(SearchBarWisdomTipsView view, Boolean visible,
            SearchBarSmartTipState searchBarSmartTipState, Boolean withAnimation, int maxWidth) {
        boolean visibleF = SafeUnbox.unbox(visible);
        boolean withAnimF = SafeUnbox.unbox(withAnimation);
        Logger.infoLog(TAG, "setSearchBarWisdomTipsView visible==" + visibleF + " withAnimation =" + withAnimF);
        view.shouldShow = visibleF;
        view.maxWidth = maxWidth;

        view.scheduleDismiss(false);

        if (view.animatorSetRef.get() != null && withAnimF && visibleF) {
            ShowTipTask task = new ShowTipTask(view, searchBarSmartTipState);
            Logger.infoLog(TAG, "add task = " + task);
            view.pendingTasks.add(task);
        } else {
            // Cleared before showTip so that, when showWithoutAnimation ends a running sequence,
            // the end listener finds no stale task to run.
            view.pendingTasks.clear();
            if (visibleF) {
                view.showTip(searchBarSmartTipState, withAnimF);
            } else {
                view.hide(withAnimF);
            }
        }
    }

    @BindingAdapter("adBlockDismissListener")
    public static void setAdBlockDismissListener(SearchBarWisdomTipsView view,
            AdBlockTipsDismissHandler listener) {
        view.dismissHandler = listener;
    }

    @BindingAdapter("smartTipNightMode")
    public static void setNightMode(SearchBarWisdomTipsView view, Boolean nightMode) {
        view.applyNightMode(SafeUnbox.unbox(nightMode));
    }

    /**
     * Consumes the message only when it is a dismiss, a handler is set and the tip is still meant
     * to be visible; shouldShow is checked again at delivery because visibility may have changed
     * during the delay.
     */
    private boolean handleMessage(Message message) {
        if (message.what == MSG_DISMISS && dismissHandler != null && shouldShow) {
            dismissHandler.onDismiss();
            return true;
        }
        return false;
    }

    /**
     * Stops a running fade-out before showing. Without animation the final icon appears directly;
     * with animation the full sequence is built. The count shown is the ad-block number for
     * ad-block tips and 1 for all others, e.g. an ad-block state with 5 blocked ads passes 5, a
     * notice passes 1.
     */
    private void showTip(SearchBarSmartTipState searchBarSmartTipState, boolean withAnimation) {
        if (!areViewsReady() || searchBarSmartTipState == null) {
            return;
        }
        if (quitAlphaAnimator != null) {
            quitAlphaAnimator.cancel();
            quitAlphaAnimator = null;
        }
        // Stored in fields because the sequence end listener and applyNightMode read them later.
        tipsType = searchBarSmartTipState.getSearchBarType();
        smartTipType = searchBarSmartTipState.getSmartTipType();
        if (!withAnimation) {
            showWithoutAnimation(tipsType, smartTipType);
        } else {
            int num =
                    SearchBarSmartTipsType.AD_BLOCK.equals(tipsType)
                            ? searchBarSmartTipState.getAdBlockNum()
                            : 1;
            showWithAnimation(num, tipsType, smartTipType);
        }
    }

    /**
     * Builds one sequential set: enter fade 100 ms, widen 250 ms, hold 2400 ms, narrow 250 ms,
     * then a parallel group of background fade 100 ms, first-icon fade 100 ms and final-icon
     * fade-in 200 ms, about 3200 ms in all. setupTipViews must run first, since getSpreadWidth
     * measures the text it sets.
     */
    private void showWithAnimation(int num, SearchBarSmartTipsType smartTipsType,
            @Nullable SmartTipModel.SmartTipType smartTipType) {
        Logger.infoLog(TAG, "showViewWithAnim : type = " + smartTipsType + ", smartTipType = " + smartTipType);
        setupTipViews(smartTipsType, smartTipType, num);

        ObjectAnimator enterAlphaAnimator =
                createEnterAlphaAnimator(smartTipsType, smartTipType, num);

        // Example at density 3: the pill starts at 72 px and widens to the measured spread width.
        int contractiveWidth = getContractiveWidth();
        int spreadWidth = getSpreadWidth();

        ValueAnimator enterWidthAnimator = createWidthAnimator(contractiveWidth, spreadWidth);

        ValueAnimator quitWidthAnimator = createWidthAnimator(spreadWidth, contractiveWidth);

        // Does not animate anything; it only keeps the widened text on screen between the widen
        // and narrow steps.
        ValueAnimator stillAnimator = createDurationAnimator(2400L);

        ValueAnimator bgColorAnimator = getBackgroundColorAnimator();

        ObjectAnimator whiteIconQuitAnimator =
                createWhiteIconDismissAnimator(smartTipsType, smartTipType);

        ObjectAnimator blueIconEnterAnimator = getBlueIconShowAnimator();

        AnimatorSet icoMixAnim = new AnimatorSet();
        icoMixAnim.playTogether(bgColorAnimator, whiteIconQuitAnimator, blueIconEnterAnimator);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(enterAlphaAnimator, enterWidthAnimator, stillAnimator,
                quitWidthAnimator, icoMixAnim);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Logger.debugLog(TAG, "showViewWithAnim animatorSet onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs both on natural completion and when cancelRunningAnimator ends the set
                // early.
                Logger.infoLog(TAG, "showViewWithAnim animatorSet end=");
                // Cleared before any queued task runs, so a task that starts a new sequence
                // records its own reference and the next binding call sees it as running.
                animatorSetRef = new WeakReference<>(null);
                // Dismiss is scheduled only when nothing is queued; a queued task will start a new
                // sequence whose own end decides.
                if (SearchBarSmartTipsType.AD_BLOCK.equals(tipsType) && pendingTasks.isEmpty()) {
                    scheduleDismiss(true);
                }

                // Only the head of the queue runs; it starts a new sequence whose end runs the
                // next one.
                Runnable taskRunnable = pendingTasks.poll();
                if (taskRunnable != null) {
                    taskRunnable.run();
                }
                // Set only after the sequence, so accessibility describes the final icon once it
                // is in place.
                if (blueIcon != null) {
                    blueIcon.setContentDescription(describeTip(smartTipsType, smartTipType));
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // No-op
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // No-op
            }
        });
        animatorSet.start();
        // Stored after start so the binding adapter can detect the running sequence.
        animatorSetRef = new WeakReference<>(animatorSet);
    }

    /**
     * Ends any running sequence, restores full opacity and shows the final icon directly, hiding
     * the message content.
     */
    private void showWithoutAnimation(SearchBarSmartTipsType smartTipsType,
            @Nullable SmartTipModel.SmartTipType smartTipType) {
        cancelRunningAnimator();
        setAlpha(1F);

        if (tipLayout != null) {
            tipLayout.setVisibility(VISIBLE);
        }
        if (tipContent != null) {
            tipContent.setVisibility(GONE);
        }
        if (blueIcon != null) {
            blueIcon.setImageResource(getIconRes(smartTipsType, smartTipType));
            blueIcon.setVisibility(VISIBLE);
            blueIcon.setContentDescription(describeTip(smartTipsType, smartTipType));
        }
    }

    /**
     * end() rather than cancel(), so the set jumps to its final values and its end listener still
     * runs.
     */
    private void cancelRunningAnimator() {
        AnimatorSet animatorSet = animatorSetRef.get();
        if (animatorSet != null) {
            animatorSet.end();
            animatorSetRef = new WeakReference<>(null);
        }
    }

    /**
     * Updates the theme color and the final icon for the stored tip; currentColor is not changed,
     * so an already drawn background keeps its color until the next setup or color update.
     */
    private void applyNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        themeBgColor =
                ContextCompat.getColor(
                        getContext(),
                        this.nightMode
                                ? R.color.search_bar_wisdom_tips_bg_night
                                : R.color.search_bar_wisdom_tips_bg);
        if (blueIcon != null) {
            blueIcon.setImageResource(getIconRes(tipsType, smartTipType));
        }
    }

    /**
     * Drives the background alpha from 1 to 0, leaving only the final icon visible at the end.
     */
    private ValueAnimator getBackgroundColorAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(1, 0);
        animator.setDuration(100);
        animator.setInterpolator(new HwFastOutSlowInInterpolator());
        animator.addUpdateListener(this::updateColor);
        return animator;
    }

    private ObjectAnimator getBlueIconShowAnimator() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(blueIcon, "alpha", 0F, 1F);
        animator.setDuration(200);
        animator.setInterpolator(new HwFastOutSlowInInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Logger.debugLog(TAG, "blueIconShowAnimator onAnimationStart");
                // The icon was hidden in setupTipViews; it must be made visible before its alpha
                // ramps from 0.
                if (blueIcon != null) {
                    blueIcon.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Logger.debugLog(TAG, "blueIconShowAnimator onAnimationEnd");
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // No-op
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // No-op
            }
        });
        return animator;
    }

    /**
     * Passes the animated fraction as the alpha for the theme color and redraws, e.g. 0.5 gives a
     * half-faded background.
     */
    private void updateColor(ValueAnimator animation) {
        currentColor = ColorUtil.withAlpha(themeBgColor, (Float) animation.getAnimatedValue());
        invalidate();
    }

    /**
     * Narrow width the pill starts from and returns to, 24 dp, e.g. 72 px at density 3.
     */
    private int getContractiveWidth() {
        return UIUtils.dp2px(getContext(), 24);
    }

    /**
     * Fades the whole view out over 200 ms and sets it gone at the end unless it was canceled.
     */
    private ObjectAnimator getQuitAlphaAnimator() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", 1F, 0F);
        animator.setDuration(200);
        animator.setInterpolator(new HwFastOutSlowInInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            private boolean canceled;

            @Override
            public void onAnimationStart(Animator animation) {
                Logger.debugLog(TAG, "QuitAlphaAnimator onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Logger.debugLog(TAG, "QuitAlphaAnimator onAnimationEnd");
                // cancel() also calls onAnimationEnd after onAnimationCancel, so this flag keeps a
                // canceled fade from hiding a newly shown tip.
                if (!canceled) {
                    setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                Logger.debugLog(TAG, "QuitAlphaAnimator onAnimationCancel");
                canceled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // No-op
            }
        });
        return animator;
    }

    /**
     * Measures the text unconstrained and adds 30 dp plus one pixel for icon and padding, then
     * caps at maxWidth. Example at density 3: 90 + 200 + 1 = 291 px; with maxWidth 250 the result
     * is 250. With no text view, only the 30 dp part plus one remains.
     */
    private int getSpreadWidth() {
        float textLength = 0F;
        if (tipText != null) {
            tipText.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            textLength = tipText.getMeasuredWidth();
        }
        Logger.debugLog(TAG, "textLength==" + textLength);
        int spreadWidth = UIUtils.dp2px(getContext(), 30) + (int) textLength + 1;
        return Math.min(maxWidth, spreadWidth);
    }

    /**
     * Every child view must be present; showTip returns early otherwise, so the later steps can
     * rely on them.
     */
    private boolean areViewsReady() {
        return tipLayout != null
                && tipContent != null
                && lottieIcon != null
                && tipText != null
                && blueIcon != null
                && commonIcon != null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending dismiss so the dismiss handler is not called after the view leaves the
        // window.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Background first, so child views render on top of the rounded rectangle.
        drawRoundBackground(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Paint is set up only when inflation from XML finishes, so onDraw depends on that having
        // happened.
        initPaint();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        bounds.left = 0;
        bounds.right = width;
        bounds.top = 0;
        bounds.bottom = height;
    }

    private void drawRoundBackground(Canvas canvas) {
        paint.setColor(currentColor);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
    }

    /**
     * Fades the view in over 100 ms; at its end it reveals the message text, sets its
     * accessibility description, and starts the Lottie animation for notice tips.
     */
    private ObjectAnimator createEnterAlphaAnimator(SearchBarSmartTipsType smartTipsType,
            @Nullable SmartTipModel.SmartTipType smartTipType, int num) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", 0F, 1F);
        animator.setDuration(100);
        animator.setInterpolator(new HwFastOutSlowInInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Logger.debugLog(TAG, "enterAlphaAnimator onAnimationStart==");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (tipText == null) {
                    Logger.errorLog(TAG, "getEnterAlphaAnimator, searchBarWisdomTipText == null");
                    return;
                }

                tipText.setVisibility(VISIBLE);

                Context context = AppContextHolder.getAppContext();
                AccessibilityUtil.setViewContentDescription(
                        tipText,
                        true,
                        " ",
                        getTipText(context, smartTipsType, num, smartTipType),
                        true);

                if (lottieIcon != null && SearchBarSmartTipsType.NOTICE.equals(smartTipsType)) {
                    lottieIcon.playAnimation();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // No-op
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // No-op
            }
        });
        return animator;
    }

    /**
     * Accessibility label for the final icon: ad-block tips are checked first, so their sub-type
     * is ignored; adaptive relayout comes next, and everything else gets the site notice label.
     */
    private String describeTip(SearchBarSmartTipsType smartTipsType,
            @Nullable SmartTipModel.SmartTipType smartTipType) {
        return ResUtils.getString(
                AppContextHolder.getAppContext(),
                SearchBarSmartTipsType.AD_BLOCK.equals(smartTipsType)
                        ? R.string.ad_filter
                        : SmartTipModel.SmartTipType.ADAPTIVE_RELAYOUT.equals(smartTipType)
                                ? R.string.adaptive_layout_website_smart_tip
                                : R.string.site_notices);
    }

    /**
     * Icon shown during the widened phase on the plain image view: a white filter for ad-block
     * tips, otherwise the relayout "before" image in its day or night variant.
     */
    private int getBeforeIconRes(SearchBarSmartTipsType smartTipsType) {
        if (SearchBarSmartTipsType.AD_BLOCK.equals(smartTipsType)) {
            return R.drawable.ic_searchbar_filter_white;
        }
        return nightMode ? R.drawable.ic_weblayout_before_night : R.drawable.ic_weblayout_before;
    }

    /**
     * Final icon after the sequence, chosen in the same order as describeTip, each in a day or
     * night variant; null types fall through to the message icon.
     */
    private int getIconRes(@Nullable SearchBarSmartTipsType smartTipsType,
            @Nullable SmartTipModel.SmartTipType smartTipType) {
        if (SearchBarSmartTipsType.AD_BLOCK.equals(smartTipsType)) {
            return nightMode ? R.drawable.ic_searchbar_filter_night : R.drawable.ic_searchbar_filter;
        }
        if (SmartTipModel.SmartTipType.ADAPTIVE_RELAYOUT.equals(smartTipType)) {
            return nightMode ? R.drawable.ic_weblayout_after_night : R.drawable.ic_weblayout_after;
        }
        return nightMode ? R.drawable.ic_searchbar_message_night : R.drawable.ic_searchbar_message;
    }

    /**
     * Spoken text for the widened message; for ad-block tips num is both the plural quantity and
     * the format argument, e.g. 3 selects the plural form for 3 and inserts 3.
     */
    private String getTipText(Context context, SearchBarSmartTipsType smartTipsType, int num,
            @Nullable SmartTipModel.SmartTipType smartTipType) {
        return SearchBarSmartTipsType.AD_BLOCK.equals(smartTipsType)
                ? ResUtils.getQuantityString(context, R.plurals.smart_btn_ad_filter_num, num, num)
                : SmartTipModel.SmartTipType.ADAPTIVE_RELAYOUT.equals(smartTipType)
                        ? ResUtils.getString(context, R.string.adaptive_layout_website_smart_tip)
                        : ResUtils.getString(context, R.string.smart_new_site_notice);
    }

    private ValueAnimator createDurationAnimator(long duration) {
        return ValueAnimator.ofFloat(0F, 1F).setDuration(duration);
    }

    /**
     * Fades out whichever icon setupTipViews made visible in the common cases: the Lottie view for
     * notice tips that are not adaptive relayout, otherwise the plain image view.
     */
    private ObjectAnimator createWhiteIconDismissAnimator(SearchBarSmartTipsType smartTipsType,
            @Nullable SmartTipModel.SmartTipType smartTipType) {
        ImageView icon =
                (SearchBarSmartTipsType.NOTICE.equals(smartTipsType)
                                && !SmartTipModel.SmartTipType.ADAPTIVE_RELAYOUT.equals(smartTipType))
                        ? lottieIcon
                        : commonIcon;
        ObjectAnimator animator = ObjectAnimator.ofFloat(icon, "alpha", 1F, 0F);
        animator.setDuration(100);
        animator.setInterpolator(new HwFastOutSlowInInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Logger.debugLog(TAG, "whiteIconDismissAnimator onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Logger.debugLog(TAG, "whiteIconDismissAnimator onAnimationEnd");
                // The content is hidden and the icon's alpha restored to 1 so the next sequence
                // starts with an opaque first icon.
                if (tipContent != null) {
                    tipContent.setVisibility(GONE);
                }
                if (icon != null) {
                    icon.setAlpha(1F);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // No-op
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // No-op
            }
        });
        return animator;
    }

    /**
     * Animates the layout width between two pixel values over 250 ms; when narrowing (from greater
     * than to) the text is hidden at the end so it does not overflow the small pill.
     */
    private ValueAnimator createWidthAnimator(int from, int to) {
        ValueAnimator contractive = ValueAnimator.ofInt(from, to);
        contractive.setDuration(250);
        contractive.setInterpolator(new LinearOutSlowInInterpolator());
        contractive.addUpdateListener(this::updateWidth);
        contractive.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Logger.debugLog(TAG, "WidthChangeAnimator onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (tipText != null && from > to) {
                    tipText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // No-op
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // No-op
            }
        });
        return contractive;
    }

    /**
     * Writes the width straight into the layout params, so the view must already have layout
     * params from its parent; requestLayout makes the change take effect.
     */
    private void updateWidth(ValueAnimator animation) {
        getLayoutParams().width = (int) animation.getAnimatedValue();
        requestLayout();
    }

    /**
     * The animated path fades out and keeps the animator for cancellation but leaves a running
     * show sequence alone; the direct path ends any sequence first and hides at once.
     */
    private void hide(boolean withAnimation) {
        if (withAnimation) {
            ObjectAnimator animator = getQuitAlphaAnimator();
            quitAlphaAnimator = animator;
            animator.start();
        } else {
            cancelRunningAnimator();
            setVisibility(GONE);
        }
    }

    private void initPaint() {
        // FrameLayout skips onDraw by default; without this the rounded background would never be
        // drawn.
        setWillNotDraw(false);

        Context context = getContext();

        themeBgColor =
                ContextCompat.getColor(
                        context,
                        nightMode
                                ? R.color.search_bar_wisdom_tips_bg_night
                                : R.color.search_bar_wisdom_tips_bg);
        currentColor = 0x00000000; // Transparent background until a tip is set up.

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(currentColor);
        cornerRadius = UIUtils.dp2px(context, CORNER_RADIUS_DP);
    }

    /**
     * Prepares views for the animated sequence: sets the first icon and message text for the tip
     * kind, chooses Lottie or plain icon, sets the final icon, shows the container and content,
     * hides text and final icon until their animations reveal them, and makes the background
     * opaque. The null checks return early, but showTip has already ensured every view exists.
     */
    private void setupTipViews(SearchBarSmartTipsType smartTipsType,
            @Nullable SmartTipModel.SmartTipType smartTipType, int num) {
        if (commonIcon == null) {
            Logger.errorLog(TAG, "initView, searchBarMessageCommonIcon == null");
            return;
        }

        commonIcon.setImageResource(getBeforeIconRes(smartTipsType));
        String text;
        if (SearchBarSmartTipsType.AD_BLOCK.equals(smartTipsType)) {
            text =
                    ResUtils.getQuantityString(getContext(), R.plurals.smart_btn_ad_filter_num, num,
                            num);
            if (lottieIcon != null) {
                lottieIcon.setVisibility(GONE);
            }
            commonIcon.setVisibility(VISIBLE);
        } else if (SmartTipModel.SmartTipType.ADAPTIVE_RELAYOUT.equals(smartTipType)) {
            text = ResUtils.getString(getContext(), R.string.adaptive_layout_website_smart_tip);
            if (lottieIcon != null) {
                lottieIcon.setVisibility(GONE);
            }
            commonIcon.setVisibility(VISIBLE);
        } else {
            // For non-ad-block tips num is always 1 here, as showTip passes 1 for them.
            text = ResUtils.getString(getContext(), R.string.site_notice_num, num);
            if (lottieIcon != null) {
                lottieIcon.setVisibility(VISIBLE);
            }
            commonIcon.setVisibility(GONE);
        }

        if (blueIcon == null) {
            Logger.errorLog(TAG, "initView, searchBarWisdomTipAnimEndIcon == null");
            return;
        }
        blueIcon.setImageResource(getIconRes(smartTipsType, smartTipType));

        if (tipLayout == null) {
            Logger.errorLog(TAG, "initView, searchBarWisdomTipLayout == null");
            return;
        }
        tipLayout.setVisibility(VISIBLE);

        if (tipContent == null) {
            Logger.errorLog(TAG, "initView, searchBarWisdomTipContent == null");
            return;
        }
        tipContent.setVisibility(VISIBLE);

        if (tipText == null) {
            Logger.errorLog(TAG, "initView, searchBarWisdomTipText == null");
            return;
        }
        tipText.setText(text);
        tipText.setVisibility(GONE);

        blueIcon.setVisibility(GONE);

        // Starts the background at full theme color; the last group of animations fades it.
        currentColor = themeBgColor;
    }

    /**
     * scheduleDismiss
     *
     * @param delayed whether to post a delayed dismiss message instead of removing pending ones
     */
    public void scheduleDismiss(boolean delayed) {
        // Posts a dismiss 4800 ms later only when delayed and the tip should show; any other call
        // removes every pending message and callback on the handler instead.
        if (delayed && shouldShow) {
            handler.sendEmptyMessageDelayed(MSG_DISMISS, 4800);
        } else {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Replays one animated show request after the running sequence ends; it keeps a strong
     * reference to the view until it runs or the queue is cleared.
     */
    private static class ShowTipTask implements Runnable {
        @NonNull
        private SearchBarWisdomTipsView tipsView;

        private SearchBarSmartTipState tipInfo;

        private ShowTipTask(@NonNull SearchBarWisdomTipsView view, SearchBarSmartTipState info) {
            this.tipsView = view;
            this.tipInfo = info;
        }

        @Override
        public void run() {
            tipsView.showTip(tipInfo, true);
        }

        @NonNull
        @Override
        public String toString() {
            // Used only in log output: the state's key joined with its tip category, or an empty
            // string when there is no state.
            return tipInfo != null ? tipInfo.getKey() + tipInfo.getSearchBarType() : "";
        }
    }
}
