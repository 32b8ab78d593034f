/*
 * Drives a site-settings screen from the fixed ROWS table: each table entry becomes one included
 * switch row whose key, title, value, visibility and disabled state are pushed into its own
 * SettingItemSwitchBinding. Setters and LiveData callbacks only raise bits in mDirtyFlags and
 * request a rebind, and executeBindings later reads and clears those bits to decide which parts to
 * refresh. The row arrays, the include table, the slot count and the LiveData id range are all
 * sized from ROWS.length, so adding a Row needs no other index changes. Each included row's
 * pending work runs after this binding has updated it.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.SingleSiteSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.ColumnButton;

import java.util.function.Function;

/**
 * Concrete binding for setting_single_site_activity. The permissions container holds one switch row
 * per site setting of SingleSiteSettingViewModel (its value, whether it shows and whether it is
 * disabled), handed to the view model's onToggleSwitch under the row's key; the clear-and-reset
 * button calls SingleSiteSettingViewModel.onClearAndReset. Bits 0-2 of mDirtyFlags mark a newly set
 * variable, bit 3 is a full invalidation, bit 4 a change of an observed LiveData.
 */
public class SettingSingleSiteActivityBindingImpl extends SettingSingleSiteActivityBinding implements OnClickListener.Listener {

    /**
     * The rows in layout order: key, title, value, shown (null: always shown), disabled (null: never).
     * Row i observes its LiveData under the local field ids 3 * i to 3 * i + 2.
     */
    private static final Row[] ROWS = {
        new Row("locationInfo", R.string.prefs_site_setting_location_info, vm -> vm.locationInfo,
            vm -> vm.isLocationInfoShown, vm -> vm.isLocationInfoDisable),
        new Row("camera", R.string.prefs_site_setting_camera, vm -> vm.camera, vm -> vm.isCameraShown,
            vm -> vm.isCameraDisable),
        new Row("mic", R.string.prefs_site_setting_mic, vm -> vm.mic, vm -> vm.isMicShown, vm -> vm.isMicDisable),
        new Row("calendar", R.string.service_dialog_calender_permission_key, vm -> vm.calendar,
            vm -> vm.isCalendarShown, vm -> vm.isCalendarDisable),
        new Row("midi", R.string.prefs_site_setting_midi, vm -> vm.midi, vm -> vm.isMidiShown, null),
        new Row("eme", R.string.prefs_site_setting_eme, vm -> vm.eme, vm -> vm.isEmeShown, null),
        new Row("personalization", R.string.prefs_site_setting_personalization, vm -> vm.personalization,
            vm -> vm.isPersonalizationShown, null),
        new Row("appQuery", R.string.prefs_site_setting_install, vm -> vm.appQuery, vm -> vm.isAppQueryShown, null),
        new Row("cookies", R.string.prefs_site_setting_cookies, vm -> vm.cookies, null, null),
        new Row("javaScript", R.string.prefs_site_setting_java_script, vm -> vm.javaScript, null, null),
        new Row("adFilter", R.string.ad_filter, vm -> vm.adFilter, null, null),
        new Row("adaptiveLayout", R.string.adaptive_layout_title, vm -> vm.adaptiveLayoutState,
            vm -> vm.adaptiveLayoutShown, null),
        new Row("alwaysRequestDesktop", R.string.prefs_site_setting_always_request_desktop,
            vm -> vm.alwaysRequestDesktop, null, null),
        new Row("neverSavePwd", R.string.prefs_site_setting_never_save_pwd, vm -> vm.neverSavePwd, null, null),
        new Row("cookieBlocking", R.string.site_setting_cookie_blocking, vm -> vm.cookieBlocking, null, null),
        new Row("autoDownloadBlocking", R.string.site_setting_auto_download_blocking, vm -> vm.autoDownloadBlocking,
            null, null),
        new Row("autoEvokedBlocking", R.string.site_setting_auto_evoked_blocking, vm -> vm.autoEvokedBlocking,
            null, null)
    };

