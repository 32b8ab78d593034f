/*
 * Keeps the icon, title and colour state of a bottom navigation view's tabs and redraws them,
 * swaps the video feed tab's icon for an avatar bitmap, and builds the cached slide animators that
 * hide and show a navigation bar. Tabs are first registered with addTab, which fixes each title's
 * position and default icon. updateTabIconResource can later replace the current icon, and
 * replaceMenuItems or updateTabStyle redraw every tab from that state. The single-tab paths
 * (avatar, red dot) rely on the same shared state: tab order, current and default icons keyed by
 * title, the last night-mode flag, the current tab type and the per-position flags in the tab
 * state context.
 */
package com.huawei.browser.utils;

import static com.huawei.hicloud.base.utils.StringUtils.isEmpty;
import static com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.getColor;
import static com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.getDrawable;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.HomePageTabInfoManager;
import com.huawei.browser.R;
import com.huawei.browser.databinding.BottomNavigationBigImageLayoutBinding;
import com.huawei.browser.headimage.api.TabNameColorInfo;
import com.huawei.browser.log.Logger;
import com.huawei.browser.tabpage.BottomTabStateContext;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.animations.interpolator.HwFastOutSlowInInterpolator;
import com.huawei.uikit.phone.hwbottomnavigationview.widget.HwBottomNavigationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Manages the icons, colors and show/hide animators of the bottom navigation bar.
 */
public class BottomNavigationManager {
    private static final String TAG = "BottomNavigationManager";
    private static final int ORIENTATION_HORIZONTAL = 0;
    private static final int ORIENTATION_VERTICAL = 1;
    /**
     * Both defaults are in dp and are converted to pixels only when a navigation view's parent
     * cannot supply a real size.
     */
    private static final int DEFAULT_NAV_BAR_HEIGHT = 56;
    private static final int DEFAULT_NAV_BAR_WIDTH = 96;
    /**
     * Subtracted from the parent's size so a big image leaves a margin inside the bar.
     */
    private static final int ICON_MARGIN = 8;
    private static final int HOME_NORMAL_COLOR = R.color.bottom_tab_home_normal_color;
    private static final int HOME_ACTIVE_COLOR = R.color.bottom_tab_home_active_color;
    private static final int VIDEO_NORMAL_COLOR = R.color.bottom_tab_video_normal_color;
    private static final int VIDEO_ACTIVE_COLOR = R.color.bottom_tab_video_active_color;
    private static final int BADGE_RED_COLOR = R.color.emui_badge_red;
    /**
     * The four animators are created lazily on first request and then reused. Each keeps the
     * distance measured on that first call even if the bar is later resized.
     */
    @Nullable
    ObjectAnimator navBarShowAnimator;
    @Nullable
    ObjectAnimator navBarHideAnimator;
    @Nullable
    ObjectAnimator leftNavBarShowAnimator;
    @Nullable
    ObjectAnimator leftNavBarHideAnimator;

    /**
     * True while the video tab shows an avatar instead of its default icon; updateVideoTabIcon
     * acts only when this or its own showAvatar argument is true.
     */
    private boolean videoTabAvatarShown;
    /**
     * Night-mode flag from the last replaceMenuItems call. Single-tab redraws (avatar, red dot)
     * reuse it; it is false until the first full redraw.
     */
    private boolean nightMode;
    @Nullable
    private Bitmap videoTabAvatarBitmap;

    /**
     * Icon currently drawn for each tab, keyed by title, so tabs with the same title share one
     * entry.
     */
    @NonNull
    private final Map<String, IconResource> iconResources = new HashMap<>();
    /**
     * First icon registered by addTab for each title; recoverVideoTabDefaultIcon restores the
     * video tab from here.
     */
    @NonNull
    private final Map<String, IconResource> defaultIconResources = new HashMap<>();
    /**
     * Titles in tab order; a title's index is the position passed to the navigation view.
     */
    @NonNull
    private final List<String> tabTitles = new ArrayList<>();
    /**
     * Per-position red-dot and icon-type flags plus per-page content-icon flags, read back during
     * every redraw.
     */
    @NonNull
    private final BottomTabStateContext tabPageState = new BottomTabStateContext();
    /**
     * Set by updateTabStyle and compared in isCurrentTab to decide whether a single-tab redraw
     * draws the selected layer.
     */
    @Nullable
    private String currentTabType;

    /**
     * 根据位置获取tab的title
     *
     * @param position position
     * @return title
     */
    @Nullable
    private String getTitleByPosition(int position) {
        // Checks the index against the registered titles, so positions the view has but addTab
        // never recorded return null.
        if (position < 0 || position >= tabTitles.size()) {
            Logger.errorLog(TAG, "position invalid");
            return null;
        }

        return tabTitles.get(position);
    }

    /**
     * Avatar state is changed only after the icon has actually been replaced, so a failed render
     * leaves the old icon and flags as they were.
     */
    private void showVideoTabAvatar(@NonNull HwBottomNavigationView navigationView, @NonNull Bitmap avatar, @Nullable String title,
            int position) {
        Logger.infoLog(TAG, "showVideoTabAvatar");
        // Marked as a big image so replaceTabIcon renders it through createBigImageDrawable and
        // not as a plain menu icon.
        final IconResource iconResource = new IconResource(avatar, true);
        iconResources.put(title, iconResource);
        // The tab is drawn as selected only while the video feed page is the current tab type.
        if (replaceTabIcon(navigationView, title, iconResource, position, isCurrentTab("videofeedPage"), nightMode, true)) {
            setVideoTabAvatar(true, avatar);
            // Setting the red-dot flag makes later full redraws render the avatar with its dot
            // again.
            tabPageState.setNeedShowRedDot(position, true);
        } else {
            Logger.warnLog(TAG, "show video tab avatar failed");
        }
    }

