/*
 * Static shortcuts that pass cutout, safe-inset and CPU-core queries straight to the single
 * instance from ApInterface.getInterf, adding no logic of their own.
 */
package com.huawei.hicloud.system;

import android.view.Window;
import android.view.WindowInsets;

import androidx.annotation.Nullable;

public class ApInterfaceFacade {
  public static boolean hasNotchInScreen() {
    return ApInterface.getInterf().hasNotchInScreen();
  }

  public static int getNotchWidth() {
    return ApInterface.getInterf().getNotchWidth();
  }

  /**
   * The Count*Size methods map one-to-one onto the safe-inset getter for the same side: left,
   * right, top and bottom.
   */
  public static int getCountLeftSize(WindowInsets windowInsets) {
    return ApInterface.getInterf().getSafeInsetLeft(windowInsets);
  }

  public static int getCountRightSize(WindowInsets windowInsets) {
    return ApInterface.getInterf().getSafeInsetRight(windowInsets);
  }

  public static int getCountTopSize(WindowInsets windowInsets) {
    return ApInterface.getInterf().getSafeInsetTop(windowInsets);
  }

  public static int getCountBottomSize(WindowInsets windowInsets) {
    return ApInterface.getInterf().getSafeInsetBottom(windowInsets);
  }

  public static void setLayoutInDisplayCutoutMode(Window window) {
    ApInterface.getInterf().setLayoutInDisplayCutoutMode(window);
  }

  /**
   * Returns whatever getDisplayCutout yields, which may be null.
   */
  @Nullable
  public static Object getDisplayCount(WindowInsets windowInsets) {
    return ApInterface.getInterf().getDisplayCutout(windowInsets);
  }

  /**
   * 获取CPU内核数
   */
  public static int getCpuCores() {
    return ApInterface.getInterf().getCpuCores();
  }
}
