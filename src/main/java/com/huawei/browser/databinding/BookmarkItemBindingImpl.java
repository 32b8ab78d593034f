/*
 * Binds one bookmark list row: icon, title, subtitle, card background, divider, folder arrow and
 * alpha dimming during edit mode. Setting the bookmark model marks bit 1 and setting the view
 * model marks bit 2, while changes of the view model's inEdit LiveData arrive through slot 0 and
 * mark bit 0. executeBindings derives each displayed value from those inputs and applies a view
 * group only when its mask of dirty bits is set, with bit 4 forcing every group. The constructors
 * map ten views, two of them by id, and finish with invalidateAll.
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

public class BookmarkItemBindingImpl extends MdmBookmarkItemBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout mRootContainer;
    private final View mDivider;
    // Bit 0: inEdit, bit 1: base bookmark model, bit 2: bookmark view model, bit 4: rebind everything.
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // img_edit and right_root_view are found by id at indexes 8 and 9; they are handed to the
        // superclass but executeBindings never updates them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_edit, 8);
        sViewsWithIds.put(R.id.right_root_view, 9);
    }

    /**
     * mapBindings fills an array of 10 views from the root for the private constructor.
     */
    public BookmarkItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(
            bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 callback for the inEdit LiveData: only fieldId 0 sets bit 0 and asks for a rebind.
     */
    private boolean onInEditChanged(MutableLiveData<Boolean> bookmarkViewModelInEdit, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared together under the lock, so a change marked during this
        // pass triggers another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BaseBookmarkModel baseBookmarkModel = this.mBaseBookmarkModel;
        BookmarkViewModel bookmarkViewModel = this.mBookmarkViewModel;
        int isDirectory;
        String contentDescription;
        boolean isFolder;
        String displayTitle;
        boolean mdmFolder;
        boolean inEdit;
        float imageAlpha;
        boolean notInEdit;
        Drawable bookmarkDrawable;
        boolean notEdgeItem;
        int itemBackground;
        String iconUrl;
        String subtitle;
        // Mask 23 is bits 4, 2, 1 and 0, so any input change enters this block; otherwise every
        // derived value keeps its default.
        if ((dirtyFlags & 23L) != 0L) {
            // Mask 18 (bits 4 and 1) limits the model-derived values to a model change or a full
            // rebind; otherwise they keep defaults and the model group below is skipped.
            long modelFlags = dirtyFlags & 18L;
            if (modelFlags != 0L) {
                boolean edgeItem;
                ItemType itemType;
                String titleText;
                // A null model gives isDirectory 0 and no title, icon or item type, so the row is
                // treated as a website entry with its divider visible.
                if (baseBookmarkModel != null) {
                    edgeItem = baseBookmarkModel.isEdgeItem();
                    isDirectory = baseBookmarkModel.getIsDirectory();
                    titleText = baseBookmarkModel.getTitle();
                    itemType = baseBookmarkModel.getItemType();
                    iconUrl = baseBookmarkModel.getIconUrl();
                } else {
                    isDirectory = 0;
                    edgeItem = false;
                    titleText = null;
                    itemType = null;
                    iconUrl = null;
                }
                subtitle = BookmarkUtils.getBookmarkSubtitle(baseBookmarkModel);
                contentDescription = BookmarkUtils.getModelDisplayName(baseBookmarkModel);
                notEdgeItem = !edgeItem;
                // Only isDirectory equal to 1 marks a folder; any other value, including 0 from a
                // null model, counts as a website.
                if (isDirectory == 1) {
                    isFolder = true;
                } else {
                    isFolder = false;
                }

                displayTitle = UrlUtils.stripProtocolHeader(titleText);
                itemBackground = FakeCardViewUtil.getItemBackground(itemType);
                if (modelFlags != 0L) {
                    if (isFolder) {
                        dirtyFlags |= 4096L;
                    } else {
                        dirtyFlags |= 2048L;
                    }
                }

                // The folder or website drawable is used both as the immediate image and as the
                // two drawables given to the icon load below.
                bookmarkDrawable = AppCompatResources.getDrawable(this.bookmarkImage.getContext(),
                        isFolder ? R.drawable.ic_list_file : R.drawable.ic_list_website);
            } else {
                isDirectory = 0;
                notEdgeItem = false;
                itemBackground = 0;
                isFolder = false;
                displayTitle = null;
                bookmarkDrawable = null;
                iconUrl = null;
                subtitle = null;
                contentDescription = null;
            }

            LiveData inEditLiveData;
            // Without a view model the MDM check is false and slot 0 is registered with null, so
            // edit mode counts as off.
            if (bookmarkViewModel != null) {
                inEditLiveData = bookmarkViewModel.inEdit;
                mdmFolder = bookmarkViewModel.isMdmFolder(baseBookmarkModel);
            } else {
                mdmFolder = false;
                inEditLiveData = null;
            }

            // Re-registers slot 0 on the current inEdit LiveData so later edit-mode changes come
            // back through onInEditChanged.
            updateLiveDataRegistration(0, inEditLiveData);
            if ((dirtyFlags & 23L) != 0L) {
                if (mdmFolder) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }

            // A null LiveData or a null value unboxes to false.
            inEdit = safeUnbox(inEditLiveData != null ? (Boolean) inEditLiveData.getValue() : null);
            if ((dirtyFlags & 21L) != 0L) {
                if (inEdit) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }

            if ((dirtyFlags & 21L) != 0L) {
                // While editing, the bookmark image gets 0.4 alpha, otherwise 1.0. The 0.0 default
                // is never applied, because setAlpha below runs only under the same mask 21.
                imageAlpha = inEdit ? 0.4F : 1.0F;
            } else {
                imageAlpha = 0.0F;
            }

            notInEdit = !inEdit;
            if ((dirtyFlags & 23L) != 0L) {
                if (notInEdit) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }
        } else {
            isDirectory = 0;
            mdmFolder = false;
            inEdit = false;
            isFolder = false;
            notEdgeItem = false;
            itemBackground = 0;
            imageAlpha = 0.0F;
            displayTitle = null;
            subtitle = null;
            contentDescription = null;
            iconUrl = null;
            bookmarkDrawable = null;
            notInEdit = false;
        }

        long titleFlags = dirtyFlags & 23L;
        float titleAlpha;
        if (titleFlags != 0L) {
            // Dim the title only while editing inside an MDM folder.
            boolean inEditMdmFolder = mdmFolder && inEdit;
            if (titleFlags != 0L) {
                if (inEditMdmFolder) {
                    dirtyFlags |= 16384L;
                } else {
                    dirtyFlags |= 8192L;
                }
            }
            // For example, an MDM folder in edit mode gives the divider and title block 0.4; if
            // either condition is false they get 1.0.
            titleAlpha = inEditMdmFolder ? 0.4F : 1.0F;
        } else {
            titleAlpha = 0.0F;
        }

        // Bit 256 is set above only outside edit mode. The folder state is read again from the
        // model because isFolder keeps its false default when only bit 0 or 2 changed; leaving
        // edit mode sets just bit 0, modelFlags is 0, and without this reread a folder would lose
        // its arrow.
        if ((dirtyFlags & 256L) != 0L) {
            boolean isFolderNow = (baseBookmarkModel != null ? baseBookmarkModel.getIsDirectory() : isDirectory) == 1;
            if ((dirtyFlags & 18L) != 0L) {
                if (!isFolderNow) {
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 4096L;
                }
            }
            isFolder = isFolderNow;
        }

        long arrowFlags = dirtyFlags & 23L;
        // The section arrow appears only for a folder outside edit mode, so entering edit mode
        // hides it.
        boolean showArrow = arrowFlags != 0L && notInEdit && isFolder;
        // View.setAlpha exists from API level 11, which is why the SDK check guards it.
        if ((dirtyFlags & 21L) != 0L && getBuildSdkInt() >= 11) {
            this.bookmarkImage.setAlpha(imageAlpha);
        }

        if ((dirtyFlags & 18L) != 0L) {
            // The static drawable is set first so the row shows an icon at once, then
            // loadCircleImage loads iconUrl with that same drawable passed twice.
            ImageViewBindingAdapter.setImageDrawable(this.bookmarkImage, bookmarkDrawable);
            BrowserBindingAdapters.loadCircleImage(this.bookmarkImage, null, null, iconUrl, bookmarkDrawable,
                    bookmarkDrawable, false, 0, 0, false);
            TextViewBindingAdapter.setText(this.domain, subtitle);
            BrowserBindingAdapters.setViewNightModeLayout(this.itemBg, itemBackground, 0, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null);
            // The divider is gone for edge items and visible for all others.
            CommonBindingAdapters.setGoneUnless(this.mDivider, notEdgeItem);
            TextViewBindingAdapter.setText(this.title, displayTitle);
            // The title's content description uses the model's display name, not the
            // protocol-stripped title shown on screen.
            AccessibilityBindingAdapters.setViewContentDescription(this.title, false, null, contentDescription, false,
                    false);
        }

        // Arrow visibility and title alpha use mask 23 because they depend on both the model and
        // the edit state.
        if (arrowFlags != 0L) {
            CommonBindingAdapters.setGoneUnless(this.ivSectionDivideArrow, showArrow);
            if (getBuildSdkInt() >= 11) {
                this.mDivider.setAlpha(titleAlpha);
                this.titleView.setAlpha(titleAlpha);
            }
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 4, which every mask in executeBindings contains, so the next pass
            // reapplies all groups.
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    /**
     * Only slot 0 exists, matching the 1 passed to the superclass; any other slot reports no
     * change.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onInEditChanged((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * The model is read fresh in each pass but is not observed, so edits inside the same object
     * show only after another setter call or invalidateAll.
     */
    public void setBaseBookmarkModel(@Nullable BaseBookmarkModel baseBookmarkModel) {
        this.mBaseBookmarkModel = baseBookmarkModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.baseBookmarkModel);
        super.requestRebind();
    }

    /**
     * Bit 2 reruns the edit-state and MDM-dependent groups, since the view model supplies inEdit
     * and the MDM folder check.
     */
    public void setBookmarkViewModel(@Nullable BookmarkViewModel bookmarkViewModel) {
        this.mBookmarkViewModel = bookmarkViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(BR.bookmarkViewModel);
        super.requestRebind();
    }

    /**
     * Stored without a dirty bit or rebind, so changing it alone updates no view.
     */
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
    }

    /**
     * Routes BR ids to setters; an unknown id returns false and a value of the wrong type fails
     * its cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.baseBookmarkModel == variableId) {
            this.setBaseBookmarkModel((BaseBookmarkModel) variable);
        } else if (BR.bookmarkViewModel == variableId) {
            this.setBookmarkViewModel((BookmarkViewModel) variable);
        } else {
            if (BR.uiChangeViewModel != variableId) {
                return false;
            }

            this.setUiChangeViewModel((UiChangeViewModel) variable);
        }

        return true;
    }

    /**
     * Bindings 0 and 7 are kept here as the root container and divider, indexes 8 and 9 come from
     * the id map, and the 1 is the observable slot count.
     */
    private BookmarkItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[2], (HwTextView) bindings[5], (ImageView) bindings[8],
                (HwColumnFrameLayout) bindings[1], (ImageView) bindings[6], (LinearLayout) bindings[9],
                (EllipsizeTextView) bindings[4], (LinearLayout) bindings[3]);
        // Clearing tags removes the layout markers that mapBindings used to locate these views.
        this.bookmarkImage.setTag(null);
        this.domain.setTag(null);
        this.itemBg.setTag(null);
        this.ivSectionDivideArrow.setTag(null);
        this.mRootContainer = (FrameLayout) bindings[0];
        this.mRootContainer.setTag(null);
        this.mDivider = (View) bindings[7];
        this.mDivider.setTag(null);
        this.title.setTag(null);
        this.titleView.setTag(null);
        // Associates this binding with the root view, then invalidateAll schedules the first full
        // bind.
        this.setRootTag(root);
        this.invalidateAll();
    }
}
