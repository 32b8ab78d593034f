/*
 * Shows a popup listing the custom search engines that have a name starting with the typed query.
 * updateSuggestions is the entry point. It builds the matching list with buildSuggestions and
 * hands it to the view model. It then closes the popup when nothing matches, resizes it in place
 * when it is already showing, or builds a new one through showPopup. showPopup sizes the window by
 * measuring each name in a reused item view and works out offsets from the anchor's window
 * position and the layout direction. It then posts the show to the anchor's queue. dismissPopup
 * clears the popupWindow field, so a posted show that runs after a dismiss does nothing.
 */
package com.huawei.browser.search.customsearchengine;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.browser.R;
import com.huawei.browser.configserver.model.SearchEngine;
import com.huawei.browser.databinding.CustomSearchEnginePickerItemBinding;
import com.huawei.browser.databinding.CustomSearchEnginePickerLayoutBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.search.SearchEngineManager;
import com.huawei.browser.search.SearchEngineType;
import com.huawei.browser.utils.UiUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.hicloud.framework.utils.RtlUtils;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.browser.viewmodel.CustomSearchEngineViewModel;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The class for the custom search engine suggestion popup window.
 *
 */
public class CustomSearchEngineMenu {
    private static final String TAG = "CustomSearchEngineMenuM";
    /**
     * Minimum height in dp for one suggestion row; computePopupHeight multiplies it by the row
     * count to get the floor height of the popup.
     */
    private static final int ITEM_HEIGHT_DP = 48;
    /**
     * Margin in dp subtracted from the room below the anchor when computePopupHeight caps the
     * popup height.
     */
    private static final int TOP_OFFSET_DP = 16;

    /**
     * Supplies the context for resources, measurement and the window, and is the lifecycle owner
     * of the popup's binding.
     */
    @NonNull
    private BaseActivity activity;
    @NonNull
    private LayoutInflater inflater;
    /**
     * Receives every new suggestion list and is bound to the popup layout.
     */
    private CustomSearchEngineViewModel viewModel;
    /**
     * Null until the first show and again after dismissPopup; showPopup replaces it with a new
     * window on each call.
     */
    @Nullable
    private PopupWindow popupWindow = null;

    /**
     * Both paddings are set to the same cs_16_dp pixel size in showPopup and stay zero until then.
     * The width, height and offset helpers all read them, so showPopup must set them before
     * calling those helpers.
     */
    private int verticalPadding;
    private int horizontalPadding;

    public CustomSearchEngineMenu(@NonNull BaseActivity activity, @NonNull LayoutInflater inflater,
            @NonNull CustomSearchEngineViewModel viewModel) {
        this.activity = activity;
        this.inflater = inflater;
        this.viewModel = viewModel;
    }

