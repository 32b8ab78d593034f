/*
 * Bridges display-mode changes into LiveData: each night-mode callback pushes the new flag into
 * the wrapped MutableLiveData for its observers.
 */
package com.huawei.feedskit.tab;

import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.feedlist.display.DisplayModeObserver;

public final class NightModeLiveDataObserver implements DisplayModeObserver {
  public final MutableLiveData nightModeLiveData;

  public NightModeLiveDataObserver(MutableLiveData mutableLiveData) {
    this.nightModeLiveData = mutableLiveData;
  }

  @Override
  public final void onNightModeChanged(boolean isNight) {
    // setValue must run on the main thread, so this callback must be delivered there.
    nightModeLiveData.setValue(isNight);
  }
}
