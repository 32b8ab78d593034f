/*
 * Shows a text tip in a bubble-shaped popup beside an anchor view, sized to the text and capped at
 * the usable screen width. The constructor turns the dp margins into pixels. Only when the
 * anchor's activity is a BaseActivity does it configure the window and subscribe to that
 * activity's status callbacks; otherwise every later show call does nothing. show inflates the
 * bubble, styles the text and bubble for the OS variant and night mode, asks BubblePopupHelper for
 * a position, then places the window on the activity's decor view. The activity callback dismisses
 * the tip on a configuration change or stop, and each dismissal removes that callback again.
 */
package com.huawei.hicloud.framework.ui.widget.view;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.common.ui.framework.R;
import com.huawei.hicloud.framework.popupwindow.BubblePopupPosition;
import com.huawei.hicloud.framework.popupwindow.BubblePopupWindowParameters;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.BubblePopupHelper;
import com.huawei.hicloud.framework.utils.DensityUtil;
import com.huawei.hicloud.framework.utils.KeyboardUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.RtlUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.uikit.hwbubblelayout.widget.HwBubbleLayout.ArrowDirection;
import com.huawei.uikit.phone.hwbubblelayout.widget.HwBubbleLayout;

/**
 * 自定义气泡提示框
 *
 */
public class TipsPopupWindow extends PopupWindow {

    private static final String TAG = "TipsPopupWindow";

    /**
     * 气泡提示框内容到屏幕边距的最小值(单位:dp)
     */
    public static final int DEFAULT_POPUP_SCREEN_EDGE_MIN_MARGIN_DP = 6;

    /**
     * 气泡提示框内容垂直方向Margin(单位:dp)
     */
    public static final int DEFAULT_POPUP_WINDOW_TEXT_VERTICAL_MARGIN_DP = 12;

    /**
     * 气泡提示框内容水平方向Margin(单位:dp)
     */
    public static final int DEFAULT_POPUP_WINDOW_TEXT_HORIZONTAL_MARGIN_DP = 16;

    /**
     * 气泡提示框elevation
     */
    public static final float DEFAULT_POPUP_WINDOW_SHADOW_ELEVATION = 150;

    /**
     * 默认锚点与气泡提示框之间的间距
     */
    private static final int POPUP_MARGIN_ANCHOR = DensityUtil.dp2px(8f);

    /**
     * 是否强制使气泡向上
     */
    private boolean isForceSetPopupGravity;

    /**
     * 是否是黑夜模式
     */
    private boolean isNightMode;

    /**
     * 文字的垂直方向Margin px
     */
    private final int textVerticalMarginPx;

    /**
     * 文字的水平方向Margin px
     */
    private final int textHorizontalMarginPx;

    /**
     * 弹窗内容到屏幕边距的最小值 px
     */
    private final int screenEdgeMinMarginPx;

    /**
     * PopupWindow 建议显示的 View
     */
    @NonNull
    private final View anchorView;

    /**
     * Set only when the anchor's activity is a BaseActivity; while it is null, show, both style
     * methods and getFinalPopWidth return early, so the window is never shown.
     */
    @Nullable
    private BaseActivity baseActivity;

    /**
     * Non-null exactly while a callback is registered with baseActivity; registerStatusListener
     * creates it only when it is null, and unregisterStatusListener clears it, so neither adds or
     * removes twice.
     */
    @Nullable
    private BaseActivity.OnActivityStatusListener statusListener;

    /**
     * 气泡显示监听
     */
    @Nullable
    private OnShowListener onShowListener;

    /**
     * 气泡提示框elevation DEFAULT_POPUP_WINDOW_SHADOW_ELEVATION
     */
    private final float shadowElevation;

    /**
     * 注册监听回调
     */
    public interface OnShowListener {
        /**
         * 显示TipsPopupWindow监听
         */
        void onShow();
    }

