/*
 * Typed binding for security_certificate_dialog that exposes twelve text views of the dialog as
 * final fields. It declares no bindable variables and no setters, so nothing in this binding
 * writes to those views; their text has to be set on the fields directly. The static bind and
 * inflate methods reach the base class helpers with R.layout.security_certificate_dialog and cast
 * the result to this type.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class SecurityCertificateDialogBinding extends ViewDataBinding {
  /**
   * Each text view is final and assigned from the constructor argument of the same name, so the
   * reference cannot be swapped after creation.
   */
  @NonNull
  public final HwTextView byCommonContent;

  @NonNull
  public final HwTextView byOrgContent;

  @NonNull
  public final HwTextView byOrgUnitContent;

  @NonNull
  public final HwTextView expiresOnContent;

  @NonNull
  public final HwTextView hostInfo;

  @NonNull
  public final HwTextView issuedOnContent;

  @NonNull
  public final HwTextView serialNumberContent;

  @NonNull
  public final HwTextView sha1FingerprintContent;

  @NonNull
  public final HwTextView sha256FingerprintContent;

  @NonNull
  public final HwTextView toCommonContent;

  @NonNull
  public final HwTextView toOrgContent;

  @NonNull
  public final HwTextView toOrgUnitContent;

  /**
   * Every view parameter is an HwTextView, so passing two of them in swapped positions would still
   * compile but would leave the fields pointing at the wrong views.
   */
  protected SecurityCertificateDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HwTextView byCommonContent, HwTextView byOrgContent,
      HwTextView byOrgUnitContent, HwTextView expiresOnContent, HwTextView hostInfo,
      HwTextView issuedOnContent, HwTextView serialNumberContent,
      HwTextView sha1FingerprintContent, HwTextView sha256FingerprintContent,
      HwTextView toCommonContent, HwTextView toOrgContent, HwTextView toOrgUnitContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.byCommonContent = byCommonContent;
    this.byOrgContent = byOrgContent;
    this.byOrgUnitContent = byOrgUnitContent;
    this.expiresOnContent = expiresOnContent;
    this.hostInfo = hostInfo;
    this.issuedOnContent = issuedOnContent;
    this.serialNumberContent = serialNumberContent;
    this.sha1FingerprintContent = sha1FingerprintContent;
    this.sha256FingerprintContent = sha256FingerprintContent;
    this.toCommonContent = toCommonContent;
    this.toOrgContent = toOrgContent;
    this.toOrgUnitContent = toOrgUnitContent;
  }

  /**
   * Binds an inflated view with the default component from DataBindingUtil and returns it as this
   * type.
   */
  public static SecurityCertificateDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SecurityCertificateDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SecurityCertificateDialogBinding)bind(component, view, R.layout.security_certificate_dialog);
  }

  /**
   * Inflates into root or only against it according to attachToRoot, using the default component.
   */
  @NonNull
  public static SecurityCertificateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SecurityCertificateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SecurityCertificateDialogBinding)inflateInternal(inflater, R.layout.security_certificate_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the dialog's root view is returned
   * unattached.
   */
  @NonNull
  public static SecurityCertificateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SecurityCertificateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SecurityCertificateDialogBinding)inflateInternal(inflater, R.layout.security_certificate_dialog, null, false, component);
  }
}