    /**
     * Builds a brand new popup for the given suggestions; updateSuggestions calls it only after
     * dismissing any earlier one.
     */
    private void showPopup(String query, @NonNull View anchorView, List<CustomSearchEngineSuggest> suggestions,
            @NonNull View keyboardView) {
        CustomSearchEnginePickerLayoutBinding popupViewBinding = DataBindingUtil.inflate(
                inflater, R.layout.custom_search_engine_picker_layout, null, true);
        popupViewBinding.setLifecycleOwner(activity);
        popupViewBinding.setCustomSearchEngineViewModel(viewModel);
        popupWindow = new PopupWindow(activity);
        popupWindow.setContentView(popupViewBinding.getRoot());
        // The popup is marked as not needing the input method, so it is placed without regard to
        // the soft keyboard and may cover it.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        // An empty background drawable is set together with outside-touchable, so a touch outside
        // the popup dismisses it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupViewBinding.customMenuList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // hide the soft keyboard once the suggestion list is scrolled
                if (UiUtils.isKeyboardShowing(activity, keyboardView)) {
                    UiUtils.hideKeyboardForView(keyboardView);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        verticalPadding = horizontalPadding = ResUtils.getDimensionPixelSize(activity, R.dimen.cs_16_dp);
        final int[] startLocation = new int[2];
        // Anchor position inside its window: the y value feeds the height cap, and both values are
        // the base of the show position.
        anchorView.getLocationInWindow(startLocation);
        int popupWindowHeight = computePopupHeight(startLocation, suggestions);
        popupWindow.setHeight(popupWindowHeight);
        int popupWindowWidth = computePopupWidth(suggestions);
        popupWindow.setWidth(popupWindowWidth);
        final int xOffset = computeXOffset(anchorView, query, popupWindowWidth);
        // The padding is subtracted and 4 dp added back, giving -12 dp; at density 3 that is -48 +
        // 12 = -36 px, which lifts the popup above the anchor's top y.
        final int yOffset = -horizontalPadding + ResUtils.getDimensionPixelSize(activity, R.dimen.cs_4_dp);
        // The show is posted instead of done at once, and showPopupAt rechecks popupWindow when it
        // runs, so a dismiss that comes first cancels the show.
        anchorView.post(() -> showPopupAt(anchorView, startLocation, xOffset, yOffset));
    }

    @NonNull
    private List<CustomSearchEngineSuggest> buildSuggestions(@NonNull String text) {
        List<CustomSearchEngineSuggest> suggestions = new ArrayList<>();
        int id = 0;
        for (SearchEngine customEngine : SearchEngineManager.getSearchEngines(SearchEngineType.CUSTOM_SEARCH_ENGINE)) {
            // Null engines are logged and skipped; engines without a name list are skipped without
            // a log.
            if (customEngine == null) {
                Logger.warnLog(TAG, "getCustomEngineSuggest : customEngine is null!");
                continue;
            }
            List<String> names = customEngine.getNames();
            if (names == null) {
                continue;
            }
            for (String name : names) {
                if (name != null && UrlUtils.toLowerCase(name).startsWith(UrlUtils.toLowerCase(text))) {
                    CustomSearchEngineSuggest suggest = new CustomSearchEngineSuggest(String.valueOf(id), name,
                            customEngine);
                    suggestions.add(suggest);
                    id++;
                }
            }
        }
        return suggestions;
    }

    /**
     * Offset added to the anchor's window x. In LTR it is minus the padding, for example -48 px
     * when 16 dp is 48 px. In RTL with a query starting with an RTL character or space, anchor
     * width 900, popup 400 and padding 48 give 548, so the popup's right edge lands one padding
     * past the anchor's right edge. Any other RTL case gives 44 dp minus 16 dp. A null anchor
     * gives 0.
     */
    private int computeXOffset(View anchorView, String query, int popupWindowWidth) {
        if (anchorView == null) {
            return 0;
        }

        int xOffset;
        if (RtlUtils.isRtl()) {
            // The empty check guards charAt(0), so an empty query in RTL takes the 44 dp branch.
            if (!query.isEmpty() && RtlUtils.isRtlCharacterOrSpace(query.charAt(0), false)) {
                xOffset = anchorView.getMeasuredWidth() - popupWindowWidth + verticalPadding;
            } else {
                xOffset = -horizontalPadding + ResUtils.getDimensionPixelSize(activity, R.dimen.cs_44_dp);
            }
        } else {
            xOffset = -verticalPadding;
        }

        return xOffset;
    }

    /**
     * With no gravity the coordinates are used as given in the anchor's window. A
     * BadTokenException, thrown when that window cannot host a new popup, is logged and the popup
     * stays hidden.
     */
    private void showPopupAt(View anchorView, int[] startLocation, int xOffset, int yOffset) {
        try {
            if (popupWindow != null) {
                popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, startLocation[0] + xOffset,
                        startLocation[1] + yOffset);
            }
        } catch (WindowManager.BadTokenException e) {
            Logger.errorLog(TAG, "BadTokenException happening " + e.getMessage());
        }
    }

    /**
     * Starts from the platform popup minimum and measures the reused item view with each name,
     * keeping the widest, but any row wider than maxWidth pins the result at maxWidth. Example:
     * min 300, max 800, rows 250 and 520 give 520; display 1080 minus margins 48 and 48 leaves
     * 984, so 520 stays; adding both paddings of 48 gives 616. An empty list returns 0. A missing
     * "view_width" returns the best width so far without paddings.
     */
    private int computePopupWidth(@NonNull List<CustomSearchEngineSuggest> suggestions) {
        if (ListUtil.isEmpty(suggestions)) {
            return 0;
        }

        int bestWidth = ViewUtils.getPopupMenuMinWidth(activity);
        final int maxWidth = ViewUtils.getPopupMenuMaxWidth(activity);
        final int screenMaxWidth = ResUtils.getDimensionPixelSize(activity, R.dimen.emui_dimens_max_start);
        final int screenMinWidth = ResUtils.getDimensionPixelSize(activity, R.dimen.emui_dimens_max_end);
        CustomSearchEnginePickerItemBinding itemViewBinding = DataBindingUtil.inflate(
                inflater, R.layout.custom_search_engine_picker_item, null, false);
        int count = suggestions.size();
        for (int i = 0; i < count; i++) {
            CustomSearchEngineSuggest customEngineSuggest = suggestions.get(i);
            itemViewBinding.customEngineName.setText(customEngineSuggest.getName());
            // One item binding serves every row; only its text changes before each measurement.
            final Integer width = (Integer) ViewLayoutUtils.measureView(itemViewBinding.getRoot()).get("view_width");
            if (width == null) {
                Logger.errorLog(TAG, "width is null");
                return bestWidth;
            }
            if (width > bestWidth) {
                bestWidth = width;
            }
            if (width > maxWidth) {
                bestWidth = maxWidth;
            }
        }

        final int maxAllowWidth = ScreenUtils.getDisplaySize(activity).x - screenMinWidth - screenMaxWidth;
        // When both margins use up the whole display width, the measured width is used unclamped.
        int finalWidth = maxAllowWidth > 0 ? Math.min(maxAllowWidth, bestWidth) : bestWidth;
        return finalWidth + verticalPadding + horizontalPadding;
    }