    /**
     * TipsPopupWindow构造函数
     *
     * @param textVerticalMarginDp   文字的垂直方向Margin dp
     * @param textHorizontalMarginDp 文字的水平方向Margin dp
     * @param screenEdgeMinMarginDp  弹窗内容到屏幕边距的最小值 dp
     * @param shadowElevation        气泡提示框阴影高度
     */
    public TipsPopupWindow(@NonNull View anchorView, int textVerticalMarginDp, int textHorizontalMarginDp,
                           int screenEdgeMinMarginDp, float shadowElevation) {
        this.anchorView = anchorView;
        this.textVerticalMarginPx = DensityUtil.dp2px(textVerticalMarginDp);
        this.textHorizontalMarginPx = DensityUtil.dp2px(textHorizontalMarginDp);
        this.screenEdgeMinMarginPx = DensityUtil.dp2px(screenEdgeMinMarginDp);
        this.shadowElevation = shadowElevation;
        // If the anchor's activity is not a BaseActivity, the constructor returns before
        // initCommon, so height, touch, focus and background stay at the PopupWindow defaults.
        Activity activity = BubblePopupHelper.getActivityFromView(anchorView);
        if (!(activity instanceof BaseActivity)) {
            Logger.w(TAG, "activity is not instance of BaseActivity");
            return;
        }
        this.baseActivity = (BaseActivity) activity;
        initCommon();
        registerStatusListener();
    }

    // 计算TextView最终的宽度
    private int getFinalPopWidth(TextView popTextView) {
        // Adds both horizontal margins to the painted text width and caps the sum at the width the
        // helper reports; for example, 200 px of text with 48 px margins gives 296 px, while 1200
        // px of text against a 1000 px limit gives 1000 px.
        if (baseActivity == null) {
            return 0;
        }
        String text = (String) popTextView.getText();
        // 获取文字的宽度
        int textWidth = (int) popTextView.getPaint().measureText(text);
        // 获取TextView的最终宽度
        int tvWidth = textHorizontalMarginPx * 2 + textWidth;
        // 获取屏幕可用宽度
        int displayWidth = BubblePopupHelper.getBubblePopupWindowWidth(baseActivity);
        // 获取最终TextView的宽度
        return Math.min(tvWidth, displayWidth);
    }

    // 初始化公共代码
    private void initCommon() {
        // The dismiss listener is installed first, so any later dismissal removes the activity
        // callback.
        initListener();
        // The height follows the content. The width is set in show().
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setTouchable(true);
        setOutsideTouchable(true);
        if (baseActivity != null) {
            // The popup needs a background drawable to react to outside touches on platform
            // versions that require one; a transparent one leaves only the bubble's own shape
            // visible.
            setBackgroundDrawable(ContextCompat.getDrawable(baseActivity, R.drawable.background_transparent));
            // While the soft keyboard is showing, the window is made non-focusable so it does not
            // take input focus from the field being typed into.
            setFocusable(!KeyboardUtils.isKeyboardShowing(baseActivity, baseActivity.getWindow().getDecorView()));
        } else {
            setFocusable(true);
        }
    }

    // 初始化监听器
    private void initListener() {
        setOnDismissListener(this::unregisterStatusListener);
    }

