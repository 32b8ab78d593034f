/*
 * Read-only view of an optional FakeDialogAdapter for the fake dialog's data binding. Each getter
 * asks the adapter for the title, button texts, message or enable state and returns null or false
 * while no adapter is set, and the click handlers forward to the adapter in the same way. It also
 * decides the button layout by measuring the two button texts against the dialog width, which
 * useVerticalButtons and FakeDialogHelper's button height both rely on. FakeDialogInfo sets the
 * adapter and republishes this object through LiveData when the adapter's data changes.
 */
package com.huawei.browser.widget.fakedialog;

import android.text.TextUtils;

import android.graphics.Paint;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.widget.fakedialog.adapter.FakeDialogAdapter;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.UIUtils;

/**
 * Param of fake dialog.
 */
public class FakeDialogParam {
    private static final String TAG = "FakeDialogParam";

    /**
     * Added to the measured width before rounding, which pushes the result up; see
     * measureTextWidth.
     */
    private static final double ROUNDING_OFFSET = 0.5;

    /**
     * The adapter of the dialog, which is used to process data sources, business logic
     */
    @Nullable
    private FakeDialogAdapter adapter;

    public FakeDialogParam() {
    }

    @Nullable
    public FakeDialogAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(@Nullable FakeDialogAdapter adapter) {
        this.adapter = adapter;
    }

    public boolean hasAnchorView() {
        FakeDialogAdapter currentAdapter = getAdapter();
        if (currentAdapter == null) {
            return false;
        }

        // There is an anchor view only while the reference returned by getViewRef still points to
        // a view.
        View view = currentAdapter.getViewRef().get();
        return view != null;
    }

    @Nullable
    public String getPositiveBtnText() {
        FakeDialogAdapter currentAdapter = getAdapter();
        if (currentAdapter == null) {
            return null;
        }
        return currentAdapter.getPositiveText();
    }

    public boolean hasPositiveBtnText() {
        FakeDialogAdapter currentAdapter = getAdapter();
        if (currentAdapter == null) {
            return false;
        }

        return currentAdapter.getPositiveText() != null;
    }

    public boolean hasNegativeBtnText() {
        FakeDialogAdapter currentAdapter = getAdapter();
        if (currentAdapter == null) {
            return false;
        }

        return currentAdapter.getNegativeText() != null;
    }

    @Nullable
    public String getNegativeBtnText() {
        FakeDialogAdapter currentAdapter = getAdapter();
        if (currentAdapter == null) {
            return null;
        }

        return currentAdapter.getNegativeText();
    }

    private boolean isPositiveBtnRed() {
        FakeDialogAdapter currentAdapter = getAdapter();
        if (currentAdapter == null) {
            return false;
        }
        Logger.debugLog(TAG, "enter isPositiveBtnRed " + currentAdapter.isPositiveBtnRed());
        return currentAdapter.isPositiveBtnRed();
    }

    /**
     * get positive button text color.
     *
     * @return text color
     */
    public int getPositiveBtnTextColor() {
        Logger.debugLog(TAG, "enter getPositiveBtnTextColor ");
        // Returns a colour resource id, not a colour: a red-styled button gets the functional red
        // when enabled and a translucent red when disabled, and any other button gets the
        // functional blue or its disabled blue. With no adapter both checks are false, giving the
        // disabled blue.
        if (isPositiveBtnRed()) {
            return isPositiveBtnEnable() ? R.color.emui_functional_red
                    : R.color.color_red_alpha_90;
        }

        return isPositiveBtnEnable() ? R.color.emui_functional_blue
                : R.color.hwbutton_default_functional_blue_disable;
    }

    public boolean hasNeutralBtnText() {
        FakeDialogAdapter currentAdapter = getAdapter();
        if (currentAdapter == null) {
            return false;
        }

        return currentAdapter.getPositiveText() != null;
    }

    @Nullable
    public String getNeutralBtnText() {
        FakeDialogAdapter currentAdapter = getAdapter();
        if (currentAdapter == null) {
            return null;
        }
        return currentAdapter.getPositiveText();
    }

    @Nullable
    public String getMessage() {
        FakeDialogAdapter currentAdapter = getAdapter();
        if (currentAdapter == null) {
            return null;
        }
        return currentAdapter.getMessage();
    }

    public boolean hasMessage() {
        FakeDialogAdapter currentAdapter = getAdapter();
        if (currentAdapter == null) {
            return false;
        }

        return currentAdapter.getMessage() != null;
    }

    public boolean isPositiveBtnEnable() {
        FakeDialogAdapter currentAdapter = getAdapter();
        if (currentAdapter == null) {
            return false;
        }
        Logger.debugLog(TAG, "enter isPositiveBtnEnable " + currentAdapter.isPositiveBtnEnable());
        return currentAdapter.isPositiveBtnEnable();
    }

    /**
     * get scale size
     *
     * @param text        text
     * @param textSizePix text textSizePix
     * @return scale sizes
     */
    private int measureTextWidth(String text, float textSizePix) {
        int width = 0;
        // Null or empty text measures as 0 without creating a Paint.
        if (text == null || text.length() == 0) {
            return width;
        }
        Paint paint = new Paint();
        paint.setTextSize(textSizePix);
        // A fresh Paint with only the text size set is used, so typeface and other styling are not
        // considered. Adding 0.5 before rounding makes 10.2 and 10.0 both become 11, so for
        // non-negative widths the result is always above the raw measurement.
        width = (int) Math.round((paint.measureText(text) + ROUNDING_OFFSET));
        return width;
    }