    /**
     * Chooses title and background colours by tab type and redraws all tabs. Video feed and
     * shortcut pages always render as night mode with a background of 0 (fully transparent). User
     * centre and e-commerce pages use the sub-background colour, and any other type uses the
     * toolbar background.
     */
    @SuppressWarnings({"ReturnCount", "MissingBreakInSwitch"})
    private void applyTabColors(@NonNull HwBottomNavigationView navigationView, @NonNull String tabType, int position,
            @Nullable TabNameColorInfo tabNameColorInfo) {
        boolean isNightModeActive = NightModeUtils.isNightModeActive();
        @ColorRes
        int titleActiveColorRes = HOME_ACTIVE_COLOR;
        @ColorRes
        int titleNormalColorRes = HOME_NORMAL_COLOR;
        @ColorInt
        int backgroundColor;
        // Each matched case redraws and returns, so only unmatched types reach the
        // toolbar-background path after the switch.
        switch (tabType) {
            case "videofeedPage":
                titleActiveColorRes = VIDEO_ACTIVE_COLOR;
                titleNormalColorRes = VIDEO_NORMAL_COLOR;
                // An int colour of 0 has alpha 0, so the bar's own background becomes invisible
                // behind these pages.
                backgroundColor = 0;
                replaceMenuItems(navigationView, position, true, titleActiveColorRes, titleNormalColorRes, backgroundColor,
                        tabNameColorInfo);
                return;
            case "shortcutPage":
                titleActiveColorRes = VIDEO_ACTIVE_COLOR;
                titleNormalColorRes = VIDEO_NORMAL_COLOR;
                backgroundColor = 0;
                replaceMenuItems(navigationView, position, true, titleActiveColorRes, titleNormalColorRes, backgroundColor,
                        tabNameColorInfo);
                return;
            case "usercenterPage":
                titleActiveColorRes = HOME_ACTIVE_COLOR;
                titleNormalColorRes = HOME_NORMAL_COLOR;

                // The night-mode argument here follows the system state rather than the forced
                // true used by the video cases.
                backgroundColor = getColor(navigationView.getContext(), R.color.emui_color_subbg, isNightModeActive);
                replaceMenuItems(navigationView, position, isNightModeActive, titleActiveColorRes, titleNormalColorRes, backgroundColor,
                        tabNameColorInfo);
                return;
            case "ecommercePage":
                titleActiveColorRes = HOME_ACTIVE_COLOR;
                titleNormalColorRes = HOME_NORMAL_COLOR;

                backgroundColor = getColor(navigationView.getContext(), R.color.emui_color_subbg, isNightModeActive);
                replaceMenuItems(navigationView, position, isNightModeActive, titleActiveColorRes, titleNormalColorRes, backgroundColor,
                        tabNameColorInfo);
                return;
            default:
                break;
        }
        // Default path: home colours with the toolbar background, for the home page and any type
        // not listed above.
        backgroundColor = getColor(navigationView.getContext(), R.color.browser_toolbar_bg, isNightModeActive);
        replaceMenuItems(navigationView, position, isNightModeActive, titleActiveColorRes, titleNormalColorRes, backgroundColor,
                tabNameColorInfo);
    }

    /**
     * 设置视频tab的头像显示状态
     *
     * @param show 是否显示
     * @param avatar 头像
     */
    private void setVideoTabAvatar(boolean show, @Nullable Bitmap avatar) {
        // The bitmap, the shown flag and the page's content-icon flag are updated together so that
        // readers of either never disagree.
        videoTabAvatarBitmap = avatar;
        videoTabAvatarShown = show;
        tabPageState.setContentIconByPage("videofeedPage", show);
    }

    /**
     * Server colours are used only in day mode and only when both the active and default colour
     * strings are present. For example, "#FF0000" with an empty default colour falls back to the
     * resource colour. An unparsable string also falls back through parseColorOrDefault.
     */
    @ColorInt
    private int getTitleActiveColor(@NonNull Context context, boolean isNightModeActive, @ColorRes int titleActiveColorRes,
            @Nullable TabNameColorInfo tabNameColorInfo) {
        if (isNightModeActive || tabNameColorInfo == null || !tabNameColorInfo.isTabNameColorValid()) {
            Logger.warnLog(TAG, "getTitleActiveColor");
            return getColor(context, titleActiveColorRes, isNightModeActive);
        }
        String tabNameColor = tabNameColorInfo.getTabNameColor();
        String tabNameDefaultColor = tabNameColorInfo.getTabNameDefaultColor();
        // Requiring both strings keeps the active and default colours from a single source, never
        // one from the server and one from resources.
        if (isEmpty(tabNameColor) || isEmpty(tabNameDefaultColor)) {
            return getColor(context, titleActiveColorRes, isNightModeActive);
        }
        return ColorUtil.parseColorOrDefault(tabNameColor, getColor(context, titleActiveColorRes, isNightModeActive));
    }