    private void registerStatusListener() {
        Logger.i(TAG, "registerStatusListener");
        // show calls this again, so a window shown after a dismissal gets a fresh callback, while
        // one that is already registered is left as it is.
        if (statusListener == null) {
            statusListener = new BaseActivity.OnActivityStatusListener() {
                // Any configuration change, such as rotation, dismisses the tip instead of
                // repositioning it.
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    // 横竖屏切换可当作取消引导
                    dismiss();
                }

                @Override
                public void onStop() {
                    // The callback removes itself before dismissing; the unregisterStatusListener
                    // call from dismiss then removes it again and clears the field.
                    if (baseActivity != null) {
                        baseActivity.removeStatusListener(this);
                    }
                    dismiss();
                }
            };
            if (baseActivity != null) {
                baseActivity.addStatusListener(statusListener);
            }
        }
    }

    private void setTextViewStyle(@NonNull String text, TextView popTextView, boolean isHarmonyOs) {
        // Margins are applied only when layout params come back from the cast; otherwise the
        // TextView keeps the margins from its inflated layout.
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) ClassCastUtils.cast(popTextView.getLayoutParams());
        if (layoutParams != null) {
            layoutParams.leftMargin = layoutParams.rightMargin = textHorizontalMarginPx;
            layoutParams.topMargin = layoutParams.bottomMargin = textVerticalMarginPx;
            popTextView.setLayoutParams(layoutParams);
        }
        popTextView.setText(text);
        if (baseActivity != null) {
            // HarmonyOS 2 or later uses the primary text colours, other systems use the inverse
            // foreground colours, each with a dark variant in night mode.
            if (isHarmonyOs) {
                popTextView.setTextColor(isNightMode
                        ? ResUtils.getColor(baseActivity, R.color.emui_color_text_primary_dark)
                        : ResUtils.getColor(baseActivity, R.color.emui_color_text_primary));
            } else {
                popTextView.setTextColor(isNightMode
                        ? ResUtils.getColor(baseActivity, R.color.emui_color_fg_inverse_dark)
                        : ResUtils.getColor(baseActivity, R.color.emui_color_fg_inverse));
            }
        }
    }

    private void setTipsBubbleLayoutStyle(HwBubbleLayout popBubbleLayout, BubblePopupPosition bubblePopupPosition,
                                          boolean isHarmonyOs) {
        if (baseActivity == null) {
            return;
        }
        // The bubble colour follows the same OS split as the text: floating background on
        // HarmonyOS 2 or later, tooltip background otherwise, with dark variants when isNightMode
        // is set.
        if (isHarmonyOs) {
            popBubbleLayout.setBubbleColor(isNightMode
                    ? ResUtils.getColor(baseActivity, R.color.emui_color_bg_floating_dark)
                    : ResUtils.getColor(baseActivity, R.color.emui_color_bg_floating));
        } else {
            popBubbleLayout.setBubbleColor(isNightMode
                    ? ResUtils.getColor(baseActivity, R.color.emui_color_tooltips_bg_dark)
                    : ResUtils.getColor(baseActivity, R.color.emui_color_tooltips_bg));
        }
        // An upward bubble sits above the anchor, so its arrow is drawn on the bottom edge;
        // otherwise it goes on the top edge.
        popBubbleLayout.setArrowDirection(bubblePopupPosition.isUpward() ? ArrowDirection.BOTTOM : ArrowDirection.TOP);
        popBubbleLayout.setShadowEnabled(true);
        popBubbleLayout.setArrowStartLocation(1);

        // 箭头偏移坐标
        int arrowLeft = (int) (2 * (2 - Math.sqrt(2)) * popBubbleLayout.getBubbleRadius());

        // 判断是否是RTL，重置方向
        if (RtlUtils.isRtl()) {
            // Right-to-left layouts measure the arrow from start location 2 instead of 1,
            // replacing the value set above.
            popBubbleLayout.setArrowStartLocation(2);
        } else {
            popBubbleLayout.setArrowStartLocation(1);
        }

        if (bubblePopupPosition.isArrowPositionCenter()) {
            popBubbleLayout.setArrowPositionCenter(true);
        } else {
            // The corner mark is shifted by 2*(2-√2) times the bubble radius; with a 16 px radius
            // that is (int)(2*0.586*16) = 18, so a corner mark at x = 100 puts the arrow at 82.
            popBubbleLayout.setArrowPosition(bubblePopupPosition.getCornerMarkX() - arrowLeft);
        }
    }

    /**
     * Once statusListener is null, repeated calls do nothing, so this can run both from the
     * dismiss listener and from dismiss.
     */
    private void unregisterStatusListener() {
        Logger.i(TAG, "unregisterStatusListener");
        if (statusListener != null) {
            if (baseActivity != null) {
                baseActivity.removeStatusListener(statusListener);
            }
            statusListener = null;
        }
    }

    @Override
    public void dismiss() {
        // super.dismiss may already run the dismiss listener, which unregisters; the call after it
        // then finds statusListener null, and it still unregisters if the listener did not run.
        super.dismiss();
        unregisterStatusListener();
    }

    /**
     * 变更是否强制使气泡向上
     *
     * @param isForceSetPopupGravity true or false
     */
    public void setForceSetPopupGravity(boolean isForceSetPopupGravity) {
        // Read only at the next show; when true, the position comes from
        // getUpwardBubblePopupPosition instead of getBubblePopupPosition.
        this.isForceSetPopupGravity = isForceSetPopupGravity;
    }

    /**
     * 变更是否是黑夜模式
     *
     * @param nightMode true or false
     */
    public void setNightMode(boolean nightMode) {
        // Read by both style methods during show, so it must be set before show to change the
        // colours.
        isNightMode = nightMode;
    }

    public void setOnShowListener(@NonNull OnShowListener onShowListener) {
        // Called once after each showAtLocation; it is not called when show returns early.
        this.onShowListener = onShowListener;
    }

    public void show(@NonNull String text) {
        // Each call inflates a new bubble layout and replaces the content view, so calling show
        // again rebuilds the tip with the new text.
        if (baseActivity == null) {
            return;
        }
        HwBubbleLayout popBubbleLayout = (HwBubbleLayout) View.inflate(baseActivity, R.layout.tips_popup_window, null);
        if (popBubbleLayout == null) {
            return;
        }

        // The content view and elevation are set before the checks below, so an early return
        // leaves the window configured but not shown.
        setContentView(popBubbleLayout);
        setElevation(shadowElevation);

        View popContentView = popBubbleLayout.findViewById(R.id.tips_popup_content);
        if (popContentView == null) {
            return;
        }
        TextView popupTv = popContentView.findViewById(R.id.tips_popup_tv);
        // Empty text returns here without showing anything.
        if (text.length() == 0 || popupTv == null) {
            return;
        }

        boolean isHarmonyOs = RomUtils.isHarmonyOs() && EmuiBuildVersion.isBuildAtLeastHarmony2();
        setTextViewStyle(text, popupTv, isHarmonyOs);

        // 设置 popWindow 宽度
        int finalPopWidth = getFinalPopWidth(popupTv);
        // The window width is fixed to the measured width; the height stays WRAP_CONTENT from
        // initCommon.
        setWidth(finalPopWidth);

        int[] anchorLoc = new int[2];
        // The anchor's position in window coordinates is passed to the helper along with the popup
        // width, content view, anchor and minimum screen-edge margin.
        anchorView.getLocationInWindow(anchorLoc);
        // 配置参数
        BubblePopupWindowParameters bubblePopupWindowParameters = new BubblePopupWindowParameters
                .Builder().setPopWidth(finalPopWidth).setAnchorLoc(anchorLoc)
                .setContentView(popContentView).setAnchorView(anchorView)
                .setScreenEdgeMarginPx(screenEdgeMinMarginPx).build();

        // 获取popWindow位置
        BubblePopupPosition bubblePopupPosition = isForceSetPopupGravity
                ? BubblePopupHelper.getUpwardBubblePopupPosition(baseActivity, bubblePopupWindowParameters, true, true)
                : BubblePopupHelper.getBubblePopupPosition(baseActivity, bubblePopupWindowParameters, true);
        // With no position returned, the tip is not shown.
        if (bubblePopupPosition == null) {
            return;
        }

        // 设置气泡提示框样式
        setTipsBubbleLayoutStyle(popBubbleLayout, bubblePopupPosition, isHarmonyOs);

        // 设置 popWindow 位置
        registerStatusListener();
        // The activity callback is registered just before showing. BOTTOM gravity for an upward
        // bubble makes the y offset count from the decor view's bottom edge, and TOP makes it
        // count from the top; the 8 dp anchor gap is added to y in both cases.
        showAtLocation(baseActivity.getWindow().getDecorView(),
                Gravity.START | (bubblePopupPosition.isUpward() ? Gravity.BOTTOM : Gravity.TOP),
                bubblePopupPosition.getPopupWindowX(), bubblePopupPosition.getPopupWindowY() + POPUP_MARGIN_ANCHOR);

        // 执行气泡显示监听
        if (onShowListener != null) {
            onShowListener.onShow();
        }
    }
}
