/*
 * Binds one preset-bookmark row to a bookmark model and a bookmark view model, tracking which
 * inputs changed in a bitmask of dirty flags. The setters and the in-edit LiveData observer set
 * bits and request a rebind. executeBindings then snapshots the mask, computes only the values
 * whose input bits are set, and pushes them into the row's views. In edit mode the row icon dims,
 * the section arrow is hidden, and inside a preset folder the divider and title area dim as well.
 */
package com.huawei.browser.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.model.BaseBookmarkModel;
import com.huawei.browser.utils.BookmarkUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.BookmarkViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.fakecardview.FakeCardViewUtil;
import com.huawei.browser.widget.fakecardview.ItemType;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.widget.EllipsizeTextView;
import com.huawei.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class PresetBookmarkItemBindingImpl extends PresetBookmarkItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Only the views in slots 8 and 9 are looked up by id; the remaining slots of the 10 are
     * filled from the binding tags in the inflated layout.
     */
    @Nullable
    private static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(R.id.img_edit, 8);
        viewIndexMap.put(R.id.right_root_view, 9);
    }

    @NonNull
    private final FrameLayout rootFrame;
    // views
    @NonNull
    private final View divider;

    /**
     * Bits: 0x1 in-edit LiveData changed, 0x2 bookmark model set, 0x4 view model set, 0x10 full
     * invalidate; higher bits are branch markers added inside executeBindings. Starting at -1
     * marks every bit dirty until the first bind.
     */
    private long dirtyFlags = -1L;

    public PresetBookmarkItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIndexMap));
    }

    private PresetBookmarkItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; field 0 is the view model's inEdit
        // LiveData.
        super(bindingComponent, root, 1, (ImageView) bindings[2], (HwTextView) bindings[5],
                (ImageView) bindings[8], (HwColumnFrameLayout) bindings[1], (ImageView) bindings[6],
                (LinearLayout) bindings[9], (EllipsizeTextView) bindings[4], (LinearLayout) bindings[3]);

        // Clearing the binding tags leaves the views' tags free once mapping has consumed them.
        bookmarkImage.setTag(null);
        domain.setTag(null);
        itemBg.setTag(null);
        ivSectionDivideArrow.setTag(null);

        rootFrame = (FrameLayout) bindings[0];
        rootFrame.setTag(null);

        divider = (View) bindings[7];
        divider.setTag(null);
        title.setTag(null);
        titleView.setTag(null);
        setRootTag(root);
        // Sets only the invalidate bit 0x10, which every mask below includes, so the first bind
        // computes everything.
        invalidateAll();
    }

    /**
     * Called through onFieldChange when the observed inEdit LiveData emits; a fieldId of 0 marks
     * bit 0x1 so the next bind re-reads the edit state.
     */
    private boolean onChangeInEdit(MutableLiveData<Boolean> inEdit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copy and clear under the lock so setters that run during the bind mark bits for the next
        // pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Drawable drawableBookmarkImageAndroidDr = null;
        BaseBookmarkModel baseBookmarkModel = mBaseBookmarkModel;
        String bookmarkModelIconUrl = null;
        BookmarkViewModel bookmarkViewModel = mBookmarkViewModel;
        int bookmarkModelIsDirectory = 0;
        boolean observablePresetFolder = false;
        String utilsModelTitleRes = null;
        String utilsModelSubtitleRes = null;
        String utilsModelTitleDisplayNameRes = null;
        int bookmarkModelItemTypeRes = 0;
        boolean modelIsDirectory = false;
        boolean isInEdit = false;
        float infoInEditRes = 0f;
        float infoInEditRes2 = 0f;
        boolean isGoneInInfo = false;
        Boolean inEditRes = null;
        boolean isGoneIsGone = false;

        // 0x17 covers in-edit, model, view model and invalidate, so any input change enters this
        // block.
        if ((dirtyFlags & 0x17L) != 0) {
            // Model-derived values (icon, titles, background, divider) only depend on the model,
            // so they are skipped when only the edit state or view model changed.
            if ((dirtyFlags & 0x12L) != 0) {
                boolean isGoneBookmarkModelIsEdgeItem = false;
                String bookmarkModelTitle = null;
                ItemType bookmarkModelItemType = null;
                if (baseBookmarkModel != null) {
                    // read baseBookmarkModel.isEdgeItem
                    isGoneBookmarkModelIsEdgeItem = baseBookmarkModel.isEdgeItem();
                    // read baseBookmarkModel.isDirectory
                    bookmarkModelIsDirectory = baseBookmarkModel.getIsDirectory();
                    // read baseBookmarkModel.title
                    bookmarkModelTitle = baseBookmarkModel.getTitle();
                    // read baseBookmarkModel.itemType
                    bookmarkModelItemType = baseBookmarkModel.getItemType();
                    // read baseBookmarkModel.iconUrl
                    bookmarkModelIconUrl = baseBookmarkModel.getIconUrl();
                }

                // read BookmarkUtils.getBookmarkSubtitle(baseBookmarkModel)
                utilsModelSubtitleRes = BookmarkUtils.getBookmarkSubtitle(baseBookmarkModel);
                // read BookmarkUtils.getModelDisplayName(baseBookmarkModel)
                utilsModelTitleDisplayNameRes = BookmarkUtils.getModelDisplayName(baseBookmarkModel);
                // The divider is shown for every item except an edge item.
                isGoneIsGone = !isGoneBookmarkModelIsEdgeItem;

                // A folder is signalled by getIsDirectory() returning exactly 1; any other value
                // is treated as a website.
                modelIsDirectory = bookmarkModelIsDirectory == 1;

                // read UrlUtils.getDisplayTitle(bookmarkModelTitle)
                utilsModelTitleRes = UrlUtils.stripProtocolHeader(bookmarkModelTitle);
                // read FakeCardViewUtil.getItemBackground(bookmarkModelItemType)
                bookmarkModelItemTypeRes = FakeCardViewUtil.getItemBackground(bookmarkModelItemType);

                // These high bits record which branch was taken; later blocks test them, for
                // example 0x100 below.
                if ((dirtyFlags & 0x12L) != 0) {
                    if (modelIsDirectory) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // read AppCompatResources.getDrawable(bookmarkImage.getContext(), modelIsDirectory ? R.drawable.ic_list_file : R.drawable.ic_list_website)
                drawableBookmarkImageAndroidDr = AppCompatResources.getDrawable(bookmarkImage.getContext(),
                        modelIsDirectory ? R.drawable.ic_list_file : R.drawable.ic_list_website);
            }

            LiveData<Boolean> info = null;
            // With a null view model, info stays null and both edit mode and preset-folder state
            // read as false.
            if (bookmarkViewModel != null) {
                // read bookmarkViewModel.inEdit
                info = bookmarkViewModel.inEdit;
                // read bookmarkViewModel.isPresetFolder(baseBookmarkModel)
                observablePresetFolder = bookmarkViewModel.isPresetFolder(baseBookmarkModel);
            }

            // Re-registers the observer on field 0 each pass so a swapped view model's LiveData is
            // the one watched; passing null removes any earlier observer.
            updateLiveDataRegistration(0, info);

            if ((dirtyFlags & 0x17L) != 0) {
                if (observablePresetFolder) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            // read bookmarkViewModel.inEdit.getValue()
            inEditRes = info != null ? info.getValue() : null;
            // read ViewDataBinding.safeUnbox(inEditRes)
            isInEdit = ViewDataBinding.safeUnbox(inEditRes);

            if ((dirtyFlags & 0x15L) != 0) {
                if (isInEdit) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                // read isInEdit ? 0.4f : 1.0f
                infoInEditRes = isInEdit ? 0.4f : 1.0f;
            }
            isGoneInInfo = !isInEdit;
            if ((dirtyFlags & 0x17L) != 0) {
                // Bit 0x100 marks "not editing", which gates the directory re-read further down.
                if (isGoneInInfo) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        }
        if ((dirtyFlags & 0x17L) != 0) {
            // dimmed only while editing inside a preset folder
            boolean presetFolderInEdit = observablePresetFolder && isInEdit;
            if ((dirtyFlags & 0x17L) != 0) {
                dirtyFlags |= presetFolderInEdit ? 0x4000L : 0x2000L;
            }
            // read presetFolderInEdit ? 0.4f : 1.0f
            infoInEditRes2 = presetFolderInEdit ? 0.4f : 1.0f;
        }
        // Reached when not editing; reads the directory flag again from the current model, or from
        // the earlier value when the model is null, so modelIsDirectory is set for the arrow
        // below.
        if ((dirtyFlags & 0x100L) != 0) {
            // read baseBookmarkModel.isDirectory
            boolean isIsDirectory = (baseBookmarkModel != null
                    ? baseBookmarkModel.getIsDirectory() : bookmarkModelIsDirectory) == 1;

            if ((dirtyFlags & 0x12L) != 0) {
                if (isIsDirectory) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            modelIsDirectory = isIsDirectory;
        }
        boolean showDivideArrow = false;
        if ((dirtyFlags & 0x17L) != 0) {
            // The section arrow shows only for folders outside edit mode, so entering edit mode
            // hides it on every row.
            showDivideArrow = isGoneInInfo && modelIsDirectory;
        }

        if ((dirtyFlags & 0x15L) != 0) {
            // View.setAlpha exists from API level 11, so older platforms skip the dimming.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {

                bookmarkImage.setAlpha(infoInEditRes);
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The placeholder drawable is set first, then loadCircleImage may replace it with the
            // icon fetched from the model's icon URL.
            ImageViewBindingAdapter.setImageDrawable(this.bookmarkImage, drawableBookmarkImageAndroidDr);
            BrowserBindingAdapters.loadCircleImage(this.bookmarkImage, null, null, bookmarkModelIconUrl, drawableBookmarkImageAndroidDr, drawableBookmarkImageAndroidDr, false, 0, 0, false);
            TextViewBindingAdapter.setText(this.domain, utilsModelSubtitleRes);
            BrowserBindingAdapters.setViewNightModeLayout(this.itemBg, bookmarkModelItemTypeRes, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            // setGoneUnless hides the divider when the flag is false, i.e. for edge items.
            CommonBindingAdapters.setGoneUnless(this.divider, isGoneIsGone);
            TextViewBindingAdapter.setText(this.title, utilsModelTitleRes);
            // The title's content description uses the model's display name, which may differ from
            // the shown title with its protocol header stripped.
            AccessibilityBindingAdapters.setViewContentDescription(this.title, false, null, utilsModelTitleDisplayNameRes, false, false);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            // Arrow visibility and the preset-folder alpha are refreshed on any input change
            // because they mix model and edit-state data.
            CommonBindingAdapters.setGoneUnless(this.ivSectionDivideArrow, showDivideArrow);
            if (ViewDataBinding.getBuildSdkInt() >= 11) {

                divider.setAlpha(infoInEditRes2);
                titleView.setAlpha(infoInEditRes2);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the initial -1, means a bind is still pending.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the mask; 0x10 alone is enough because every mask tested
            // includes it.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the only observed field, so any other id is ignored.
                return onChangeInEdit((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setBaseBookmarkModel(@Nullable BaseBookmarkModel baseBookmarkModel) {
        this.mBaseBookmarkModel = baseBookmarkModel;
        synchronized (this) {
            // Bit 0x2 triggers recomputation of every model-derived value.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.baseBookmarkModel);
        super.requestRebind();
    }

    @Override
    public void setBookmarkViewModel(@Nullable BookmarkViewModel bookmarkViewModel) {
        this.mBookmarkViewModel = bookmarkViewModel;
        synchronized (this) {
            // Bit 0x4 re-reads inEdit and the preset-folder check from the new view model.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.bookmarkViewModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        // Only stored: no dirty bit is set and no rebind is requested, and executeBindings never
        // reads it.
        this.mUiChangeViewModel = uiChangeViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for variable ids this layout does not declare so callers can tell the
        // variable was not applied.
        boolean variableSet = true;
        if (BR.baseBookmarkModel == variableId) {
            setBaseBookmarkModel((BaseBookmarkModel) variable);
        } else if (BR.bookmarkViewModel == variableId) {
            setBookmarkViewModel((BookmarkViewModel) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
