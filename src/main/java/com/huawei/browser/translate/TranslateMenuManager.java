/*
 * Builds and shows two translation popups, a main options menu and a more-languages list, each as
 * a PopupWindow placed against a bottom anchor view. Each show call first closes the current popup
 * and inflates a data-bound layout. It then takes a maximum width from the window and anchor, and
 * measures only the items the view model will make visible. The container is sized between a
 * minimum width, that maximum and the space between the anchors, and the popup is positioned from
 * that size. One popup is held at a time, and its dismiss listener clears the matching show flag
 * in the view model.
 */
package com.huawei.browser.translate;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.R;
import com.huawei.browser.databinding.TranslateLanguageItemBinding;
import com.huawei.browser.databinding.TranslateMoreLangLayoutBinding;
import com.huawei.browser.databinding.TranslatePopupMenuLayoutBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.utils.LocaleDirectionUtils;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.TranslateViewModel;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.util.List;
import java.util.Map;

/**
 * 负责翻译弹出菜单展示和隐藏，
 * 提供菜单大小自适应缩放
 *
 */
public class TranslateMenuManager {
    private static final String LOG_TAG = "TranslateMenuManager";
    /// M: 在线翻译弹出菜单项尺寸定义
    /// 菜单宽度：200dp
    private static final int MORE_LANG_MAX_WIDTH_DP = 200;
    /// 菜单项最小高度：44dp
    private static final int MIN_ITEM_HEIGHT_DP = 44;
    /// 菜单项图标占位宽度：40dp
    private static final int LANG_ITEM_PADDING_DP = 40;
    /// 更多语言菜单项
    private static final int MORE_ITEM_PADDING_DP = 40;

    @NonNull
    private BaseActivity activity;
    @NonNull
    private LayoutInflater inflater;
    @Nullable
    private PopupWindow popupWindow = null;
    @Nullable
    private TranslateViewModel translateViewModel;
    @Nullable
    private MainMenuViewModel mainMenuViewModel;

    public TranslateMenuManager(@NonNull BaseActivity activity, @NonNull LayoutInflater inflater,
            @Nullable TranslateViewModel translateViewModel, @Nullable MainMenuViewModel mainMenuViewModel) {
        this.inflater = inflater;
        this.activity = activity;
        this.translateViewModel = translateViewModel;
        this.mainMenuViewModel = mainMenuViewModel;
    }

