/*
 * Binds a snackbar-style layout to its variables using Android data binding. Each setter stores a
 * value, sets its own bit in mDirtyFlags and schedules a rebind; executeBindings later reads and
 * clears those bits and updates only the views whose inputs changed. The layout includes a
 * close-button layout, and that layout's binding receives the close handler and view model and is
 * executed at the end of each pass. Night-mode styling follows the view model's inNightMode
 * LiveData, observed as local field 0, so its changes arrive through onFieldChange. invalidateAll,
 * called from the constructor, sets bit 0x400, which every mask in executeBindings contains, so
 * the first pass updates every view.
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
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.widget.EllipsizeTextView;
import com.huawei.hicloud.widget.grayed.EnableGrayedLinearLayout;

public class TalraViaSnackbarBindingImpl extends TalraViaSnackbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size 8 matches the count passed to mapBindings. The include found under binding
        // index 3 is the internal_push_close_layout, and its binding is stored at index 7 of the
        // bindings array. sViewsWithIds is null, so no view is bound by id alone.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(
                3, new String[] {"internal_push_close_layout"}, new int[] {7},
                new int[] {R.layout.internal_push_close_layout});
        sViewsWithIds = null;
    }

    // views
    @Nullable private final TalraViaCloseLayoutBinding mboundView3;
    @NonNull
    private final EnableGrayedLinearLayout mboundView7;
    @NonNull
    private final FrameLayout mboundView1;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x400.
     */
    private long mDirtyFlags = -1L;

    public TalraViaSnackbarBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings walks the inflated view tree once and returns an array of 8 slots that the
        // private constructor casts by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8,
                sIncludes, sViewsWithIds));
    }

    private TalraViaSnackbarBindingImpl(DataBindingComponent bindingComponent,
                                            View root, Object[] bindings) {
        // The 1 is the number of observable local fields, namely the inNightMode LiveData. The
        // view arguments are positional and must stay in the order the superclass constructor
        // expects.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[3]
                , (EnableGrayedLinearLayout) bindings[0]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (EllipsizeTextView) bindings[6]
        );
        // Clears the binding tags that mapBindings used to find each view, so they are not matched
        // again.
        this.content.setTag(null);
        this.talraViaVideo.setTag(null);
        this.ivAppIcon.setTag(null);
        this.ivVideoIcon.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView7 = (EnableGrayedLinearLayout) bindings[2];
        this.mboundView7.setTag(null);
        this.mboundView3 = (TalraViaCloseLayoutBinding) bindings[7];
        // Registers the included close-layout binding as a child, so it shares this binding's
        // rebinding and lifecycle handling.
        setContainedBinding(this.mboundView3);
        this.tvContentTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x400 is part of every mask in executeBindings, so one pass after this
                // refreshes every view. The included binding is invalidated as well.
                mDirtyFlags = 0x400L;
        }
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included close layout also counts, even when this binding's own
        // flags are clear.
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the generated BR id. An unknown id returns false and changes nothing. A
        // value of the wrong type for a known id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.isEBook == variableId) {
            setIsEBook((Boolean) variable);
        }
        else if (BR.isVideo == variableId) {
            setIsVideo((Boolean) variable);
        }
        else if (BR.imgUrl == variableId) {
            setImgUrl((String) variable);
        }
        else if (BR.closeHandler == variableId) {
            setCloseHandler((View.OnClickListener) variable);
        }
        else if (BR.isDefaultImgUrl == variableId) {
            setIsDefaultImgUrl((Boolean) variable);
        }
        else if (BR.isFromWebPage == variableId) {
            setIsFromWebPage((Boolean) variable);
        }
        else if (BR.openHandler == variableId) {
            setOpenHandler((View.OnClickListener) variable);
        }
        else if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsEBook(@Nullable Boolean IsEBook) {
        // Every setter below except setTitle follows the same steps: store the field, OR its own
        // bit under the lock, notify observers of the property, then request a rebind. Bits are
        // 0x2 isEBook, 0x4 isVideo, 0x8 imgUrl, 0x10 closeHandler, 0x20 isDefaultImgUrl, 0x40
        // isFromWebPage, 0x80 openHandler and 0x200 uiChangeViewModel.
        this.mIsEBook = IsEBook;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isEBook);
        super.requestRebind();
    }
    @Override
    public void setIsVideo(@Nullable Boolean IsVideo) {
        this.mIsVideo = IsVideo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isVideo);
        super.requestRebind();
    }
    @Override
    public void setImgUrl(@Nullable String imgUrl) {
        this.mImgUrl = imgUrl;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.imgUrl);
        super.requestRebind();
    }
    @Override
    public void setCloseHandler(@Nullable View.OnClickListener closeHandler) {
        this.mCloseHandler = closeHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.closeHandler);
        super.requestRebind();
    }
    @Override
    public void setIsDefaultImgUrl(@Nullable Boolean isDefaultImgUrl) {
        this.mIsDefaultImgUrl = isDefaultImgUrl;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.isDefaultImgUrl);
        super.requestRebind();
    }
    @Override
    public void setIsFromWebPage(@Nullable Boolean isFromWebPage) {
        this.mIsFromWebPage = isFromWebPage;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.isFromWebPage);
        super.requestRebind();
    }
    @Override
    public void setOpenHandler(@Nullable View.OnClickListener openHandler) {
        this.mOpenHandler = openHandler;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.openHandler);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String title) {
        // Only stores the field; unlike the other setters it sets no dirty bit, sends no
        // notification and schedules no rebind.
        this.mTitle = title;
    }
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner; data binding observes LiveData only while a
        // lifecycle owner is set.
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the inNightMode LiveData registered in executeBindings; any other id is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onNightModeChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onNightModeChanged(MutableLiveData<Boolean> istUiChangeViewModelInNightMode, int fieldId) {
        // Field id 0 means the whole value changed. Setting bit 0x1 makes the 0x601 block in
        // executeBindings run again, and returning true lets the base class schedule that rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock means that a setter called while views are
        // being updated marks its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean isEBook = mIsEBook;
        Boolean isVideo = mIsVideo;
        String imgUrl = mImgUrl;
        View.OnClickListener closeHandler = mCloseHandler;
        Boolean isDefaultImgUrl = mIsDefaultImgUrl;
        Boolean isFromWebPage = mIsFromWebPage;
        View.OnClickListener openHandler = mOpenHandler;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;

        boolean useSmallIcon = false;
        boolean isVideoValue;
        // Mask 0x424 covers invalidate, isDefaultImgUrl and isVideo. When isVideo is true, marker
        // bit 0x4000000 is set and later tells the icon step to read isDefaultImgUrl. When none of
        // these bits is set, isVideoValue stays false.
        long videoFlags = dirtyFlags & 0x424L;
        if (videoFlags != 0) {
            isVideoValue = ViewDataBinding.safeUnbox(isVideo);
            if (videoFlags != 0) {
                if (isVideoValue) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
        } else {
            isVideoValue = false;
        }

        // On a full invalidate, the result of NightModeUtils is recorded as marker bit 0x1000 or
        // 0x800.
        long nightModeFlags = dirtyFlags & 0x400L;
        if (nightModeFlags != 0 && nightModeFlags != 0) {
            dirtyFlags |= NightModeUtils.isNightModeEnabled() ? 0x1000L : 0x800L;
        }

        boolean isDefaultImgUrlValue;
        int imageVisibility;
        // Mask 0x42a is the union of the image mask 0x428 (invalidate, isDefaultImgUrl, imgUrl)
        // and the width mask 0x422 (invalidate, isDefaultImgUrl, isEBook). Each sub-mask records
        // its own marker bit. A null isDefaultImgUrl unboxes to false, so with imgUrl dirty the
        // visibility value becomes 8.
        if ((dirtyFlags & 0x42aL) != 0) {
            isDefaultImgUrlValue = ViewDataBinding.safeUnbox(isDefaultImgUrl);
            if ((dirtyFlags & 0x428L) != 0) {
                if (isDefaultImgUrlValue) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x422L) != 0) {
                if (isDefaultImgUrlValue) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            // !isDefaultImgUrl ? View.GONE : View.VISIBLE
            imageVisibility = (dirtyFlags & 0x428L) != 0 && !isDefaultImgUrlValue ? 8 : 0;
        } else {
            isDefaultImgUrlValue = false;
            imageVisibility = 0;
        }

        // A page origin gives openScenario 0 and videoScenario 0. Any other origin gives 2 and 1,
        // since XOR with 1 flips the 0/1 flag. When bit 0x440 is clear, both stay 0 and are not
        // applied.
        long webPageFlags = dirtyFlags & 0x440L;
        int openScenario;
        int videoScenario;
        if (webPageFlags != 0) {
            int isFromWebPageValue = ViewDataBinding.safeUnbox(isFromWebPage) ? 1 : 0;
            if (webPageFlags != 0) {
                long branchFlags;
                long scenarioFlags;
                if (isFromWebPageValue != 0) {
                    branchFlags = dirtyFlags | 0x10000L;
                    scenarioFlags = 0x400000L;
                } else {
                    branchFlags = dirtyFlags | 0x8000L;
                    scenarioFlags = 0x200000L;
                }
                dirtyFlags = branchFlags | scenarioFlags;
            }
            openScenario = isFromWebPageValue != 0 ? 0 : 2;
            videoScenario = isFromWebPageValue ^ 1;
        } else {
            openScenario = 0;
            videoScenario = 0;
        }

        Drawable videoForeground = null;
        Boolean uiChangeViewModelInNightModeValue;
        // The LiveData is re-registered whenever the view model changes or on a full invalidate,
        // so the observer moves to the new view model's inNightMode. A null view model unregisters
        // it. Its value stays null when either the view model or the LiveData is missing.
        if ((dirtyFlags & 0x601L) != 0) {
            LiveData<Boolean> uiChangeViewModelInNightMode;
            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.inNightMode
                uiChangeViewModelInNightMode = uiChangeViewModel.inNightMode;
            } else {
                uiChangeViewModelInNightMode = null;
            }
            updateLiveDataRegistration(0, uiChangeViewModelInNightMode);
            if (uiChangeViewModelInNightMode != null) {
                // read uiChangeViewModel.inNightMode.getValue()
                uiChangeViewModelInNightModeValue = uiChangeViewModelInNightMode.getValue();
            } else {
                uiChangeViewModelInNightModeValue = null;
            }
        } else {
            uiChangeViewModelInNightModeValue = null;
        }

        boolean showVideoIcon;
        // Runs only when isVideo was true at step 0x424. Otherwise showVideoIcon starts false.
        if ((dirtyFlags & 0x4000000L) != 0) {
            isDefaultImgUrlValue = ViewDataBinding.safeUnbox(isDefaultImgUrl);
            if ((dirtyFlags & 0x428L) != 0) {
                if (isDefaultImgUrlValue) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x422L) != 0) {
                if (isDefaultImgUrlValue) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            // read !isDefaultImgUrl
            showVideoIcon = !isDefaultImgUrlValue;
        } else {
            showVideoIcon = false;
        }

        long foregroundFlags = dirtyFlags & 0x424L;
        if (foregroundFlags != 0) {
            // isVideo && !isDefaultImgUrl
            if (!isVideoValue) {
                showVideoIcon = false;
            }
            if (foregroundFlags != 0) {
                dirtyFlags |= showVideoIcon ? 0x4000L : 0x2000L;
            }
            videoForeground = AppCompatResources.getDrawable(this.ivAppIcon.getContext(),
                    showVideoIcon ? R.drawable.internal_push_video_foreground
                    : R.drawable.internal_push_video_foreground_transparent);
        } else {
            showVideoIcon = false;
        }

        // Marker 0x80000 is set only when the width mask is dirty and isDefaultImgUrl is false, so
        // isEBook is read only in that case.
        if ((dirtyFlags & 0x80000L) != 0) {
            useSmallIcon = ViewDataBinding.safeUnbox(isEBook);
        }

        // useSmallIcon is isDefaultImgUrl || isEBook. With the default image, or with an e-book,
        // the icon is 36 dp wide; when both are false it is 48 dp.
        long widthFlags = dirtyFlags & 0x422L;
        float iconWidth;
        if (widthFlags != 0) {
            // isDefaultImgUrl || isEBook
            if (isDefaultImgUrlValue) {
                useSmallIcon = true;
            }
            if (widthFlags != 0) {
                dirtyFlags |= useSmallIcon ? 0x1000000L : 0x800000L;
            }
            iconWidth = this.ivAppIcon.getResources().getDimension(
                    useSmallIcon ? R.dimen.cs_36_dp : R.dimen.cs_48_dp);
        } else {
            iconWidth = 0f;
        }

        // Both scenario values come from isFromWebPage and are applied together.
        if ((dirtyFlags & 0x440L) != 0) {
            this.talraViaVideo.setScenario(videoScenario);
            this.mboundView7.setScenario(openScenario);
        }
        if ((dirtyFlags & 0x422L) != 0) {
            CommonBindingAdapters.setLayoutWidth(this.ivAppIcon, iconWidth);
        }
        if ((dirtyFlags & 0x424L) != 0) {
            // ImageView gains setForeground from View only on API 23 and above. On older devices
            // the foreground is skipped, but the video icon's visibility is still updated.
            if (ViewDataBinding.getBuildSdkInt() >= 23) {
                    this.ivAppIcon.setForeground(videoForeground);
            }
            CommonBindingAdapters.setGoneUnless(this.ivVideoIcon, showVideoIcon);
        }
        // The placeholder is chosen by NightModeUtils at bind time, not by the inNightMode
        // LiveData. A change in night mode alone therefore does not reload the image or swap the
        // placeholder.
        if ((dirtyFlags & 0x428L) != 0) {
            Drawable placeholder = AppCompatResources.getDrawable(this.ivAppIcon.getContext(),
                    NightModeUtils.isNightModeEnabled() ? R.drawable.internal_push_placeholder_night
                    : R.drawable.internal_push_placeholder);
            BrowserBindingAdapters.loadCircleImage(this.ivAppIcon, null, null, imgUrl, placeholder, null, false,
                    imageVisibility, 1, false);
        }
        // Runs on a view-model change, a LiveData change or a full invalidate. A null night-mode
        // value is passed through to the adapters unchanged.
        if ((dirtyFlags & 0x601L) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.ivVideoIcon, 0, 0, 0, 0, 0, R.drawable.ic_video_play,
                    0, 0, 0, 0, uiChangeViewModelInNightModeValue, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView1, R.drawable.snackbar_bg_normal, 0,
                    null, null, null, uiChangeViewModelInNightModeValue, null, null, null, null, null, null,
                    null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.tvContentTitle, R.color.emui_color_text_primary,
                    0, 0, 0, 0, 0, 0, 0, 0, 0, uiChangeViewModelInNightModeValue, null);
        }
        // Each handler is pushed only when its own bit or the full-invalidate bit is set. A null
        // handler is passed on as null.
        if ((dirtyFlags & 0x480L) != 0) {
                this.mboundView7.setOnClickListener(openHandler);
        }
        if ((dirtyFlags & 0x410L) != 0) {
                this.mboundView3.setCloseHandler(closeHandler);
        }
        if ((dirtyFlags & 0x600L) != 0) {
                this.mboundView3.setUiChangeViewModel(uiChangeViewModel);
        }
        // Runs the included layout's bindings immediately, so the close handler and view model set
        // just above take effect in this same pass.
        ViewDataBinding.executeBindingsOn(mboundView3);
    }
}
