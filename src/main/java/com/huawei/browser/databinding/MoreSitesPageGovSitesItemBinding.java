/*
 * Binds the layout more_sites_page_gov_sites_item to its caption text view and three variables: a
 * night-mode flag, a SiteItem and a MoreSitesViewModel. Callers get an instance only through the
 * static bind and inflate methods. Each of these hands that one layout id to ViewDataBinding's
 * bind or inflateInternal, using DataBindingUtil's default component unless a component is passed.
 * The class is abstract: the setters are left to a concrete subclass, and the getters only read
 * back the stored fields.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.model.SiteItem;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class MoreSitesPageGovSitesItemBinding extends ViewDataBinding {
  @NonNull
  public final HwTextView caption;

  /**
   * An ObservableBoolean rather than a boolean, so the flag can change after the setter has run
   * without calling it again; it is null until setInNightMode stores a value.
   */
  @Bindable
  protected ObservableBoolean mInNightMode;

  @Bindable
  protected SiteItem mMoreSitesGovSitesItem;

  @Bindable
  protected MoreSitesViewModel mMoreSitesViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged, and the caption view is stored once in a
   * final field, so it never changes for the life of the binding.
   */
  protected MoreSitesPageGovSitesItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HwTextView caption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.caption = caption;
  }

  /**
   * Null is accepted for each of the three setters, and the matching getter then returns null.
   */
  public abstract void setInNightMode(@Nullable ObservableBoolean inNightMode);

  public abstract void setMoreSitesGovSitesItem(@Nullable SiteItem moreSitesGovSitesItem);

  public abstract void setMoreSitesViewModel(@Nullable MoreSitesViewModel moreSitesViewModel);

  @Nullable
  public ObservableBoolean getInNightMode() {
    return mInNightMode;
  }

  @Nullable
  public SiteItem getMoreSitesGovSitesItem() {
    return mMoreSitesGovSitesItem;
  }

  @Nullable
  public MoreSitesViewModel getMoreSitesViewModel() {
    return mMoreSitesViewModel;
  }

  public static MoreSitesPageGovSitesItemBinding bind(@NonNull View view) {
    // Supplies DataBindingUtil's default component, which is null unless one has been registered,
    // and then takes the two-argument overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MoreSitesPageGovSitesItemBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The view is expected to be the root of more_sites_page_gov_sites_item, and the cast assumes
    // the binding found for it is of this type.
    return (MoreSitesPageGovSitesItemBinding)bind(_bindingComponent, view, R.layout.more_sites_page_gov_sites_item);
  }

  @NonNull
  public static MoreSitesPageGovSitesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MoreSitesPageGovSitesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MoreSitesPageGovSitesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With a null root and attachToRoot false, the inflated view comes back detached, and no
    // parent layout params are applied to it.
    return (MoreSitesPageGovSitesItemBinding)inflateInternal(inflater, R.layout.more_sites_page_gov_sites_item, null, false, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static MoreSitesPageGovSitesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (MoreSitesPageGovSitesItemBinding)inflateInternal(inflater, R.layout.more_sites_page_gov_sites_item, root, attachToRoot, _bindingComponent);
  }
}
