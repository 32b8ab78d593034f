/*
 * Binds a popup menu: a ScrollView wrapping a LinearLayout (popupContent) that includes a single
 * menu item binding, used here for a share entry. Four variables (content width, menu click
 * listener, menu items list and night mode) each set a bit in mDirtyFlags. executeBindings derives
 * the item's icon, title, visibility and night flag from them and forwards these through the item
 * binding's own setters, then runs that binding's pending work in the same pass. A click on the
 * item goes through itemClickListener into _internalCallbackOnClick, which passes MenuItem.SHARE
 * to whatever menu click listener is current. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also reach the included binding.
 */
package com.huawei.litefeedskit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.litefeedskit.R;
import com.huawei.litefeedskit.StatusCodes;

public class PagerMenuPopupBindingImpl extends LiteUiSdkPagerMenuPopupLayoutBinding implements com.huawei.litefeedskit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for the three binding slots. The view at slot 1 (popupContent) includes the item
        // layout, whose binding is placed at slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(1, 
            new String[] {"lite_ui_sdk_pager_menu_popup_item"},
            new int[] {2},
            new int[] {com.huawei.litefeedskit.R.layout.lite_ui_sdk_pager_menu_popup_item});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener itemClickListener;
    /**
     * The included item row. This popup sets its variables and drives its rebinding through
     * executeBindingsOn.
     */
    @Nullable
    private final com.huawei.litefeedskit.databinding.LiteUiSdkPagerMenuPopupItemBinding itemBinding;
    
    private long mDirtyFlags = -1L;

    public PagerMenuPopupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root ) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * Both arguments are ignored, and a click with no listener set does nothing. Setting the menu
     * click listener only sets bit 0x2, which no mask in executeBindings tests. It still takes
     * effect without a rebind because the listener is read here at click time.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // menuClickListener != null
        boolean menuClickListenerJavaLangObjectNotNull = false;
        // menuClickListener
        com.huawei.hicloud.concurrent.Action1<com.huawei.litefeedskit.widget.viewpager.ActionBarMenuDelegate.MenuItem> menuClickListener = mMenuClickListener;


        menuClickListenerJavaLangObjectNotNull = (menuClickListener) != (null);
        if (menuClickListenerJavaLangObjectNotNull) {

            // menuClickListener.call(MenuItem.SHARE)
            menuClickListener.call(com.huawei.litefeedskit.widget.viewpager.ActionBarMenuDelegate.MenuItem.SHARE);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Routes a variable id to its typed setter and returns false for unknown ids. The list cast is
     * unchecked, so the element type is not verified here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (StatusCodes.CODE_51 == variableId) {
            setContentWidth((Integer) variable);
        } else if (StatusCodes.CODE_189 == variableId) {
            setMenuClickListener((com.huawei.hicloud.concurrent.Action1<com.huawei.litefeedskit.widget.viewpager.ActionBarMenuDelegate.MenuItem>) variable);
        } else if (StatusCodes.CODE_191 == variableId) {
            setMenuItems((java.util.List<com.huawei.litefeedskit.widget.viewpager.ActionBarMenuDelegate.MenuItem>) variable);
        } else if (StatusCodes.CODE_205 == variableId) {
            setNightMode((Boolean) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1. Only the popupContent width depends on it, through mask 0x11.
     */
    @Override
    public void setContentWidth(@Nullable Integer ContentWidth) {
        this.mContentWidth = ContentWidth;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(StatusCodes.CODE_51);
        super.requestRebind();
    }
    @Override
    public void setMenuClickListener(@Nullable com.huawei.hicloud.concurrent.Action1<com.huawei.litefeedskit.widget.viewpager.ActionBarMenuDelegate.MenuItem> MenuClickListener) {
        this.mMenuClickListener = MenuClickListener;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(StatusCodes.CODE_189);
        super.requestRebind();
    }
    @Override
    public void setMenuItems(@Nullable java.util.List<com.huawei.litefeedskit.widget.viewpager.ActionBarMenuDelegate.MenuItem> MenuItems) {
        this.mMenuItems = MenuItems;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(StatusCodes.CODE_191);
        super.requestRebind();
    }
    @Override
    public void setNightMode(@Nullable Boolean NightMode) {
        this.mNightMode = NightMode;
        synchronized(this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(StatusCodes.CODE_205);
        super.requestRebind();
    }

    /**
     * Sets only the full-refresh bit 0x10 and also invalidates the item binding, so both layers
     * redraw on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        itemBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if either this binding or the included item binding still has dirty
     * flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The derived visibility bits 0x20 and 0x40 are added only to the local copy of the flags,
     * never to mDirtyFlags, so they affect this pass only.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer contentWidth = mContentWidth;
        java.util.List<com.huawei.litefeedskit.widget.viewpager.ActionBarMenuDelegate.MenuItem> menuItems = mMenuItems;
        java.lang.Boolean nightMode = mNightMode;
        int shareIcon = 0;
        java.lang.String shareTitle = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxNightMode = false;
        int nightModeViewR2DrawableLiteuisdkmenubg = 0;
        boolean menuItemsJavaUtilListJavaLangObjectNull = false;
        boolean shareItemMissing = false;
        boolean itemIsGone = false;
        int contentWidthInt = 0;

        // 0x11 is content width or full refresh. A null width unboxes to 0.
        if ((dirtyFlags & 0x11L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(contentWidth)
            contentWidthInt = ViewDataBinding.safeUnbox(contentWidth);
        }
        // 0x14 is menu items or full refresh. The null check picks which derived bit to set, so
        // the contains() lookup below runs only for a non-null list.
        if ((dirtyFlags & 0x14L) != 0) {
            // read (menuItems) == (null)
            menuItemsJavaUtilListJavaLangObjectNull = (menuItems) == (null);
            if ((dirtyFlags & 0x14L) != 0) {
                // mark which branch of the null check the item visibility depends on
                if (menuItemsJavaUtilListJavaLangObjectNull) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        // The share icon, and the title below, are fixed and are read only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {
                // read com.huawei.litefeedskit.R.drawable.lite_ui_sdk_ic_public_share
                shareIcon = com.huawei.litefeedskit.R.drawable.lite_ui_sdk_ic_public_share;
        }
        // 0x18 is night mode or full refresh. A null night flag unboxes to false.
        if ((dirtyFlags & 0x18L) != 0) {
                // read com.huawei.litefeedskit.R.drawable.lite_ui_sdk_menu_bg
                nightModeViewR2DrawableLiteuisdkmenubg = com.huawei.litefeedskit.R.drawable.lite_ui_sdk_menu_bg;
                androidxDatabindingViewDataBindingSafeUnboxNightMode = ViewDataBinding.safeUnbox(nightMode);
        }
        // Example: a list holding SHARE gives false, so the item is shown; an empty list gives
        // true, so the item is gone.
        if ((dirtyFlags & 0x20L) != 0) {
            // the share item is missing from a non-null list
            shareItemMissing = !(menuItems != null ? menuItems.contains(com.huawei.litefeedskit.widget.viewpager.ActionBarMenuDelegate.MenuItem.SHARE) : false);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // A null list always hides the item. Otherwise the item is hidden when SHARE is
            // missing from the list.
            itemIsGone = menuItemsJavaUtilListJavaLangObjectNull ? true : shareItemMissing;
        }
        // Resolving the string needs the root view's resources, so it happens during binding
        // rather than in a static block.
        if ((dirtyFlags & 0x10L) != 0) {
                // read getRoot().getResources()
                shareTitle = getRoot().getResources().getString(R.string.sharesdk_actions_menu_share);
        }
        // Sets the scroll view background for the night flag and forwards the same flag to the
        // item binding.
        if ((dirtyFlags & 0x18L) != 0) {
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.scrollView, 0, 0, 0, 0, nightModeViewR2DrawableLiteuisdkmenubg, 0, 0, 0, 0, 0, androidxDatabindingViewDataBindingSafeUnboxNightMode, null);
            this.itemBinding.setInNightMode(androidxDatabindingViewDataBindingSafeUnboxNightMode);
        }
        // The click listener, icon and title stay the same for the share item, so they are pushed
        // only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {
            this.itemBinding.setClickListener(itemClickListener);
            this.itemBinding.setIconResId(shareIcon);
            this.itemBinding.setTitle(shareTitle);
        }
        // Forwards the derived visibility whenever the list or a full refresh made it change.
        if ((dirtyFlags & 0x14L) != 0) {
            this.itemBinding.setIsGone(itemIsGone);
        }
        // Applies the content width to popupContent rather than to the scrolling root.
        if ((dirtyFlags & 0x11L) != 0) {
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutWidth(this.popupContent, contentWidthInt);
        }
        // Runs the item binding's pending updates now, so that the values set on it above reach
        // its views in this same pass.
        executeBindingsOn(itemBinding);
    }
    // lifecycle owner
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same lifecycle owner to the included item binding.
        super.setLifecycleOwner(lifecycleOwner);
        itemBinding.setLifecycleOwner(lifecycleOwner);
    }
    /* flag mapping
        flag 0 (0x1L): contentWidth
        flag 1 (0x2L): menuClickListener
        flag 2 (0x4L): menuItems
        flag 3 (0x8L): nightMode
        flag 4 (0x10L): null
        flag 5 (0x20L): menuItems != null
        flag 6 (0x40L): menuItems == null
    flag mapping end*/
    private PagerMenuPopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // popupContent is taken from slot 1 and stored by the base class.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            );
        // bindings
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.itemBinding = (com.huawei.litefeedskit.databinding.LiteUiSdkPagerMenuPopupItemBinding) bindings[2];
        // Registers the item as a child binding of this one.
        setContainedBinding(this.itemBinding);
        this.popupContent.setTag(null);

        setRootTag(root);
        // listeners
        this.itemClickListener = new com.huawei.litefeedskit.generated.callback.OnClickListener(this, 1);
        // The click listener is created before this call so that the first full refresh can pass
        // it to the item. The 1 comes back as sourceId in _internalCallbackOnClick.
        invalidateAll();
    }
}
