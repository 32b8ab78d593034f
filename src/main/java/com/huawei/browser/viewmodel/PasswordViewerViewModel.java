/*
 * Holds the state of a screen that shows one saved credential and lets the user reveal, copy or
 * delete it. loadData must run first: it builds passwordItem from the launching intent and masks
 * the password. The private getters, deleteItem and getFirstLevelDomain all read passwordItem and
 * fall back to an empty string or do nothing while it is null. showPassword fetches the real
 * password from WebStorage asynchronously and publishes it on the UI thread. hidePassword and
 * clearPassword put the mask back. refreshDisplay publishes whether the device keyguard is secure.
 */
package com.huawei.browser.viewmodel;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.huawei.browser.R;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.browser.password.PasswordItem;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.utils.ClipboardUtil;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hisurf.webview.WebStorage;

public class PasswordViewerViewModel extends ViewModel {
    private static final String TAG = "PasswordViewerViewModel";

    /**
     * Mask shown whenever the password is hidden; loadData, hidePassword and clearPassword all
     * write it together with showingPassword = false.
     */
    private final String passwordPlaceholder = "******";

    private final String deleteItemNum = "1";

    /**
     * Written only by loadData; until then it is null, and every reader here treats that as "no
     * item".
     */
    public MutableLiveData<PasswordItem> passwordItem = new MediatorLiveData<>();

    public MutableLiveData<String> password = new MediatorLiveData<>();

    /**
     * Becomes true only inside showPassword's callback, after a password value has been delivered.
     */
    public MutableLiveData<Boolean> showingPassword = new MediatorLiveData<>();

    public MutableLiveData<Boolean> passwordAvailable = new MediatorLiveData<>();

    private String getUrl() {
        PasswordItem item = passwordItem.getValue();
        if (item == null) {
            return "";
        } else {
            return item.getUrl();
        }
    }

    private String getUserName() {
        PasswordItem item = passwordItem.getValue();
        if (item == null) {
            return "";
        } else {
            return item.getUserName();
        }
    }

    /**
     * Result comes straight from KeyguardManager.isKeyguardSecure, so it is true only when the
     * device has a secure lock. It is false when the system service cannot be obtained.
     */
    private boolean passwordAvailable() {
        Context context = AppContextHolder.getAppContext();
        KeyguardManager keyguardManager =
                (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager == null) {
            Logger.errorLog(TAG, "KeyguardManager is null, call isKeyguardSecure failed");
            return false;
        }
        return keyguardManager.isKeyguardSecure();
    }

    /**
     * 清除密码
     */
    public void clearPassword() {
        password.setValue(passwordPlaceholder);
        showingPassword.setValue(false);
    }

    /**
     * 删除数据
     */
    public void deleteItem() {
        Logger.infoLog(TAG, "deleteItem");
        PasswordItem item = passwordItem.getValue();
        if (item == null) {
            return;
        }
        // The removal is queued on the disk IO executor, so this method returns before the entry
        // is gone. The lambda captures item, so a later change to passwordItem cannot redirect
        // which entry is removed.
        AppExecutors.getInstance()
                .getDiskIo()
                .submit(
                        () -> {
                            WebStorage.getInstance().removePassword(item.getUrl(), item.getUserName());
                        });
        // Event 424 is reported as soon as the removal is submitted, without waiting for it to
        // finish.
        EventReporter.getInstance()
                .reportEvent(
                        424,
                        new MetricsDataModel.TypeData(deleteItemNum));
    }

    /**
     * 获取一级域名
     *
     * @return 一级域名
     */
    @Nullable
    public String getFirstLevelDomain() {
        PasswordItem item = passwordItem.getValue();
        if (item == null) {
            return "";
        }
        // Derived from the item's url through UrlUtils.findSld, not from the host extra that
        // loadData stored.
        return UrlUtils.findSld(item.getUrl());
    }

    /**
     * 获取显示状态
     *
     * @return true 密码可见
     */
    public boolean getShowingState() {
        return SafeUnbox.unbox(showingPassword.getValue());
    }

    /**
     * 隐藏密码
     */
    public void hidePassword() {
        password.setValue(passwordPlaceholder);
        showingPassword.setValue(false);
    }

    /**
     * 加载数据
     *
     * @param intent intent 跳转页面的intent
     */
    public void loadData(Intent intent) {
        if (intent == null) {
            Logger.errorLog(TAG, "loadData error, intent is null");
            return;
        }
        String url = intent.getStringExtra("url");
        // url and host must both be non-empty. On either early return, any previously loaded item
        // and password state stay as they were.
        if (TextUtils.isEmpty(url)) {
            Logger.errorLog(TAG, "loadData error, url is empty");
            return;
        }
        String secondLevelDomain = intent.getStringExtra("host");
        if (TextUtils.isEmpty(secondLevelDomain)) {
            Logger.errorLog(TAG, "loadData error, secondLevelDomain is empty");
            return;
        }
        // userName is not checked and may be null if the extra is absent.
        String userName = intent.getStringExtra("userName");
        passwordItem.setValue(
                new PasswordItem.Builder()
                        .withUrl(url)
                        .withHost(secondLevelDomain)
                        .withUserName(userName)
                        .build());
        // Every newly loaded item starts masked, even if a previous item was being shown.
        password.setValue(passwordPlaceholder);
        showingPassword.setValue(false);
    }

    /**
     * url 长按
     */
    public void onUrlLongClick() {
        Context context = AppContextHolder.getAppContext();
        // Copies the getFirstLevelDomain value rather than the full url; this is an empty string
        // when no item is loaded.
        ClipboardUtil.saveToClipboard(context, null, getFirstLevelDomain());
        ToastUtils.toastShortMsg(context, R.string.toast_copied);
    }

    /**
     * 用户名长按
     */
    public void onUserNameLongClick() {
        Context context = AppContextHolder.getAppContext();
        ClipboardUtil.saveToClipboard(context, null, getUserName());
        ToastUtils.toastShortMsg(context, R.string.toast_copied);
    }

    /**
     * 刷新展示内容
     */
    public void refreshDisplay() {
        passwordAvailable.setValue(passwordAvailable());
    }

    /**
     * 展示密码
     */
    public void showPassword() {
        // The lookup uses the current item's url and user name, or empty strings if none is
        // loaded. The callback may run off the main thread, and LiveData.setValue must be called
        // on the main thread, so both updates are posted through runOnUiThread.
        WebStorage.getInstance()
                .getPassword(
                        getUrl(),
                        getUserName(),
                        s -> ThreadUtils.runOnUiThread(() -> {
                            password.setValue(s);
                            showingPassword.setValue(true);
                        })
                );
    }
}
