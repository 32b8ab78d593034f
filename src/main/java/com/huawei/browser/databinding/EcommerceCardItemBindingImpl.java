/*
 * Binds one e-commerce suggestion card: it pushes an EcommerceSuggestion's text fields and images,
 * an OmniboxViewModel's product-name line limit and a night-mode flag into the card's views, and
 * passes card clicks to the view model. Setters and observer callbacks each OR a bit into
 * mDirtyFlags under the object lock and ask for a rebind; executeBindings later takes and clears
 * those bits and refreshes only the view groups whose inputs changed. The input bits are 0x1
 * (line-limit LiveData), 0x2 (night flag), 0x4 (view model), 0x8 (suggestion) and 0x20 (full
 * refresh); the night branch adds 0x40 to 0x200 only to its local copy.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.model.EcommerceSuggestion;
import com.huawei.browser.model.EcommerceSuggestionList;
import com.huawei.browser.viewmodel.OmniboxViewModel;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Also acts as the click listener target: the single OnClickListener built with id 1 calls back
 * into _internalCallbackOnClick.
 */
public class EcommerceCardItemBindingImpl extends EcommerceCardItemBinding implements OnClickListener.Listener {
    
    /**
     * Both lookups are null because the layout has no included sub-layouts and no id-only views,
     * so mapBindings finds every view through its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout cardLayout;
    @NonNull
    private final HwTextView nameText;
    @NonNull
    private final HwTextView priceText;
    @NonNull
    private final HwTextView subtitleText;
    @NonNull
    private final HwTextView tagText;
    @NonNull
    private final ImageView logoImage;
    @NonNull
    private final ImageView pictureImage;
    
    /**
     * Built once in the constructor and final, so it is attached to cardLayout only on a full
     * refresh (bit 0x20).
     */
    @Nullable
    private final View.OnClickListener mCallback;
    /**
     * Starts with every bit set, so pending work is reported from the moment the object exists;
     * the constructor then narrows it to the full-refresh bit 0x20.
     */
    private long mDirtyFlags = -1L;

