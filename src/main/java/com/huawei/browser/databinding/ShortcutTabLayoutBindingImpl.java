/*
 * Binds the shortcut tab layout's views to four view models and keeps them in step with ten
 * observed LiveData values. Setters and LiveData callbacks only set bits in dirtyFlags under a
 * lock; executeBindings later takes and clears those bits, recomputes just the values whose masks
 * match, and applies them to the views. Clicks on the three header buttons go through numbered
 * OnClickListener objects into _internalCallbackOnClick, which reads the current view model fields
 * at click time. The private constructor must map every view and create the listeners before its
 * final invalidateAll, because the first bind attaches those listeners and touches every view.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.h5page.ShortcutHybridLayout;
import com.huawei.browser.ui.ShortcutTabContainer;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.TabPageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.hybrid.HybridLayout;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.Locale;

/**
 * Each bit of dirtyFlags marks one changed input: 0x01 to 0x200 are the ten LiveData slots in slot
 * order (0x01 shortcutEntry up to 0x200 inNightMode), 0x400 the TabPageViewModel, 0x800 the
 * UiChangeViewModel, 0x2000 the MainViewModel, 0x4000 the MainNavBarViewModel and 0x8000 a full
 * rebind. Each mask in executeBindings ORs the full-rebind bit with the model bit and the LiveData
 * bit a value depends on, e.g. 0x8420 = full | TabPageViewModel | currentHomeTab.
 */
public class ShortcutTabLayoutBindingImpl extends ShortcutTabLayoutBinding implements OnClickListener.Listener {

    /**
     * include的子布局
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * 资源id对应绑定的集合
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // webview_container has no binding expression, so it is located by resource id instead of
        // by tag and lands at index 13 of the mapped view array, which the private constructor
        // passes on as the last view.
        sViewsWithIds.put(R.id.webview_container, 13);
    }
    // views
    @NonNull
    private final ImageView multiWindowIcon;
    /**
     * 最外层容器
     */
    @NonNull
    private final ShortcutTabContainer shortcutTabContainer;

    /**
     * tab展示数量
     */
    @NonNull
    private final HwTextView tabCountText;

    /**
     * 03 添加快捷卡片命令监听
     */
    @Nullable
    private final View.OnClickListener addShortcutClickListener;

    /**
     * 01 显示快捷卡片命令监听
     */
    @Nullable
    private final android.view.View.OnClickListener notificationClickListener;

    /**
     * 02 多窗口监听器
     */
    @Nullable
    private final View.OnClickListener multiWindowClickListener;

    // 脏标志位
    private long dirtyFlags = -1L;