    /**
     * Sums the measured row heights plus count - 1 px and raises the sum to at least the floor. It
     * then adds twice cs_4_dp and both paddings and caps the result at the room below the anchor.
     * A null window or no room returns 0, and that zero height is then given to the popup.
     */
    private int computePopupHeight(@NonNull int[] startLocation, @NonNull List<CustomSearchEngineSuggest> suggestions) {
        int popupWindowMinActualHeight = 0;
        CustomSearchEnginePickerItemBinding itemViewBinding = DataBindingUtil.inflate(inflater,
                R.layout.custom_search_engine_picker_item, null, false);
        int count = suggestions.size();
        // Floor height: 3 rows at density 3 give 144 * 3 + 2 = 434 px. A missing "view_height"
        // returns this floor at once, without the paddings.
        final int minHeight = ViewUtils.dp2px(activity, ITEM_HEIGHT_DP) * count + (count - 1);
        int bestHeight = popupWindowMinActualHeight;
        for (int i = 0; i < count; i++) {
            CustomSearchEngineSuggest customEngineSuggest = suggestions.get(i);
            itemViewBinding.customEngineName.setText(customEngineSuggest.getName());
            Integer actualHeight = (Integer) ViewLayoutUtils.measureView(itemViewBinding.getRoot())
                    .get("view_height");
            if (actualHeight == null) {
                Logger.errorLog(TAG, "height is null");
                return minHeight;
            }
            bestHeight += actualHeight;
        }

        // Example: measured rows of 150 px each give 450 + 2 = 452, which beats the 434 floor.
        final int actualHeight = Math.max(minHeight, bestHeight + (count - 1));
        Rect visibleFrame = new Rect();
        Window window = activity.getWindow();
        if (window == null) {
            Logger.errorLog(TAG, "current window is null!");
            return 0;
        }
        // The visible display frame is the part of the screen the window can see, which shrinks
        // when system bars or the keyboard cover it.
        window.getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
        final int dp20 = ResUtils.getDimensionPixelSize(activity, R.dimen.cs_20_dp);
        // Example: frame height 2000, anchor y 300, density 3: 2000 - 300 - 48 + 60 + 48 = 1760
        // px.
        final int popupWindowMaxHeight = visibleFrame.height() - startLocation[1]
                - ViewUtils.dp2px(activity, TOP_OFFSET_DP) + dp20 + verticalPadding;
        if (popupWindowMaxHeight <= 0) {
            Logger.warnLog(TAG, "popupWindowMaxHeight is smaller than 0.");
            return 0;
        }
        // Continuing the example: 452 + 24 + 96 = 572, below the 1760 cap, so the popup is 572 px
        // high.
        return Math.min(popupWindowMaxHeight, actualHeight + ResUtils.getDimensionPixelSize(activity, R.dimen.cs_4_dp) * 2
                + verticalPadding + horizontalPadding);
    }

    /**
     * Can be called with no popup present; it clears the field in every case, so the next update
     * builds a fresh popup and any still-posted show is skipped.
     */
    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }

    /**
     * Rebuilds the suggestions for the current query and shows, resizes or hides the popup to
     * match; keyboardView is the view whose keyboard a list scroll hides.
     */
    public void updateSuggestions(@NonNull String query, @NonNull View anchorView, @NonNull View keyboardView) {
        List<CustomSearchEngineSuggest> suggestions = buildSuggestions(query);
        // The view model gets the list even when it is empty, so the bound list is cleared too.
        viewModel.setCustomSearchEngineSuggests(suggestions);
        if (ListUtil.isEmpty(suggestions)) {
            Logger.infoLog(TAG, "CustomSearchEngine suggest data is empty.");
            dismissPopup();
            return;
        }
        // A showing popup is only resized; its position keeps the offsets from when it was shown,
        // even if the query's first character now calls for the other RTL branch.
        if (popupWindow != null && popupWindow.isShowing()) {
            final int[] startLocation = new int[2];
            anchorView.getLocationInWindow(startLocation);
            int popupWindowHeight = computePopupHeight(startLocation, suggestions);
            int popupWindowWidth = computePopupWidth(suggestions);
            popupWindow.update(popupWindowWidth, popupWindowHeight);
        } else {
            // Drops a popup that exists but is no longer showing before a new one is built.
            dismissPopup();
            showPopup(query, anchorView, suggestions, keyboardView);
        }
    }

}