    /**
     * text is too long and will overflow whether the text display.
     *
     * @param isPadOrMultiWindow pad or multi window
     * @return true for display text on new line, false for otherwise.
     */
    public boolean isTextOverflowing(boolean isPadOrMultiWindow) {
        // With no adapter or either text missing, the texts are never treated as overflowing, so
        // the buttons stay side by side.
        if (getNegativeBtnText() == null || getNeutralBtnText() == null) {
            return false;
        }
        int negTextWidth = measureTextWidth(getNegativeBtnText(),
                ResUtils.getDimensionPixelSize(AppContextHolder.getAppContext(),
                        R.dimen.emui_text_size_button1));
        int neuTextWidth = measureTextWidth(getNeutralBtnText(),
                ResUtils.getDimensionPixelSize(AppContextHolder.getAppContext(),
                        R.dimen.emui_text_size_button1));
        int windowMarginSize = ResUtils.getDimensionPixelSize(AppContextHolder.getAppContext(),
                R.dimen.padding_xl);
        int btnPaddingSize = ResUtils.getDimensionPixelSize(AppContextHolder.getAppContext(),
                R.dimen.padding_m);

        // The current window width feeds both branches below as the value passed to dp2px.
        int width = UIUtils.getAppWindowWidth(BrowserActivityManager.getInstance().getCurrentActivity());

        // In horizontal screen mode (or tablet), the maximum value of the dialog is 500dp.
        if (isPadOrMultiWindow) {
            // The dialog cap steps down with width: 800 or more gives 500, 600 to 799 gives 410,
            // 480 to 599 gives 376, and smaller widths use the width itself, all then converted
            // with dp2px.
            int maxDialogWidth = ViewLayoutUtils.dp2px(AppContextHolder.getAppContext(),
                    width >= 800 ? 500 : 600 <= width ? 410 : 480 <= width ? 376 : width);
            int maxWidth = 0;
            if (MultiWindowUtils.isInMultiWindowMode(
                    BrowserActivityManager.getInstance().getCurrentActivity())) {
                // Each text gets half of what remains after margins and button padding; for
                // example a 1000 px dialog with a 48 px margin and 16 px padding leaves (1000 -
                // 192 - 64) / 2 = 372 px per text in multi-window mode and (1000 - 96 - 64) / 2 =
                // 420 px otherwise.
                maxWidth = (maxDialogWidth - windowMarginSize * 4 - btnPaddingSize * 4) / 2;
            } else {
                maxWidth = (maxDialogWidth - windowMarginSize * 2 - btnPaddingSize * 4) / 2;
            }
            return negTextWidth > maxWidth || neuTextWidth > maxWidth;
        } else {
            // Outside the pad or multi-window case the whole window width is converted and four
            // margins are subtracted.
            int maxDialogWidth = ViewLayoutUtils.dp2px(AppContextHolder.getAppContext(), width);
            int maxWidth = (maxDialogWidth - windowMarginSize * 4 - btnPaddingSize * 4) / 2;
            // A single over-wide text is enough to report overflow.
            return negTextWidth > maxWidth || neuTextWidth > maxWidth;
        }
    }

    public boolean isCancelable() {
        FakeDialogAdapter currentAdapter = getAdapter();
        if (currentAdapter == null) {
            return false;
        }

        return currentAdapter.isShowing();
    }

    /**
     * handle the click event of negative button.
     */
    public void onNegativeClicked() {
        Logger.infoLog(TAG, "enter onNegativeClick");
        FakeDialogAdapter currentAdapter = getAdapter();
        // Clicks with no adapter are logged and ignored.
        if (currentAdapter == null) {
            return;
        }

        currentAdapter.doNegativeClick();
    }

    /**
     * handle the click event of positive button.
     */
    public void onPositiveClicked() {
        Logger.infoLog(TAG, "enter onPositiveClick");
        FakeDialogAdapter currentAdapter = getAdapter();
        if (currentAdapter == null) {
            return;
        }

        currentAdapter.doPositiveClick();
    }

    @Nullable
    public String getTitle() {
        FakeDialogAdapter currentAdapter = getAdapter();
        return currentAdapter == null ? null : currentAdapter.getTitle();
    }

    public boolean hasTitle() {
        // An empty title counts as no title, as does a null one.
        return !TextUtils.isEmpty(getTitle());
    }

    /**
     * @return true while the adapter's dialog shows
     */
    public boolean isShowing() {
        FakeDialogAdapter currentAdapter = getAdapter();
        // False when no adapter is set.
        return currentAdapter != null && currentAdapter.isShowing();
    }

    /**
     * @return true when the adapter brings its own content view
     */
    public boolean hasCustomView() {
        return hasAnchorView();
    }

    /**
     * @param isPadOrMultiWindow pad or multi window
     * @return true when the buttons are stacked, because their texts do not fit in one row
     */
    public boolean useVerticalButtons(boolean isPadOrMultiWindow) {
        // Stacking follows the same measurement as the taller button height in FakeDialogHelper,
        // so the two change together.
        return isTextOverflowing(isPadOrMultiWindow);
    }
}
