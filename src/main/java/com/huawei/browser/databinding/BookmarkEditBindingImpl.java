/*
 * Binds a bookmark edit screen's title field, URL field, folder row and clear buttons to a
 * BookmarkEditViewModel and a UiChangeViewModel. Each watched LiveData, and each call that sets a
 * view model, sets its own bit in dirtyFlags and asks for a rebind. executeBindings then takes and
 * clears those bits and refreshes only the views whose bit masks match. Edits flow back the other
 * way: typing calls the text watchers and the inverse listeners, which write into the view model's
 * title and url LiveData. Clicks and focus changes route through numbered listeners into view
 * model methods.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.generated.callback.OnFocusChangeListener;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.BookmarkEditViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.uikit.phone.hwedittext.widget.HwEditText;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Both callback interfaces are implemented here, so each numbered listener created in the
 * constructor calls back into this binding with its source id.
 */
public class BookmarkEditBindingImpl extends BookmarkEditBinding implements OnFocusChangeListener.Listener, OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    private final ColumnContainer folderContainer;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final RelativeLayout urlContainer;
    /**
     * Listener fields are created once in the constructor and attached only during a full rebind
     * (bit 2048); the number given to each one is the sourceId seen in the callback switches.
     */
    @Nullable
    private final View.OnFocusChangeListener urlFocusChangeListener;
    @Nullable
    private final View.OnClickListener urlClickListener;
    @Nullable
    private final View.OnClickListener folderClickListener;
    @NonNull
    private final RelativeLayout titleContainer;
    @Nullable
    private final View.OnFocusChangeListener titleFocusChangeListener;
    @Nullable
    private final View.OnClickListener titleClickListener;
    /**
     * Two-way binding for the title: when the title text changes, the typed string is copied into
     * the view model's title LiveData. If no view model or title LiveData is set, the text stays
     * only in the view.
     */
    private InverseBindingListener titleInverseBindingListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // getTextString reads the field's current text as a String, which becomes the new
            // LiveData value.
            String typedTitle = TextViewBindingAdapter.getTextString(BookmarkEditBindingImpl.this.titleText);
            BookmarkEditViewModel viewModel = BookmarkEditBindingImpl.this.mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> title = viewModel.title;
                if (title != null) {
                    title.setValue(typedTitle);
                }
            }
        }
    };
    /**
     * Created lazily in executeBindings and reused, with its view model rebound on each pass that
     * has bit 1024 or 2048 set.
     */
    private TitleTextWatcher titleTextWatcher;
    /**
     * Same as the title listener, but copies the URL field's text into the view model's url
     * LiveData.
     */
    private InverseBindingListener urlInverseBindingListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String typedUrl = TextViewBindingAdapter.getTextString(BookmarkEditBindingImpl.this.urlText);
            BookmarkEditViewModel viewModel = BookmarkEditBindingImpl.this.mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> url = viewModel.url;
                if (url != null) {
                    url.setValue(typedUrl);
                }
            }
        }
    };
    private UrlTextWatcher urlTextWatcher;
    /**
     * Bit set of pending changes, guarded by synchronized(this). Bits 1 to 256 come from the nine
     * LiveData fields (local ids 0 to 8 map to bits 1<<id), 512 from setUiChangeViewModel, 1024
     * from setViewModel, and 2048 from invalidateAll.
     */
    private long dirtyFlags;

    static {
        // Slot 12 is the ImageView passed to the superclass constructor.
        viewsWithIds.put(R.id.iv_goto_parent, 12);
    }

    /**
     * mapBindings fills a 13-slot array with the views under root; slot indexes 0 to 12 are the
     * ones the private constructor casts below.
     */
    public BookmarkEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, viewsWithIds));
    }

    /**
     * Takes the mapped views, sets the remaining ones it keeps itself, clears their tags, and
     * builds the five listeners before the first invalidateAll.
     */
    private BookmarkEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 tells the base class how many local observable fields (LiveData registrations 0 to
        // 8) this binding tracks; the rest are the views the base class exposes as fields.
        super(bindingComponent, root, 9, (HwTextView) bindings[11], (ImageView) bindings[12], (ScrollView) bindings[1], (View) bindings[5], (HwEditText) bindings[3], (ImageView) bindings[4], (View) bindings[9], (HwEditText) bindings[7], (ImageView) bindings[8]);
        this.dirtyFlags = -1;
        this.folderText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.folderContainer = (ColumnContainer) bindings[10];
        this.folderContainer.setTag(null);
        this.titleContainer = (RelativeLayout) bindings[2];
        this.titleContainer.setTag(null);
        this.urlContainer = (RelativeLayout) bindings[6];
        this.urlContainer.setTag(null);
        this.scrollView.setTag(null);
        this.titleSeparator.setTag(null);
        this.titleText.setTag(null);
        this.titleTextImg.setTag(null);
        this.urlSeparator.setTag(null);
        this.urlText.setTag(null);
        this.urlTextImg.setTag(null);
        // Tags the root view with this binding so it can be looked up from that view later.
        setRootTag(root);
        // Ids 1 and 3 are focus listeners (title, URL); ids 2, 4 and 5 are click listeners (title
        // clear, URL clear, folder row), matching the switch cases in the two callbacks.
        this.urlFocusChangeListener = new OnFocusChangeListener(this, 3);
        this.urlClickListener = new OnClickListener(this, 4);
        this.folderClickListener = new OnClickListener(this, 5);
        this.titleFocusChangeListener = new OnFocusChangeListener(this, 1);
        this.titleClickListener = new OnClickListener(this, 2);
        // Marks everything dirty and schedules the first executeBindings, which also attaches the
        // listeners created above.
        invalidateAll();
    }

    /**
     * Dispatches a focus change by listener id: 1 goes to onTitleFocusChange, 3 to
     * onUrlFocusChange, passing whether the view gained focus. Any other id, or a missing view
     * model, does nothing.
     */
    @Override
    public final void _internalCallbackOnFocusChange(int sourceId, View callbackArg_0, boolean callbackArg_1) {
        BookmarkEditViewModel viewModel;
        switch (sourceId) {
            case 1:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onTitleFocusChange(callbackArg_1);
                    return;
                }
                return;
            case 3:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onUrlFocusChange(callbackArg_1);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Dispatches clicks by listener id: 2 clears the title, 4 clears the URL, 5 starts folder
     * selection. When no view model is set the click is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        BookmarkEditViewModel viewModel;
        switch (sourceId) {
            case 2:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onTitleClearClick();
                    return;
                }
                return;
            case 4:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onUrlClearClick();
                    return;
                }
                return;
            case 5:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.startFolderSelectActivity();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Takes the pending bits, recomputes only the values whose masks match, then applies them to
     * views. For example, typing in the URL field changes url LiveData, onFieldChange(2) sets bit
     * 4, and 3076 & 4 is nonzero, so only the URL text and folder enablement are refreshed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so changes that arrive while this pass
        // runs set fresh bits and trigger a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        BookmarkEditViewModel bookmarkEditViewModel = this.mViewModel;
        int uiChangeViewModelNotchPaddingParamsInsertLeft;
        int uiChangeViewModelNotchPaddingParamsInsertRight;
        Boolean uiChangeViewModelIsIncognitoModeGetValue;
        // 2563 is 2048 | 512 | 2 | 1: a full rebind, a new UiChangeViewModel, or a change in
        // either of its LiveData fields.
        if ((2563 & dirtyFlags) != 0) {
            if ((2561 & dirtyFlags) != 0) {
                LiveData notchPaddingParamsLiveData;
                if (uiChangeViewModel != null) {
                    notchPaddingParamsLiveData = uiChangeViewModel.notchPaddingParams;
                } else {
                    notchPaddingParamsLiveData = null;
                }
                // Registering (or unregistering when null) under local id 0 makes later notch
                // changes reach onFieldChange with id 0; a new view model replaces the old
                // registration.
                updateLiveDataRegistration(0, notchPaddingParamsLiveData);
                NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsGetValue = notchPaddingParamsLiveData != null ? (NotchManager.NotchPaddingParams) notchPaddingParamsLiveData.getValue() : null;
                // With no padding params yet, both insets fall back to 0, so the scroll view gets
                // no extra start or end padding.
                if (uiChangeViewModelNotchPaddingParamsGetValue != null) {
                    uiChangeViewModelNotchPaddingParamsInsertLeft = uiChangeViewModelNotchPaddingParamsGetValue.insertLeft;
                    uiChangeViewModelNotchPaddingParamsInsertRight = uiChangeViewModelNotchPaddingParamsGetValue.insertRight;
                } else {
                    uiChangeViewModelNotchPaddingParamsInsertRight = 0;
                    uiChangeViewModelNotchPaddingParamsInsertLeft = 0;
                }
            } else {
                uiChangeViewModelNotchPaddingParamsInsertRight = 0;
                uiChangeViewModelNotchPaddingParamsInsertLeft = 0;
            }
            // 2562 covers a full rebind, a new UiChangeViewModel, or an incognito mode change; the
            // Boolean stays null when nothing is known.
            if ((2562 & dirtyFlags) != 0) {
                LiveData isIncognitoModeLiveData;
                if (uiChangeViewModel != null) {
                    isIncognitoModeLiveData = uiChangeViewModel.isIncognitoMode;
                } else {
                    isIncognitoModeLiveData = null;
                }
                updateLiveDataRegistration(1, isIncognitoModeLiveData);
                uiChangeViewModelIsIncognitoModeGetValue = isIncognitoModeLiveData != null ? (Boolean) isIncognitoModeLiveData.getValue() : null;
            } else {
                uiChangeViewModelIsIncognitoModeGetValue = null;
            }
        } else {
            uiChangeViewModelNotchPaddingParamsInsertRight = 0;
            uiChangeViewModelNotchPaddingParamsInsertLeft = 0;
            uiChangeViewModelIsIncognitoModeGetValue = null;
        }
        String viewModelUrlGetValue;
        boolean folderEnabled;
        int viewModelUrlSeparatorHeight;
        String viewModelTitleGetValue;
        String viewModelFolderGetValue;
        int viewModelTitleSeparatorHeight;
        TitleTextWatcher titleTextWatcherValue;
        UrlTextWatcher urlTextWatcherValue;
        boolean titleImgVisible;
        float titleSeparatorMarginEnd;
        float titleContainerMarginEnd;
        int titleSeparatorColor;
        boolean urlImgVisible;
        float urlSeparatorMarginEnd;
        float urlContainerMarginEnd;
        int urlSeparatorColor;
        // 3580 is 2048 | 1024 plus every BookmarkEditViewModel LiveData bit (4 through 256), so
        // any change to that view model enters this block.
        if ((3580 & dirtyFlags) != 0) {
            if ((3076 & dirtyFlags) != 0) {
                LiveData urlLiveData;
                if (bookmarkEditViewModel != null) {
                    urlLiveData = bookmarkEditViewModel.url;
                } else {
                    urlLiveData = null;
                }
                // Each LiveData read in this block is first registered under its local id (url 2,
                // url separator height 3, title 4, folder 5, title separator height 6, title image
                // 7, URL image 8).
                updateLiveDataRegistration(2, urlLiveData);
                viewModelUrlGetValue = urlLiveData != null ? (String) urlLiveData.getValue() : null;
                // The folder container is enabled only when the url fails UrlUtils.checkUrl.
                boolean urlChecked = UrlUtils.checkUrl(viewModelUrlGetValue);
                if ((3076 & dirtyFlags) != 0) {
                    dirtyFlags |= urlChecked ? 131072 : 65536;
                }
                // Example: a URL that checkUrl accepts gives folderEnabled false; one it rejects
                // gives true.
                folderEnabled = !urlChecked;
            } else {
                viewModelUrlGetValue = null;
                folderEnabled = false;
            }
            if ((3080 & dirtyFlags) != 0) {
                LiveData urlSeparatorHeightLiveData;
                if (bookmarkEditViewModel != null) {
                    urlSeparatorHeightLiveData = bookmarkEditViewModel.urlSeparatorHeight;
                } else {
                    urlSeparatorHeightLiveData = null;
                }
                updateLiveDataRegistration(3, urlSeparatorHeightLiveData);
                // safeUnbox turns a missing Integer into 0, so an unset separator height is
                // applied as 0.
                viewModelUrlSeparatorHeight = ViewDataBinding.safeUnbox(urlSeparatorHeightLiveData != null ? (Integer) urlSeparatorHeightLiveData.getValue() : null);
            } else {
                viewModelUrlSeparatorHeight = 0;
            }
            if ((3088 & dirtyFlags) != 0) {
                LiveData titleLiveData;
                if (bookmarkEditViewModel != null) {
                    titleLiveData = bookmarkEditViewModel.title;
                } else {
                    titleLiveData = null;
                }
                updateLiveDataRegistration(4, titleLiveData);
                viewModelTitleGetValue = titleLiveData != null ? (String) titleLiveData.getValue() : null;
            } else {
                viewModelTitleGetValue = null;
            }
            if ((3104 & dirtyFlags) != 0) {
                LiveData folderLiveData;
                if (bookmarkEditViewModel != null) {
                    folderLiveData = bookmarkEditViewModel.folder;
                } else {
                    folderLiveData = null;
                }
                updateLiveDataRegistration(5, folderLiveData);
                viewModelFolderGetValue = folderLiveData != null ? (String) folderLiveData.getValue() : null;
            } else {
                viewModelFolderGetValue = null;
            }
            if ((3136 & dirtyFlags) != 0) {
                LiveData titleSeparatorHeightLiveData;
                if (bookmarkEditViewModel != null) {
                    titleSeparatorHeightLiveData = bookmarkEditViewModel.titleSeparatorHeight;
                } else {
                    titleSeparatorHeightLiveData = null;
                }
                updateLiveDataRegistration(6, titleSeparatorHeightLiveData);
                viewModelTitleSeparatorHeight = ViewDataBinding.safeUnbox(titleSeparatorHeightLiveData != null ? (Integer) titleSeparatorHeightLiveData.getValue() : null);
            } else {
                viewModelTitleSeparatorHeight = 0;
            }
            // Watchers are bound only on a full rebind or a new view model (3072), not on LiveData
            // changes. Without a view model both stay null, and null is what setTextWatcher
            // receives.
            if ((3072 & dirtyFlags) != 0 && bookmarkEditViewModel != null) {
                TitleTextWatcher titleWatcher = this.titleTextWatcher;
                if (titleWatcher == null) {
                    titleWatcher = new TitleTextWatcher();
                    this.titleTextWatcher = titleWatcher;
                }
                // bind returns the same watcher instance pointed at the current view model, so one
                // watcher per field is reused across view model changes.
                titleTextWatcherValue = titleWatcher.bind(bookmarkEditViewModel);
                UrlTextWatcher urlWatcher = this.urlTextWatcher;
                if (urlWatcher == null) {
                    urlWatcher = new UrlTextWatcher();
                    this.urlTextWatcher = urlWatcher;
                }
                urlTextWatcherValue = urlWatcher.bind(bookmarkEditViewModel);
            } else {
                titleTextWatcherValue = null;
                urlTextWatcherValue = null;
            }
            if ((3200 & dirtyFlags) != 0) {
                LiveData titleImgVisibleLiveData;
                if (bookmarkEditViewModel != null) {
                    titleImgVisibleLiveData = bookmarkEditViewModel.isTitleImgVisible;
                } else {
                    titleImgVisibleLiveData = null;
                }
                updateLiveDataRegistration(7, titleImgVisibleLiveData);
                // A missing Boolean unboxes to false, so the clear image is treated as hidden
                // until the view model says otherwise.
                titleImgVisible = ViewDataBinding.safeUnbox(titleImgVisibleLiveData != null ? (Boolean) titleImgVisibleLiveData.getValue() : null);
                if ((3200 & dirtyFlags) != 0) {
                    if (titleImgVisible) {
                        dirtyFlags |= 8192 | 524288 | 2097152;
                    } else {
                        dirtyFlags |= 4096 | 262144 | 1048576;
                    }
                }
                // When the clear image is shown, the separator ends 6dp short and the container
                // uses the 18dp end margin; when hidden, the separator margin is 0dp and the
                // container uses the other end dimension.
                titleSeparatorMarginEnd = this.titleSeparator.getResources().getDimension(titleImgVisible ? R.dimen.cs_6_dp : R.dimen.cs_0_dp);
                if (titleImgVisible) {
                    titleContainerMarginEnd = this.titleContainer.getResources().getDimension(R.dimen.cs_18_dp);
                } else {
                    titleContainerMarginEnd = this.titleContainer.getResources().getDimension(R.dimen.emui_dimens_max_end);
                }
                titleSeparatorColor = titleImgVisible ? R.color.emui_black : R.color.hwdivider_horizontal_color_emui;
            } else {
                titleImgVisible = false;
                titleSeparatorMarginEnd = 0.0f;
                titleContainerMarginEnd = 0.0f;
                titleSeparatorColor = 0;
            }
            if ((3328 & dirtyFlags) != 0) {
                LiveData urlImgVisibleLiveData;
                if (bookmarkEditViewModel != null) {
                    urlImgVisibleLiveData = bookmarkEditViewModel.isUrlImgVisible;
                } else {
                    urlImgVisibleLiveData = null;
                }
                updateLiveDataRegistration(8, urlImgVisibleLiveData);
                // Same rules as the title image, applied to the URL container, URL separator and
                // URL clear image.
                urlImgVisible = ViewDataBinding.safeUnbox(urlImgVisibleLiveData != null ? (Boolean) urlImgVisibleLiveData.getValue() : null);
                if ((3328 & dirtyFlags) != 0) {
                    if (urlImgVisible) {
                        dirtyFlags |= 32768 | 8388608 | 33554432;
                    } else {
                        dirtyFlags |= 16384 | 4194304 | 16777216;
                    }
                }
                if (urlImgVisible) {
                    urlContainerMarginEnd = this.urlContainer.getResources().getDimension(R.dimen.cs_18_dp);
                } else {
                    urlContainerMarginEnd = this.urlContainer.getResources().getDimension(R.dimen.emui_dimens_max_end);
                }
                urlSeparatorMarginEnd = this.urlSeparator.getResources().getDimension(urlImgVisible ? R.dimen.cs_6_dp : R.dimen.cs_0_dp);
                urlSeparatorColor = !urlImgVisible ? R.color.hwdivider_horizontal_color_emui : R.color.emui_black;
            } else {
                urlImgVisible = false;
                urlContainerMarginEnd = 0.0f;
                urlSeparatorMarginEnd = 0.0f;
                urlSeparatorColor = 0;
            }
        } else {
            viewModelUrlGetValue = null;
            folderEnabled = false;
            viewModelUrlSeparatorHeight = 0;
            viewModelTitleGetValue = null;
            viewModelFolderGetValue = null;
            viewModelTitleSeparatorHeight = 0;
            titleTextWatcherValue = null;
            urlTextWatcherValue = null;
            titleImgVisible = false;
            titleSeparatorMarginEnd = 0.0f;
            titleContainerMarginEnd = 0.0f;
            titleSeparatorColor = 0;
            urlImgVisible = false;
            urlSeparatorMarginEnd = 0.0f;
            urlContainerMarginEnd = 0.0f;
            urlSeparatorColor = 0;
        }
        // From here each view is only touched when its own mask matches, so a title change does
        // not reset the URL or folder views.
        if ((3104 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.folderText, viewModelFolderGetValue);
        }
        // Folder enablement is derived from the URL, so both are applied under the same URL mask
        // 3076.
        if ((3076 & dirtyFlags) != 0) {
            this.folderContainer.setEnabled(folderEnabled);
            TextViewBindingAdapter.setText(this.urlText, viewModelUrlGetValue);
        }
        // Bit 2048 is set only by invalidateAll, so the listeners are attached on full rebinds and
        // never cleared by view model changes.
        if ((2048 & dirtyFlags) != 0) {
            CommonBindingAdapters.setOnClickListener(this.folderContainer, this.folderClickListener, 1);
            this.titleText.setOnFocusChangeListener(this.titleFocusChangeListener);
            this.titleTextImg.setOnClickListener(this.titleClickListener);
            this.urlText.setOnFocusChangeListener(this.urlFocusChangeListener);
            this.urlTextImg.setOnClickListener(this.urlClickListener);
        }
        if ((3200 & dirtyFlags) != 0) {
            CommonBindingAdapters.setLayoutMarginEnd(this.titleContainer, titleContainerMarginEnd);
            CommonBindingAdapters.setLayoutMarginEnd(this.titleSeparator, titleSeparatorMarginEnd);
            // Passes only the separator's colour resource and a zero; all other options of this
            // adapter are left null.
            BrowserBindingAdapters.setViewNightModeLayout(this.titleSeparator, titleSeparatorColor, 0, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null);
            CommonBindingAdapters.setGoneUnless(this.titleTextImg, titleImgVisible);
        }
        if ((3328 & dirtyFlags) != 0) {
            CommonBindingAdapters.setLayoutMarginEnd(this.urlContainer, urlContainerMarginEnd);
            CommonBindingAdapters.setLayoutMarginEnd(this.urlSeparator, urlSeparatorMarginEnd);
            BrowserBindingAdapters.setViewNightModeLayout(this.urlSeparator, urlSeparatorColor, 0, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null);
            CommonBindingAdapters.setGoneUnless(this.urlTextImg, urlImgVisible);
        }
        // 2561 is 2048 | 512 | 1: the insets from the notch params become the scroll view's start
        // and end padding.
        if ((dirtyFlags & 2561) != 0) {
            ViewBindingAdapter.setPaddingStart(this.scrollView, uiChangeViewModelNotchPaddingParamsInsertLeft);
            ViewBindingAdapter.setPaddingEnd(this.scrollView, uiChangeViewModelNotchPaddingParamsInsertRight);
        }
        if ((dirtyFlags & 3136) != 0) {
            CommonBindingAdapters.setInnerLayoutHeight(this.titleSeparator, viewModelTitleSeparatorHeight);
        }
        if ((dirtyFlags & 3088) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGetValue);
        }
        // Both text fields get the same incognito value; null is passed through when
        // UiChangeViewModel or its LiveData is missing.
        if ((dirtyFlags & 2562) != 0) {
            BrowserBindingAdapters.setKeyboardMode(this.titleText, uiChangeViewModelIsIncognitoModeGetValue);
            BrowserBindingAdapters.setKeyboardMode(this.urlText, uiChangeViewModelIsIncognitoModeGetValue);
        }
        // Installs the on-change watcher together with the inverse listener, so each edit both
        // notifies the view model's text-changed method and updates its LiveData.
        if ((dirtyFlags & 3072) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.titleText, null, titleTextWatcherValue, null, this.titleInverseBindingListener);
            TextViewBindingAdapter.setTextWatcher(this.urlText, null, urlTextWatcherValue, null, this.urlInverseBindingListener);
        }
        if ((dirtyFlags & 3080) != 0) {
            CommonBindingAdapters.setInnerLayoutHeight(this.urlSeparator, viewModelUrlSeparatorHeight);
        }
    }

    /**
     * True while any change bit has not yet been applied by executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * 2048 is part of every mask checked in executeBindings, so setting only that bit recomputes
     * every binding on the next pass. Earlier pending bits are replaced, which is harmless because
     * 2048 covers them.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2048;
        }
        requestRebind();
    }

    /**
     * Called when a registered LiveData changes; localFieldId is the id given to
     * updateLiveDataRegistration, and each handler sets bit 1<<id. Returning true tells the base
     * class a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData) object, fieldId);
            case 1:
                return onChangeUiChangeViewModelIsIncognitoMode((MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelUrl((MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewModelUrlSeparatorHeight((MutableLiveData) object, fieldId);
            case 4:
                return onChangeViewModelTitle((MutableLiveData) object, fieldId);
            case 5:
                return onChangeViewModelFolder((MutableLiveData) object, fieldId);
            case 6:
                return onChangeViewModelTitleSeparatorHeight((MutableLiveData) object, fieldId);
            case 7:
                return onChangeViewModelIsTitleImgVisible((MutableLiveData) object, fieldId);
            case 8:
                return onChangeViewModelIsUrlImgVisible((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * LiveData changes arrive with fieldId 0; any other fieldId is not a change this binding
     * tracks and is ignored.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeUiChangeViewModelIsIncognitoMode(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelUrl(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelUrlSeparatorHeight(MutableLiveData<Integer> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelTitle(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModelFolder(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeViewModelTitleSeparatorHeight(MutableLiveData<Integer> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeViewModelIsTitleImgVisible(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        return true;
    }

    private boolean onChangeViewModelIsUrlImgVisible(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Stores the new view model, flags bit 512 so its LiveData fields are re-read and
     * re-registered, and schedules a rebind.
     */
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    /**
     * Routes a generic variable set by its BR id; returns false for ids this layout does not
     * declare, so callers can tell it was ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel != variableId) {
            return false;
        } else {
            setViewModel((BookmarkEditViewModel) variable);
        }
        return true;
    }

    /**
     * Flags bit 1024, which is inside every BookmarkEditViewModel mask, so all its LiveData are
     * re-read and the text watchers rebound to the new instance.
     */
    @Override
    public void setViewModel(@Nullable BookmarkEditViewModel variable) {
        this.mViewModel = variable;
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Forwards URL text changes, with the TextWatcher start, before and count values, to the bound
     * view model's onUrlTextChanged.
     */
    public static class UrlTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private BookmarkEditViewModel viewModel;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.viewModel.onUrlTextChanged(s, start, before, count);
        }

        /**
         * Returns null for a null view model so that no watcher is installed, otherwise returns
         * itself after storing the view model.
         */
        public UrlTextWatcher bind(BookmarkEditViewModel value) {
            this.viewModel = value;
            if (value == null) {
                return null;
            }
            return this;
        }
    }

    /**
     * Forwards title text changes to the bound view model's onTitleTextChanged; bind follows the
     * same null rule as the URL watcher.
     */
    public static class TitleTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private BookmarkEditViewModel viewModel;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.viewModel.onTitleTextChanged(s, start, before, count);
        }

        public TitleTextWatcher bind(BookmarkEditViewModel value) {
            this.viewModel = value;
            if (value == null) {
                return null;
            }
            return this;
        }
    }
}