    /** Slots 0 to 2 are the root, the permissions container and the button; the rows follow. */
    private static final int FIRST_ROW_SLOT = 3;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    static {
        // The three arrays pair up by index, so row i is always mapped to slot FIRST_ROW_SLOT + i
        // and matches rowBindings[i] in the constructor.
        String[] layouts = new String[ROWS.length];
        int[] slots = new int[ROWS.length];
        int[] layoutIds = new int[ROWS.length];
        for (int i = 0; i < ROWS.length; i++) {
            layouts[i] = "card_view_item_with_switch_layout";
            slots[i] = FIRST_ROW_SLOT + i;
            layoutIds[i] = R.layout.card_view_item_with_switch_layout;
        }
        // With 17 rows this is 3 + 17 = 20 slots, the same count that the public constructor
        // passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(FIRST_ROW_SLOT + ROWS.length);
        // Every row include sits inside slot 1, the permissions container, in the order of ROWS.
        sIncludes.setIncludes(1, layouts, slots, layoutIds);
    }

    @NonNull
    private final LinearLayout mboundView0;

    @Nullable
    private final View.OnClickListener mCallback1;

    @NonNull
    private final SettingItemSwitchBinding[] rowBindings = new SettingItemSwitchBinding[ROWS.length];

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x8 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;