    /**
     * Mirror of getTitleActiveColor that parses the default colour string; the same
     * both-strings-present rule applies.
     */
    @ColorInt
    private int getTitleDefaultColor(@NonNull Context context, boolean isNightModeActive, @ColorRes int titleDefaultColorRes,
            @Nullable TabNameColorInfo tabNameColorInfo) {
        if (isNightModeActive || tabNameColorInfo == null || !tabNameColorInfo.isTabNameColorValid()) {
            Logger.warnLog(TAG, "getTitleDefaultColor");
            return getColor(context, titleDefaultColorRes, isNightModeActive);
        }
        String tabNameColor = tabNameColorInfo.getTabNameColor();
        String tabNameDefaultColor = tabNameColorInfo.getTabNameDefaultColor();
        if (isEmpty(tabNameColor) || isEmpty(tabNameDefaultColor)) {
            return getColor(context, titleDefaultColorRes, isNightModeActive);
        }
        return ColorUtil.parseColorOrDefault(tabNameDefaultColor, getColor(context, titleDefaultColorRes, isNightModeActive));
    }

    /**
     * Returns false while currentTabType is still null, that is, before updateTabStyle has run.
     */
    private boolean isCurrentTab(@NonNull String tabType) {
        return tabType.equals(currentTabType);
    }

    /**
     * Casts a view parent to View so the Optional chain can read its size. An empty result falls
     * through to the caller's default.
     */
    private static View asHeightParentView(ViewParent candidate) {
        return ClassCastUtils.cast(candidate, View.class);
    }

    private static View asWidthParentView(ViewParent candidate) {
        return ClassCastUtils.cast(candidate, View.class);
    }

    /**
     * Wraps the rendered bitmap with the view's resources so the drawable has the display density.
     */
    private static BitmapDrawable toBitmapDrawable(HwBottomNavigationView navigationView, Bitmap bitmap) {
        return new BitmapDrawable(navigationView.getResources(), bitmap);
    }

    private static View asTabParentView(ViewParent candidate) {
        return ClassCastUtils.cast(candidate, View.class);
    }

    /**
     * Renders the raw icon into an inflated square layout with a stroke foreground and an optional
     * red dot, then snapshots it to a bitmap drawable. The side length follows the bar's
     * thickness. The chosen length is stored on the icon resource as a fallback for later renders
     * when the parent has no size yet.
     */
    @Nullable
    private Drawable createBigImageDrawable(@NonNull HwBottomNavigationView navigationView, @Nullable Drawable rawDrawable, boolean isNightMode,
            @NonNull IconResource iconResource, boolean isShowRedDot) {
        Logger.infoLog(TAG, "processBigImageDrawable: nightMode = " + isNightMode);

        // A null raw drawable, failed inflation, or a side length that is not positive all return
        // null, which replaceTabIcon reports as a failed render.
        if (rawDrawable == null) {
            Logger.warnLog(TAG, "rawDrawable is null");
            return null;
        }

        Context context = navigationView.getContext();
        BottomNavigationBigImageLayoutBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.bottom_navigation_big_image_layout, null, false);
        if (binding == null) {
            Logger.errorLog(TAG, "failed to inflate big image layout");
            return null;
        }
        //边框设置
        binding.bigImage.setForeground(getDrawable(context, R.drawable.bottom_navigation_big_image_stroke, isNightMode));
        binding.bigImage.setImageDrawable(rawDrawable);

        // The dot is hidden with GONE instead of INVISIBLE, so without a red dot it takes no space
        // in the measured layout.
        ViewLayoutUtils.setViewVisibility(binding.redDot, isShowRedDot ? View.VISIBLE : View.GONE);
        View binderView = binding.getRoot();
        // Falls back to the default bar height when the navigation view has no parent, or its
        // parent is not a View.
        int navViewParentHeight = Optional.of(navigationView)
                .map(View::getParent)
                .map(BottomNavigationManager::asHeightParentView)
                .map(View::getHeight)
                .orElse(DensityUtil.dpToPx(DEFAULT_NAV_BAR_HEIGHT));
        int navViewParentWidth = Optional.of(navigationView)
                .map(View::getParent)
                .map(BottomNavigationManager::asWidthParentView)
                .map(View::getWidth)
                .orElse(DensityUtil.dpToPx(DEFAULT_NAV_BAR_WIDTH));
        // In a vertical (side) bar the thickness is the parent's width; in a horizontal bar it is
        // the parent's height.
        int orientation = navigationView.getOrientation();
        // For example, a horizontal bar whose parent is 168 px tall, with the margin converting to
        // 24 px, gives a side length of 144.
        int length = (orientation == ORIENTATION_VERTICAL ? navViewParentWidth : navViewParentHeight)
                - DensityUtil.dpToPx(ICON_MARGIN);
        // A parent that is not laid out yet reports 0, which makes the length negative. In that
        // case the length stored by an earlier successful render is reused.
        if (length <= 0) {
            length = iconResource.getBigImageLength();
        }

        // Reached when neither the parent nor an earlier render gave a size, since bigImageLength
        // starts at 0.
        if (length <= 0) {
            Logger.warnLog(TAG, "avatar length <= 0");
            return null;
        }

        // 红点大小是头像大小0.15倍
        if (isShowRedDot) {
            // Integer arithmetic: with a length of 144, 144 * 6 / 40 = 21 px; with 264 it is 39
            // px, since 39.6 truncates.
            int redDotSize = (length * 6 / 40);
            ViewGroup.LayoutParams layoutParams = binding.redDot.getLayoutParams();
            layoutParams.width = redDotSize;
            layoutParams.height = redDotSize;
            binding.redDot.setLayoutParams(layoutParams);
        }

