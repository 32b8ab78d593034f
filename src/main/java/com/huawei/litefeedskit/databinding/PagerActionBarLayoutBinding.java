/*
 * Binds an action bar from four variables: an ActionBarParams, a wide-screen flag, a status bar
 * height and a night-mode flag. The bar is made of a status-bar spacer, a padded frame, a back
 * button and an overflow more button. Each setter stores its value, sets its own dirty bit (0x1,
 * 0x2, 0x4 or 0x8) and requests a rebind, while invalidateAll sets 0x10. executeBindings clears
 * the mask under the lock and tests it against masks that each combine one variable bit with 0x10,
 * so each group of views is recomputed only when its input changed or everything was invalidated.
 * Bits from 0x20 upward are set only on the local copy of the mask. They record which branch a
 * value took, and so whether a listener or flag must be read from the params.
 */
package com.huawei.litefeedskit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.actionbar.ActionBarParams;

import com.huawei.litefeedskit.R;
import com.huawei.litefeedskit.StatusCodes;

public class PagerActionBarLayoutBinding extends LiteUiSdkPagerActionBarLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final View actionBarSpace;
    @NonNull
    private final RelativeLayout actionBarPaddingFrame;
    @NonNull
    private final ImageView backButton;
    // dirty bits: 0x1 actionBarParams, 0x2 wideScreen, 0x4 statusBarHeight, 0x8 nightMode, 0x10 invalidateAll
    private long mDirtyFlags = -1L;


    public PagerActionBarLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are located: root, spacer, padding frame and back button here, plus the more
        // button at index 4, which goes to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PagerActionBarLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, so onFieldChange never asks for a rebind and changes
        // arrive only through the setters.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            );
        // actionBarMore is a superclass field assigned from bindings[4] by the call above.
        this.actionBarMore.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.actionBarSpace = (View) bindings[1];
        this.actionBarSpace.setTag(null);
        this.actionBarPaddingFrame = (RelativeLayout) bindings[2];
        this.actionBarPaddingFrame.setTag(null);
        this.backButton = (ImageView) bindings[3];
        this.backButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is bit 0x10, which every test mask in executeBindings includes, so one full
            // invalidation recomputes all four groups.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each recognised id maps to one typed setter; unknown ids return false so the caller can
        // tell the variable is not bound here.
        if (StatusCodes.CODE_6 == variableId) {
            setActionBarParams((ActionBarParams) variable);
        }else if (StatusCodes.CODE_333 == variableId) {
            setWideScreen((Boolean) variable);
        }else if (StatusCodes.CODE_276 == variableId) {
            setStatusBarHeight((Integer) variable);
        }else if (StatusCodes.CODE_205 == variableId) {
            setNightMode((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActionBarParams(@Nullable ActionBarParams actionBarParams) {
        // All four setters follow the same order: store the value, mark the bit under the lock,
        // notify observers of this property, then request a rebind.
        this.mActionBarParams = actionBarParams;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(com.huawei.litefeedskit.StatusCodes.CODE_6);
        super.requestRebind();
    }
    @Override
    public void setWideScreen(@Nullable Boolean wideScreen) {
        this.mWideScreen = wideScreen;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(com.huawei.litefeedskit.StatusCodes.CODE_333);
        super.requestRebind();
    }
    @Override
    public void setStatusBarHeight(@Nullable Integer statusBarHeight) {
        this.mStatusBarHeight = statusBarHeight;
        synchronized (this) {
            mDirtyFlags |= 0x4;
        }
        notifyPropertyChanged(com.huawei.litefeedskit.StatusCodes.CODE_276);
        super.requestRebind();
    }
    @Override
    public void setNightMode(@Nullable Boolean nightMode) {
        this.mNightMode = nightMode;
        synchronized (this) {
            mDirtyFlags |= 0x8;
        }
        notifyPropertyChanged(com.huawei.litefeedskit.StatusCodes.CODE_205);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means setters that run during this pass set new bits and
            // cause another pass rather than being lost.
            mDirtyFlags = 0;
        }
        ActionBarParams actionBarParams = mActionBarParams;
        float wideScreenBoolDpDimenLiteUiSdkCs4DpDimenLiteUiSdkCs12Dp = 0;
        boolean androidDatabindingViewDataBindingSafeUnboxWideScreen = false;
        boolean actionBarParamsIsShowBackButton = false;
        boolean actionBarParamsIsHiddenOperator = false;
        android.view.View.OnClickListener mBackClickListener = null;
        boolean actionParamsMOverflowOperator = false;
        android.view.View.OnClickListener mMoreClickListener = null;
        java.lang.Boolean wideScreen = mWideScreen;
        int statusBarHeight = 0;
        java.lang.Integer statusBarHeightInt1 = mStatusBarHeight;
        boolean actionParamsActionBarColorIconOperator = false;
        java.lang.Boolean nightMode = mNightMode;
        // 0x11 is actionBarParams plus invalidateAll; visibility and click listeners depend only
        // on these.
        long flag3 = dirtyFlags & 0x11L;

        if (flag3 != 0) {



                // The null test is computed once and reused for both listeners, each of which is
                // cleared when params are absent.
                actionParamsActionBarColorIconOperator = actionBarParams == null;



                actionBarParamsIsHiddenOperator = actionBarParams != null;


            if ((dirtyFlags & 0x11L) != 0) {

                    // Null params record bits 0x400 and 0x1000, and non-null params record 0x200
                    // and 0x800; only the non-null bits lead to reading listeners below.
                    if(actionParamsActionBarColorIconOperator) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
            }
            if ((dirtyFlags & 0x11L) != 0) {

                    if(actionBarParamsIsHiddenOperator) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
            }

            // Bit 0x800 is set only when params are non-null, and the null check inside is a
            // second guard before calling the getter.
            if ((dirtyFlags & 0x800L) != 0) {

                    if (actionBarParams != null) {
                        mMoreClickListener = actionBarParams.getMoreClickListener();
                    }
            }
            if ((dirtyFlags & 0x200L) != 0) {

                    if (actionBarParams != null) {
                        mBackClickListener = actionBarParams.getBackClickListener();
                    }
            }
            if ((dirtyFlags & 0x40L) != 0) {

                    if (actionBarParams != null) {
                        // isShowMore is read into the variable with the back-button name, and that
                        // value later decides whether the more button is visible.
                        actionBarParamsIsShowBackButton = actionBarParams.isShowMore();
                    }
            }
        }
        int androidGetColorLiteUiSdkEmuiAppbarBgActionbarColorIcon = 0;
        int litefeedsXmllitefeedsActionbarOverflowMenuLiteUiSdkIcAppbarMoreOverflowIcon = 0;
        int androidGetColorLiteUiSdkToolbarBgColorActionbarColorIcon = 0;
        boolean wideScreenBoolean = false;
        int androidGetDrawableLiteUiSdkIcAppbarBackActionbarColorIcon = 0;
        // 0x12 is wideScreen plus invalidateAll.
        long flag4 = dirtyFlags & 0x12L;

        if (flag4 != 0) {

                // safeUnbox turns a null Boolean into false, so a missing wide-screen flag behaves
                // like false.
                androidDatabindingViewDataBindingSafeUnboxWideScreen = ViewDataBinding.safeUnbox(wideScreen);
                wideScreenBoolean = !androidDatabindingViewDataBindingSafeUnboxWideScreen;
            if ((dirtyFlags & 0x12L) != 0) {
                    dirtyFlags |= wideScreenBoolean ? 0x100L : 0x80L;
            }
        }
        boolean androidSafeUnboxNightMode = false;
        // 0x18 is nightMode plus invalidateAll; all four night-mode adapter calls depend only on
        // it.
        long flag9 = dirtyFlags & 0x18L;
        if (flag9 != 0) {

                litefeedsXmllitefeedsActionbarOverflowMenuLiteUiSdkIcAppbarMoreOverflowIcon = R.drawable.lite_ui_sdk_ic_appbar_more;
                androidGetColorLiteUiSdkToolbarBgColorActionbarColorIcon = R.drawable.lite_ui_sdk_tool_bar_selector;
                androidGetColorLiteUiSdkEmuiAppbarBgActionbarColorIcon = R.color.lite_ui_sdk_emui_appbar_bg;
                androidGetDrawableLiteUiSdkIcAppbarBackActionbarColorIcon = R.drawable.lite_ui_sdk_ic_appbar_back;
                androidSafeUnboxNightMode = ViewDataBinding.safeUnbox(nightMode);
        }

        if ((dirtyFlags & 0x11L) != 0) {

                // Example: non-null params with isShowMore true give true; non-null params with
                // isShowMore false, or null params, give false.
                actionParamsMOverflowOperator = actionBarParamsIsHiddenOperator ? actionBarParamsIsShowBackButton : false;
        }


        if (flag9 != 0) {
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.actionBarMore, 0, 0, 0, 0, androidGetColorLiteUiSdkToolbarBgColorActionbarColorIcon, litefeedsXmllitefeedsActionbarOverflowMenuLiteUiSdkIcAppbarMoreOverflowIcon, 0, 0, 0, 0, java.lang.Boolean.valueOf(androidSafeUnboxNightMode), null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.actionBarSpace, 0, 0, 0, 0, androidGetColorLiteUiSdkEmuiAppbarBgActionbarColorIcon, 0, 0, 0, 0, 0, java.lang.Boolean.valueOf(androidSafeUnboxNightMode), null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.actionBarPaddingFrame, 0, 0, 0, 0, androidGetColorLiteUiSdkEmuiAppbarBgActionbarColorIcon, 0, 0, 0, 0, 0, java.lang.Boolean.valueOf(androidSafeUnboxNightMode), null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.backButton, 0, 0, 0, 0, androidGetColorLiteUiSdkToolbarBgColorActionbarColorIcon, androidGetDrawableLiteUiSdkIcAppbarBackActionbarColorIcon, 0, 0, 0, 0, java.lang.Boolean.valueOf(androidSafeUnboxNightMode), null);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // With null params both click listeners are set to null, so listeners from earlier
            // params do not stay attached.
            this.actionBarMore.setOnClickListener(actionParamsActionBarColorIconOperator ? null : mMoreClickListener);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.actionBarMore, actionParamsMOverflowOperator);
            // The spacer and the padding frame share one flag, which is true exactly when params
            // are non-null.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.actionBarSpace, actionBarParamsIsHiddenOperator);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.actionBarPaddingFrame, actionBarParamsIsHiddenOperator);


            this.backButton.setOnClickListener(actionParamsActionBarColorIconOperator ? null : mBackClickListener);

        }
        if ((dirtyFlags & 0x12L) != 0) {
                // Example: wideScreen null or false makes wideScreenBoolean true and selects
                // lite_ui_sdk_cs_4_dp; wideScreen true selects lite_ui_sdk_cs_12_dp.
                if (wideScreenBoolean) {
                    wideScreenBoolDpDimenLiteUiSdkCs4DpDimenLiteUiSdkCs12Dp = this.actionBarPaddingFrame.getResources().getDimension(R.dimen.lite_ui_sdk_cs_4_dp);
                } else {
                    wideScreenBoolDpDimenLiteUiSdkCs4DpDimenLiteUiSdkCs12Dp = this.actionBarPaddingFrame.getResources().getDimension(R.dimen.lite_ui_sdk_cs_12_dp);
                }

        }
        // 0x14 is statusBarHeight plus invalidateAll; a null height leaves the value at 0.
        if ((dirtyFlags & 0x14L) != 0) {

                if (statusBarHeightInt1 != null) {
                    statusBarHeight = statusBarHeightInt1.intValue();
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The same dimension goes to both start and end padding, and the float from
            // getDimension is passed on without rounding.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.actionBarPaddingFrame, wideScreenBoolDpDimenLiteUiSdkCs4DpDimenLiteUiSdkCs12Dp);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.actionBarPaddingFrame, wideScreenBoolDpDimenLiteUiSdkCs4DpDimenLiteUiSdkCs12Dp);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The status bar height, or 0 when unset, is passed to setLayoutHeight for the spacer.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutHeight(this.actionBarSpace, statusBarHeight);
        }
    }
}
