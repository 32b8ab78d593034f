/*
 * Shows a drop-down tip card under an anchor view, sized from the app window width and pinned near
 * one side edge. The constructor fixes the width in dp through calculatePopupWidth. It also turns
 * the target left edge into pixel offsets relative to the anchor's current window position.
 * showPopup inflates a fresh bound layout, applies those values and drops the popup down from the
 * anchor. hidePopup dismisses it only while it is visible.
 */
package com.huawei.browser.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.R;
import com.huawei.browser.databinding.MoreSitesPagePpsGuideLayoutBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.utils.AccessibilityUtil;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.RtlUtils;
import com.huawei.hicloud.framework.utils.UIUtils;

/**
 * more site page pps tip popup window
 */
public class MoreSitePPSTipsPopupWindow extends PopupWindow {
    private static final String TAG = "MoreSitePPSTipsPopupWindow";

    /**
     * Window-width thresholds that split widths into three classes; the width from
     * getAppWindowWidth is compared against them and later treated as dp.
     */
    private static final int LARGE_WIDTH_BREAKPOINT = 840;

    private static final int MEDIUM_WIDTH_BREAKPOINT = 520;

    /**
     * Margins subtracted from the scaled width for each size class in calculatePopupWidth.
     */
    private static final int LARGE_WINDOW_MARGIN = 36;

    private static final int MEDIUM_WINDOW_MARGIN = 42;

    private static final int SMALL_WINDOW_MARGIN = 48;

    /**
     * Gap between the popup and the window's side edge: the left edge in RTL, the right edge
     * otherwise.
     */
    private static final int EDGE_MARGIN = 24;

    @NonNull
    private final Context context;

    private final View anchorView;

    @NonNull
    private final MoreSitesViewModel moreSitesViewModel;

    @NonNull
    private final UiChangeViewModel uiChangeViewModel;

    /**
     * Popup width in dp; it is converted to pixels only when set on the window.
     */
    private final int popupWidth;

    private final int xOffset;

    private final int yOffset;

    /**
     * more sites page pps tips popup window
     *
     * @param anchorView the view the popup is shown below
     * @param context Context
     * @param moreSitesViewModel MoreSitesViewModel
     * @param uiChangeViewModel UiChangeViewModel
     */
    public MoreSitePPSTipsPopupWindow(@NonNull View anchorView, @NonNull Context context, @NonNull MoreSitesViewModel moreSitesViewModel,
        @NonNull UiChangeViewModel uiChangeViewModel) {
        this.anchorView = anchorView;
        this.context = context;
        this.moreSitesViewModel = moreSitesViewModel;
        this.uiChangeViewModel = uiChangeViewModel;
        popupWidth = calculatePopupWidth(context);
        final int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        int anchorViewX = location[0];
        // In RTL the popup starts EDGE_MARGIN from the left; otherwise its right side ends
        // EDGE_MARGIN from the right edge, e.g. a 600-wide window gives width 408 and a start of
        // 600 - 408 - 24 = 168 before dp conversion.
        int startX = RtlUtils.isRtl() ? DensityUtil.dpToPx((float) EDGE_MARGIN)
            : DensityUtil.dpToPx(UIUtils.getAppWindowWidth(context) - popupWidth - EDGE_MARGIN);
        // showAsDropDown offsets are relative to the anchor's left edge, so subtracting the
        // anchor's window X puts the popup's left edge at startX; the anchor position is read only
        // here, so later anchor moves are not reflected.
        xOffset = startX - anchorViewX;
        yOffset = ResUtils.getDimensionPixelSize(context, R.dimen.cs_4_dp);
    }

    /**
     * calculate popup width
     *
     * @param context Context
     * @return int width
     */
    private int calculatePopupWidth(@NonNull Context context) {
        int parentWidth = UIUtils.getAppWindowWidth(context);
        // Compact class: e.g. width 400 gives 400 - 48 = 352.
        if (parentWidth > 0 && parentWidth <= MEDIUM_WIDTH_BREAKPOINT) {
            return parentWidth - SMALL_WINDOW_MARGIN;
        }
        if (parentWidth > MEDIUM_WIDTH_BREAKPOINT && parentWidth < LARGE_WIDTH_BREAKPOINT) {
            // Medium class: e.g. width 600 gives 450 - 42 = 408.
            return (int) (0.75 * parentWidth) - MEDIUM_WINDOW_MARGIN;
        }
        if (parentWidth >= LARGE_WIDTH_BREAKPOINT) {
            // Large class: e.g. width 1000 gives 500 - 36 = 464.
            return (int) (0.5 * parentWidth) - LARGE_WINDOW_MARGIN;
        }
        // Reached only for a non-positive window width, which gives a zero-width popup.
        return 0;
    }

    /**
     * hide pop up window
     */
    public void hidePopup() {
        // Guarded so calls while hidden do nothing.
        if (isShowing()) {
            Logger.i(TAG, "hidePopupWindow");
            dismiss();
        }
    }

    /**
     * show pop up window
     */
    public void showPopup() {
        Logger.i(TAG, "show popupWindow");
        // A new binding is inflated on every call and bound to both view models before display.
        MoreSitesPagePpsGuideLayoutBinding moreSitesPagePpsGuideLayoutBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.more_sites_page_pps_guide_layout, null, false);
        moreSitesPagePpsGuideLayoutBinding.setMoreSitesViewModel(moreSitesViewModel);
        moreSitesPagePpsGuideLayoutBinding.setUiChangeViewModel(uiChangeViewModel);
        View popView = moreSitesPagePpsGuideLayoutBinding.getRoot();
        com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView advancedCardView =
            popView.findViewById(R.id.guide_card_view);
        advancedCardView.setShadowEnabled(true);
        advancedCardView.setShadowSize(5);
        // The popup takes focus only when accessibility is off, and setOutsideTouchable lets
        // touches outside its window dismiss it.
        setFocusable(!AccessibilityUtil.isAccessibilityEnabled(context));
        setOutsideTouchable(true);

        setContentView(popView);
        setWidth(DensityUtil.dpToPx(popupWidth));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The negative y offset lifts the popup by the cs_4_dp dimension so it overlaps the
        // anchor's bottom edge; content and size must be set before this call.
        showAsDropDown(anchorView, xOffset, -yOffset);
    }
}