    public SettingSingleSiteActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, FIRST_ROW_SLOT + ROWS.length, sIncludes,
                sViewsWithIds));
    }

    /**
     * Receives the views that mapBindings found; slot 2 is cast to the button and slot 1 to the
     * permissions container.
     */
    private SettingSingleSiteActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three LiveData slots per row: its value, shown and disabled flags.
        super(bindingComponent, root, 3 * ROWS.length
                , (ColumnButton) bindings[2]
                , (LinearLayout) bindings[1]);
        // Clearing the tags on these bound views removes the binding tags that mapBindings matched
        // them by.
        this.btnClearAndReset.setTag(null);
        this.layoutPermissions.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        for (int i = 0; i < ROWS.length; i++) {
            rowBindings[i] = (SettingItemSwitchBinding) bindings[FIRST_ROW_SLOT + i];
            setContainedBinding(rowBindings[i]);
        }
        setRootTag(root);
        // The id 1 is handed back as sourceId to _internalCallbackOnClick, which does not branch
        // on it.
        mCallback1 = new OnClickListener(this, 1);
        // Sets flag 0x8, so the first pass attaches the button listener and fills each row's key
        // and title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR, because 0x8 is in every mask executeBindings tests
            // that rebinds content (0x8, 0x1c, 0xc).
            mDirtyFlags = 0x8L;
        }
        // Each row keeps its own dirty state, so it is invalidated separately or its first pass
        // would find nothing to do.
        for (SettingItemSwitchBinding row : rowBindings) {
            row.invalidateAll();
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
        // The rows are checked only after the lock is released.
        for (SettingItemSwitchBinding row : rowBindings) {
            if (row.hasPendingBindings()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.inNightMode == variableId) {
            setInNightMode((Boolean) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((SingleSiteSettingViewModel) variable);
        } else {
            // An unknown id leaves every variable unchanged and reports false to the caller.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInNightMode(@Nullable Boolean InNightMode) {
        this.mInNightMode = InNightMode;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SingleSiteSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x4 falls in masks 0x1c and 0xc, so a new view model re-registers all row LiveData
            // and becomes every row's click handler.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Rows get the same owner so their own LiveData observation follows this binding's
        // lifecycle.
        for (SettingItemSwitchBinding row : rowBindings) {
            row.setLifecycleOwner(lifecycleOwner);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Valid local ids run from 0 to 3 * 17 - 1 = 50; for example, the camera row's shown flag
        // is id 3 * 1 + 1 = 4. Only BR._all notifications count.
        if (localFieldId < 0 || localFieldId >= 3 * ROWS.length || fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Every row shares the single bit 0x10, so any one change makes the next pass re-read
            // all rows, not only the one that changed.
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock, so a change arriving during the pass sets fresh bits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            this.btnClearAndReset.setOnClickListener(mCallback1);
            for (int i = 0; i < ROWS.length; i++) {
                rowBindings[i].setKeyVar(ROWS[i].key);
                // Keys and titles do not depend on any variable, so they are set only on full
                // invalidation; the title id is resolved through the root view's resources.
                rowBindings[i].setTitle1Var(getRoot().getResources().getString(ROWS[i].title));
                rowBindings[i].setNoBottomSummary(true);
            }
        }
        SingleSiteSettingViewModel viewModel = mViewModel;
        // 0x1c covers a LiveData change (0x10), full invalidation (0x8) and a new view model
        // (0x4).
        if ((dirtyFlags & 0x1cL) != 0) {
            for (int i = 0; i < ROWS.length; i++) {
                Row row = ROWS[i];
                // With a null view model, or a row lacking a shown or disabled function, null is
                // registered, which drops any observer left in that slot.
                LiveData<Boolean> value = viewModel != null ? row.value.apply(viewModel) : null;
                LiveData<Boolean> shown = viewModel != null && row.shown != null ? row.shown.apply(viewModel) : null;
                LiveData<Boolean> disabled = viewModel != null && row.disabled != null
                    ? row.disabled.apply(viewModel) : null;
                updateLiveDataRegistration(3 * i, value);
                updateLiveDataRegistration(3 * i + 1, shown);
                updateLiveDataRegistration(3 * i + 2, disabled);
                // safeUnbox turns a missing or unset value into false, so the switch then shows as
                // off.
                rowBindings[i].setValueVar(ViewDataBinding.safeUnbox(value != null ? value.getValue() : null));
                // A row without a shown flag always shows; one with a flag shows only once it is true.
                rowBindings[i].setIsGone(row.shown != null
                    && !ViewDataBinding.safeUnbox(shown != null ? shown.getValue() : null));
                // The disabled value goes through unboxed, so a row without the flag or with an
                // unset value passes null.
                rowBindings[i].setDisable(disabled != null ? disabled.getValue() : null);
            }
        }
        // 0xc is new view model (0x4) plus full invalidation (0x8); LiveData changes alone do not
        // touch the click handler.
        if ((dirtyFlags & 0xcL) != 0) {
            for (SettingItemSwitchBinding row : rowBindings) {
                row.setClickHandler(viewModel);
            }
        }
        // Runs after this binding has pushed its values, so each row binds with the values just
        // set.
        for (SettingItemSwitchBinding row : rowBindings) {
            executeBindingsOn(row);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        SingleSiteSettingViewModel viewModel = mViewModel;
        // With no view model set, a click on the clear-and-reset button does nothing.
        if (viewModel != null) {
            viewModel.onClearAndReset();
        }
    }

    /** One switch row: the key handed to onToggleSwitch, its title and where its state comes from. */
    private static final class Row {
        final String key;

        /**
         * A string resource id, resolved to text only in executeBindings.
         */
        final int title;

        /**
         * Required for every row; unlike shown and disabled it is applied without a null check.
         */
        final Function<SingleSiteSettingViewModel, LiveData<Boolean>> value;

        @Nullable
        final Function<SingleSiteSettingViewModel, LiveData<Boolean>> shown;

        @Nullable
        final Function<SingleSiteSettingViewModel, LiveData<Boolean>> disabled;

        Row(String key, int title, Function<SingleSiteSettingViewModel, LiveData<Boolean>> value,
                @Nullable Function<SingleSiteSettingViewModel, LiveData<Boolean>> shown,
                @Nullable Function<SingleSiteSettingViewModel, LiveData<Boolean>> disabled) {
            this.key = key;
            this.title = title;
            this.value = value;
            this.shown = shown;
            this.disabled = disabled;
        }
    }
}
