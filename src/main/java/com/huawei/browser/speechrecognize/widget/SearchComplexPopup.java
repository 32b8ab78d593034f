/*
 * Builds and shows the popup that opens under the microphone arrow, holding a voice search row and
 * a scan row. The constructor inflates the layout, binds the three view models and measures the
 * popup once. A post to the scan row then gives both rows the same width. showSearchPopup places
 * the popup from that measured width and the anchor's position, rotates the arrow up and sets the
 * home page's popup-shown flag. The dismiss listener reverses both, and homePageViewModel is the
 * state shared between showing and dismissing.
 */
package com.huawei.browser.speechrecognize.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.R;
import com.huawei.browser.databinding.SearchCompositePopupLayoutBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.HiVisionScanUtils;
import com.huawei.browser.utils.LocaleDirectionUtils;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.viewmodel.HomePageViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.databinding.utils.AccessibilityUtil;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ScreenUtils;

import java.util.Map;

public class SearchComplexPopup extends PopupWindow {
    private static final String TAG = "SearchbarComplexPopup";

    @Nullable
    private final HomePageViewModel homePageViewModel;

    @NonNull
    private final Pair<Integer, Integer> viewSize;

    public SearchComplexPopup(
            @NonNull BaseActivity activity,
            @Nullable MainViewModel mainViewModel,
            UiChangeViewModel uiChangeViewModel,
            @Nullable HomePageViewModel homePageViewModel) {
        super(activity);
        this.homePageViewModel = homePageViewModel;
        SearchCompositePopupLayoutBinding viewBinding = DataBindingUtil.inflate(
                activity.getLayoutInflater(),
                R.layout.search_composite_popup_layout,
                null,
                true);
        setContentView(viewBinding.getRoot());
        setOutsideTouchable(false);
        setAnimationStyle(R.style.pop_animation);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The popup takes focus only while accessibility services are off.
        setFocusable(!AccessibilityUtil.isAccessibilityEnabled(getContentView().getContext()));
        viewBinding.setLifecycleOwner(activity);
        viewBinding.setMainViewModel(mainViewModel);
        viewBinding.setHomePageViewModel(homePageViewModel);
        viewBinding.setUiChangeViewModel(uiChangeViewModel);
        // Column type 6 is used when the foldable screen is expanded, and 1 otherwise.
        int columnType = SafeUnbox.unbox(uiChangeViewModel.isFoldScreenExpand.getValue())
                ? 6
                : 1;
        viewBinding.searchCompositeRoot.setColumnType(columnType);
        // Measured once here. showSearchPopup reuses the width to compute the horizontal offset.
        viewSize = measureViewSize(viewBinding.getRoot());
        // Posted so that it runs after a layout pass, when both rows have measured widths to
        // compare.
        viewBinding.scanLayout.post(() -> alignLayoutWidths(viewBinding));
    }

    @NonNull
    private Pair<Integer, Integer> measureViewSize(View view) {
        Map<String, Integer> viewSizeMap = ViewLayoutUtils.measureView(view);
        int width = SafeUnbox.unbox(viewSizeMap.get("view_width"));
        int height = SafeUnbox.unbox(viewSizeMap.get("view_height"));
        return new Pair<>(width, height);
    }

    /**
     * Sets both rows to the wider of their two measured widths. For example, widths 300 and 360
     * both become 360.
     */
    private static void alignLayoutWidths(SearchCompositePopupLayoutBinding viewBinding) {
        int maxViewWidth = Math.max(
                viewBinding.voiceSearchLayout.getMeasuredWidth(),
                viewBinding.scanLayout.getMeasuredWidth());
        LinearLayout.LayoutParams voiceSearchLayoutParams =
                (LinearLayout.LayoutParams) viewBinding.voiceSearchLayout.getLayoutParams();
        LinearLayout.LayoutParams scanLayoutParams =
                (LinearLayout.LayoutParams) viewBinding.scanLayout.getLayoutParams();
        voiceSearchLayoutParams.width = maxViewWidth;
        scanLayoutParams.width = maxViewWidth;
        viewBinding.voiceSearchLayout.setLayoutParams(voiceSearchLayoutParams);
        viewBinding.scanLayout.setLayoutParams(scanLayoutParams);
    }

    /**
     * Runs as the dismiss listener. It plays the arrow-down animation and clears the popup-shown
     * flag. The animation runs even when homePageViewModel is null, but the flag update is
     * skipped.
     */
    private void onPopupDismissed(View anchor) {
        Logger.infoLog(TAG, "enter dismiss");
        View arrowImage = anchor.findViewById(R.id.microphone_arrow_icon);
        Animation animation = AnimationUtils.loadAnimation(getContentView().getContext(),
                R.anim.search_composite_arrow_down);
        animation.setFillAfter(true);
        arrowImage.startAnimation(animation);
        if (homePageViewModel == null) {
            Logger.errorLog(TAG, "show, homePageViewModel == null");
            return;
        }
        homePageViewModel.isSearchPopupShow.setValue(false);
    }

    /**
     * Returns at once when homePageViewModel is null, so the popup is not shown and no dismiss
     * listener is set.
     */
    public void showSearchPopup(@NonNull View anchor) {
        if (homePageViewModel == null) {
            Logger.errorLog(TAG, "homePageViewModel is null");
            return;
        }
        Logger.infoLog(TAG, "showSearchCompositePopup");
        int[] searchIconLocation = new int[2];
        anchor.getLocationInWindow(searchIconLocation);
        int arrowMargin = ResUtils.getDimensionPixelSize(this.getContentView().getContext(),
                R.dimen.cs_12_dp);
        int screenWidth = ScreenUtils.getDisplaySize(
                getContentView().getContext()).x;
        // In left-to-right layouts the popup sits against the right screen edge. For example,
        // screen width 1080 and popup width 400 give x = 680. Right-to-left layouts start at x =
        // 0.
        int initialStartOffSet = LocaleDirectionUtils.isRtlLayoutDirection() ? 0 : screenWidth - viewSize.first;
        int startOffSet = initialStartOffSet + 0;
        // The vertical position is the anchor's bottom edge in the window minus the arrow margin.
        // For example, top 200, height 100 and margin 36 give y = 264.
        int endOffSet = searchIconLocation[1] + anchor.getHeight() - arrowMargin;
        // Set before showing, so any dismissal resets the arrow and the popup-shown flag.
        setOnDismissListener(() -> onPopupDismissed(anchor));
        // If the window token is invalid, showAtLocation throws and the rest of the block is
        // skipped, so the arrow and the popup-shown flag stay unchanged.
        try {
            showAtLocation(anchor, Gravity.NO_GRAVITY, startOffSet, endOffSet);
            // change icon
            View arrowImage = anchor.findViewById(R.id.microphone_arrow_icon);
            Animation animation = AnimationUtils.loadAnimation(getContentView().getContext(),
                    R.anim.search_composite_arrow_up);
            animation.setFillAfter(true);
            arrowImage.startAnimation(animation);
            homePageViewModel.isSearchPopupShow.setValue(true);
            homePageViewModel.updateAccessibilityState();
        } catch (WindowManager.BadTokenException exception) {
            Logger.errorLog(TAG, "BadTokenException happening " + exception.getMessage());
        }
        // Runs whether or not the popup was actually shown.
        if (HiVisionScanUtils.isScanCodeSupported()) {
            HiVisionScanUtils.requestPrivacyStatus(null);
        }
    }
}
