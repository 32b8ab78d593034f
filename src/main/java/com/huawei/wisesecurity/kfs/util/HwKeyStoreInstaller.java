/*
 * Installs a keystore provider once per process by calling its static install() method through
 * reflection, behind a lazily created singleton.
 */
package com.huawei.wisesecurity.kfs.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import credentialexception.ErrorCodeException;

public class HwKeyStoreInstaller {
  private static volatile HwKeyStoreInstaller instance;

  public static HwKeyStoreInstaller getInstance() throws ErrorCodeException {
    // Double-checked locking: the volatile field makes a fully built instance visible to other
    // threads, and the lock keeps two threads from installing at the same time.
    if (instance == null) {
      synchronized (HwKeyStoreInstaller.class) {
        if (instance == null) {
          instance = new HwKeyStoreInstaller();
        }
      }
    }
    return instance;
  }

  private HwKeyStoreInstaller() throws ErrorCodeException {
    // If install throws, no instance is stored, so the next getInstance call tries again.
    this.install();
  }

  private void install() throws ErrorCodeException {
    try {
      Class providerClass = Class.forName("com.huawei.security.keystore.HwUniversalKeyStoreProvider");
      Method method = providerClass.getMethod("install");
      method.setAccessible(true);
      method.invoke(null);
    } catch (ClassNotFoundException | NoSuchMethodException
        | InvocationTargetException | IllegalAccessException ex) {
      throw new ErrorCodeException("install HwKeyStore fail:" + ex.getMessage());
    }
  }
}