    public EcommerceCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, 
            @NonNull View root) {
        // Collects the 10 tagged views into an array indexed 0 to 9 and hands it to the private
        // constructor, which casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10,
                sIncludedLayouts, sViewsWithIds));
    }
    private EcommerceCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observer slots this binding uses: slot 0 for the product-name
        // max-lines LiveData, slot 1 for the night-mode ObservableBoolean.
        super(bindingComponent, root, 2
            , (HwTextView) bindings[5]
            , (HwTextView) bindings[6]
            , (HwTextView) bindings[2]
            );
        this.cardLayout = (LinearLayout) bindings[0];
        // Each setTag(null) clears the tag that mapBindings used to locate the view.
        this.cardLayout.setTag(null);
        this.nameText = (HwTextView) bindings[3];
        this.nameText.setTag(null);
        this.priceText = (HwTextView) bindings[8];
        this.priceText.setTag(null);
        this.subtitleText = (HwTextView) bindings[4];
        this.subtitleText.setTag(null);
        this.tagText = (HwTextView) bindings[9];
        this.tagText.setTag(null);
        this.logoImage = (ImageView) bindings[7];
        this.logoImage.setTag(null);
        this.pictureImage = (ImageView) bindings[1];
        this.pictureImage.setTag(null);
        this.priceName.setTag(null);
        this.priceNameNext.setTag(null);
        this.productName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new OnClickListener(this, 1);
        // Schedules the first full bind, which attaches the click listener and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment instead of OR: 0x20 is part of every mask executeBindings tests
                // (0x2a, 0x28, 0x25, 0x22, 0x20), so any finer bit would be redundant.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags count; there are no included child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stays false for an id this layout does not declare, so the caller can tell the variable
        // was not applied.
        boolean variableSet = true;
        if (BR.inNightMode == variableId) {
            setInNightMode((androidx.databinding.ObservableBoolean) variable);
        }
        else if (BR.omniboxViewModel == variableId) {
            setOmniboxViewModel((com.huawei.browser.viewmodel.OmniboxViewModel) variable);
        }
        else if (BR.ecommerceSuggestion == variableId) {
            setEcommerceSuggestion((com.huawei.browser.model.EcommerceSuggestion) variable);
        }
        else if (BR.ecommerceSugList == variableId) {
            setEcommerceSugList((com.huawei.browser.model.EcommerceSuggestionList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEcommerceSugList(@Nullable EcommerceSuggestionList EcommerceSugList) {
        mEcommerceSugList = EcommerceSugList;
    }

    @Override
    public void setEcommerceSuggestion(@Nullable EcommerceSuggestion EcommerceSuggestion) {
        mEcommerceSuggestion = EcommerceSuggestion;
        synchronized(this) {
            // Bit 0x8 drives the text fields (mask 0x28) and the two images (mask 0x2a).
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.ecommerceSuggestion);
        super.requestRebind();
    }

    @Override
    public void setInNightMode(@Nullable ObservableBoolean InNightMode) {
        // Registering slot 1 before storing moves the observer from any previous ObservableBoolean
        // to this one, so later changes to its value reach onFieldChange with localFieldId 1.
        updateRegistration(1, InNightMode);
        mInNightMode = InNightMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setOmniboxViewModel(@Nullable OmniboxViewModel OmniboxViewModel) {
        mOmniboxViewModel = OmniboxViewModel;
        synchronized(this) {
            // Bit 0x4 only affects the max-lines binding (mask 0x25); the click handler reads
            // mOmniboxViewModel directly when a click arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.omniboxViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given at registration; returning true tells the base
        // class a rebind is needed, false ignores the notification.
        switch (localFieldId) {
            case 0 :
                return onChangeProductNameMaxLines((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeInNightMode((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProductNameMaxLines(androidx.lifecycle.MediatorLiveData<java.lang.Integer> OmniboxViewModelEcommerceListItemProductNameMaxLines, int fieldId) {
        // fieldId 0 means the whole value changed, which is how LiveData updates arrive; other ids
        // are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInNightMode(androidx.databinding.ObservableBoolean InNightMode, int fieldId) {
        // Same rule for the night flag: a whole-value change sets bit 0x2, the same bit
        // setInNightMode uses.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means that changes made while views are updating set
        // fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean inNightMode = mInNightMode;
        com.huawei.browser.viewmodel.OmniboxViewModel omniboxViewModel = mOmniboxViewModel;
        com.huawei.browser.model.EcommerceSuggestion ecommerceSuggestion = mEcommerceSuggestion;
        java.lang.String ecommerceSuggestionProductCommentCount = null;
        java.lang.String ecommerceSuggestionProductPrice = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> omniboxViewModelEcommerceListItemProductNameMaxLines = null;
        java.lang.String ecommerceSuggestionProductTag = null;
        android.graphics.drawable.Drawable inNightModeLoadingImageObjectAndroidGraphicsDrawableDrawableInNightModeBooleanTrueEcommerceDefaultPictureSelectorNightAndroidGraphicsDrawableDrawableInNightModeBooleanFalseEcommerceDefaultPictureSelector = null;
        java.lang.String ecommerceSuggestionProductSugGroupId = null;
        int omniboxViewModelEcommerceListItemProductNameMaxLinesInt1 = 0;
        java.lang.String ecommerceSuggestionProductRating = null;
        boolean inNightModeInt1Boolean = false;
        java.lang.String ecommerceSuggestionProductImageUrl = null;
        java.lang.String ecommerceSuggestionProductShopName = null;
        boolean ecommerceSuggestionProductTagEmpty = false;
        java.lang.String ecommerceSuggestionProductSalesCount = null;
        android.graphics.drawable.Drawable inNightModeLoadingImageObjectAndroidGraphicsDrawableDrawableInNightModeBooleanTrueEcommerceCardLogoDefaultNightAndroidGraphicsDrawableDrawableInNightModeBooleanFalseEcommerceCardLogoDefaultObjectLoadingImage = null;

        // 0x2a = full refresh (0x20) | suggestion (0x8) | night (0x2), any of which needs the
        // night flag, the placeholder drawables and the image sources recomputed. Example:
        // toggling only night mode gives dirtyFlags 0x2, which enters here but skips the 0x28 text
        // block.
        if ((dirtyFlags & 0x2aL) != 0) {
            // read inNightMode
            inNightMode = mInNightMode;
            // read ecommerceSuggestion
            ecommerceSuggestion = mEcommerceSuggestion;

            if ((dirtyFlags & 0x2aL) != 0) {
                // read inNightMode.get()
                inNightModeInt1Boolean = false;
                // A null ObservableBoolean is read as day mode (false).
                if (inNightMode != null) {
                    // read inNightMode.get()
                    inNightModeInt1Boolean = inNightMode.get();
                }
                // These branch bits are set only on the local copy and are never written back to
                // mDirtyFlags.
                if((dirtyFlags & 0x2aL) != 0) {
                    if(inNightModeInt1Boolean) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
            }


            // Picks the night or day placeholder for the picture and for the logo, resolving each
            // through its own view's context.
            if((dirtyFlags & 0x2aL) != 0) {
                if(inNightModeInt1Boolean) {
                        inNightModeLoadingImageObjectAndroidGraphicsDrawableDrawableInNightModeBooleanTrueEcommerceDefaultPictureSelectorNightAndroidGraphicsDrawableDrawableInNightModeBooleanFalseEcommerceDefaultPictureSelector = AppCompatResources.getDrawable(pictureImage.getContext(), R.drawable.ecommerce_default_picture_selector_night);
                }
                else {
                        inNightModeLoadingImageObjectAndroidGraphicsDrawableDrawableInNightModeBooleanTrueEcommerceDefaultPictureSelectorNightAndroidGraphicsDrawableDrawableInNightModeBooleanFalseEcommerceDefaultPictureSelector = AppCompatResources.getDrawable(pictureImage.getContext(), R.drawable.ecommerce_default_picture_selector);
                }
                if (inNightModeInt1Boolean) {
                    inNightModeLoadingImageObjectAndroidGraphicsDrawableDrawableInNightModeBooleanTrueEcommerceCardLogoDefaultNightAndroidGraphicsDrawableDrawableInNightModeBooleanFalseEcommerceCardLogoDefaultObjectLoadingImage = AppCompatResources.getDrawable(logoImage.getContext(), R.drawable.ecommerce_card_logo_default_night);
                } else {
                    inNightModeLoadingImageObjectAndroidGraphicsDrawableDrawableInNightModeBooleanTrueEcommerceCardLogoDefaultNightAndroidGraphicsDrawableDrawableInNightModeBooleanFalseEcommerceCardLogoDefaultObjectLoadingImage = AppCompatResources.getDrawable(logoImage.getContext(), R.drawable.ecommerce_card_logo_default);
                }
            }

            // 0x28 = full refresh | suggestion: text values depend only on the suggestion, so a
            // night-mode change alone leaves them alone. With a null suggestion every text stays
            // null. ecommerceSuggestionProductTagEmpty ends up true when the tag has text, despite
            // its name.
            if ((dirtyFlags & 0x28L) != 0) {

                if (ecommerceSuggestion != null) {
                    // read ecommerceSuggestion.getProductTag()
                    ecommerceSuggestionProductTag = ecommerceSuggestion.getProductTag();
                    // read ecommerceSuggestion.getProductRating()
                    ecommerceSuggestionProductRating = ecommerceSuggestion.getProductRating();
                    // read ecommerceSuggestion.getProductPrice()
                    ecommerceSuggestionProductPrice = ecommerceSuggestion.getProductPrice();
                    // read ecommerceSuggestion.getProductSalesCount()
                    ecommerceSuggestionProductSalesCount = ecommerceSuggestion.getProductSalesCount();
                    // read ecommerceSuggestion.getProductCommentCount()
                    ecommerceSuggestionProductCommentCount = ecommerceSuggestion.getProductCommentCount();
                    // read ecommerceSuggestion.getProductSugGroupId()
                    ecommerceSuggestionProductSugGroupId = ecommerceSuggestion.getProductSugGroupId();
                }
                // read StringUtils.isNotEmpty(ecommerceSuggestion.getProductTag())
                ecommerceSuggestionProductTagEmpty = StringUtils.isNotEmpty(ecommerceSuggestionProductTag);

            }

            // Read under the wider 0x2a mask because the images are reloaded whenever night mode
            // changes their placeholder, and that reload must use the current URL and shop name
            // rather than null.
            if ((dirtyFlags & 0x2aL) != 0) {

                if (ecommerceSuggestion != null) {
                    // read ecommerceSuggestion.getProductShopName()
                    ecommerceSuggestionProductShopName = ecommerceSuggestion.getProductShopName();
                    // read ecommerceSuggestion.getProductImageUrl()
                    ecommerceSuggestionProductImageUrl = ecommerceSuggestion.getProductImageUrl();
                }
            }
        }

        // 0x25 = full refresh | view model (0x4) | max-lines LiveData change (0x1).
        if ((dirtyFlags & 0x25L) != 0) {

                if (omniboxViewModel != null) {
                    // read omniboxViewModel.ecommerceListItemProductNameMaxLines
                    omniboxViewModelEcommerceListItemProductNameMaxLines = omniboxViewModel.ecommerceListItemProductNameMaxLines;
                }
                // Moves slot 0's observer to the current view model's LiveData, or drops it when
                // there is none, so later value changes set bit 0x1; safeUnbox then turns a
                // missing LiveData or null value into 0.
                updateLiveDataRegistration(0, omniboxViewModelEcommerceListItemProductNameMaxLines);


                // read safeUnbox(omniboxViewModel.ecommerceListItemProductNameMaxLines.getValue())
                omniboxViewModelEcommerceListItemProductNameMaxLinesInt1 = androidx.databinding.ViewDataBinding.safeUnbox(omniboxViewModelEcommerceListItemProductNameMaxLines != null ? omniboxViewModelEcommerceListItemProductNameMaxLines.getValue() : null);
        }

        // The callback object never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x20L) != 0) {

            this.cardLayout.setOnClickListener(mCallback);
        }

        if ((dirtyFlags & 0x2aL) != 0) {

            // The picture loads the product image URL with the same night/day placeholder in both
            // drawable slots.
            BrowserBindingAdapters.loadCircleImage(this.pictureImage, null, null, ecommerceSuggestionProductImageUrl, inNightModeLoadingImageObjectAndroidGraphicsDrawableDrawableInNightModeBooleanTrueEcommerceDefaultPictureSelectorNightAndroidGraphicsDrawableDrawableInNightModeBooleanFalseEcommerceDefaultPictureSelector, inNightModeLoadingImageObjectAndroidGraphicsDrawableDrawableInNightModeBooleanTrueEcommerceDefaultPictureSelectorNightAndroidGraphicsDrawableDrawableInNightModeBooleanFalseEcommerceDefaultPictureSelector, false, 4, (1), false);
            // The logo is loaded from the shop-name value, with its night/day placeholder first
            // and a fixed default picture second.
            BrowserBindingAdapters.loadCircleImage(this.logoImage, null, null, ecommerceSuggestionProductShopName, inNightModeLoadingImageObjectAndroidGraphicsDrawableDrawableInNightModeBooleanTrueEcommerceCardLogoDefaultNightAndroidGraphicsDrawableDrawableInNightModeBooleanFalseEcommerceCardLogoDefaultObjectLoadingImage, AppCompatResources.getDrawable(this.logoImage.getContext(), R.drawable.local_app_default_picture_selector), false, 7, (1), false);
        }
        // Text as mapped here: nameText gets the comment count, priceText the price, subtitleText
        // the sales count, tagText the tag, priceName and priceNameNext both the rating, and
        // productName the group id.
        if ((dirtyFlags & 0x28L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, ecommerceSuggestionProductCommentCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, ecommerceSuggestionProductPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, ecommerceSuggestionProductSalesCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, ecommerceSuggestionProductTag);
            // tagText visibility follows whether the tag has text.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.tagText, ecommerceSuggestionProductTagEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceName, ecommerceSuggestionProductRating);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceNameNext, ecommerceSuggestionProductRating);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productName, ecommerceSuggestionProductSugGroupId);
        }
        // 0x22 = full refresh | night: only text colors depend on the flag, so suggestion or
        // view-model changes skip recoloring. productName uses the primary text color, priceText
        // the tertiary one, and the rest emui_color_8.
        if ((dirtyFlags & 0x22L) != 0) {

            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.nameText, R.color.emui_color_8,0, 0, 0, 0, 0, 0, 0, 0, 0, Boolean.valueOf(inNightModeInt1Boolean), null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.priceText, R.color.emui_color_text_tertiary,0, 0, 0, 0, 0, 0, 0, 0, 0, Boolean.valueOf(inNightModeInt1Boolean), null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.subtitleText, R.color.emui_color_8,0, 0, 0, 0, 0, 0, 0, 0, 0, Boolean.valueOf(inNightModeInt1Boolean), null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.tagText, R.color.emui_color_8,0, 0, 0, 0, 0, 0, 0, 0, 0, Boolean.valueOf(inNightModeInt1Boolean), null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.priceName, R.color.emui_color_8,0, 0, 0, 0, 0, 0, 0, 0, 0, Boolean.valueOf(inNightModeInt1Boolean), null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.priceNameNext, R.color.emui_color_8,0, 0, 0, 0, 0, 0, 0, 0, 0, Boolean.valueOf(inNightModeInt1Boolean), null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.productName, R.color.emui_text_primary,0, 0, 0, 0, 0, 0, 0, 0, 0, Boolean.valueOf(inNightModeInt1Boolean), null);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // Applies the unboxed limit, so 0 is set when the view model or its LiveData value is
            // missing.
            this.productName.setMaxLines(omniboxViewModelEcommerceListItemProductNameMaxLinesInt1);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.huawei.browser.viewmodel.OmniboxViewModel omniboxViewModel = mOmniboxViewModel;
        // Fields are copied to locals once, so a concurrent setter cannot change them between the
        // null check and the call.
        com.huawei.browser.model.EcommerceSuggestion ecommerceSuggestion = mEcommerceSuggestion;
        // omniboxViewModel != null
        boolean omniboxViewModelJavaLangObjectNull = false;

        // A click with no view model set is dropped, while the suggestion is passed on even if
        // null; sourceId is not checked because id 1 is the only callback.
        omniboxViewModelJavaLangObjectNull = (omniboxViewModel) != (null);
        if (omniboxViewModelJavaLangObjectNull) {

            omniboxViewModel.ecommerceSuggestionClickHandler(callbackArg_0, ecommerceSuggestion);
        }
    }
}
