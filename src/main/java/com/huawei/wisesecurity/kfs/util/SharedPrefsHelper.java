/*
 * Wraps one named SharedPreferences file with typed getters and setters, and every write goes
 * through a single Editor kept from construction. On Android N and later the file lives in
 * device-protected storage, so it can be read before the user first unlocks the device.
 */
package com.huawei.wisesecurity.kfs.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class SharedPrefsHelper {
  private SharedPreferences preferences;
  private SharedPreferences.Editor editor;

  public SharedPrefsHelper(Context context, String name) {
    if (this.preferences == null) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // Mode 0 is MODE_PRIVATE, which limits the file to this app.
        this
            .preferences = context.createDeviceProtectedStorageContext()
            .getSharedPreferences(name, 0);
      } else {
        this
            .preferences = context.getApplicationContext().getSharedPreferences(name, 0);
      }
      this.editor = this.preferences.edit();
    }
  }

  public void clear() {
    // apply() updates memory at once and writes to disk asynchronously, so a failed disk write is
    // not reported to the caller.
    this.editor.clear().apply();
  }

  public int getInt(String key, int defValue) {
    return this.preferences.getInt(key, defValue);
  }

  public long getLong(String key, long defValue) {
    return this.preferences.getLong(key, defValue);
  }

  public String getString(String key, String defValue) {
    return this.preferences.getString(key, defValue);
  }

  public void putInt(String key, int value) {
    this.editor.putInt(key, value).apply();
  }

  public void putLong(String key, long value) {
    this.editor.putLong(key, value).apply();
  }

  public void putString(String key, String value) {
    this.editor.putString(key, value).apply();
  }

  public void remove(String key) {
    this.editor.remove(key).apply();
  }

}
