/*
 * Declares a registry service exposing the non-null Application and its context, the nullable
 * current Activity, foreground and background state, and add and remove methods for Boolean
 * observers of foreground switching.
 */
package com.huawei.browser.services.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.huawei.hicloud.serviceregistry.core.Service;

public interface CoreService extends Service {

    @NonNull
    Application getApplication();


    @NonNull
    Context getApplicationContext();

    
    @Nullable
    Activity getCurrentActivity();

    
    boolean isForeground();

    
    boolean isBackground();



    void addSwitchToForegroundObserve(@NonNull Observer<Boolean> observer);

    void removeSwitchToForegroundObserve(@NonNull Observer<Boolean> observer);
}
