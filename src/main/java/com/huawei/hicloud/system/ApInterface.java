/*
 * Picks one implementation of the Interface contract from the running API level and hands the same
 * instance to every caller of getInterf. The first getInterf call runs createInterface under a
 * class lock and caches the result in a volatile field. Later calls read that field without
 * locking.
 */
package com.huawei.hicloud.system;

import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowInsets;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.system.impl.KitKatInterface;
import com.huawei.hicloud.system.impl.LollipopInterface;
import com.huawei.hicloud.system.impl.LollipopMR1Interface;
import com.huawei.hicloud.system.impl.MInterface;
import com.huawei.hicloud.system.impl.NInterface;
import com.huawei.hicloud.system.impl.OreoInterface;
import com.huawei.hicloud.system.impl.PieInterface;
import com.huawei.hicloud.system.impl.QInterface;

public class ApInterface {
  /** 日志标签 */
  private static final String TAG = "ApInterface";

  /**
   * 获取当前手机系统版本号
   */
  public static final int APILEVEL = Build.VERSION.SDK_INT;

  /**
   * 代号
   */
  public static final String APICODENAME = Build.VERSION.CODENAME;

  /**
   * Null until the first getInterf call. Being volatile, any thread that reads it as non-null also
   * sees the fully built object.
   */
  @Nullable
  private static volatile Interface sInterf = null;

  private ApInterface() {}

  /**
   * Maps the API level to an implementation: KITKAT and KITKAT_WATCH share one class, and N and
   * N_MR1 share another. Any level without a case falls to default and gets QInterface, whether it
   * is above Q or below KITKAT; for example, level 30 and level 18 both get QInterface.
   */
  private static Interface createInterface() {
    final int apiLevel = APILEVEL;
    Logger.d(TAG, "apiLevel=" + apiLevel);
    switch (apiLevel) {
      case Build.VERSION_CODES.KITKAT:
      case Build.VERSION_CODES.KITKAT_WATCH: {
        return new KitKatInterface();
      }
      case Build.VERSION_CODES.LOLLIPOP: {
        return new LollipopInterface();
      }
      case Build.VERSION_CODES.LOLLIPOP_MR1: {
        return new LollipopMR1Interface();
      }
      case Build.VERSION_CODES.M: {
        return new MInterface();
      }
      case Build.VERSION_CODES.N:
      case Build.VERSION_CODES.N_MR1: {
        return new NInterface();
      }
      case Build.VERSION_CODES.O: {
        return new OreoInterface();
      }
      case Build.VERSION_CODES.P: {
        return new PieInterface();
      }
      case Build.VERSION_CODES.Q: {
        return new QInterface();
      }
      default: {
        return new QInterface();
      }
    }
  }

  /**
   * The outer null check skips the lock once the field is set. The inner check stops two threads
   * that both saw null from each creating an instance. The result is never null, because every
   * branch of createInterface returns a new object.
   */
  public static Interface getInterf() {
    if (sInterf == null) {
      synchronized (ApInterface.class) {
        if (sInterf == null) {
          sInterf = createInterface();
        }
      }
    }
    return sInterf;
  }

  public interface Interface {
    /**
     * 获取当前手机系统版本号
     */
    String getSystemVersion();

    /**
     * 获取UDID
     */
    @Nullable
    String getUdid();

    /**
     * 获取手机型号
     */
    String getSystemModel();

    /**
     * 获取手机厂商
     */
    String getDeviceBrand();

    /**
     * 获取IMEI码
     */
    @Nullable
    String getIMEI(Context ctx);

    /**
     * 获取Android ID
     */
    String getAndroidID(Context context);

    /**
     * 获取ip
     */
    String getLocalIpAddress(Context ctx);

    int getNotchWidth();

    boolean hasNotchInScreen();

    int getSafeInsetLeft(WindowInsets insets);

    int getSafeInsetRight(WindowInsets insets);

    int getSafeInsetTop(WindowInsets insets);

    int getSafeInsetBottom(WindowInsets insets);

    @Nullable
    String getDefaultLang();

    void setLayoutInDisplayCutoutMode(Window window);

    /**
     * Declared as Object and nullable, so callers must handle null and cast the result themselves.
     */
    @Nullable
    Object getDisplayCutout(WindowInsets windowInsets);

    /**
     * 获取Build ID
     */
    String getBuildID();

    /**
     * 获取版本信息
     */
    String getBuildDisplay();

    /**
     * 获取序列号
     */
    String getBuildSerial();

    /**
     * 获取版本号
     */
    String getBuildVersionRel();

    /**
     * 获取CPU内核数
     */
    int getCpuCores();
  }
}
