/*
 * Binds one local-app suggestion row in the omnibox results. The row's visibility, circular icon,
 * download badge, title text, click handlers and night-mode colours come from a
 * LocalAppSuggestionItem, an OmniboxViewModel and an observable night-mode flag. Each setter sets
 * a bit in dirtyFlags and requests a rebind; executeBindings then takes and clears those bits and
 * updates only the views that depend on them. Taps on the row or its title return through
 * _internalCallbackOnClick, which climbs the view tree and hands an ancestor view and the current
 * suggestion to the view model.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.model.LocalAppSuggestionItem;
import com.huawei.browser.search.appsearch.model.server.SearchCenterCardInfo;
import com.huawei.browser.search.appsearch.widget.DirectSearchBaseView;
import com.huawei.browser.viewmodel.OmniboxViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Listener source ids are 1 for the whole clickable area and 2 for the title, and both routes end
 * in OmniboxViewModel.localAppClickHandler.
 */
public class LocalAppItemBinding extends OmniboxResultsDirectSearchLocalAppItemBinding implements
    OnClickListener.Listener {

    /**
     * Null because the layout declares no included sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps the card view's id to slot 5 of the bindings array so mapBindings can find that view by
     * id; the other views are located through the tags that the constructor later clears.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Area that gets its background and listener id 1 on a full rebind; a tap on it passes its
     * eighth ancestor to the view model.
     */
    @NonNull
    private final View clickableView;
    /**
     * Shown only for apps that are not installed and whose card info is a creative-download type;
     * otherwise set invisible.
     */
    @NonNull
    private final ImageView downloadIcon;
    /**
     * Receives the suggestion's icon URL, drawn as a circle with the local-app default picture
     * passed as fallback.
     */
    @NonNull
    private final ImageView icon;
    /**
     * Bits are 1 for the night-mode flag, 4 for the suggestion, 16 for the view model and 64 for a
     * full rebind; 128 to 4096 are set only on the local copy inside executeBindings. The field
     * starts at -1 and the constructor's invalidateAll replaces it with 64.
     */
    private long dirtyFlags = -1;
    /**
     * Click listener with source id 1, attached to clickableView.
     */
    @Nullable
    private final View.OnClickListener itemClickListener;
    /**
     * Click listener with source id 2, attached to the title.
     */
    @Nullable
    private final View.OnClickListener titleClickListener;

    static {
        // Slot 5 is the last entry of the six-element array that mapBindings fills in the
        // constructor below.
        viewIdMap.put(R.id.card_view, 5);
    }

    /**
     * Collects the layout's six bound views into an array and hands them to the private
     * constructor.
     */
    public LocalAppItemBinding(@Nullable DataBindingComponent dataBindingComponent,
                               @NonNull View view) {
        this(dataBindingComponent, view,
            mapBindings(dataBindingComponent, view, 6, includedLayouts, viewIdMap));
    }

    /**
     * Array layout: 0 is the root ConstraintLayout, 1 the icon, 2 the clickable view, 3 the
     * download icon, 4 the title and 5 the card view.
     */
    private LocalAppItemBinding(DataBindingComponent dataBindingComponent, View view,
                                Object[] bindings) {
        // The 1 tells the base class that this binding observes one local field, the night-mode
        // ObservableBoolean at index 0.
        super(dataBindingComponent, view, 1, (HwAdvancedCardView) bindings[5],
            (ConstraintLayout) bindings[0],
            (HwTextView) bindings[4]);
        // The binding tags are cleared once each view is cached in a field.
        this.itemRoot.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.clickableView = (View) bindings[2];
        this.clickableView.setTag(null);
        this.downloadIcon = (ImageView) bindings[3];
        this.downloadIcon.setTag(null);
        this.title.setTag(null);
        // Marks the root view as belonging to this binding.
        setRootTag(view);
        // The listeners must exist before invalidateAll, because the first pass (bit 64) attaches
        // them to the views.
        this.titleClickListener = new OnClickListener(this, 2);
        this.itemClickListener = new OnClickListener(this, 1);
        // Sets the full-rebind bit 64 and schedules the first binding pass.
        invalidateAll();
    }

    /**
     * Reached only for local field 0. fieldId 0 is the whole-value change that an
     * ObservableBoolean reports when set, so only that id marks bit 1 and returns true; any other
     * id returns false and is ignored.
     */
    private boolean onInNightModeChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Shared entry point for both listeners. It does nothing when no view model is bound or the
     * clicked view is null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Source 1, the clickable area, takes the else branch; source 2 is the title, and any
        // other id is ignored.
        if (sourceId != 1) {
            if (sourceId == 2) {
                // The suggestion and view model are read at click time, so a null suggestion is
                // passed on unchanged.
                LocalAppSuggestionItem localAppSuggestionItem = this.mLocalAppSearchSuggestion;
                OmniboxViewModel omniboxViewModel = this.mOmniboxViewModel;
                // The fifth ancestor, cast to View, reaches the handler only when each of the
                // first four ancestors exists; a shorter chain leaves the click unhandled.
                if ((omniboxViewModel == null ? 0 : 1) != 0 && view != null) {
                    view.getParent();
                    if (view.getParent() != null) {
                        view.getParent().getParent();
                        if (view.getParent().getParent() != null) {
                            view.getParent().getParent().getParent();
                            if (view.getParent().getParent().getParent() != null) {
                                view.getParent().getParent().getParent().getParent();
                                if (view.getParent().getParent().getParent().getParent() != null) {
                                    view.getParent().getParent().getParent().getParent().getParent();
                                    omniboxViewModel.localAppClickHandler(
                                        (View) view.getParent().getParent().getParent().getParent()
                                            .getParent(), localAppSuggestionItem);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Same as the title path but deeper: the first seven ancestors are checked and the
            // eighth is passed to the handler.
            LocalAppSuggestionItem localAppSuggestionItem2 = this.mLocalAppSearchSuggestion;
            OmniboxViewModel omniboxViewModel2 = this.mOmniboxViewModel;
            if ((omniboxViewModel2 == null ? 0 : 1) != 0 && view != null) {
                view.getParent();
                if (view.getParent() != null) {
                    view.getParent().getParent();
                    if (view.getParent().getParent() != null) {
                        view.getParent().getParent().getParent();
                        if (view.getParent().getParent().getParent() != null) {
                            view.getParent().getParent().getParent().getParent();
                            if (view.getParent().getParent().getParent().getParent() != null) {
                                view.getParent().getParent().getParent().getParent().getParent();
                                if (view.getParent().getParent().getParent().getParent().getParent()
                                    != null) {
                                    view.getParent().getParent().getParent().getParent().getParent()
                                        .getParent();
                                    if (view.getParent().getParent().getParent().getParent()
                                        .getParent()
                                        .getParent() != null) {
                                        view.getParent().getParent().getParent().getParent()
                                            .getParent()
                                            .getParent().getParent();
                                        if (view.getParent().getParent().getParent().getParent()
                                            .getParent()
                                            .getParent().getParent() != null) {
                                            view.getParent().getParent().getParent().getParent()
                                                .getParent()
                                                .getParent().getParent().getParent();
                                            omniboxViewModel2.localAppClickHandler((View) view
                                                    .getParent()
                                                    .getParent().getParent().getParent().getParent()
                                                    .getParent()
                                                    .getParent().getParent(),
                                                localAppSuggestionItem2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Recomputes only what the snapshot bits require. For example, after
     * setLocalAppSearchSuggestion alone currentFlag is 4, so masks 68 and 84 match and the row,
     * icon, badge and title update, while the 65 and 64 blocks are skipped.
     */
    @Override
    protected void executeBindings() {
        long currentFlag;
        // Reading and clearing the bits in one locked step means a setter that runs during this
        // pass leaves its bit for the next pass rather than losing it.
        synchronized (this) {
            currentFlag = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LocalAppSuggestionItem localAppSuggestionItem = this.mLocalAppSearchSuggestion;
        ObservableBoolean observableBoolean = this.mInNightMode;
        OmniboxViewModel omniboxViewModel = this.mOmniboxViewModel;
        boolean notInstalled;
        boolean isValid;
        String iconUrl;
        int visibility;
        // 84 is 64|16|4, covering everything that affects the title text, which depends on both
        // the suggestion and the view model.
        if ((currentFlag & 84) != 0) {
            // 68 is 64|4, covering values that depend only on the suggestion.
            if ((currentFlag & 68) != 0) {
                boolean installed;
                // A null suggestion counts as not installed and as having no icon URL.
                if (localAppSuggestionItem != null) {
                    installed = localAppSuggestionItem.isTargetApkInstalled();
                    iconUrl = localAppSuggestionItem.getIcon();
                } else {
                    iconUrl = null;
                    installed = false;
                }
                notInstalled = !safeUnbox(Boolean.valueOf(installed));
                // Bit 256 later enables the card-info lookup for the download badge.
                if (notInstalled) {
                    currentFlag |= 256;
                } else {
                    currentFlag |= 128;
                }
            } else {
                iconUrl = null;
                notInstalled = false;
            }
            // A null suggestion is treated as invalid data, which hides the row and makes the
            // keyword the title.
            isValid = localAppSuggestionItem != null ? localAppSuggestionItem.isDataValid() : false;
            if ((currentFlag & 68) != 0) {
                if (isValid) {
                    currentFlag |= 1024;
                } else {
                    currentFlag |= 512;
                }
            }
            // Bit 4096 selects the app name and bit 2048 selects the omnibox keyword as the title
            // source.
            if ((currentFlag & 84) != 0) {
                if (isValid) {
                    currentFlag |= 4096;
                } else {
                    currentFlag |= 2048;
                }
            }
            if ((currentFlag & 68) != 0) {
                // 0 is View.VISIBLE and 4 is View.INVISIBLE, so a row with invalid data keeps its
                // space but shows nothing.
                visibility = isValid ? 0 : 4;
            } else {
                visibility = 0;
            }
        } else {
            // When no suggestion or view-model bit is set these are placeholders, and no block
            // below reads them.
            iconUrl = null;
            isValid = false;
            notInstalled = false;
            visibility = 0;
        }
        boolean inNightMode = false;
        // 65 is 64|1; a null flag reads as day mode.
        if ((currentFlag & 65) != 0 && observableBoolean != null) {
            inNightMode = observableBoolean.get();
        }
        String appName = null;
        if ((currentFlag & 4096) != 0 && localAppSuggestionItem != null) {
            appName = localAppSuggestionItem.getName();
        }
        boolean creativeDownload;
        // The badge check needs card info; a missing suggestion or missing card info yields false.
        if ((currentFlag & 256) != 0) {
            SearchCenterCardInfo searchCenterCardInfo =
                localAppSuggestionItem != null ? localAppSuggestionItem.getCardInfo() : null;
            creativeDownload = safeUnbox(Boolean.valueOf(searchCenterCardInfo != null
                ? searchCenterCardInfo.isCreativeDownloadType() : false));
        } else {
            creativeDownload = false;
        }
        String keyWord = null;
        // With a null view model the title becomes null when the data is invalid.
        if ((currentFlag & 2048) != 0 && omniboxViewModel != null) {
            keyWord = omniboxViewModel.currentKeyWord;
        }
        // The badge appears only when the app is not installed and its card is a creative-download
        // type, so an installed app never shows it.
        boolean showDownloadIcon = (currentFlag & 68) != 0 && notInstalled ? creativeDownload : false;
        // A valid item uses its name and an invalid one uses the current keyword, for example the
        // text typed so far.
        String titleText = (currentFlag & 84) != 0 ? (isValid ? appName : keyWord) : null;
        if ((currentFlag & 68) != 0) {
            this.itemRoot.setVisibility(visibility);
            ImageView imageView = this.icon;
            // Both default-picture arguments use the same selector drawable; the remaining
            // literals are passed to the adapter unchanged.
            BrowserBindingAdapters.loadCircleImage(imageView, null, null, iconUrl,
                AppCompatResources.getDrawable(imageView.getContext(), R.drawable.local_app_default_picture_selector),
                AppCompatResources.getDrawable(this.icon.getContext(), R.drawable.local_app_default_picture_selector),
                false, 8, 1, false);
            CommonBindingAdapters.setInvisibleUnless(this.downloadIcon, showDownloadIcon);
        }
        // Bit 64 is set only by invalidateAll, so the background selector and both click listeners
        // are bound on a full rebind and never by a setter.
        if ((currentFlag & 64) != 0) {
            View view = this.clickableView;
            ViewBindingAdapter.setBackground(view,
                AppCompatResources.getDrawable(view.getContext(), R.drawable.local_app_picture_click_selector));
            this.clickableView.setOnClickListener(this.itemClickListener);
            this.title.setOnClickListener(this.titleClickListener);
        }
        // Re-themes the background, the download icon and the title colour when the night-mode
        // flag changes or on a full rebind.
        if ((currentFlag & 65) != 0) {
            BrowserBindingAdapters.setBackgroundThemeColor(this.clickableView, 0, 0, 0, 0, inNightMode, null, null);

            NightModeBindingAdapters.setViewNightMode(this.downloadIcon, 0, 0, 0, 0, 0,
                R.drawable.ic_public_download_top_nav, 0, 0, 0, 0, Boolean.valueOf(inNightMode), null);
            NightModeBindingAdapters.setViewNightMode(this.title, R.color.emui_text_primary_primaryContentAlpha,
                0, 0, 0, 0, 0, 0, 0, 0, 0, Boolean.valueOf(inNightMode), null);

        }
        // The title is rewritten whenever either the suggestion or the view model changes.
        if ((currentFlag & 84) != 0) {
            TextViewBindingAdapter.setText(this.title, titleText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The assignment replaces the bits rather than adding to them; 64 alone makes every
            // mask in executeBindings match.
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the night-mode flag, is observed.
        if (localFieldId != 0) {
            return false;
        }
        return onInNightModeChanged((ObservableBoolean) object, fieldId);
    }

    /**
     * Returns false for ids that this layout does not declare. showView, itemType and
     * uiChangeViewModel are stored without triggering a rebind.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.showView == variableId) {
            setShowView((Boolean) variable);
        } else if (BR.localAppSearchSuggestion == variableId) {
            setLocalAppSearchSuggestion((LocalAppSuggestionItem) variable);
        } else if (BR.itemType == variableId) {
            setItemType((DirectSearchBaseView) variable);
        } else if (BR.inNightMode == variableId) {
            setInNightMode((ObservableBoolean) variable);
        } else if (BR.omniboxViewModel == variableId) {
            setOmniboxViewModel((OmniboxViewModel) variable);
        } else if (BR.uiChangeViewModel != variableId) {
            return false;
        } else {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        return true;
    }

    /**
     * Registers the new observable as local field 0, replacing any earlier one, so later value
     * changes reach onInNightModeChanged.
     */
    @Override
    public void setInNightMode(@Nullable ObservableBoolean observableBoolean) {
        updateRegistration(0, observableBoolean);
        this.mInNightMode = observableBoolean;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    /**
     * Only stored: no dirty bit is set and no rebind is requested.
     */
    @Override
    public void setItemType(@Nullable DirectSearchBaseView directSearchBaseView) {
        this.mItemType = directSearchBaseView;
    }

    @Override
    public void setLocalAppSearchSuggestion(@Nullable LocalAppSuggestionItem localAppSuggestionItem) {
        this.mLocalAppSearchSuggestion = localAppSuggestionItem;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.localAppSearchSuggestion);
        super.requestRebind();
    }

    @Override
    public void setOmniboxViewModel(@Nullable OmniboxViewModel omniboxViewModel) {
        this.mOmniboxViewModel = omniboxViewModel;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.omniboxViewModel);
        super.requestRebind();
    }

    /**
     * Only stored: no dirty bit is set and no rebind is requested.
     */
    @Override
    public void setShowView(@Nullable Boolean showView) {
        this.mShowView = showView;
    }

    /**
     * Only stored: no dirty bit is set and no rebind is requested.
     */
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
    }
}