        // Stored so the next render can fall back to this length when the parent reports no size.
        iconResource.setBigImageLength(length);

        // The same EXACTLY spec for width and height forces a square layout of the chosen length.
        int iconSize = View.MeasureSpec.makeMeasureSpec(length, View.MeasureSpec.EXACTLY);
        binderView.measure(iconSize, iconSize);
        binderView.layout(0, 0, binderView.getMeasuredWidth(), binderView.getMeasuredHeight());

        // A null snapshot gives null, which counts as a failed render for the caller.
        return Optional.ofNullable(BitmapUtil.viewToBitmap(binderView))
                .map(bitmap -> toBitmapDrawable(navigationView, bitmap))
                .orElse(null);
    }

    /**
     * Puts the default icon back and clears avatar and red-dot state. This happens only after the
     * icon swap succeeds, so a failure leaves the avatar state untouched.
     */
    private void recoverVideoTabDefaultIcon(@NonNull HwBottomNavigationView navigationView, String title, int position) {
        Logger.infoLog(TAG, "recoverVideoTabDefaultIcon");
        IconResource iconResource = defaultIconResources.get(title);
        if (iconResource == null) {
            Logger.errorLog(TAG, "default icon not found");
            return;
        }

        // The current-icon map is updated before the redraw, so later full redraws also use the
        // default icon even if this redraw fails.
        iconResources.put(title, iconResource);
        if (replaceTabIcon(navigationView, title, iconResource, position, isCurrentTab("videofeedPage"), nightMode, false)) {
            setVideoTabAvatar(false, null);
            // The red-dot flag is cleared before updateTabRedDot so that the tab's state and the
            // visible badge end up hidden together.
            getTabPageState().setNeedShowRedDot(position, false);
            updateTabRedDot(navigationView, "videofeedPage", position, false);
        } else {
            Logger.warnLog(TAG, "recover video tab default icon failed");
        }
    }

    /**
     * Returns true only when a drawable was produced and handed to the navigation view. Callers
     * use this to decide whether to commit avatar or dot state. Big images are rendered first; a
     * two-layer LayerDrawable then yields layer 0 when selected and layer 1 otherwise.
     */
    private boolean replaceTabIcon(@NonNull HwBottomNavigationView navigationView, @Nullable String title, @NonNull IconResource iconResource,
            int position, boolean selected, boolean nightMode, boolean isShowRedDot) {
        // Night mode picks the night drawable or layers when the resource has them; see
        // IconResource.getDrawable.
        Drawable iconDrawable = iconResource.getDrawable(navigationView.getContext(), nightMode);

        if (iconDrawable == null) {
            Logger.warnLog(TAG, "iconDrawable is null");
            return false;
        }

        boolean isBigImage = iconResource.isBigImage();

        // The red-dot flag affects only big images, because only createBigImageDrawable draws a
        // dot into the icon.
        if (isBigImage) {
            iconDrawable = createBigImageDrawable(navigationView, iconDrawable, nightMode, iconResource, isShowRedDot);
            if (iconDrawable == null) {
                Logger.errorLog(TAG, "avatar drawable process error");
                return false;
            }
        }

        // A rendered big image is a BitmapDrawable, so this layer split applies only to non-big
        // icons built from day or night layers.
        if (iconDrawable instanceof LayerDrawable && ((LayerDrawable) iconDrawable).getNumberOfLayers() == 2) {
            //是否选中
            iconDrawable = selected ? ((LayerDrawable) iconDrawable).getDrawable(0) : ((LayerDrawable) iconDrawable).getDrawable(1);
            replaceNavigationIcon(navigationView, title, iconDrawable, position, isBigImage);
        } else if (iconDrawable instanceof LayerDrawable) {
            // Layer drawables with any count other than two are rejected and leave the tab's
            // current icon unchanged.
            Logger.warnLog(TAG, "replaceMenuItem failed");
            return false;
        } else {
            replaceNavigationIcon(navigationView, title, iconDrawable, position, isBigImage);
        }

        return true;
    }

    /**
     * Big images replace the whole tab image, while ordinary icons replace the menu item together
     * with its title.
     */
    private void replaceNavigationIcon(@NonNull HwBottomNavigationView navigationView, @Nullable String title, @NonNull Drawable iconDrawable,
            int position, boolean isBigImage) {
        if (isBigImage) {
            navigationView.replaceSingleImage(iconDrawable, position, false);
        } else {
            navigationView.replaceMenuItem(title, iconDrawable, position, false);
        }
    }

    /**
     * 根据icon资源文字信息刷新底部导航栏视图
     *
     * @param navigationView 底部导航栏
     * @param selectPosition tab的位置
     * @param nightMode 是否夜间模式
     * @param titleActiveColorRes 选中颜色
     * @param titleDefaultColorRes 没选中颜色
     * @param backgroundColor 背景颜色
     * @param tabNameColorInfo 默认颜色
     */
    public void replaceMenuItems(@NonNull HwBottomNavigationView navigationView, int selectPosition, boolean nightMode,
            @ColorRes int titleActiveColorRes, @ColorRes int titleDefaultColorRes, @ColorInt int backgroundColor,
            @Nullable TabNameColorInfo tabNameColorInfo) {
        Logger.infoLog(TAG, "replaceMenuItems isNightMode: " + nightMode);
        // Stored before the loop so single-tab redraws triggered later use the same mode as this
        // full redraw.
        this.nightMode = nightMode;
        // Tabs without an icon resource are skipped and keep whatever icon the view already shows.
        // Failed renders of individual tabs are ignored here.
        for (int i = 0; i < tabTitles.size(); i++) {
            String title = tabTitles.get(i);
            IconResource iconResource = iconResources.get(title);
            if (iconResource == null) {
                Logger.warnLog(TAG, "IconResource is null");
                continue;
            }

            // Each tab's red-dot flag is reapplied, so an avatar keeps its dot across redraws.
            replaceTabIcon(navigationView, title, iconResource, i, i == selectPosition, nightMode, getTabPageState().isNeedShowRedDot(i));
        }

        // Colours are applied after the icons even if some icons failed, so the bar's style is
        // always updated.
        applyNavigationViewStyle(navigationView, nightMode, titleActiveColorRes, titleDefaultColorRes, backgroundColor, tabNameColorInfo);
    }

    /**
     * 设置默认主题的非高亮和高亮颜色和背景颜色
     *
     * @param navigationView 导航栏视图
     * @param mode 是否为夜间模式
     * @param titleActiveColorRes 高亮颜色
     * @param titleDefaultColorRes 非高亮颜色
     * @param backgroundColor 背景颜色
     * @param tabNameColorInfo 颜色信息
     */
    public void applyNavigationViewStyle(@NonNull HwBottomNavigationView navigationView, boolean mode,
            @ColorRes int titleActiveColorRes, @ColorRes int titleDefaultColorRes, @ColorInt int backgroundColor,
            @Nullable TabNameColorInfo tabNameColorInfo) {
        Logger.infoLog(TAG, "setBottomNavigationViewProperty mode: " + mode);
        // The background is an int colour already resolved by the caller, while the title colours
        // arrive as resource ids and are resolved below.
        navigationView.setBackgroundColor(backgroundColor);
        @ColorInt
        int titleActiveColor = getTitleActiveColor(navigationView.getContext(), mode, titleActiveColorRes, tabNameColorInfo);
        @ColorInt
        int titleDefaultColor = getTitleDefaultColor(navigationView.getContext(), mode, titleDefaultColorRes, tabNameColorInfo);
        navigationView.setTitleActiveColor(titleActiveColor);
        navigationView.setTitleDefaultColor(titleDefaultColor);
        // The badge colour follows the given mode, independently of any server-provided tab name
        // colours.
        navigationView.setMessageBgColor(NightModeBindingAdapters.getColor(navigationView.getContext(), BADGE_RED_COLOR, mode));
    }

    /**
     * 将底部导航栏的icon资源更新到map中
     *
     * @param pageName 页面名字
     * @param tabIconInfo 资源信息
     * @param iconType 资源类别
     */
    public void updateTabIconResource(@NonNull String pageName, @NonNull TabIconInfo tabIconInfo, int iconType) {
        // The title is the key into the icon map; an empty title stores nothing and also leaves
        // the icon type unchanged.
        final String title = tabIconInfo.getTitle();

        if (isEmpty(title)) {
            Logger.infoLog(TAG, "title is empty when update icon resource");
            return;
        }

        // Only the current icon is replaced, so the default recorded by addTab survives and can be
        // restored later. A null icon from the holder is stored as is.
        iconResources.put(title, tabIconInfo.getIcon());

        // The icon type is stored per page name here but read per position by updateTabRedDot.
        tabPageState.setIconTypeByPage(pageName, iconType);
    }

    /**
     * This method is called to update the tab style.
     *
     * @param navigationView      The HwBottomNavigationView whose style needs to be changed.
     * @param tabType             The tab type which is selected
     * @param selectPosition      The tab position which is selected
     * @param bottomTabNameColors The bottom tab's colors
     */
    public void updateTabStyle(@NonNull HwBottomNavigationView navigationView, @NonNull final String tabType, final int selectPosition,
            @Nullable final TabNameColorInfo bottomTabNameColors) {
        // Recorded before any redraw so isCurrentTab reflects the new tab even while the redraw
        // waits for layout.
        this.currentTabType = tabType;
        // A parent height of 0 means the bar is not laid out yet; big-image sizing needs that
        // height.
        int navigationViewHeight = Optional.of(navigationView)
                .map(View::getParent)
                .map(BottomNavigationManager::asTabParentView)
                .map(View::getHeight)
                .orElse(0);
        Logger.infoLog(TAG, "updateTabStyle navigationViewHeight:" + navigationViewHeight);
        // With a laid-out parent the tab is redrawn immediately; otherwise the redraw waits for
        // the next global layout.
        if (navigationViewHeight > 0) {
            applyTabColors(navigationView, tabType, selectPosition, bottomTabNameColors);
            return;
        }

        // If the observer is null, nothing is scheduled and the style is not applied.
        final ViewTreeObserver observer = navigationView.getViewTreeObserver();
        if (observer != null) {
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Logger.infoLog(TAG, "updateTabStyle by layout listener currentTabType: " + tabType
                            + " selectPosition: " + selectPosition);
                    applyTabColors(navigationView, tabType, selectPosition, bottomTabNameColors);
                    // The listener runs once. It is removed from the original observer when that
                    // is still alive; otherwise it is removed from the view's current observer,
                    // since a dead observer rejects calls.
                    if (observer.isAlive()) {
                        observer.removeOnGlobalLayoutListener(this);
                    } else {
                        navigationView.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    /**
     * Either shows the avatar on the video feed tab or restores the default icon. When no avatar
     * is shown and none is requested, the call does nothing. The tab must exist, have a valid
     * position and a non-empty title.
     */
    @UiThread
    public void updateVideoTabIcon(@NonNull HwBottomNavigationView navigationView, boolean showAvatar, @Nullable Bitmap avatar) {
        Logger.infoLog(TAG, "updateVideoTabIcon: showAvatar=" + showAvatar);

        // Skipping the work when neither an avatar is shown nor requested avoids redrawing the
        // default icon on every call.
        if (videoTabAvatarShown || showAvatar) {
            if (!HomePageTabInfoManager.getInstance().hasTab("videofeedPage")) {
                Logger.errorLog(TAG, "video page not exist");
                return;
            }

            // The position comes from the home page tab manager, while the title comes from this
            // class's own list, so both must agree on tab order.
            int position = HomePageTabInfoManager.getInstance().getTabIndex("videofeedPage");

            if (position < 0 || position >= tabTitles.size()) {
                Logger.errorLog(TAG, "position invalid");
                return;
            }

            String title = tabTitles.get(position);

            if (isEmpty(title)) {
                Logger.errorLog(TAG, "title is empty");
                return;
            }

            /* 如果不显示头像，则刷新为视频tab默认icon */
            if (!showAvatar) {
                // Hiding is handled before the avatar null check, so a null bitmap is acceptable
                // when hiding.
                recoverVideoTabDefaultIcon(navigationView, title, position);
                return;
            }

            if (avatar == null) {
                Logger.warnLog(TAG, "avatar bitmap is null");
                return;
            }

            // A failed render inside showVideoTabAvatar is only logged and leaves the previous
            // icon state as it was.
            showVideoTabAvatar(navigationView, avatar, title, position);
        }
    }

    /**
     * 底部导航栏添加按钮
     *
     * @param navigationView 底部导航栏
     * @param tabIconInfo 底部导航栏按钮资源
     * @param isTint 是否着色
     */
    public void addTab(@NonNull HwBottomNavigationView navigationView, @Nullable TabIconInfo tabIconInfo, boolean isTint) {
        if (tabIconInfo == null) {
            Logger.warnLog(TAG, "addMenu, but tabIconInfo empty.");
            return;
        }
        String title = tabIconInfo.getTitle();
        IconResource iconResource = tabIconInfo.getIcon();

        // A title already listed keeps its first position in tabTitles.
        if (!tabTitles.contains(title)) {
            tabTitles.add(title);
        }

        // The default icon is recorded only the first time a title gets a resource, and only when
        // updateTabIconResource has not stored one first.
        if (!iconResources.containsKey(title) && iconResource != null) {
            defaultIconResources.put(title, iconResource);
            iconResources.put(title, iconResource);
        }

        // The system night state is read here; stored state is used only by later redraws.
        boolean isNightMode = NightModeUtils.isNightModeActive();
        Drawable iconDrawable = null;
        if (iconResource != null) {
            Drawable resourceDrawable = iconResource.getDrawable(navigationView.getContext(), isNightMode);
            // Only the unselected layer (index 1) of a two-layer icon is passed in. Any other
            // resource gives the menu a null icon until replaceMenuItems draws it.
            if (resourceDrawable instanceof LayerDrawable && ((LayerDrawable) resourceDrawable).getNumberOfLayers() == 2) {
                Logger.warnLog(TAG, "drawable layers is 2");
                iconDrawable = ((LayerDrawable) resourceDrawable).getDrawable(1);
            }
        }
        // The menu is added even when the title is already listed or the icon is null.
        navigationView.addMenu(title, iconDrawable, isTint);
    }

    @NonNull
    public BottomTabStateContext getTabPageState() {
        return tabPageState;
    }

    /**
     * Slides the bar left by its own width over 300 ms and then hides it. Cancelling snaps it back
     * to fully shown and visible. Returns null only when navBar is null.
     */
    @Nullable
    public ObjectAnimator getLeftNavBarHideAnimator(View navBar) {
        if (navBar == null) {
            Logger.warnLog(TAG, "navBar is null");
            return null;
        }
        if (leftNavBarHideAnimator != null) {
            return leftNavBarHideAnimator;
        }
        // The width is read once, when the animator is built; later calls reuse this distance even
        // if the bar is resized.
        float navBarWidth = navBar.getWidth();
        leftNavBarHideAnimator = ObjectAnimator.ofFloat(navBar, "translationX", 0, -navBarWidth);
        leftNavBarHideAnimator.setDuration(300);
        leftNavBarHideAnimator.setInterpolator(
                AnimationUtils.loadInterpolator(navBar.getContext(), R.interpolator.cubic_bezier_interpolator_type_33_33));
        leftNavBarHideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
                Logger.infoLog(TAG, "getLeftNavBarHideAnimator onAnimationCancel");
                // On cancel the bar is restored to its shown position rather than left part-way.
                navBar.setTranslationX(0);
                navBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // GONE after sliding out lets the remaining layout take the freed space.
                navBar.setVisibility(View.GONE);
            }
        });
        return leftNavBarHideAnimator;
    }

    /**
     * Slides the bar in from the left over 300 ms, making it visible when it starts. Cancelling
     * returns it to hidden and off screen.
     */
    @Nullable
    public ObjectAnimator getLeftNavBarShowAnimator(View navBar) {
        if (navBar == null) {
            Logger.warnLog(TAG, "navBar is null");
            return null;
        }
        if (leftNavBarShowAnimator != null) {
            return leftNavBarShowAnimator;
        }
        float navBarWidth = navBar.getWidth();
        // Starts at minus the width, so the first frame shows the bar fully off screen to the
        // left.
        leftNavBarShowAnimator = ObjectAnimator.ofFloat(navBar, "translationX", -navBarWidth, 0);
        leftNavBarShowAnimator.setDuration(300);
        leftNavBarShowAnimator.setInterpolator(
                AnimationUtils.loadInterpolator(navBar.getContext(), R.interpolator.cubic_bezier_interpolator_type_33_33));
        leftNavBarShowAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
                Logger.infoLog(TAG, "getLeftNavBarShowAnimator onAnimationCancel");
                // Uses the width captured when the animator was built, matching the animation's
                // start value.
                navBar.setTranslationX(-navBarWidth);
                navBar.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

            @Override
            public void onAnimationStart(Animator animator) {
                // Visibility must be set before the first frame, or the slide-in would animate an
                // invisible view. The vertical offset is also reset so a bar moved down by the
                // other animators starts aligned.
                navBar.setVisibility(View.VISIBLE);
                navBar.setTranslationY(0);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }
        });
        return leftNavBarShowAnimator;
    }

    public int getTabCount() {
        return tabTitles.size();
    }

    /**
     * Slides the bar down by its own height over 200 ms and then hides it. Cancelling jumps
     * straight to hidden. Returns null only when navBar is null.
     */
    @Nullable
    public ObjectAnimator getNavBarHideAnimator(View navBar) {
        if (navBar == null) {
            Logger.warnLog(TAG, "navBar is null");
            return null;
        }
        if (navBarHideAnimator != null) {
            return navBarHideAnimator;
        }
        // The height is read once on first creation, so a bar laid out later keeps this first
        // distance; a height of 0 gives no movement.
        float navBarHeight = navBar.getHeight();
        navBarHideAnimator = ObjectAnimator.ofFloat(navBar, "translationY", 0, navBarHeight);
        navBarHideAnimator.setDuration(200);
        navBarHideAnimator.setInterpolator(new HwFastOutSlowInInterpolator());
        navBarHideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
                Logger.infoLog(TAG, "getNavBarHideAnimator onAnimationCancel");
                // Unlike the left hide animator, a cancelled downward hide finishes in the hidden
                // state.
                navBar.setTranslationY(navBarHeight);
                navBar.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

            @Override
            public void onAnimationStart(Animator animator) {
                Logger.infoLog(TAG, "getNavBarHideAnimator onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Logger.infoLog(TAG, "getNavBarHideAnimator onAnimationEnd");
                navBar.setVisibility(View.GONE);
            }
        });
        return navBarHideAnimator;
    }

    /**
     * Slides the bar up from its own height to 0 over 200 ms. Cancelling snaps it fully shown and
     * visible.
     */
    @Nullable
    public ObjectAnimator getNavBarShowAnimator(View navBar) {
        if (navBar == null) {
            Logger.warnLog(TAG, "navBar is null");
            return null;
        }
        if (navBarShowAnimator != null) {
            return navBarShowAnimator;
        }
        float navBarHeight = navBar.getHeight();
        navBarShowAnimator = ObjectAnimator.ofFloat(navBar, "translationY", navBarHeight, 0);
        navBarShowAnimator.setDuration(200);
        navBarShowAnimator.setInterpolator(new HwFastOutSlowInInterpolator());
        navBarShowAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
                Logger.infoLog(TAG, "getNavBarShowAnimator onAnimationCancel");
                navBar.setTranslationY(0);
                navBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

            @Override
            public void onAnimationStart(Animator animator) {
                Logger.infoLog(TAG, "getNavBarShowAnimator onAnimationStart");
                // Made visible at start so the slide-up is seen from the first frame.
                navBar.setVisibility(View.VISIBLE);
                // Resets any horizontal offset left by the left-bar animators so the bar rises in
                // its normal column.
                navBar.setTranslationX(0);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Logger.infoLog(TAG, "getNavBarShowAnimator onAnimationEnd");
            }
        });
        return navBarShowAnimator;
    }

    /**
     * Null whenever no avatar is shown, because recovering the default icon clears both the bitmap
     * and the shown flag.
     */
    @Nullable
    public Bitmap getVideoTabAvatar() {
        return videoTabAvatarBitmap;
    }

    public boolean isVideoTabAvatarShown() {
        return videoTabAvatarShown;
    }

    /**
     * Notify dot message.
     *
     * @param navigationView The bottom navigation view
     * @param tabType     The tab type
     * @param position    The position
     * @param showDotMessage Whether the show the dot message
     */
    public void updateTabRedDot(@NonNull HwBottomNavigationView navigationView, @NonNull String tabType, int position,
            boolean showDotMessage) {
        // The icon type is looked up by position, while updateTabIconResource stores it by page
        // name; the tab state context links the two.
        int iconType = tabPageState.getIconType(position);
        Logger.infoLog(TAG, "notify dot message: " +  iconType);
        // every icon type other than 4 uses the navigation view's own dot badge
        if (iconType != 4) {
            navigationView.notifyDotMessage(position, showDotMessage);
            return;
        }

        // The title is needed to find the tab's current icon resource for a redraw.
        String title = getTitleByPosition(position);

        if (title == null || isEmpty(title)) {
            Logger.errorLog(TAG, "title is empty");
            return;
        }

        // Uses the current icon, so an avatar is redrawn as the avatar, with or without its dot.
        IconResource iconResource = iconResources.get(title);
        if (iconResource == null) {
            Logger.errorLog(TAG, "default icon not found");
            return;
        }

        // The dot only appears in the icon when the resource is a big image; other icons are
        // redrawn without any visible dot change.
        boolean result = replaceTabIcon(navigationView, title, iconResource, position, isCurrentTab(tabType), nightMode, showDotMessage);
        Logger.infoLog(TAG, "notifyDotMessage success: " +  result);
    }

    /**
     * Pairs a tab title with its icon resource. The title is the key for every icon lookup in the
     * manager.
     */
    public static class TabIconInfo {
        @Nullable
        private String title;
        @Nullable
        private IconResource iconResource;

        @Nullable
        public IconResource getIcon() {
            return iconResource;
        }

        @Nullable
        public String getTitle() {
            return title;
        }

        public void setIcon(@Nullable IconResource icon) {
            this.iconResource = icon;
        }

        public void setTitle(@Nullable String title) {
            this.title = title;
        }
    }

    /**
     * Holds one tab icon as a resource id, a bitmap, or day and night layer drawables, plus the
     * big-image flag and its last rendered side length. getDrawable decides which source wins.
     */
    public static class IconResource {
        /**
         * Resource ids must be greater than this value to be used, so 0 or a negative id falls
         * through to the layers or the bitmap.
         */
        private static final int DEFAULT_RES_ID = 0;
        private int resId;
        @Nullable
        private Bitmap bitmap;

        @Nullable
        private LayerDrawable dayLayers;
        @Nullable
        private LayerDrawable nightLayers;
        private boolean bigImage;
        private int bigImageLength;

        public IconResource() {
        }

        public IconResource(int resId) {
            this.resId = resId;
        }

        public IconResource(@Nullable Bitmap bitmap, boolean bigImage) {
            this.bitmap = bitmap;
            this.bigImage = bigImage;
        }

        /**
         * Wraps each bitmap in its own BitmapDrawable layer in array order. For a two-layer icon,
         * index 0 is the selected image and index 1 the unselected one. Returns null for an empty
         * array or when no application context is available.
         */
        @Nullable
        private LayerDrawable createLayerDrawable(Bitmap[] layers) {
            if (ArrayUtils.isEmpty(layers)) {
                return null;
            }

            // The application context supplies display resources for these layers because no view
            // is at hand when the layers are set.
            Context context = AppContextHolder.getAppContext();
            if (context == null) {
                return null;
            }

            // The layer array has the same length as the bitmap array; null entries are passed
            // straight to BitmapDrawable.
            BitmapDrawable[] drawableLayers = new BitmapDrawable[layers.length];

            for (int i = 0; i < layers.length; i++) {
                drawableLayers[i] = new BitmapDrawable(context.getResources(), layers[i]);
            }

            return new LayerDrawable(drawableLayers);
        }

        public int getBigImageLength() {
            return bigImageLength;
        }

        /**
         * Order of precedence: a positive resource id; then night layers, in night mode only; then
         * day layers, also used at night when no night layers exist; then a new drawable around
         * the bitmap; otherwise null.
         */
        @Nullable
        public Drawable getDrawable(@NonNull Context context, boolean nightMode) {
            // The resource id wins over any layers or bitmap set on the same instance.
            if (resId > DEFAULT_RES_ID) {
                return NightModeBindingAdapters.getDrawable(context, resId, nightMode);
            }

            // The stored LayerDrawable itself is returned, so every caller shares one instance.
            if (nightMode && nightLayers != null) {
                return nightLayers;
            }

            if (dayLayers != null) {
                return dayLayers;
            }

            // A fresh drawable is created on each call for the bitmap, unlike the stored layers.
            if (bitmap != null) {
                return new BitmapDrawable(context.getResources(), bitmap);
            }

            return null;
        }

        public boolean isBigImage() {
            return bigImage;
        }

        public void setBigImage(boolean bigImage) {
            this.bigImage = bigImage;
        }

        /**
         * Written by createBigImageDrawable after each successful sizing and read back as the
         * fallback side length.
         */
        public void setBigImageLength(int length) {
            this.bigImageLength = length;
        }

        /**
         * Replacing the layers with an empty array, or when no context is available, sets them to
         * null, so getDrawable moves on to the next source.
         */
        public void setDayLayers(Bitmap[] dayLayers) {
            this.dayLayers = createLayerDrawable(dayLayers);
        }

        /**
         * Wraps the given drawables directly, without the empty-array or context checks of the
         * bitmap variant.
         */
        public void setDayLayersFromDrawables(Drawable[] dayLayers) {
            this.dayLayers = new LayerDrawable(dayLayers);
        }

        public void setNightLayers(Bitmap[] nightLayers) {
            this.nightLayers = createLayerDrawable(nightLayers);
        }

        public void setNightLayersFromDrawables(Drawable[] nightLayers) {
            this.nightLayers = new LayerDrawable(nightLayers);
        }

        /**
         * Any positive id makes getDrawable ignore the layers and the bitmap from then on.
         */
        public void setResId(@IdRes int resId) {
            this.resId = resId;
        }
    }
}
