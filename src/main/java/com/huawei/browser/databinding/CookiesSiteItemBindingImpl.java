/*
 * Binds one row of a cookie site list: the row data supplies the title text and card background,
 * and the cookies view model controls the divider below the row and caps the title width through
 * an observed LiveData. Each setter, and the LiveData callback, sets one bit in dirtyFlags and
 * requests a rebind. executeBindings then takes the bits under the lock, clears them, and updates
 * only the views whose inputs changed. Bit 1 is the max-width LiveData, 2 the row data, 4 the view
 * model and 8 a full refresh from invalidateAll.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.database.entities.SiteSetting;
import com.huawei.browser.setting.SettingConstants;
import com.huawei.browser.viewmodel.CookiesSettingViewModel;
import com.huawei.browser.widget.fakecardview.FakeCardViewUtil;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class CookiesSiteItemBindingImpl extends CookiesSiteItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 4 of the mapped view array is the image view, located by its id.
        sViewsWithIds.put(R.id.iv_array, 4);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 8 before the
     * first pass.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final LinearLayout container;
    @NonNull
    private final RelativeLayout cardLayout;
    @NonNull
    private final View divider;

    public CookiesSiteItemBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the layout's five views into an array indexed by binding slot and passes it to the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long curDirtyFlags;
        // Reading and clearing under one lock means a setter that runs during the pass sets its
        // bit for the next pass, and that bit is not lost.
        synchronized (this) {
            curDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CookiesSettingViewModel.SingleCookieSettingData model = this.mCookieData;
        boolean dividerVisible = false;
        int viewSummaryMaxWidth = 0;
        CookiesSettingViewModel viewModel = this.mCookiesViewModel;
        int itemBackground = 0;
        // Mask 14 is row data, view model or full refresh, the inputs behind the SiteSetting and
        // the divider. Example: setCookieData alone gives flags 2, so 2 & 14 and 2 & 10 are
        // nonzero and the title and background update, while 2 & 13 is zero and the max width
        // stays as it was.
        long curDirtyFlags2 = curDirtyFlags & 14L;
        SiteSetting setting = null;
        String summary = null;
        if (curDirtyFlags2 != 0) {
            if (model != null) {
                setting = model.getSiteSetting();
            }
            if ((curDirtyFlags & 0xaL) != 0) {
                summary = SettingConstants.buildSiteUrl(setting);
            }
            if ((curDirtyFlags & 10L) != 0) {
                itemBackground = FakeCardViewUtil.getItemBackground((model != null ? model.getItemType() : null));
            }
        }
        if ((curDirtyFlags & 15L) != 0) {
            if (curDirtyFlags2 != 0) {
                // With no view model the result is false, which the negation turns into true; only
                // the row whose setting is the last site item ends up with false.
                dividerVisible = (viewModel != null ? viewModel.isLastSiteItem(setting) : false);
                dividerVisible = !dividerVisible;
            }
            if ((curDirtyFlags & 13L) != 0) {
                MutableLiveData<Integer> summaryMaxWidth = viewModel != null ? viewModel.summaryMaxWidth : null;
                // Registers the LiveData as local field 0, so a later value change reaches
                // onFieldChange with index 0 and sets bit 1.
                this.updateLiveDataRegistration(0, summaryMaxWidth);
                // safeUnbox gives 0 when the view model or the LiveData value is null.
                viewSummaryMaxWidth = safeUnbox((summaryMaxWidth != null ? summaryMaxWidth.getValue() : null));
            }
        }
        if ((10L & curDirtyFlags) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.container,
                    itemBackground, 0, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null);
            TextViewBindingAdapter.setText(this.tvTitle, summary);
        }

        // The card selector and the divider colour are fixed resources, so they are applied only
        // on a full refresh.
        if ((8L & curDirtyFlags) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.cardLayout,
                    R.drawable.card_view_item_selector, 0, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.divider,
                    R.color.hwdivider_horizontal_color_emui, 0, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null);
        }

        if (curDirtyFlags2 != 0) {
            CommonBindingAdapters.setGoneUnless(this.divider, dividerVisible);
        }
        if ((curDirtyFlags & 13L) != 0) {
            this.tvTitle.setMaxWidth(viewSummaryMaxWidth);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 8, which every mask in executeBindings includes, so the next pass
            // recomputes every view.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        if (index == 0) {
            return this.onSummaryMaxWidthChanged((MutableLiveData<Integer>) object, fieldId);
        } else {
            return false;
        }
    }

    private boolean onSummaryMaxWidthChanged(MutableLiveData<Integer> delegate, int index) {
        // Only fieldId 0, a change of the LiveData value, marks the width dirty; any other id is
        // reported as unhandled.
        if (index == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setCookieData(@Nullable CookiesSettingViewModel.SingleCookieSettingData cookieData) {
        // The field is written before the bit is set, so the pass started by requestRebind reads
        // the new object.
        this.mCookieData = cookieData;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BR.cookieData);
        super.requestRebind();
    }

    @Override
    public void setCookiesViewModel(@Nullable CookiesSettingViewModel cookiesViewModel) {
        this.mCookiesViewModel = cookiesViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(BR.cookiesViewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int id, @Nullable Object target) {
        if (BR.cookieData == id) {
            this.setCookieData((CookiesSettingViewModel.SingleCookieSettingData) target);
        } else if (BR.cookiesViewModel == id) {
            this.setCookiesViewModel((CookiesSettingViewModel) target);
        } else {
            return false;
        }
        return true;
    }

    private CookiesSiteItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields and matches the single LiveData registration;
        // slots 4 and 2 become the inherited image and title views.
        super(bindingComponent, root, 1,
                (ImageView) bindings[4],
                (HwTextView) bindings[2]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.cardLayout = (RelativeLayout) bindings[1];
        this.cardLayout.setTag(null);
        this.divider = (View) bindings[3];
        this.divider.setTag(null);
        this.tvTitle.setTag(null);
        this.setRootTag(root);
        // Schedules the first complete bind, which gives every view its initial state.
        this.invalidateAll();
    }
}
