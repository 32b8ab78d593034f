/*
 * Keeps the loading area in step with two view models. It observes a resource LiveData on the
 * message detail view model, and the font scale and night mode LiveData on the UI change view
 * model. Their values go into the hint text, the progress bar, the background views, a status bar
 * spacer and an included action bar binding. Every change, whether a LiveData update through
 * onFieldChange or a setter call, only sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits and reruns only the view updates whose mask
 * matches. The bits are 0x1 resource, 0x2 font scale, 0x4 night mode, 0x8 UI change view model,
 * 0x10 message view model and 0x20 full invalidation.
 */
package com.huawei.feedskit.comments.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.repository.vo.MessageDetailInfoVo;
import com.huawei.feedskit.comments.repository.vo.Resource;
import com.huawei.feedskit.comments.repository.vo.Status;
import com.huawei.feedskit.comments.viewmodel.CommentMessageDetailViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class CommentsMessageDetailAreaLoadingBindingImpl extends CommentsMessageDetailAreaLoadingBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
    
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  
  static {
    // There are six binding slots. Index 0 is the root layout, 1 and 2 are the unnamed bound
    // views, 3 is the progress bar, 4 is the hint text, and 5 is the binding of the included
    // action bar layout, which sits under the root view at slot 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
        new String[] {"comments_detail_action_bar_layout"}, 
        new int[] {5}, 
        new int[] {com.huawei.feedskit.comments.R.layout.comments_detail_action_bar_layout});
    sViewsWithIds = null;
  }
  
  @NonNull
  private final LinearLayout mboundView0;
  
  @Nullable
  private final CommentsDetailActionBarLayoutBinding mboundView01;
  
  @NonNull
  private final View mboundView1;
  
  @NonNull
  private final HwTextView mboundView2;
  
  /**
   * Bitmask of pending changes. It is read and written only while holding the lock on this
   * instance.
   */
  private long mDirtyFlags;
  
  public CommentsMessageDetailAreaLoadingBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated hierarchy and fills a six-entry array in the slot order set
    // up in sIncludes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  
  private CommentsMessageDetailAreaLoadingBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Three local field slots are reserved for LiveData registrations: 0 for resource items, 1 for
    // font scale and 2 for night mode.
    super(bindingComponent, root, 3, (HwTextView)bindings[4], (HwProgressBar)bindings[3]);
    this.mDirtyFlags = -1L;
    // Clearing the tags drops the markers mapBindings used to find these views.
    this.hintContent.setTag(null);
    this.loadingProgress.setTag(null);
    this.mboundView0 = (LinearLayout)bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView01 = (CommentsDetailActionBarLayoutBinding)bindings[5];
    setContainedBinding(this.mboundView01);
    this.mboundView1 = (View)bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (HwTextView)bindings[2];
    this.mboundView2.setTag(null);
    // Storing this binding on the root view lets DataBindingUtil find it again from that view.
    setRootTag(root);
    invalidateAll();
  }
  
  public void invalidateAll() {
    synchronized (this) {
      // 0x20 is part of every mask tested in executeBindings, so the next pass rebinds everything.
      // It also replaces the all-ones value the constructor set.
      this.mDirtyFlags = 32L;
    } 
    // The included action bar binding is reset as well, so it does not keep stale values.
    this.mboundView01.invalidateAll();
    requestRebind();
  }
  
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
    } 
    // Pending work in the included binding also counts, so a caller waiting for settled views
    // waits for both bindings.
    return (this.mboundView01.hasPendingBindings() || false);
  }
  
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarding the owner lets the included binding's LiveData observation follow the same
    // lifecycle as this binding's.
    this.mboundView01.setLifecycleOwner(lifecycleOwner);
  }
  
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number given to updateLiveDataRegistration. Any slot other than 0,
    // 1 or 2 is ignored and returns false.
    switch (localFieldId) {
      default:
        return false;
      case 2:
        return onChangeUiChangeViewModelIsNightMode((MutableLiveData<Boolean>)object, fieldId);
      case 1:
        return onChangeUiChangeViewModelFontSizeScaleFactor((MutableLiveData<Float>)object, fieldId);
      case 0:
        break;
    } 
    return onChangeViewModelMessageResourceItems((MediatorLiveData<Resource<MessageDetailInfoVo>>)object, fieldId);
  }
  
  private boolean onChangeViewModelMessageResourceItems(
      MediatorLiveData<Resource<MessageDetailInfoVo>> viewModelMessageResourceItems, int fieldId) {
    // A LiveData change arrives with fieldId BR._all. Only then is the bit set and true returned,
    // which tells the base class to schedule a rebind.
    if (fieldId == BR._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        return true;
      } 
    } 
    return false;
  }
  
  private boolean onChangeUiChangeViewModelFontSizeScaleFactor(
      MutableLiveData<Float> uiChangeViewModelFontSizeScaleFactor, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x2L;
        return true;
      } 
    } 
    return false;
  }
  
  private boolean onChangeUiChangeViewModelIsNightMode(
      MutableLiveData<Boolean> uiChangeViewModelIsNightMode, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x4L;
        return true;
      } 
    } 
    return false;
  }
  
  public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
    this.mUiChangeViewModel = uiChangeViewModel;
    synchronized (this) {
      // 0x8 appears in the font size, night mode and included binding masks. A new UI view model
      // therefore re-registers both of its LiveData and reapplies their values.
      this.mDirtyFlags |= 0x8L;
    } 
    notifyPropertyChanged(BR.uiChangeViewModel);
    super.requestRebind();
  }
  
  public void setViewModel(@Nullable CommentMessageDetailViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // 0x10 feeds the loading text, status bar height and included binding updates, through masks
      // 0x31 and 0x30.
      this.mDirtyFlags |= 0x10L;
    } 
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
  
  protected void executeBindings() {
    long dirtyFlags = 0L;
    synchronized (this) {
      // The bits are taken and cleared in one locked step. A change that lands during this pass
      // sets fresh bits for a later pass instead of being lost.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
    CommentMessageDetailViewModel viewModel = this.mViewModel;
    float uiChangeViewModelFontSizeScaleFactorGetValue = 0.0F;
    int uiChangeViewModelIsNightModeEmuiColorTextSecondary = 0;
    Boolean isNightModeGetValue = null;
    int viewModelStatusBarHeightPx = 0;
    // 0x2e is the union of the font scale and night mode masks, so both LiveData reads are skipped
    // when neither can have changed.
    if ((dirtyFlags & 0x2eL) != 0L) {
      if ((dirtyFlags & 0x2aL) != 0L) {
        MutableLiveData<Float> uiChangeViewModelFontSizeScaleFactor = null;
        if (uiChangeViewModel != null)
          uiChangeViewModelFontSizeScaleFactor = uiChangeViewModel.fontSizeScaleFactor; 
        // Moves observation slot 1 to the current LiveData. A null view model passes null, which
        // stops observing.
        updateLiveDataRegistration(1, uiChangeViewModelFontSizeScaleFactor);
        Float uiChangeViewModelFontSizeScaleFactorGetValue2 = null;
        if (uiChangeViewModelFontSizeScaleFactor != null)
          uiChangeViewModelFontSizeScaleFactorGetValue2 = uiChangeViewModelFontSizeScaleFactor.getValue(); 
        // The scale multiplies the body text dimension in pixels, and a missing value unboxes to
        // 0, giving size 0. Example: a factor of 1.25 on a 16 px dimension gives 20 px.
        uiChangeViewModelFontSizeScaleFactorGetValue = safeUnbox(uiChangeViewModelFontSizeScaleFactorGetValue2) * this.hintContent.getResources().getDimension(com.huawei.feedskit.comments.R.dimen.emui_text_size_body2);
      } 
      if ((dirtyFlags & 0x2cL) != 0L) {
        uiChangeViewModelIsNightModeEmuiColorTextSecondary = com.huawei.feedskit.comments.R.color.comments_emui_color_text_secondary; 
        MutableLiveData<Boolean>  isNightMode = null;
        if (uiChangeViewModel != null)
          isNightMode = uiChangeViewModel.isNightMode; 
        // isNightModeGetValue stays null when there is no view model or no value yet, and is
        // passed to the adapters as is.
        updateLiveDataRegistration(2, isNightMode);
        if (isNightMode != null)
          isNightModeGetValue = isNightMode.getValue(); 
      } 
    } 
    String viewModelMessageResourceItemsHwtextviewAndroidStringCommentsLoading = null;
    if ((dirtyFlags & 0x31L) != 0L) {
      MutableLiveData<Resource<MessageDetailInfoVo>> viewModelMessageResourceItems = null;
      if (viewModel != null)
        viewModelMessageResourceItems = viewModel.messageResourceItems; 
      // Slot 0 now follows the current resource LiveData, so later status changes come back here
      // through onFieldChange.
      updateLiveDataRegistration(0, viewModelMessageResourceItems);
      Resource<MessageDetailInfoVo> resource = null;
      if (viewModelMessageResourceItems != null)
        resource = viewModelMessageResourceItems.getValue(); 
      Status status = null;
      if (resource != null)
        status = resource.getStatus(); 
      boolean viewModelMessageResourceItemsNullStatusLoading = (status == Status.LOADING);
      if ((dirtyFlags & 0x31L) != 0L)
        if (viewModelMessageResourceItemsNullStatusLoading) {
          dirtyFlags |= 0x80L;
        } else {
          dirtyFlags |= 0x40L;
        }  
      // The text shown is the fixed comments_loading string, looked up again whenever the resource
      // or the message view model changes.
      viewModelMessageResourceItemsHwtextviewAndroidStringCommentsLoading = this.mboundView2.getResources().getString(com.huawei.feedskit.comments.R.string.comments_loading);
      // The status bar height stays 0 without a view model, so the spacer view is given zero
      // height.
      if ((dirtyFlags & 0x30L) != 0L && 
        viewModel != null)
        viewModelStatusBarHeightPx = viewModel.getStatusBarHeightPx(); 
    } 
    // This adapter sets the size in pixel units, which matches the pixel dimension computed above.
    if ((dirtyFlags & 0x2aL) != 0L)
      TextViewBindingAdapter.setTextSize(this.hintContent, uiChangeViewModelFontSizeScaleFactorGetValue); 
    // Each of the four views gets the same night mode flag. The hint text passes
    // comments_emui_color_text_secondary in the first color position, the root and spacer pass
    // comments_detail_bg_color in the fifth, and the progress bar passes no color.
    if ((dirtyFlags & 0x2cL) != 0L) {
      NightModeBindingAdapters.setViewNightMode(this.hintContent, uiChangeViewModelIsNightModeEmuiColorTextSecondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, isNightModeGetValue, null);
      NightModeBindingAdapters.setViewNightMode(this.loadingProgress, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, isNightModeGetValue, null);
      NightModeBindingAdapters.setViewNightMode(this.mboundView0, 0, 0, 0, 0, com.huawei.feedskit.comments.R.color.comments_detail_bg_color, 0, 0, 0, 0, 0, isNightModeGetValue, null);
      NightModeBindingAdapters.setViewNightMode(this.mboundView1, 0, 0, 0, 0, com.huawei.feedskit.comments.R.color.comments_detail_bg_color, 0, 0, 0, 0, 0, isNightModeGetValue, null);
    } 
    // Only a message view model change or a full invalidation reaches this block, which hands the
    // view model to the included binding and sizes the spacer.
    if ((dirtyFlags & 0x30L) != 0L) {
      this.mboundView01.setViewModel(viewModel);
      CommonBindingAdapters.setLayoutHeight(this.mboundView1, viewModelStatusBarHeightPx);
    } 
    // The included binding receives the UI view model only when that reference changes or
    // everything is invalidated.
    if ((dirtyFlags & 0x28L) != 0L)
      this.mboundView01.setUiChangeViewModel(uiChangeViewModel); 
    if ((dirtyFlags & 0x31L) != 0L)
      TextViewBindingAdapter.setText(this.mboundView2, viewModelMessageResourceItemsHwtextviewAndroidStringCommentsLoading); 
    // Runs last so the included binding applies, in this same pass, the variables just handed to
    // it.
    executeBindingsOn(this.mboundView01);
  }
  
  /**
   * Returns false for any variable id this layout does not declare, and then nothing is stored.
   */
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.uiChangeViewModel == variableId) {
      setUiChangeViewModel((UiChangeViewModel)variable);
    } else if (BR.viewModel == variableId) {
      setViewModel((CommentMessageDetailViewModel)variable);
    } else {
      variableSet = false;
    } 
    return variableSet;
  }
}
