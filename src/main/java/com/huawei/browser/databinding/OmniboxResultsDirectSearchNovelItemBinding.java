/*
 * Gives typed access to the views of the novel direct-search result layout and to four
 * data-binding variables that drive it. The static inflate and bind factories hand that layout
 * resource to the androidx data-binding runtime and cast the binding it returns to this type. A
 * concrete subclass passes the view references through the protected constructor and implements
 * the abstract setters. Callers create the binding first and then set the variables; each getter
 * only reads back a protected field.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.model.AppSuggestion;
import com.huawei.browser.search.appsearch.widget.DirectSearchNovelItemView;
import com.huawei.browser.viewmodel.OmniboxViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.framework.ui.widget.view.OverLengthDismissTextView;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Abstract so that the variable setters, and with them the work of pushing values into the views,
 * live in a subclass, while this type keeps the fields and factories that callers use.
 */
public abstract class OmniboxResultsDirectSearchNovelItemBinding extends ViewDataBinding {
  /**
   * Each view field is final, filled once by the constructor and marked non-null, so code holding
   * the binding can use it directly without a null check.
   */
  @NonNull
  public final HwTextView bookName;

  @NonNull
  public final ImageView coverIcon;

  @NonNull
  public final FrameLayout hispaceRight;

  @NonNull
  public final RelativeLayout imageView;

  @NonNull
  public final DirectSearchNovelItemView itemRoot;

  @NonNull
  public final HwTextView name;

  @NonNull
  public final LinearLayout novelMessage;

  @NonNull
  public final LinearLayout pkgName;

  @NonNull
  public final HwButton readBtn;

  @NonNull
  public final HwTextView secondSpace;

  @NonNull
  public final HwTextView space;

  @NonNull
  public final HwTextView status;

  @NonNull
  public final ImageView superscriptIcon;

  @NonNull
  public final OverLengthDismissTextView tag;

  @NonNull
  public final HwTextView thirdKindName;

  @NonNull
  public final HwTextView wordNum;

  /**
   * Because this flag is an ObservableBoolean, bound expressions can follow later changes to its
   * value without another call to the setter.
   */
  @Bindable
  protected ObservableBoolean mInNightMode;

  @Bindable
  protected OmniboxViewModel mOmniboxViewModel;

  @Bindable
  protected AppSuggestion mReadNovelSuggestion;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * Passes the tracked local field count straight to the superclass, then stores each view
   * argument in the field of the same name; no argument is checked for null here.
   */
  protected OmniboxResultsDirectSearchNovelItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HwTextView bookName, ImageView coverIcon, FrameLayout hispaceRight, RelativeLayout imageView,
      DirectSearchNovelItemView itemRoot, HwTextView name, LinearLayout novelMessage, LinearLayout pkgName,
      HwButton readBtn, HwTextView secondSpace, HwTextView space, HwTextView status, ImageView superscriptIcon,
      OverLengthDismissTextView tag, HwTextView thirdKindName, HwTextView wordNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookName = bookName;
    this.coverIcon = coverIcon;
    this.hispaceRight = hispaceRight;
    this.imageView = imageView;
    this.itemRoot = itemRoot;
    this.name = name;
    this.novelMessage = novelMessage;
    this.pkgName = pkgName;
    this.readBtn = readBtn;
    this.secondSpace = secondSpace;
    this.space = space;
    this.status = status;
    this.superscriptIcon = superscriptIcon;
    this.tag = tag;
    this.thirdKindName = thirdKindName;
    this.wordNum = wordNum;
  }

  /**
   * The four setters are abstract and accept null; the subclass decides how a value reaches the
   * views.
   */
  public abstract void setInNightMode(@Nullable ObservableBoolean inNightMode);

  public abstract void setOmniboxViewModel(@Nullable OmniboxViewModel omniboxViewModel);

  public abstract void setReadNovelSuggestion(@Nullable AppSuggestion readNovelSuggestion);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  /**
   * Returns whatever the subclass last stored in the field, or null before any assignment.
   */
  @Nullable
  public ObservableBoolean getInNightMode() {
    return mInNightMode;
  }

  @Nullable
  public OmniboxViewModel getOmniboxViewModel() {
    return mOmniboxViewModel;
  }

  @Nullable
  public AppSuggestion getReadNovelSuggestion() {
    return mReadNovelSuggestion;
  }

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  /**
   * Uses the default binding component. For example, inflate(inflater, parent, false) lets parent
   * shape the root's layout params without adding the view to it.
   */
  @NonNull
  public static OmniboxResultsDirectSearchNovelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OmniboxResultsDirectSearchNovelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (OmniboxResultsDirectSearchNovelItemBinding)ViewDataBinding.<OmniboxResultsDirectSearchNovelItemBinding>inflateInternal(inflater, R.layout.omnibox_results_direct_search_novel_item, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static OmniboxResultsDirectSearchNovelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OmniboxResultsDirectSearchNovelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // No parent is passed, so the returned root is detached and the caller must add it to a
    // container itself.
    return (OmniboxResultsDirectSearchNovelItemBinding)ViewDataBinding.<OmniboxResultsDirectSearchNovelItemBinding>inflateInternal(inflater, R.layout.omnibox_results_direct_search_novel_item, null, false, _bindingComponent);
  }

  /**
   * Binds to a view already inflated from the novel-item layout, using the default component; the
   * layout id goes with the call so the runtime can match the view.
   */
  public static OmniboxResultsDirectSearchNovelItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OmniboxResultsDirectSearchNovelItemBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (OmniboxResultsDirectSearchNovelItemBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.omnibox_results_direct_search_novel_item);
  }
}