    public ShortcutTabLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills an array of 14 views, indexes 0 to 13, which
        // the private constructor then casts by index; each index used there must match that
        // view's position in this array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts,
            sViewsWithIds));
    }

    /**
     * 给MainMenuViewModel属性赋值的方法
     *
     * @param mainMenuViewModel 主界面菜单的ViewModel
     */
    @Override
    public void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel) {
        // Only stores the reference: unlike the other setters it sets no dirty bit, sends no
        // property-change notice and requests no rebind.
        this.mMainMenuViewModel = mainMenuViewModel;
    }

    /**
     * 给MainNavBarViewModel属性赋值的方法
     *
     * @param mainNavBarViewModel 主界面导航的ViewModel
     */
    @Override
    public void setMainNavBarViewModel(@Nullable MainNavBarViewModel mainNavBarViewModel) {
        this.mMainNavBarViewModel = mainNavBarViewModel;
        // The bit is set under the same lock executeBindings takes to read and clear dirtyFlags,
        // so a change made while a bind is running survives for the next pass instead of being
        // wiped.
        synchronized (this) {
            dirtyFlags |= 0x4000L;
        }
        // No branch of executeBindings tests 0x4000; the nav bar model is only read inside the
        // click dispatch at the moment a click arrives.
        notifyPropertyChanged(BR.mainNavBarViewModel);
        // requestRebind schedules executeBindings rather than running it here, so several setter
        // calls in a row can be served by one bind pass with all their bits combined.
        super.requestRebind();
    }

    /**
     * 给MainViewModel属性赋值的方法
     *
     * @param mainViewModel 主界面的ViewModel
     */
    @Override
    public void setMainViewModel(@Nullable MainViewModel mainViewModel) {
        this.mMainViewModel = mainViewModel;
        synchronized (this) {
            // 0x2000 is part of all five MainViewModel masks (0xa001, 0xa004, 0xa010, 0xa040,
            // 0xa080), so replacing this model refreshes every value taken from it and moves slots
            // 0, 2, 4, 6 and 7 to the new model's LiveData.
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    /**
     * 给TabPageViewModel属性赋值的方法
     *
     * @param tabPageViewModel Tab页面的ViewModel
     */
    @Override
    public void setTabPageViewModel(@Nullable TabPageViewModel tabPageViewModel) {
        this.mTabPageViewModel = tabPageViewModel;
        synchronized (this) {
            // 0x400 is part of masks 0x8402, 0x8420 and 0x8500, so a new TabPageViewModel
            // recomputes the accessibility type, the container visibility and the add badge,
            // re-registering slots 1, 5 and 8.
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.tabPageViewModel);
        super.requestRebind();
    }

    /**
     * 给UiChangeViewModel属性赋值的方法
     *
     * @param uiChangeViewModel UI变化后ViewModel
     */
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            // 0x800 is part of masks 0x8808 and 0x8a00, so a new UiChangeViewModel re-reads both
            // the status bar flag and night mode.
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    /**
     * 按变量id给对应的ViewModel赋值
     *
     * @param variableId 变量id
     * @param variable 变量值
     * @return 是否识别该变量
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches by BR id to the typed setter; a null value passes the cast and clears that
        // model, while an object of the wrong type throws ClassCastException. An id this layout
        // does not know returns false and changes no state.
        if (BR.tabPageViewModel == variableId) {
            setTabPageViewModel((TabPageViewModel) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.mainMenuViewModel == variableId) {
            setMainMenuViewModel((MainMenuViewModel) variable);
        } else if (BR.mainViewModel == variableId) {
            setMainViewModel((MainViewModel) variable);
        } else {
            if (BR.mainNavBarViewModel != variableId) {
                return false;
            }
            setMainNavBarViewModel((MainNavBarViewModel) variable);
        }
        return true;
    }

    /**
     * 是否有待执行的绑定
     *
     * @return 有待执行的绑定时返回true
     */
    @SuppressWarnings("MethodParametersAnnotations")
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts: right after setTabPageViewModel the field holds 0x400 and this
            // returns true until executeBindings clears it to zero.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 重置更新属性标志位
     */
    @SuppressWarnings("MethodParametersAnnotations")
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: every mask tested in executeBindings includes 0x8000, so
            // this one bit already forces every branch, including the setup block that runs only
            // on 0x8000.
            dirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @SuppressWarnings("MethodParametersAnnotations")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings,
        // so slot 5 always holds currentHomeTab and each unchecked cast matches the LiveData type
        // registered in that slot; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeShortcutEntry((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeIsShortcutPopupShow((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeBottomBarHeight((MutableLiveData<Float>) object, fieldId);
            case 3:
                return onChangeUiChangeViewModelIsShowStatusBar((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeShortcutBadge((MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeCurrentHomeTab((MutableLiveData<String>) object, fieldId);
            case 6:
                return onChangeShortcutSuperscriptIconUrl((MutableLiveData<String>) object, fieldId);
            case 7:
                return onChangeTabCount((MutableLiveData<Integer>) object, fieldId);
            case 8:
                return onChangeShowShortcutUserAddBadge((MutableLiveData<Boolean>) object, fieldId);
            case 9:
                return onChangeInNightMode((MutableLiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * MainViewModel.shortcutEntry变化
     *
     * @param fieldId 属性id
     * @param nightMode 被监听的LiveData
     * @return 是否标记为需要重新绑定
     */
    private boolean onChangeShortcutEntry(MutableLiveData<Boolean> nightMode, int fieldId) {
        // fieldId 0 is the whole-value change a LiveData observer reports; only that sets the bit
        // and returns true, which lets the base class schedule a rebind. Any other id returns
        // false and leaves dirtyFlags unchanged; the same rule holds in the nine handlers below.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x01L;
            }
            return true;
        }
        return false;
    }

    /**
     * TabPageViewModel.isShortcutPopupShow变化
     *
     * @param fieldId 属性id
     * @param nightMode 被监听的LiveData
     * @return 是否标记为需要重新绑定
     */
    private boolean onChangeIsShortcutPopupShow(MutableLiveData<Boolean> nightMode, int fieldId) {
        // Bit 0x02 reaches only mask 0x8402, which recomputes the outer container's accessibility
        // importance.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x02L;
            }
            return true;
        }
        return false;
    }

    /**
     * MainViewModel.bottomBarHeight变化
     *
     * @param fieldId 属性id
     * @param nightMode 被监听的LiveData
     * @return 是否标记为需要重新绑定
     */
    private boolean onChangeBottomBarHeight(MutableLiveData<Float> nightMode, int fieldId) {
        // Bit 0x04 reaches only mask 0xa004, the bottom bar height handed to the web view layout.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x04L;
            }
            return true;
        }
        return false;
    }

    /**
     * UiChangeViewModel.isShowStatusBar变化
     *
     * @param fieldId 属性id
     * @param nightMode 被监听的LiveData
     * @return 是否标记为需要重新绑定
     */
    private boolean onChangeUiChangeViewModelIsShowStatusBar(MutableLiveData<Boolean> nightMode, int fieldId) {
        // Bit 0x08 reaches only mask 0x8808, which reapplies the toolbar top margin and the error
        // page top padding.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x08L;
            }
            return true;
        }
        return false;
    }

    /**
     * MainViewModel.shortcutBadge变化
     *
     * @param fieldId 属性id
     * @param nightMode 被监听的LiveData
     * @return 是否标记为需要重新绑定
     */
    private boolean onChangeShortcutBadge(MutableLiveData<Boolean> nightMode, int fieldId) {
        // Bit 0x10 reaches only mask 0xa010: the notification description, the red dot and the
        // superscript icon visibility.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * TabPageViewModel.currentHomeTab变化
     *
     * @param fieldId 属性id
     * @param nightMode 被监听的LiveData
     * @return 是否标记为需要重新绑定
     */
    private boolean onChangeCurrentHomeTab(MutableLiveData<String> nightMode, int fieldId) {
        // Bit 0x20 reaches only mask 0x8420, the visibility of the outer container.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * MainViewModel.shortcutSuperscriptIconUrl变化
     *
     * @param fieldId 属性id
     * @param nightMode 被监听的LiveData
     * @return 是否标记为需要重新绑定
     */
    private boolean onChangeShortcutSuperscriptIconUrl(MutableLiveData<String> nightMode, int fieldId) {
        // Bit 0x40 reaches only mask 0xa040, which reloads the superscript image.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * MainViewModel.tabCount变化
     *
     * @param fieldId 属性id
     * @param nightMode 被监听的LiveData
     * @return 是否标记为需要重新绑定
     */
    private boolean onChangeTabCount(MutableLiveData<Integer> nightMode, int fieldId) {
        // Bit 0x80 reaches only mask 0xa080: the tab count text and the multi-window description.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * TabPageViewModel.showShortcutUserAddBadge变化
     *
     * @param fieldId 属性id
     * @param nightMode 被监听的LiveData
     * @return 是否标记为需要重新绑定
     */
    private boolean onChangeShowShortcutUserAddBadge(MutableLiveData<Boolean> nightMode, int fieldId) {
        // Bit 0x100 reaches only mask 0x8500: the add button description and its badge.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * UiChangeViewModel.inNightMode变化
     *
     * @param fieldId 属性id
     * @param nightMode 被监听的LiveData
     * @return 是否标记为需要重新绑定
     */
    private boolean onChangeInNightMode(MutableLiveData<Boolean> nightMode, int fieldId) {
        // Bit 0x200 reaches only mask 0x8a00, the dark style of the web view layout.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * 点击回调分发
     *
     * @param sourceId 点击来源id
     * @param callbackArg_0 被点击的视图
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is the number each OnClickListener was built with in the constructor: 1 for
        // notification, 2 for multiWindow, 3 for addShortcut. The model is read from its field at
        // click time, so a model set after the listeners were attached is still used; with no
        // model the click does nothing.
        switch (sourceId) {
            case 1: {
                // 显示快捷卡片
                MainNavBarViewModel mainNavBarViewModel = this.mMainNavBarViewModel;
                boolean flag = false;
                if (mainNavBarViewModel != null) {
                    flag = true;
                }
                if (flag) {
                    mainNavBarViewModel.showShortCut();
                }
                break;
            }
            case 2: {
                // 多窗口
                MainNavBarViewModel mainNavBarViewModel = this.mMainNavBarViewModel;
                boolean flag = false;
                if (mainNavBarViewModel != null) {
                    flag = true;
                }
                if (flag) {
                    mainNavBarViewModel.openTabSwitcher();
                }
                break;
            }
            case 3: {
                // 添加快捷卡片
                TabPageViewModel tbPageViewModel = this.mTabPageViewModel;
                // The add button goes to the TabPageViewModel, not the nav bar model, so it
                // depends on setTabPageViewModel having been called.
                boolean flag = false;
                if (tbPageViewModel != null) {
                    flag = true;
                }
                if (flag) {
                    tbPageViewModel.addSignClick();
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * 为每个属性赋值
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear happen inside one lock; bits set by setters or LiveData while the
            // rest of this method runs stay in the field and cause another pass instead of being
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // 布局绑定的变量
        TabPageViewModel tabPageViewModel = mTabPageViewModel;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        MainViewModel mainViewModel = mMainViewModel;

        boolean isShortcutEntry = false;
        int accessibilityType;
        boolean isShortcutPage;
        boolean isShowShortcutUserAddBadge;
        String imageDesc;
        // 0x8522 is the union of the three TabPageViewModel masks; when none of its bits are set
        // all four derived locals take defaults, and the apply blocks below skip them too, since
        // they test the same bits.
        if ((dirtyFlags & 0x8522L) != 0) {
            if ((dirtyFlags & 0x8402L) != 0) {
                LiveData<Boolean> shortcutPopupShow = null;
                // Without a TabPageViewModel the LiveData stays null, and registering null in slot
                // 1 stops observing any LiveData of an earlier model.
                if (tabPageViewModel != null) {
                    shortcutPopupShow = tabPageViewModel.isShortcutPopupShow;
                }
                // 监控变化
                updateLiveDataRegistration(1, shortcutPopupShow);

                // 根据是否显示弹窗确定无障碍类型
                Boolean isPopupShow = shortcutPopupShow != null ? shortcutPopupShow.getValue() : null;
                if (tabPageViewModel != null) {
                    accessibilityType = tabPageViewModel.getAccessibilityType(isPopupShow);
                } else {
                    // A value of 0 equals View.IMPORTANT_FOR_ACCESSIBILITY_AUTO once passed to
                    // setImportantForAccessibility below.
                    accessibilityType = 0;
                }
            } else {
                accessibilityType = 0;
            }
            if ((dirtyFlags & 0x8420L) != 0) {
                LiveData<String> currentTab = null;
                if (tabPageViewModel != null) {
                    currentTab = tabPageViewModel.currentHomeTab;
                }
                // 监控变化
                updateLiveDataRegistration(5, currentTab);

                // 当前是否是快捷卡片页面
                isShortcutPage = "shortcutPage".equals(currentTab != null ? currentTab.getValue() : null);
            } else {
                // On the compute path the flag is true only when the tab value equals
                // "shortcutPage"; a null LiveData, a null value or any other tab name gives false,
                // which the apply step uses to hide the container.
                isShortcutPage = false;
            }
            // Covers a full rebind, a new TabPageViewModel or a showShortcutUserAddBadge change;
            // safeUnbox turns a missing value into false, so the description falls back to the
            // add_shortcut string and the badge is hidden.
            long addBadgeFlags = dirtyFlags & 0x8500L;
            if (addBadgeFlags != 0) {
                LiveData<Boolean> showUserAddBadge = null;
                if (tabPageViewModel != null) {
                    showUserAddBadge = tabPageViewModel.showShortcutUserAddBadge;
                }
                // 监控变化
                updateLiveDataRegistration(8, showUserAddBadge);

                // 是否显示添加徽标
                isShowShortcutUserAddBadge = ViewDataBinding.safeUnbox(showUserAddBadge != null
                        ? showUserAddBadge.getValue() : null);
                if (addBadgeFlags != 0) {
                    if (isShowShortcutUserAddBadge) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // 修改组件显示文字等内容
                imageDesc = addShortcut.getResources().getString(isShowShortcutUserAddBadge
                        ? R.string.add_shortcut_with_new_message : R.string.add_shortcut);
            } else {
                isShowShortcutUserAddBadge = false;
                imageDesc = null;
            }
        } else {
            isShowShortcutUserAddBadge = false;
            accessibilityType = 0;
            isShortcutPage = false;
            imageDesc = null;
        }

        float liveStatusBarSize;
        Boolean inNightMode;
        float errorPagePaddingTop;
        // 0x8a08 is the union of the status bar mask 0x8808 and the night mode mask 0x8a00, so
        // either change enters this block.
        if ((dirtyFlags & 0x8a08L) != 0) {
            long statusBarFlags = dirtyFlags & 0x8808L;
            if (statusBarFlags != 0) {
                LiveData<Boolean> showStatusBar = null;
                if (uiChangeViewModel != null) {
                    showStatusBar = uiChangeViewModel.isShowStatusBar;
                }
                // 监控变化
                updateLiveDataRegistration(3, showStatusBar);

                // 定制页状态栏是否显示
                boolean isShowStatusBar = ViewDataBinding.safeUnbox(showStatusBar != null
                        ? showStatusBar.getValue() : null);
                if (statusBarFlags != 0) {
                    if (isShowStatusBar) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                // For example, if cs_56_dp resolves to 168 px and the status bar is 72 px, a shown
                // status bar gives a 72 px toolbar margin and 240 px error padding, while a hidden
                // one gives 0 px and 168 px.
                if (isShowStatusBar) {
                    // 获取状态栏高度
                    liveStatusBarSize = StatusBarUtil.getStatusBarSize();
                } else {
                    liveStatusBarSize = 0f;
                }
                // 错误页顶部边距为固定高度加状态栏高度
                errorPagePaddingTop = webViewLayout.getResources().getDimension(R.dimen.cs_56_dp) + liveStatusBarSize;
            } else {
                // These zeros are never applied when only the night mode bit is set, because the
                // apply block tests 0x8808 as well.
                liveStatusBarSize = 0f;
                errorPagePaddingTop = 0f;
            }
            if ((dirtyFlags & 0x8a00L) != 0) {
                LiveData<Boolean> nightMode = null;
                if (uiChangeViewModel != null) {
                    nightMode = uiChangeViewModel.inNightMode;
                }
                // 监控变化
                updateLiveDataRegistration(9, nightMode);

                // 夜间模式
                if (nightMode != null) {
                    // Kept as a nullable Boolean and handed as is to setDarkStyle, so an unknown
                    // night mode stays null rather than becoming false.
                    inNightMode = nightMode.getValue();
                } else {
                    inNightMode = null;
                }
            } else {
                inNightMode = null;
            }
        } else {
            inNightMode = null;
            liveStatusBarSize = 0f;
            errorPagePaddingTop = 0f;
        }

        boolean isShortcutBadge;
        boolean notshortcutBadge;
        String badgeDesc;
        String multiWindowCD;
        String superscriptIconUrl;
        String tabStr;
        float bottomBarHeight;
        // 0xa0d5 is the union of the five MainViewModel masks; a change in any of its LiveData or
        // a new model enters this block.
        if ((dirtyFlags & 0xa0d5L) != 0) {
            if ((dirtyFlags & 0xa001L) != 0) {
                LiveData<Boolean> shortcutEntry = null;
                if (mainViewModel != null) {
                    shortcutEntry = mainViewModel.shortcutEntry;
                }
                // 监控变化
                updateLiveDataRegistration(0, shortcutEntry);

                // 右侧入口是否显示
                isShortcutEntry = ViewDataBinding.safeUnbox(shortcutEntry != null ? shortcutEntry.getValue() : null);
            } else {
                isShortcutEntry = false;
            }
            if ((dirtyFlags & 0xa004L) != 0) {
                LiveData<Float> barHeight = null;
                if (mainViewModel != null) {
                    barHeight = mainViewModel.bottomBarHeight;
                }
                // 监控变化
                updateLiveDataRegistration(2, barHeight);

                // 获取底部菜单栏高度
                bottomBarHeight = ViewDataBinding.safeUnbox(barHeight != null ? barHeight.getValue() : null);
            } else {
                // With no height value the web view layout receives 0 only if mask 0xa004 matched;
                // otherwise this default is never applied.
                bottomBarHeight = 0f;
            }
            long badgeFlags = dirtyFlags & 0xa010L;
            if (badgeFlags != 0) {
                LiveData<Boolean> shortcutBadge = null;
                if (mainViewModel != null) {
                    shortcutBadge = mainViewModel.shortcutBadge;
                }
                // 监控变化
                updateLiveDataRegistration(4, shortcutBadge);

                // 更新徽标监听红点显示
                isShortcutBadge = ViewDataBinding.safeUnbox(shortcutBadge != null ? shortcutBadge.getValue() : null);
                if (badgeFlags != 0) {
                    if (isShortcutBadge) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                // The text is chosen by the badge flag, and notshortcutBadge is its negation, so
                // the red dot and the superscript icon are never both visible after this branch
                // runs.
                badgeDesc = notification.getResources().getString(isShortcutBadge
                        ? R.string.notifications_with_new_message : R.string.notifications);
                notshortcutBadge = !isShortcutBadge;
            } else {
                badgeDesc = null;
                isShortcutBadge = false;
                notshortcutBadge = false;
            }
            if ((dirtyFlags & 0xa040L) != 0) {
                LiveData<String> shortcutSuperscriptIconUrl = null;
                if (mainViewModel != null) {
                    shortcutSuperscriptIconUrl = mainViewModel.shortcutSuperscriptIconUrl;
                }
                // 监控变化
                updateLiveDataRegistration(6, shortcutSuperscriptIconUrl);

                // 角标图标的url地址
                if (shortcutSuperscriptIconUrl != null) {
                    superscriptIconUrl = shortcutSuperscriptIconUrl.getValue();
                } else {
                    superscriptIconUrl = null;
                }
            } else {
                superscriptIconUrl = null;
            }
            if ((dirtyFlags & 0xa080L) != 0) {
                LiveData<Integer> liveTabCount = null;
                if (mainViewModel != null) {
                    liveTabCount = mainViewModel.tabCount;
                }
                // 监控变化
                updateLiveDataRegistration(7, liveTabCount);

                // 获取页面的数量
                int tabCount = ViewDataBinding.safeUnbox(liveTabCount != null ? liveTabCount.getValue() : null);
                // Without a MainViewModel the description is null, even though the count text
                // still shows "0".
                multiWindowCD = mainViewModel != null ? mainViewModel.getTabContentDescription(tabCount) : null;

                // 页签计数，最多显示99
                tabStr = String.format(Locale.getDefault(), "%d", Math.min(tabCount, 99));
            } else {
                tabStr = null;
                multiWindowCD = null;
            }
        } else {
            isShortcutBadge = false;
            notshortcutBadge = false;
            tabStr = null;
            bottomBarHeight = 0f;
            superscriptIconUrl = null;
            multiWindowCD = null;
            badgeDesc = null;
        }

        // Runs only when 0x8000 is set, that is after invalidateAll: listeners, accessibility
        // class names and fixed icons do not depend on any model, so ordinary value changes skip
        // this block.
        if ((dirtyFlags & 0x8000L) != 0) {
            // 添加快捷卡片
            AccessibilityBindingAdapters.setAccessibilityClassName(addShortcut, AccessibilityClassName.buttonClass());
            // The listener passed is the field built in the constructor; a click on this view
            // reaches _internalCallbackOnClick with source id 3.
            CommonBindingAdapters.setOnClickListener(addShortcut, addShortcutClickListener, 2, 300L);

            // 加号徽标
            NightModeBindingAdapters.setViewNightMode(addShortcutIcon, 0, 0, 0, 0, 0,
                R.drawable.ic_public_add_norm, 0, 0,
                R.color.shortcut_header_tool_icon_color, 0, null, null);
            NightModeBindingAdapters.setViewNightMode(addShortcutIconBadge, 0, 0, 0,
                0, 0, R.drawable.ic_toolbar_badge, 0, 0, 0, 0, null, null);

            // 多窗口图标
            NightModeBindingAdapters.setViewNightMode(multiWindowIcon, 0, 0, 0, 0, 0,
                R.drawable.ic_public_window, 0, 0,
                R.color.shortcut_header_tool_icon_color, 0, null, null);
            NightModeBindingAdapters.setViewNightMode(tabCountText, R.color.shortcut_header_tool_icon_color,
                0, 0, 0, 0, 0, 0, 0,
                0, 0, null, null);

            // 多窗口
            AccessibilityBindingAdapters.setAccessibilityClassName(multiWindow, AccessibilityClassName.buttonClass());
            CommonBindingAdapters.setOnClickListener(multiWindow, multiWindowClickListener, 2, 300L);

            // 显示快捷卡片
            AccessibilityBindingAdapters.setAccessibilityClassName(notification, AccessibilityClassName.buttonClass());
            CommonBindingAdapters.setOnClickListener(notification, notificationClickListener, 2, 300L);

            // Same fixed pattern as the icons above: a drawable and a tint color resource, with
            // the other arguments left at 0 or null.
            NightModeBindingAdapters.setViewNightMode(notificationIcon, 0, 0, 0,
                0, 0, R.drawable.ic_public_shortcuts_filled, 0, 0,
                R.color.shortcut_header_tool_icon_color, 0, null, null);
            NightModeBindingAdapters.setViewNightMode(notificationIconBadge, 0, 0, 0,
                0, 0, R.drawable.ic_toolbar_badge, 0, 0, 0, 0, null, null);

            // 加载页布局
            HybridLayout.setLoadingPageLayoutId(webViewLayout, R.layout.shortcut_tab_layout_loading_view);
        }
        // Applies the description and badge state computed under the same mask, so values here
        // never come from a skipped branch's defaults.
        if ((dirtyFlags & 0x8500L) != 0) {
            // 添加按钮的描述和徽标
            AccessibilityBindingAdapters.setViewContentDescription(addShortcut, false, null,
                imageDesc, false, false);
            CommonBindingAdapters.setGoneUnless(addShortcutIconBadge, isShowShortcutUserAddBadge);
        }
        // setImportantForAccessibility exists from API 16 on; on older builds the type is computed
        // but not applied.
        if ((dirtyFlags & 0x8402L) != 0 && ViewDataBinding.getBuildSdkInt() >= 16) {
            shortcutTabContainer.setImportantForAccessibility(accessibilityType);
        }
        // Uses the page flag computed under mask 0x8420; any tab other than "shortcutPage" hides
        // the container.
        if ((dirtyFlags & 0x8420L) != 0) {
            // 根据情况设置快捷卡片是否显示
            CommonBindingAdapters.setInvisibleUnless(shortcutTabContainer, isShortcutPage);
        }
        // Text and description come from the same tab count read, so the label and spoken
        // description always match.
        if ((dirtyFlags & 0xa080L) != 0) {
            // 标签页
            TextViewBindingAdapter.setText(tabCountText, tabStr);
            AccessibilityBindingAdapters.setViewContentDescription(multiWindow, false, null, multiWindowCD,
                    false, false);
        }
        if ((dirtyFlags & 0xa001L) != 0) {
            // A missing shortcutEntry value unboxes to false and hides the notification entry.
            CommonBindingAdapters.setGoneUnless(notification, isShortcutEntry);
        }
        if ((dirtyFlags & 0xa010L) != 0) {
            // 有徽标时显示红点，否则显示角标图标
            AccessibilityBindingAdapters.setViewContentDescription(notification, false, null,
                badgeDesc, false, false);
            // The red dot and the superscript icon take opposite flags, so exactly one of them is
            // shown after this block.
            CommonBindingAdapters.setGoneUnless(notificationIconBadge, isShortcutBadge);
            CommonBindingAdapters.setGoneUnless(superscriptIcon, notshortcutBadge);
        }
        if ((dirtyFlags & 0x8808L) != 0) {
            // 状态栏高度作为顶部边距
            CommonBindingAdapters.setLayoutMarginTop(shortcutHeaderToolBar, liveStatusBarSize);
            // The margin and the padding both derive from the same status bar reading, so they
            // change together.
            HybridLayout.setErrorPagePaddingTop(webViewLayout, errorPagePaddingTop);
        }
        // The URL is null when MainViewModel or its value is missing, and null is passed on as is.
        if ((dirtyFlags & 0xa040L) != 0) {
            // 加载角标图标
            BrowserBindingAdapters.loadImageWithSuperscript(superscriptIcon, superscriptIconUrl, 0, 0,
                0, 0, null, true, 0);
        }
        if ((dirtyFlags & 0xa004L) != 0) {
            // Receives 0 when the model or its height value is missing.
            HybridLayout.setBottomBarHeight(webViewLayout, bottomBarHeight);
        }
        if ((dirtyFlags & 0x8a00L) != 0) {
            // 深色风格
            HybridLayout.setDarkStyle(webViewLayout, inNightMode, Boolean.TRUE, Boolean.TRUE);
        }
    }

    /**
     * 根据映射好的视图数组创建绑定
     * @param bindingComponent binding组件
     * @param root 根视图
     * @param bindings 按id映射的视图
     */
    private ShortcutTabLayoutBindingImpl(DataBindingComponent bindingComponent, @Nullable View root, @NonNull Object[] bindings) {
        // 10 is the number of observed slots, matching ids 0 to 9 in onFieldChange; the views go
        // to the superclass fields in the order listed, with bindings[13] being webview_container.
        super(bindingComponent, root, 10,
                (RelativeLayout) bindings[10], (ImageView) bindings[11],
                (ImageView) bindings[12], (FrameLayout) bindings[7],
                (RelativeLayout) bindings[3], (ImageView) bindings[4],
                (ImageView) bindings[5], (RelativeLayout) bindings[2],
                (ImageView) bindings[6], (ShortcutHybridLayout) bindings[1],
                (FrameLayout) bindings[13]);

        // Clears the tags that were used to find these views during mapping, so the views carry no
        // leftover tag.
        addShortcut.setTag(null);
        addShortcutIcon.setTag(null);
        addShortcutIconBadge.setTag(null);
        // The three views the superclass does not hold are cast from their array indexes here and
        // kept in final fields.
        shortcutTabContainer = (ShortcutTabContainer) bindings[0];
        shortcutTabContainer.setTag(null);
        multiWindowIcon = (ImageView) bindings[8];
        multiWindowIcon.setTag(null);
        tabCountText = (HwTextView) bindings[9];
        tabCountText.setTag(null);
        multiWindow.setTag(null);
        notification.setTag(null);
        notificationIcon.setTag(null);
        notificationIconBadge.setTag(null);
        shortcutHeaderToolBar.setTag(null);
        superscriptIcon.setTag(null);
        webViewLayout.setTag(null);
        // Links this binding to the root view so it can later be looked up from that view.
        setRootTag(root);

        // 点击监听，第二个参数对应_internalCallbackOnClick的sourceId
        addShortcutClickListener = new OnClickListener(this, 3);
        // The ids 1, 2 and 3 given here are the sourceId values matched in
        // _internalCallbackOnClick; changing one means changing its case there.
        notificationClickListener = new OnClickListener(this, 1);
        multiWindowClickListener = new OnClickListener(this, 2);
        // Must come last: it sets 0x8000, and the first bind attaches the listeners created just
        // above and touches every view assigned earlier.
        invalidateAll();
    }
}
