/*
 * Binds the download-detail screen: a scroll view holds a column of eight included child bindings,
 * which are subheader and item pairs for the file name, size, path and URL, fed from a
 * DownloadDetailViewModel and a UiChangeViewModel. Setters and LiveData change callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * re-reads and re-registers just the LiveData whose masks match, and pushes the values into the
 * children. Invalidation, pending-binding checks and the lifecycle owner are forwarded to all
 * eight children, and each child's bindings run at the end of the parent's pass.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.DownloadDetailViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.framework.utils.NotchManager;

public class DownloadDetailActivityBindingImpl extends DownloadDetailActivityBinding {

  /**
   * Lists the eight layouts included inside the view at binding index 1, the LinearLayout. The
   * names, the target indexes 2 to 9 and the layout ids are parallel arrays and must stay in the
   * same order, which is also the order the constructor casts bindings[2] to bindings[9]. The
   * capacity 10 matches the count passed to mapBindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(1,
        new String[] {"download_detail_subheader", "download_detail_item",
            "download_detail_subheader", "download_detail_item",
            "download_detail_subheader_with_button", "download_detail_item",
            "download_detail_subheader_with_button", "download_detail_item"},
        new int[] {2, 3, 4, 5, 6, 7, 8, 9},
        new int[] {R.layout.download_detail_subheader, R.layout.download_detail_item,
            R.layout.download_detail_subheader, R.layout.download_detail_item,
            R.layout.download_detail_subheader_with_button, R.layout.download_detail_item,
            R.layout.download_detail_subheader_with_button, R.layout.download_detail_item});
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final ScrollView scrollView;
  @NonNull
  private final LinearLayout linearLayout;
  @Nullable
  private final DownloadDetailSubheaderBinding subheaderFileName;
  @Nullable
  private final DownloadDetailItemBinding itemFileName;
  @Nullable
  private final DownloadDetailSubheaderBinding subheaderFileSize;
  @Nullable
  private final DownloadDetailItemBinding itemFileSize;
  @Nullable
  private final DownloadDetailSubheaderWithButtonBinding subheaderFilePathWithButton;
  @Nullable
  private final DownloadDetailItemBinding itemFilePath;
  @Nullable
  private final DownloadDetailSubheaderWithButtonBinding subheaderUrlWithButton;
  @Nullable
  private final DownloadDetailItemBinding itemUrl;
  /**
   * Pending-work bitmask: 0x1 notch padding LiveData, 0x2 filePath, 0x4 url, 0x8 fileName, 0x10
   * fileSize, 0x20 summaryMaxWidth, 0x40 open-button visibility, 0x80 new UiChangeViewModel, 0x100
   * new DownloadDetailViewModel, 0x200 full invalidation. It starts at -1 until the constructor's
   * invalidateAll sets it. Every read and write synchronizes on this.
   */
  private long mDirtyFlags = -1L;

  public DownloadDetailActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the root and fills a 10-slot array: index 0 is the scroll view, 1 the
    // LinearLayout, and 2 to 9 the included child bindings placed as sIncludes describes.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private DownloadDetailActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 7 is the number of observed LiveData slots, the local field ids 0 to 6 used by
    // updateLiveDataRegistration and onFieldChange.
    super(bindingComponent, root, 7);
    this.scrollView = (ScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.linearLayout = (LinearLayout) bindings[1];
    this.linearLayout.setTag(null);
    this.subheaderFileName = (DownloadDetailSubheaderBinding) bindings[2];
    // Registering each child as contained ties it to this binding, so its rebinds are driven
    // through the parent rather than on their own.
    setContainedBinding(this.subheaderFileName);
    this.itemFileName = (DownloadDetailItemBinding) bindings[3];
    setContainedBinding(this.itemFileName);
    this.subheaderFileSize = (DownloadDetailSubheaderBinding) bindings[4];
    setContainedBinding(this.subheaderFileSize);
    this.itemFileSize = (DownloadDetailItemBinding) bindings[5];
    setContainedBinding(this.itemFileSize);
    this.subheaderFilePathWithButton = (DownloadDetailSubheaderWithButtonBinding) bindings[6];
    setContainedBinding(this.subheaderFilePathWithButton);
    this.itemFilePath = (DownloadDetailItemBinding) bindings[7];
    setContainedBinding(this.itemFilePath);
    this.subheaderUrlWithButton = (DownloadDetailSubheaderWithButtonBinding) bindings[8];
    setContainedBinding(this.subheaderUrlWithButton);
    this.itemUrl = (DownloadDetailItemBinding) bindings[9];
    setContainedBinding(this.itemUrl);
    setRootTag(root);
    // Schedules the first full binding, so static texts and all view-model values are applied once
    // the views exist.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns instead of OR-ing because 0x200 alone is enough: every mask tested in
      // executeBindings contains it, for example 0x281, 0x37e, 0x308 and 0x300.
      mDirtyFlags = 0x200L;
    }
    // Children are invalidated as well, so their own values are rebound when executeBindingsOn
    // runs them at the end of the pass.
    subheaderFileName.invalidateAll();
    itemFileName.invalidateAll();
    subheaderFileSize.invalidateAll();
    itemFileSize.invalidateAll();
    subheaderFilePathWithButton.invalidateAll();
    itemFilePath.invalidateAll();
    subheaderUrlWithButton.invalidateAll();
    itemUrl.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True if this binding has dirty bits or any child has pending work. The children are
      // checked in order, and the first hit returns.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (subheaderFileName.hasPendingBindings()) {
      return true;
    }
    if (itemFileName.hasPendingBindings()) {
      return true;
    }
    if (subheaderFileSize.hasPendingBindings()) {
      return true;
    }
    if (itemFileSize.hasPendingBindings()) {
      return true;
    }
    if (subheaderFilePathWithButton.hasPendingBindings()) {
      return true;
    }
    if (itemFilePath.hasPendingBindings()) {
      return true;
    }
    if (subheaderUrlWithButton.hasPendingBindings()) {
      return true;
    }
    if (itemUrl.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.uiChangeViewModel == variableId) {
      setUiChangeViewModel((UiChangeViewModel) variable);
    } else if (BR.viewModel == variableId) {
      setViewModel((DownloadDetailViewModel) variable);
    } else {
      // Unknown ids return false, so a caller can tell the variable is not declared by this
      // layout.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
    this.mUiChangeViewModel = UiChangeViewModel;
    synchronized (this) {
      // 0x80 is covered only by mask 0x281. A new UiChangeViewModel therefore re-reads the notch
      // padding and moves the slot-0 observer to its LiveData, without touching view-model fields.
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(BR.uiChangeViewModel);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable DownloadDetailViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      // 0x100 is part of every view-model mask (0x302 to 0x340, and 0x300). Replacing the view
      // model therefore re-reads and re-registers all six of its LiveData fields and rebinds both
      // button listeners.
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The owner is passed down so LiveData registered here and in each child can be observed
    // against the same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    subheaderFileName.setLifecycleOwner(lifecycleOwner);
    itemFileName.setLifecycleOwner(lifecycleOwner);
    subheaderFileSize.setLifecycleOwner(lifecycleOwner);
    itemFileSize.setLifecycleOwner(lifecycleOwner);
    subheaderFilePathWithButton.setLifecycleOwner(lifecycleOwner);
    itemFilePath.setLifecycleOwner(lifecycleOwner);
    subheaderUrlWithButton.setLifecycleOwner(lifecycleOwner);
    itemUrl.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, and each
    // slot maps to one dirty bit. Ids outside 0 to 6 return false, so no rebind is queued.
    switch (localFieldId) {
      case 0:
        return onChangeUiChangeViewModelNotchPaddingParams(
            (MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
      case 1:
        return onChangeViewModelFilePath((MutableLiveData<String>) object, fieldId);
      case 2:
        return onChangeViewModelUrl((MutableLiveData<String>) object, fieldId);
      case 3:
        return onChangeViewModelFileName((MutableLiveData<String>) object, fieldId);
      case 4:
        return onChangeViewModelFileSize((MutableLiveData<String>) object, fieldId);
      case 5:
        return onChangeViewModelSummaryMaxWidth((MutableLiveData<Integer>) object, fieldId);
      case 6:
        return onChangeViewModelBtnDetailOpenVisibility((MutableLiveData<Boolean>) object, fieldId);
      default:
        return false;
    }
  }

  private boolean onChangeUiChangeViewModelNotchPaddingParams(
      MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams,
      int fieldId) {
    // fieldId 0 signals that the LiveData value itself changed. Any other id returns false and
    // marks nothing dirty; the other change handlers below follow the same rule with their own
    // bit.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelUrl(MutableLiveData<String> ViewModelUrl, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelSummaryMaxWidth(MutableLiveData<Integer> ViewModelSummaryMaxWidth, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelFilePath(MutableLiveData<String> ViewModelFilePath, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelFileSize(MutableLiveData<String> ViewModelFileSize, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelFileName(MutableLiveData<String> ViewModelFileName, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelBtnDetailOpenVisibility(MutableLiveData<Boolean> ViewModelBtnDetailOpenVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock. A change that arrives while this pass runs
    // then sets fresh bits for the next pass instead of being wiped.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int insertLeft = 0;
    int insertRight = 0;
    java.lang.String viewModelUrlGetValue = null;
    java.lang.String viewModelFileSizeGetValue = null;
    java.lang.String viewModelFileNameGetValue = null;
    java.lang.String viewModelFilePathGetValue = null;
    java.lang.Boolean viewModelBtnDetailOpenVisibilityGetValue = null;
    java.lang.Integer viewModelSummaryMaxWidthGetValue = null;
    int safeUnboxViewModelSummaryMaxWidthGetValue = 0;
    UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
    DownloadDetailViewModel viewModel = mViewModel;
    LiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
    NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsGetValue = null;
    LiveData<java.lang.String> viewModelFilePath = null;
    LiveData<java.lang.String> viewModelUrl = null;
    LiveData<java.lang.String> viewModelFileName = null;
    LiveData<java.lang.String> viewModelFileSize = null;
    LiveData<java.lang.Integer> viewModelSummaryMaxWidth = null;
    LiveData<java.lang.Boolean> viewModelBtnDetailOpenVisibility = null;

    // Runs on full invalidation (0x200), a new UiChangeViewModel (0x80) or a notch change (0x1).
    // If the model, its LiveData or the value is null, insertLeft and insertRight stay 0, so the
    // padding is reset to 0.
    if ((dirtyFlags & 0x281L) != 0) {

      if (uiChangeViewModel != null) {
        // read uiChangeViewModel.notchPaddingParams
        uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
      }
      // Registering a null LiveData drops any earlier observer in slot 0. A non-null one is
      // observed, so its changes come back through onFieldChange case 0.
      updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);


      if (uiChangeViewModelNotchPaddingParams != null) {
        // read uiChangeViewModel.notchPaddingParams.getValue()
        uiChangeViewModelNotchPaddingParamsGetValue = uiChangeViewModelNotchPaddingParams.getValue();
      }


      if (uiChangeViewModelNotchPaddingParamsGetValue != null) {
        // read uiChangeViewModel.notchPaddingParams.getValue().insertLeft
        insertLeft = uiChangeViewModelNotchPaddingParamsGetValue.insertLeft;
        // read uiChangeViewModel.notchPaddingParams.getValue().insertRight
        insertRight = uiChangeViewModelNotchPaddingParamsGetValue.insertRight;
      }
    }
    // 0x37e is the union of all view-model bits plus 0x100 and 0x200; the inner masks narrow the
    // work to one field. Example: a fileName change sets 0x8, so only the 0x308 block re-reads,
    // and later only itemFileName gets a new value.
    if ((dirtyFlags & 0x37eL) != 0) {


      if ((dirtyFlags & 0x302L) != 0) {

        if (viewModel != null) {
          // read viewModel.filePath
          viewModelFilePath = viewModel.filePath;
        }
        updateLiveDataRegistration(1, viewModelFilePath);


        if (viewModelFilePath != null) {
          // read viewModel.filePath.getValue()
          viewModelFilePathGetValue = viewModelFilePath.getValue();
        }
      }
      if ((dirtyFlags & 0x304L) != 0) {

        if (viewModel != null) {
          // read viewModel.url
          viewModelUrl = viewModel.url;
        }
        updateLiveDataRegistration(2, viewModelUrl);


        if (viewModelUrl != null) {
          // read viewModel.url.getValue()
          viewModelUrlGetValue = viewModelUrl.getValue();
        }
      }
      if ((dirtyFlags & 0x308L) != 0) {

        if (viewModel != null) {
          // read viewModel.fileName
          viewModelFileName = viewModel.fileName;
        }
        updateLiveDataRegistration(3, viewModelFileName);


        if (viewModelFileName != null) {
          // read viewModel.fileName.getValue()
          viewModelFileNameGetValue = viewModelFileName.getValue();
        }
      }
      if ((dirtyFlags & 0x310L) != 0) {

        if (viewModel != null) {
          // read viewModel.fileSize
          viewModelFileSize = viewModel.fileSize;
        }
        updateLiveDataRegistration(4, viewModelFileSize);


        if (viewModelFileSize != null) {
          // read viewModel.fileSize.getValue()
          viewModelFileSizeGetValue = viewModelFileSize.getValue();
        }
      }
      if ((dirtyFlags & 0x320L) != 0) {

        if (viewModel != null) {
          // read viewModel.summaryMaxWidth
          viewModelSummaryMaxWidth = viewModel.summaryMaxWidth;
        }
        updateLiveDataRegistration(5, viewModelSummaryMaxWidth);


        if (viewModelSummaryMaxWidth != null) {
          // read viewModel.summaryMaxWidth.getValue()
          viewModelSummaryMaxWidthGetValue = viewModelSummaryMaxWidth.getValue();
        }
        // safeUnbox turns a null Integer into 0, so a missing max width is passed to both
        // subheaders as 0.
        safeUnboxViewModelSummaryMaxWidthGetValue = ViewDataBinding.safeUnbox(viewModelSummaryMaxWidthGetValue);
      }
      if ((dirtyFlags & 0x340L) != 0) {

        if (viewModel != null) {
          // read viewModel.btnDetailOpenVisibility
          viewModelBtnDetailOpenVisibility = viewModel.btnDetailOpenVisibility;
        }
        updateLiveDataRegistration(6, viewModelBtnDetailOpenVisibility);


        if (viewModelBtnDetailOpenVisibility != null) {
          // read viewModel.btnDetailOpenVisibility.getValue()
          viewModelBtnDetailOpenVisibilityGetValue = viewModelBtnDetailOpenVisibility.getValue();
        }
      }
    }
    if ((dirtyFlags & 0x281L) != 0) {

      // insertLeft becomes the start padding and insertRight the end padding, which are relative
      // to the layout direction rather than fixed left and right.
      ViewBindingAdapter.setPaddingStart(this.scrollView, insertLeft);
      ViewBindingAdapter.setPaddingEnd(this.scrollView, insertRight);
    }
    // These texts and keys depend on no variable, so they are set only on full invalidation. The
    // URL subheader's action button is always made visible here, while the path subheader's
    // visibility follows the view model.
    if ((dirtyFlags & 0x200L) != 0) {

      this.subheaderFileName.setSubTitle(getRoot().getResources().getString(R.string.download_detail_filename));
      this.subheaderFileSize.setSubTitle(getRoot().getResources().getString(R.string.download_detail_filesize));
      this.subheaderFilePathWithButton.setSubTitle(getRoot().getResources().getString(R.string.download_detail_filepath));
      this.subheaderFilePathWithButton.setStrBtn(getRoot().getResources().getString(R.string.download_detail_open));
      this.subheaderFilePathWithButton.setItemKey("detail_open");
      this.subheaderUrlWithButton.setSubTitle(getRoot().getResources().getString(R.string.download_detail_url));
      this.subheaderUrlWithButton.setStrBtn(getRoot().getResources().getString(R.string.download_detail_copy));
      this.subheaderUrlWithButton.setItemKey("detail_copy");
      this.subheaderUrlWithButton.setBtnDownloadDetailActionVisibility(true);
    }
    if ((dirtyFlags & 0x308L) != 0) {

      this.itemFileName.setStrVal(viewModelFileNameGetValue);
    }
    if ((dirtyFlags & 0x310L) != 0) {

      this.itemFileSize.setStrVal(viewModelFileSizeGetValue);
    }
    // The view model itself is the button listener for both subheaders. It is rebound only when
    // the model is replaced or everything is invalidated, and a null model passes null.
    if ((dirtyFlags & 0x300L) != 0) {

      this.subheaderFilePathWithButton.setListener(viewModel);
      this.subheaderUrlWithButton.setListener(viewModel);
    }
    if ((dirtyFlags & 0x320L) != 0) {

      this.subheaderFilePathWithButton.setMaxWidth(safeUnboxViewModelSummaryMaxWidthGetValue);
      this.subheaderUrlWithButton.setMaxWidth(safeUnboxViewModelSummaryMaxWidthGetValue);
    }
    if ((dirtyFlags & 0x340L) != 0) {

      // Passes the boxed value, which is null when the view model, the LiveData or its value is
      // null.
      this.subheaderFilePathWithButton.setBtnDownloadDetailActionVisibility(viewModelBtnDetailOpenVisibilityGetValue);
    }
    if ((dirtyFlags & 0x302L) != 0) {

      this.itemFilePath.setStrVal(viewModelFilePathGetValue);
    }
    if ((dirtyFlags & 0x304L) != 0) {

      this.itemUrl.setStrVal(viewModelUrlGetValue);
    }
    // Children run after the values above are set on them, so new strings and listeners show in
    // this same pass.
    executeBindingsOn(subheaderFileName);
    executeBindingsOn(itemFileName);
    executeBindingsOn(subheaderFileSize);
    executeBindingsOn(itemFileSize);
    executeBindingsOn(subheaderFilePathWithButton);
    executeBindingsOn(itemFilePath);
    executeBindingsOn(subheaderUrlWithButton);
    executeBindingsOn(itemUrl);
  }
}
