/*
 * Binds the layout more_sites_page_pps_guide_layout. It holds the layout's FeedsHwRecyclerView
 * list, its ConstraintLayout content and its HwAdvancedCardView card, together with a
 * MoreSitesViewModel and a UiChangeViewModel variable. Instances come only from the static bind
 * and inflate methods, which hand this layout id to ViewDataBinding with either the default or a
 * given binding component. The setters are abstract and left to a concrete subclass; the getters
 * read back the stored fields.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;
import com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView;

public abstract class MoreSitesPagePpsGuideLayoutBinding extends ViewDataBinding {
  /**
   * The three view fields are final and set by the constructor, so they can be used as soon as
   * bind or inflate returns.
   */
  @NonNull
  public final FeedsHwRecyclerView adList;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final HwAdvancedCardView guideCardView;

  @Bindable
  protected MoreSitesViewModel mMoreSitesViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * _localFieldCount is passed through to ViewDataBinding untouched, and the views are assigned
   * once, in the order the constructor receives them.
   */
  protected MoreSitesPagePpsGuideLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FeedsHwRecyclerView adList, ConstraintLayout content,
      HwAdvancedCardView guideCardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adList = adList;
    this.content = content;
    this.guideCardView = guideCardView;
  }

  /**
   * Both setters accept null, and a null value leaves the getter returning null.
   */
  public abstract void setMoreSitesViewModel(@Nullable MoreSitesViewModel moreSitesViewModel);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public MoreSitesViewModel getMoreSitesViewModel() {
    return mMoreSitesViewModel;
  }

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  public static MoreSitesPagePpsGuideLayoutBinding bind(@NonNull View view) {
    // Supplies the default component from DataBindingUtil, which is null unless one has been set,
    // and then delegates to the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MoreSitesPagePpsGuideLayoutBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The view must be the root of more_sites_page_pps_guide_layout, or the cast to this type does
    // not hold.
    return (MoreSitesPagePpsGuideLayoutBinding)bind(_bindingComponent, view, R.layout.more_sites_page_pps_guide_layout);
  }

  @NonNull
  public static MoreSitesPagePpsGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MoreSitesPagePpsGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MoreSitesPagePpsGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null root with false means the card layout is returned unattached, without its parent's
    // layout params.
    return (MoreSitesPagePpsGuideLayoutBinding)inflateInternal(inflater, R.layout.more_sites_page_pps_guide_layout, null, false, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static MoreSitesPagePpsGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (MoreSitesPagePpsGuideLayoutBinding)inflateInternal(inflater, R.layout.more_sites_page_pps_guide_layout, root, attachToRoot, _bindingComponent);
  }
}