    private PopupWindow showPopupAt(View popupView, @NonNull View anchorView,
            Pair<Integer, Integer> contentSize) {
        // The last argument makes the window focusable, so it takes input focus while shown.
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置动画
        popupWindow.setAnimationStyle(R.style.bottom_pop_animation);
        // 求菜单左下角基线
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        int margin16dp = ResUtils.getDimensionPixelSize(activity, R.dimen.cs_16_dp);
        int margin32dp = ResUtils.getDimensionPixelSize(activity, R.dimen.cs_32_dp);
        // In RTL the menu starts 16dp right of the anchor's left edge. Otherwise it is
        // right-aligned: anchorX + anchorWidth - menuWidth + 16dp. For example, x=100, width=600,
        // menu 400 and margin 48 px give 348.
        int left = location[0] + margin16dp;
        if (!LocaleDirectionUtils.isRtlLayoutDirection()) {
            left = location[0] + anchorView.getWidth() - contentSize.first + margin16dp;
        }
        // Places the menu's bottom edge 32dp below the anchor's bottom, using the menu height from
        // resizeContent.
        int top = location[1] + anchorView.getHeight() - contentSize.second + margin32dp;

        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, left, top);
        return popupWindow;
    }

    private Pair<Integer, Integer> measureAlwaysTransItem(TranslatePopupMenuLayoutBinding binding,
            int maxWidth, Pair<Integer, Integer> sizePair) {
        Context context = AppContextHolder.getAppContext();
        /// 测量 - 始终翻译本页菜单项
        int indicatorWidth = 0;
        // The indicator column is counted only when always-translate is enabled, while the right
        // padding is always counted.
        if (translateViewModel != null && SafeUnbox.unbox(translateViewModel.enableAlwaysTranslateLang.getValue())) {
            indicatorWidth = ViewLayoutUtils.dp2px(context, LANG_ITEM_PADDING_DP);
        }
        int rightPadding = ViewLayoutUtils.dp2px(context, LANG_ITEM_PADDING_DP);
        // The label gets the remaining width. For example, at 3x density a maxWidth of 800 px
        // minus 120 px twice leaves 560 px.
        int maxTextWidth = maxWidth - indicatorWidth - rightPadding;
        // 始终翻译的语言
        String dstLang = Optional.ofNullable(translateViewModel).map(TranslateMenuManager::getAlwaysTranslateLang)
                .orElse("");
        if (!TextUtils.isEmpty(dstLang)) {
            binding.textAlwaysTrans.setText(dstLang);
        }
        Map<String, Integer> textSize = ViewLayoutUtils.measureViewWithin
                (binding.textAlwaysTrans, maxTextWidth, 0);
        // The cell width adds both paddings back, and the height is at least 44dp. The result
        // keeps the widest width so far and adds this cell's height.
        int cellWidth = SafeUnbox.unbox(textSize.get("view_width")) + indicatorWidth + rightPadding;
        int cellHeight = ViewLayoutUtils.dp2px(context, MIN_ITEM_HEIGHT_DP);
        cellHeight = Math.max(cellHeight, SafeUnbox.unbox(textSize.get("view_height")));

        Logger.debugLog(LOG_TAG, "always translate item width: " + cellWidth + ", height: " + cellHeight);

        return new Pair<>(Math.max(sizePair.first, cellWidth), sizePair.second + cellHeight);
    }

    /// 测量语言弹出菜单的尺寸
    @NonNull
    private Pair<Integer, Integer> measureLangMenu(int maxWidth) {
        Pair<Integer, Integer> result = new Pair<>(0, 0);
        if (translateViewModel == null) {
            Logger.errorLog(LOG_TAG, "getLangMenuSizePair, mTranslateViewModel == null");
            return result;
        }

        List<LanguageItem> items = null;
        // The isClickMoreLang flag decides whether the more-languages list or the source-language
        // list is measured.
        if (SafeUnbox.unbox(translateViewModel.isClickMoreLang.getValue())) {
            // 点击更多语言按钮标记为真
            items = translateViewModel.moreLangItems.getValue();
        } else { // 当前测量的是源语言弹出框
            items = translateViewModel.sourceLangItems.getValue();
        }
        if (ListUtil.isEmpty(items)) {
            return result;
        }

        // 构造控件来测量
        TranslateLanguageItemBinding measureBinding = DataBindingUtil.inflate(inflater,
                R.layout.translate_language_item, null, false);
        measureBinding.langText.setAutoTextInfo((int) ResUtils
                        .getDimension(activity, R.dimen.emui_text_size_body1),
                0, 2);

        int count = items.size();
        for (int i = 0; i < count; i++) {
            LanguageItem item = items.get(i);
            // 测量单个菜单项，分割线属性取决于该item所在位置
            measureBinding.langText.setText(item.getLangName());
            // The last item has no divider, so its measured height leaves the divider out, as the
            // real list will.
            measureBinding.divider.setVisibility(i == count - 1 ? View.GONE : View.VISIBLE);
            result = measureView(measureBinding.getRoot(), maxWidth, 0, result);
        }

        return result;
    }

    /// 测量主弹出菜单的尺寸
    @NonNull
    private Pair<Integer, Integer> measurePopupMenu(TranslatePopupMenuLayoutBinding binding, int maxWidth) {
        Pair<Integer, Integer> result = new Pair<>(0, 0);

        // The more-languages item is always measured, and the rest only when isShowAutoReferMenu
        // is true or a view model exists.
        result = measureView(binding.itemMoreLang, maxWidth, 0, result);

        if (translateViewModel == null || !translateViewModel.isShowAutoReferMenu()) {
            return result;
        }

        /// 菜单自动和手动切换
        result = new Pair<>(result.first, result.second + 2);
        result = measureView(binding.itemNeverTransSite, maxWidth, 0, result);
        result = measureView(binding.itemDisableAutoTrans, maxWidth, 0, result);

        // With an automatic source language, measuring stops after the never-translate-site and
        // disable-auto items.
        if (SafeUnbox.unbox(translateViewModel.srcIsLangAuto.getValue())) {
            return result;
        }

        // 不翻译该语言
        String neverTransLang = translateViewModel.neverTranslateLang.getValue();
        // The label is set before measuring so the measured width fits the actual text.
        if (!TextUtils.isEmpty(neverTransLang)) {
            binding.textNeverTransLang.setText(neverTransLang);
        }
        result = measureView(binding.itemNeverTransLang, maxWidth, 0, result);

        // 网站不是该语言
        String siteLang = translateViewModel.websiteIsNotLang.getValue();
        if (!TextUtils.isEmpty(siteLang)) {
            binding.textSiteNotLang.setText(siteLang);
        }
        result = measureView(binding.itemSiteNotLang, maxWidth, 0, result);

        // When the destination is the more-languages entry, the always-translate item is left out
        // of the size.
        if (SafeUnbox.unbox(translateViewModel.dstIsLangMore.getValue())) {
            return result;
        }

        // 始终翻译本页
        result = measureAlwaysTransItem(binding, maxWidth, result);

        return result;
    }

    /// 计算菜单可用的最大高度
    private int calcMenuOffsetY(@Nullable View topAnchor, @NonNull View bottomAnchor) {
        // Gives the vertical space from the top anchor's bottom, or 0 without a top anchor, to the
        // bottom anchor's bottom, minus 16dp at each end. For example, 200 and 2000 with a 48 px
        // margin give 1704.
        int menuMargin = ResUtils.getDimensionPixelSize(activity, R.dimen.cs_16_dp);

        int topBottom = 0;
        if (topAnchor != null) {
            int[] topLocation = new int[2];
            topAnchor.getLocationInWindow(topLocation);
            topBottom = topLocation[1] + topAnchor.getHeight();
        }

        int[] bottomLocation = new int[2];
        bottomAnchor.getLocationInWindow(bottomLocation);
        int bottomTop = bottomLocation[1] + bottomAnchor.getHeight();

        return bottomTop - topBottom - menuMargin * 2;
    }

    private int calcMenuMaxWidth(@NonNull View v, int defaultWidth) {
        int sideWidth = ViewLayoutUtils.getSideColumnWidth();

        Map<String, ?> sizes = ViewLayoutUtils.getAppWindowSize(AppContextHolder.getAppContext());
        Integer width = (Integer) sizes.get("app_window_width");
        if (width == null) {
            // Without a known window width the side column width is the limit.
            return sideWidth;
        }

        int margin = ResUtils.getDimensionPixelSize(activity, R.dimen.cs_16_dp);

        int[] location = new int[2];
        v.getLocationInWindow(location);
        // In LTR the room is the anchor's right edge minus 16dp, and in RTL it is the window width
        // minus the anchor's left edge and 16dp. The result is raised to defaultWidth and then
        // capped at the side column width. For example, x=100, width=900 and margin 48 give 952,
        // which stays 952 with a default of 600 and a side width of 1000.
        int localX = LocaleDirectionUtils.isRtlLayoutDirection() ? width - location[0] - margin :
                location[0] + v.getWidth() - margin;

        return Math.min(sideWidth, Math.max(localX, defaultWidth));
    }

    private Pair<Integer, Integer> measureView(View v, int maxWidth, int maxHeight,
            Pair<Integer, Integer> measuredSize) {
        // Stacks views vertically: the width is the maximum so far and the height is the running
        // sum.
        Map<String, Integer> viewSize = ViewLayoutUtils.measureViewWithin(v, maxWidth, maxHeight);
        int width = SafeUnbox.unbox(viewSize.get("view_width"));
        int height = SafeUnbox.unbox(viewSize.get("view_height"));
        return new Pair<>(Math.max(measuredSize.first, width), measuredSize.second + height);
    }

    private static String getAlwaysTranslateLang(TranslateViewModel translateViewModel) {
        return translateViewModel.alwaysTranslateLang.getValue();
    }

    /// 设置更多语言列表的显示标记
    private void hideLangPopupState() {
        if (translateViewModel != null) {
            translateViewModel.langPopupMenuShow.setValue(false);
        }
    }

    /// 设置此刻主菜单弹出窗口隐藏
    private void hideMainPopupState() {
        if (translateViewModel != null) {
            translateViewModel.mainPopupMenuShow.setValue(false);
        }
    }

    /// 调整容器大小，并返回菜单大小
    @NonNull
    private Pair<Integer, Integer> resizeContent(View container, @Nullable View topAnchor,
            @NonNull View bottomAnchor,
            @NonNull Pair<Integer, Integer> rawMenuSize, int minWidth, int maxWidth) {
        if (container == null) {
            return new Pair<>(0, 0);
        }

        int hPadding = ResUtils.getDimensionPixelSize(activity, R.dimen.cs_40_dp);
        // 计算本次显示的弹出窗口
        int width = SafeUnbox.unbox(rawMenuSize.first) + hPadding;
        int height = SafeUnbox.unbox(rawMenuSize.second) + hPadding;

        int vPadding = ResUtils.getDimensionPixelSize(activity, R.dimen.cs_16_dp);

        int maxHeight = calcMenuOffsetY(topAnchor, bottomAnchor);
        ViewGroup.LayoutParams lp = container.getLayoutParams();
        lp.width = width < minWidth ? minWidth : Math.min(width, maxWidth);
        lp.height = Math.min(height, maxHeight);
        container.setLayoutParams(lp);

        // 返回修正后的菜单大小
        return new Pair<>(lp.width, lp.height + vPadding * 2);
    }

    public void dismissPopup() {
        // Can be called repeatedly. Dismissing a shown window fires its dismiss listener, which
        // clears that menu's show flag in the view model.
        if (popupWindow == null) {
            return;
        }

        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }

    /// 显示更多语言菜单
    public void showLangPopupMenu(@Nullable View topView, @NonNull View bottomView) {
        if (translateViewModel == null) {
            Logger.errorLog(LOG_TAG, "showLangPopupMenu, mTranslateViewModel == null");
            return;
        }

        // With no more-language items nothing happens, and any open popup stays.
        if (ListUtil.isEmpty(translateViewModel.moreLangItems.getValue())) {
            return;
        }

        // 在显示更多语言菜单之前，主菜单需立即消失
        dismissPopup();

        TranslateMoreLangLayoutBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.translate_more_lang_layout, null, true);
        binding.setLifecycleOwner(activity);
        binding.setMainMenuViewModel(mainMenuViewModel);
        binding.setTranslateViewModel(translateViewModel);
        int minMenuWidth = DensityUtil.dpToPx(MORE_LANG_MAX_WIDTH_DP);
        int maxMenuWidth = calcMenuMaxWidth(bottomView, minMenuWidth);
        Pair<Integer, Integer> rawMenuSize = measureLangMenu(maxMenuWidth);
        rawMenuSize = resizeContent(binding.menuContainer, topView, bottomView, rawMenuSize,
                minMenuWidth, maxMenuWidth);
        popupWindow = showPopupAt(binding.getRoot(), bottomView, rawMenuSize);
        // Dismissing this list clears langPopupMenuShow.
        popupWindow.setOnDismissListener(this::hideLangPopupState);
    }

    public void showMainPopupMenu(@Nullable View topView, @NonNull View bottomView) {
        // 主菜单每次显示前，均需关闭前一个弹出菜单
        dismissPopup();

        TranslatePopupMenuLayoutBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.translate_popup_menu_layout, null, true);

        binding.setLifecycleOwner(activity);
        binding.setMainMenuViewModel(mainMenuViewModel);
        binding.setTranslateViewModel(translateViewModel);

        int minMenuWidth = DensityUtil.dpToPx(MORE_LANG_MAX_WIDTH_DP);
        int maxMenuWidth = calcMenuMaxWidth(bottomView, minMenuWidth);
        // With a null view model only the more-languages item is measured.
        Pair<Integer, Integer> rawMenuSize = measurePopupMenu(binding, maxMenuWidth);
        rawMenuSize = resizeContent(binding.menuContainer, topView, bottomView, rawMenuSize,
                minMenuWidth, maxMenuWidth);
        popupWindow = showPopupAt(binding.getRoot(), bottomView, rawMenuSize);
        popupWindow.setOnDismissListener(this::hideMainPopupState);
    }
}
