/*
 * Binds one row of a bookmark shortcut list: a title, a circular icon, a divider, a folder arrow,
 * a loading view and a toggle that adds or removes a shortcut. Four variables are set through
 * setters that record bits in mDirtyFlags and request a rebind: a bookmark record paired with its
 * item state, a night-mode flag, a shortcut view model and a UI view model. executeBindings later
 * reads and clears those bits, derives every displayed value and updates only the views whose
 * inputs changed. Three observables are watched in slots 0 to 2, and three click callbacks all
 * route into the shortcut view model's toggle method.
 */
package com.huawei.browser.databinding;

import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.utils.BookmarkUtils;
import com.huawei.browser.viewmodel.ShortcutBookmarkViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.LoadingView;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.hwbutton.widget.HwButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class HomepageShortcutBookmarkItemBindingImpl extends HomepageShortcutBookmarkItemBinding
    implements OnClickListener.Listener {

  /**
   * The layout includes no other layouts, so null is passed to mapBindings.
   */
  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps view ids to slots in the bindings array for views that have an id but no bound
   * expression; the constructor reads slots 10 and 11 as LinearLayouts.
   */
  @Nullable private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon_img_lin, 10);
    sViewsWithIds.put(R.id.right_root_view, 11);
  }

  /**
   * These views are reached only through the bindings array: slot 0 is the root, slot 3 the title
   * text and slot 5 the operation frame.
   */
  @NonNull private final ConstraintLayout mboundView0;
  @NonNull private final HwTextView mboundView3;
  /**
   * The click listeners are created once in the constructor and attached in executeBindings on a
   * full invalidate. Each one carries the source id that _internalCallbackOnClick switches on.
   */
  @Nullable private final android.view.View.OnClickListener mCallback2;
  @Nullable private final android.view.View.OnClickListener mCallback1;
  @NonNull private final FrameLayout mboundView5;
  @Nullable private final android.view.View.OnClickListener mCallback3;
  // dirty flag bits: 0x1 inNightMode, 0x2 shortcut op icon, 0x4 ui night mode,
  // 0x8 bookmarkPair, 0x10 shortcut view model, 0x20 ui view model, 0x40 invalidate all
  private long mDirtyFlags = -1L;

  public HomepageShortcutBookmarkItemBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Finds the 12 views of the layout by their binding tags and ids, then hands the resulting
    // array to the private constructor.
    this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private HomepageShortcutBookmarkItemBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 is the number of observable slots this binding registers: slot 0 for the night-mode
    // flag, 1 for the shortcut op icon and 2 for the UI night-mode LiveData.
    super(
        bindingComponent,
        root,
        3,
        (View) bindings[9],
        (ImageView) bindings[1],
        (LinearLayout) bindings[10],
        (ImageView) bindings[4],
        (LoadingView) bindings[8],
        (LinearLayout) bindings[11],
        (HwButton) bindings[6],
        (LinearLayout) bindings[2],
        (ImageView) bindings[7]);
    // Each view's layout tag was used only to locate it, so it is cleared once the view is held in
    // a field.
    this.bookmarkListDivider.setTag(null);
    this.iconImg.setTag(null);
    this.ivSectionDivideArrow.setTag(null);
    this.loadingView.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (HwTextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView5 = (FrameLayout) bindings[5];
    this.mboundView5.setTag(null);
    this.shortcutOpBg.setTag(null);
    this.title.setTag(null);
    this.toggleShortcutAdd.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view.
    setRootTag(root);
    // listeners
    mCallback2 = new OnClickListener(this, 3);
    mCallback1 = new OnClickListener(this, 1);
    mCallback3 = new OnClickListener(this, 2);
    // Sets the 0x40 bit so the first executeBindings computes and applies every value, including
    // the click listeners that are attached only under that bit.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This assigns rather than ORs. That loses nothing, because 0x40 is part of every mask that
      // tests the setter bits, so all branches run.
      mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any remaining bit means a setter or observable change that executeBindings has not yet
      // applied.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  private boolean onShortcutOpIconChanged(
      MutableLiveData<Integer> mutableLiveData, int fieldId) {
    // Only field id 0 marks the op icon dirty; any other id returns false, so no rebind is
    // requested. Bit 0x2 makes executeBindings re-read the icon LiveData and reset the toggle's
    // image.
    switch (fieldId) {
      case 0:
        {
          synchronized (this) {
            mDirtyFlags |= 0x2L;
          }
          return true;
        }
    }
    return false;
  }

  private boolean onInNightModeChanged(
      ObservableBoolean observableBoolean, int fieldId) {
    // Bit 0x1 reruns the night-mode styling of the divider, arrow, root, title and frame. It also
    // reloads the icon, because the default icon depends on night mode.
    switch (fieldId) {
      case 0:
        {
          synchronized (this) {
            mDirtyFlags |= 0x1L;
          }
          return true;
        }
    }
    return false;
  }

  private boolean onUiInNightModeChanged(
      MutableLiveData<Boolean> mutableLiveData, int fieldId) {
    // Bit 0x4 recomputes only the shortcutOpBg background drawable.
    switch (fieldId) {
      case 0:
        {
          synchronized (this) {
            mDirtyFlags |= 0x4L;
          }
          return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration; an
    // unknown slot returns false.
    switch (localFieldId) {
      case 0:
        return onInNightModeChanged((ObservableBoolean) object, fieldId);
      case 1:
        return onShortcutOpIconChanged((MutableLiveData<Integer>) object, fieldId);
      case 2:
        return onUiInNightModeChanged((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  @Override
  public void setBookmarkPair(
      @Nullable Pair<com.huawei.browser.database.entities.BookmarkNewItemRecord, ShortcutBookmarkViewModel.BookmarkItemState>
          BookmarkPair) {
    // The pair is not observable itself, so nothing is registered. Bit 0x8 drives the title,
    // divider, arrow, loading view, toggle, accessibility text and icon.
    this.mBookmarkPair = BookmarkPair;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.bookmarkPair);
    super.requestRebind();
  }

  @Override
  public void setInNightMode(@Nullable ObservableBoolean InNightMode) {
    // Registers the ObservableBoolean in slot 0 before storing it. Later flips then call
    // onFieldChange and set 0x1 without going through this setter again.
    updateRegistration(0, InNightMode);
    this.mInNightMode = InNightMode;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.inNightMode);
    super.requestRebind();
  }

  @Override
  public void setShortcutBookmarkViewModel(@Nullable ShortcutBookmarkViewModel
       ShortcutBookmarkViewModel) {
    // Bit 0x10 affects only the icon, since the view model supplies the default drawable. The
    // click callbacks read this field at click time, so no listener needs resetting.
    this.mShortcutBookmarkViewModel = ShortcutBookmarkViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.shortcutBookmarkViewModel);
    super.requestRebind();
  }

  @Override
  public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
    // The UI view model's inNightMode LiveData is registered later in executeBindings, not here.
    // Bit 0x20 makes that happen and recomputes the op background.
    this.mUiChangeViewModel = uiChangeViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.uiChangeViewModel);
    super.requestRebind();
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // All three sources do the same thing: they read the current view model and pair at click time
    // and call toggleShortcutSwitch with the clicked view. A null view model makes the click do
    // nothing, while a null pair is passed on as it is.
    switch (sourceId) {
      case 1:
        {
          // localize variables for thread safety
          ShortcutBookmarkViewModel mShortcutBookmarkViewModel =
              this.mShortcutBookmarkViewModel;
          Pair<com.huawei.browser.database.entities.BookmarkNewItemRecord, ShortcutBookmarkViewModel.BookmarkItemState>
              mBookmarkPair = this.mBookmarkPair;
          boolean androidxDatabindingViewDataBindingSafeUnboxmShortcutBookmarkViewModelNull =
              false;
          androidxDatabindingViewDataBindingSafeUnboxmShortcutBookmarkViewModelNull =
              ((mShortcutBookmarkViewModel) != (null));
          if (androidxDatabindingViewDataBindingSafeUnboxmShortcutBookmarkViewModelNull) {
            mShortcutBookmarkViewModel.toggleShortcutSwitch(callbackArg_0, mBookmarkPair);
          }
          break;
        }
      case 2:
        {
          // localize variables for thread safety
          ShortcutBookmarkViewModel mShortcutBookmarkViewModel =
              this.mShortcutBookmarkViewModel;
          Pair<com.huawei.browser.database.entities.BookmarkNewItemRecord, ShortcutBookmarkViewModel.BookmarkItemState>
              mBookmarkPair = this.mBookmarkPair;
          boolean androidxDatabindingViewDataBindingSafeUnboxmShortcutBookmarkViewModelNull =
              false;
          androidxDatabindingViewDataBindingSafeUnboxmShortcutBookmarkViewModelNull =
              ((mShortcutBookmarkViewModel) != (null));
          if (androidxDatabindingViewDataBindingSafeUnboxmShortcutBookmarkViewModelNull) {
            mShortcutBookmarkViewModel.toggleShortcutSwitch(callbackArg_0, mBookmarkPair);
          }
          break;
        }
      case 3:
        {
          // localize variables for thread safety
          ShortcutBookmarkViewModel mShortcutBookmarkViewModel =
              this.mShortcutBookmarkViewModel;
          Pair<com.huawei.browser.database.entities.BookmarkNewItemRecord, ShortcutBookmarkViewModel.BookmarkItemState>
              mBookmarkPair = this.mBookmarkPair;
          boolean mShortcutBookmarkViewModelJavaLangObjectNull = false;
          mShortcutBookmarkViewModelJavaLangObjectNull =
              ((mShortcutBookmarkViewModel) != (null));
          if (mShortcutBookmarkViewModelJavaLangObjectNull) {
            mShortcutBookmarkViewModel.toggleShortcutSwitch(callbackArg_0, mBookmarkPair);
          }
          break;
        }
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any variable id this layout does not declare, so callers can tell an
    // unknown variable from a set one. Each cast throws if the value has the wrong type.
    boolean variableSet = true;
    if (BR.bookmarkPair == variableId) {
      setBookmarkPair(
          (Pair<com.huawei.browser.database.entities.BookmarkNewItemRecord, ShortcutBookmarkViewModel.BookmarkItemState>) variable);
    }
    else if (BR.inNightMode == variableId) {
      setInNightMode((ObservableBoolean) variable);
    }
    else if (BR.shortcutBookmarkViewModel == variableId) {
      setShortcutBookmarkViewModel((ShortcutBookmarkViewModel) variable);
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
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock. A setter that runs while bindings execute
    // therefore sets fresh bits and schedules another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field values
    Pair<com.huawei.browser.database.entities.BookmarkNewItemRecord, ShortcutBookmarkViewModel.BookmarkItemState>
        BookmarkPair = mBookmarkPair;
    ObservableBoolean inNightModeValue = mInNightMode;
    ShortcutBookmarkViewModel shortcutBookmarkViewModel = mShortcutBookmarkViewModel;
    UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
    // calculate values
    ShortcutBookmarkViewModel.BookmarkItemState trueStateItem;
    com.huawei.browser.database.entities.BookmarkNewItemRecord bookmarkRecord;
    boolean hasRecord;
    boolean hasItemState;
    boolean noRecord;
    boolean showDivider;
    int opIcon;
    String trueStateDescription;
    String url;
    String titleDescription;

    // Mask 0x5b covers night mode, op icon, pair, shortcut view model and full invalidate. When
    // none of these changed, every derived value falls to its default in the else branch.
    if ((dirtyFlags & 0x5bL) != 0) {
      hasRecord = true;
      // Mask 0x4a means the item state is needed when the pair or the op icon changed, or on a
      // full invalidate.
      if ((dirtyFlags & 0x4aL) != 0) {
        if (BookmarkPair != null) {
          trueStateItem = BookmarkPair.second;
        } else {
          trueStateItem = null;
        }
        if ((dirtyFlags & 0x48L) != 0) {
          boolean isFinish;
          if (trueStateItem != null) {
            trueStateDescription = trueStateItem.getDescription();
            isFinish = trueStateItem.isLastItem();
          } else {
            trueStateDescription = null;
            isFinish = false;
          }
          hasItemState = trueStateItem != null;
          // Bits above 0x40 exist only in the local copy and record which branch later
          // conditionals take. Bits 0x100 and 0x40000 mean an item state is present; 0x80 and
          // 0x20000 mean it is absent.
          if (hasItemState) {
            dirtyFlags |= 0x100L;
            dirtyFlags |= 0x40000L;
          } else {
            dirtyFlags |= 0x80L;
            dirtyFlags |= 0x20000L;
          }
          // The divider is hidden after the last item. With no item state, isFinish is false, so
          // the divider shows.
          showDivider = !isFinish;
        } else {
          trueStateDescription = null;
          showDivider = false;
          hasItemState = false;
        }
        LiveData<Integer> shortcutOpIcon;
        if (trueStateItem != null) {
          shortcutOpIcon = trueStateItem.iconResId;
        } else {
          shortcutOpIcon = null;
        }
        // Moves slot 1 to the new state's icon LiveData and drops the previous one, so later icon
        // changes set 0x2; passing null just unregisters the slot.
        updateLiveDataRegistration(1, shortcutOpIcon);
        // safeUnbox turns a null LiveData or a null value into 0, and that number becomes the
        // toggle's icon resource.
        opIcon = ViewDataBinding.safeUnbox(shortcutOpIcon != null ? shortcutOpIcon.getValue() : null);
      } else {
        trueStateItem = null;
        trueStateDescription = null;
        showDivider = false;
        opIcon = 0;
        hasItemState = false;
      }
      // Mask 0x59 means record data is needed when the pair, night mode or shortcut view model
      // changed, since all of them feed the icon.
      if ((dirtyFlags & 0x59L) != 0) {
        if (BookmarkPair != null) {
          bookmarkRecord = BookmarkPair.first;
        } else {
          bookmarkRecord = null;
        }
        if ((dirtyFlags & 0x48L) != 0) {
          noRecord = bookmarkRecord == null;
          // The display name, not the raw title, becomes the accessibility description of the
          // title container.
          titleDescription = BookmarkUtils.getBookmarkDisplayName(bookmarkRecord);
          if (bookmarkRecord == null) {
            hasRecord = false;
          }
          // Bit 0x200 lets the record's title be read further down, and 0x400 selects the back
          // entry. Bits 0x1000 and 0x10000 enable the folder check; 0x800 and 0x8000 mark that no
          // record exists.
          if (noRecord) {
            dirtyFlags |= 0x400L;
          } else {
            dirtyFlags |= 0x200L;
          }
          if (hasRecord) {
            dirtyFlags |= 0x1000L;
            dirtyFlags |= 0x10000L;
          } else {
            dirtyFlags |= 0x800L;
            dirtyFlags |= 0x8000L;
          }
        } else {
          // Without 0x48 only the icon URL is needed, so the title values stay at their defaults.
          titleDescription = null;
          hasRecord = false;
          noRecord = false;
        }
        if (bookmarkRecord != null) {
          url = bookmarkRecord.getIconUrl();
        } else {
          url = null;
        }
      } else {
        bookmarkRecord = null;
        url = null;
        titleDescription = null;
        hasRecord = false;
        noRecord = false;
      }
    } else {
      trueStateItem = null;
      bookmarkRecord = null;
      trueStateDescription = null;
      url = null;
      titleDescription = null;
      hasRecord = false;
      showDivider = false;
      hasItemState = false;
      noRecord = false;
      opIcon = 0;
    }

    boolean inNightModeValueGet90;
    Drawable defaultIcon;
    // Mask 0x41 is a subset of 0x59, so whenever the night-mode styling below runs, this flag has
    // been read from the observable rather than left false.
    if ((dirtyFlags & 0x59L) != 0) {
      if (inNightModeValue != null) {
        inNightModeValueGet90 = inNightModeValue.get();
      } else {
        inNightModeValueGet90 = false;
      }
      if (shortcutBookmarkViewModel != null) {
        defaultIcon = shortcutBookmarkViewModel.getDefaultIcon(BookmarkPair, inNightModeValueGet90);
      } else {
        defaultIcon = null;
      }
    } else {
      defaultIcon = null;
      inNightModeValueGet90 = false;
    }

    Drawable drawable;
    if ((dirtyFlags & 0x64L) != 0) {
      LiveData<Boolean> uiInNightMode;
      if (uiChangeViewModel != null) {
        uiInNightMode = uiChangeViewModel.inNightMode;
      } else {
        uiInNightMode = null;
      }
      // Registers the UI view model's inNightMode LiveData in slot 2 so a later value change sets
      // 0x4. With a null view model the slot is unregistered, safeUnbox yields false and the light
      // drawable is used.
      updateLiveDataRegistration(2, uiInNightMode);
      boolean inNightMode42 =
          ViewDataBinding.safeUnbox(uiInNightMode != null ? uiInNightMode.getValue() : null);
      dirtyFlags |= inNightMode42 ? 0x4000L : 0x2000L;
      drawable = AppCompatResources.getDrawable(shortcutOpBg.getContext(),
          inNightMode42 ? R.drawable.bookmark_shortcut_item_circle_corner_night
              : R.drawable.bookmark_shortcut_item_circle_corner);
    } else {
      drawable = null;
    }

    boolean isPinning;
    boolean showOpButton;
    // The op button shows only when an item state exists and no pin is in progress. For example,
    // with a state whose isPinningInProgress is true, showOpButton is false and the loading view
    // shows instead of the toggle.
    if ((dirtyFlags & 0x40100L) != 0) {
      if (trueStateItem != null) {
        isPinning = trueStateItem.isPinningInProgress();
      } else {
        isPinning = false;
      }
      showOpButton = (dirtyFlags & 0x40000L) != 0 ? !isPinning : false;
    } else {
      isPinning = false;
      showOpButton = false;
    }
    // The title is read only when 0x200 marks a non-null record.
    String itemTitle =
        (dirtyFlags & 0x200L) != 0 && bookmarkRecord != null ? bookmarkRecord.getTitle() : null;
    boolean isFolder;
    boolean showOpFrame;
    // A folder shows the arrow and hides the operation frame; a non-folder record does the
    // reverse.
    if ((dirtyFlags & 0x11000L) != 0) {
      isFolder = BookmarkUtils.isFolder(bookmarkRecord);
      showOpFrame = (dirtyFlags & 0x10000L) != 0 ? !isFolder : false;
    } else {
      isFolder = false;
      showOpFrame = false;
    }
    String titleText;
    boolean showToggle;
    if ((dirtyFlags & 0x48L) != 0) {
      // These overrides clear values that could survive from the branches above. With no item
      // state, the loading view stays hidden; with no record, neither the arrow nor the frame
      // shows.
      if (!hasItemState) {
        isPinning = false;
      }
      // a missing bookmark record is shown as the "back" entry
      titleText = noRecord ? mboundView3.getResources().getString(R.string.bookmark_back) : itemTitle;
      if (!hasRecord) {
        isFolder = false;
        showOpFrame = false;
      }
      showToggle = hasItemState ? showOpButton : false;
    } else {
      titleText = null;
      showToggle = false;
      isPinning = false;
      isFolder = false;
      showOpFrame = false;
    }

    // Every view updated here depends only on the pair, so this block reruns on 0x48, that is, on
    // a pair change or a full invalidate.
    if ((dirtyFlags & 0x48L) != 0) {
      CommonBindingAdapters.setGoneUnless(this.bookmarkListDivider, showDivider);
      CommonBindingAdapters.setGoneUnless(this.ivSectionDivideArrow, isFolder);
      CommonBindingAdapters.setGoneUnless(this.loadingView, isPinning);
      TextViewBindingAdapter.setText(this.mboundView3, titleText);
      CommonBindingAdapters.setGoneUnless(this.mboundView5, showOpFrame);
      AccessibilityBindingAdapters.setViewContentDescription(this.mboundView5, false, null,
          trueStateDescription, false, false);
      AccessibilityBindingAdapters.setViewContentDescription(this.title, false, null,
          titleDescription, false, false);
      CommonBindingAdapters.setGoneUnless(this.toggleShortcutAdd, showToggle);
    }
    // Reruns on a night-mode flip or a full invalidate and restyles five views with the flag read
    // above.
    if ((dirtyFlags & 0x41L) != 0) {
      BrowserBindingAdapters.setViewNightModeLayout(this.bookmarkListDivider,
          R.color.hwdivider_horizontal_color_emui, 0, null, null, null, inNightModeValueGet90, null,
          null, null, null, null, null, null, null, null, null);
      NightModeBindingAdapters.setViewNightMode(this.ivSectionDivideArrow, 0, 0, 0, 0, 0,
          R.drawable.ic_list_arrow_right_grey, 0, 0, 0, 0, inNightModeValueGet90, null);
      BrowserBindingAdapters.setViewNightModeLayout(this.mboundView0,
          R.drawable.card_view_item_selector, 0, null, null, null, inNightModeValueGet90, null,
          null, null, null, null, null, null, null, null, null);
      NightModeBindingAdapters.setViewNightMode(this.mboundView3, R.color.emui_color_text_primary,
          0, 0, 0, 0, 0, 0, 0, 0, 0, inNightModeValueGet90, null);
      BrowserBindingAdapters.setViewNightModeLayout(this.mboundView5, 0, 0, null, null, null,
          inNightModeValueGet90, null, null, null, null, null, null, null, null, null, null);
    }
    if ((dirtyFlags & 0x59L) != 0) {
      // Reruns when any input of the URL or the default icon changed; the same default icon is
      // passed in two argument positions.
      BrowserBindingAdapters.loadCircleImage(this.iconImg, null, null, url, defaultIcon, defaultIcon,
          false, 8, 0, false);
    }
    // The listeners are attached only once. They read the current fields at click time, so
    // variable changes never need to reattach them.
    if ((dirtyFlags & 0x40L) != 0) {
      this.mboundView5.setOnClickListener(mCallback1);
      this.shortcutOpBg.setOnClickListener(mCallback3);
      this.toggleShortcutAdd.setOnClickListener(mCallback2);
    }
    // Applies the day or night circle background chosen above, whenever the UI view model or its
    // night-mode value changed.
    if ((dirtyFlags & 0x64L) != 0) {
      ViewBindingAdapter.setBackground(this.shortcutOpBg, drawable);
    }
    // Runs when the pair or the op icon LiveData changed; opIcon is 0 when there is no item state.
    if ((dirtyFlags & 0x4aL) != 0) {
      NightModeBindingAdapters.setViewNightMode(this.toggleShortcutAdd, 0, 0, 0, 0, 0, opIcon, 0, 0,
          0, 0, null, null);
    }
  }
}
