/*
 * Backs the parent-control settings screen, which has a master switch, two mutually exclusive list
 * toggles (access forbidden and only allowed), and entries that open the list detail pages. A
 * toggle change first updates LiveData on the UI thread and sends a report. It then writes the
 * restrict type through RestrictUrlProviderHM4Utils on the disk IO executor, reads it back, and
 * posts the resulting toggle values. A loading flag is posted after a delay, and it appears only
 * if that disk work runs longer than the delay, because finishing the work removes the pending
 * runnable and posts false. While parent control is off, both list toggles are held false.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import parentcontrol.RestrictUrlProviderHM4Utils;

import app.report.parentcontrol.ParentControlReporter;

import com.huawei.browser.ParentControlListDetailPageActivity;
import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.services.ServiceManager;
import com.huawei.browser.services.event.EventService;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * ParentControlSettingViewModel For Setting children mode feature.
 */
public class ParentControlSettingViewModelImpl extends ParentControlSettingViewModel {
    private static final String TAG = "ParentControlSettingViewModelImpl";

    /**
     * Milliseconds to wait before showing loading; disk work that finishes sooner cancels the
     * post, so the indicator never appears.
     */
    private static final int DELAY = 100;

    /**
     * One shared Runnable instance, so that removeCallbacks in updateParentControlRestrictType can
     * match and cancel the exact pending post.
     */
    private final Runnable loadDelay;

    public ParentControlSettingViewModelImpl(@NonNull Application application, UiChangeViewModel uiChangeViewModel) {
        super(application, uiChangeViewModel);
        loadDelay = () -> loading.setValue(true);
    }

    /**
     * Reads both toggles after they have been updated, so the report carries the new state;
     * Boolean.TRUE.equals counts a null value as false.
     */
    private void restrictTypeReport() {
        ParentControlReporter.reportBlackWhiteType(Boolean.TRUE.equals(accessForbiddenEnable.getValue()),
            Boolean.TRUE.equals(onlyAllowedEnable.getValue()));
    }

    @Override
    public void onItemClicked(@Nullable String id) {
        if (id == null || StringUtils.isEmpty(id)) {
            Logger.errorLog(TAG, "onItemClicked, key is null");
            return;
        }
        // Unknown ids fall through to default and do nothing.
        switch (id) {
            case "access_forbidden_website":
                SafeIntent intent = new SafeIntent(new Intent());
                // The forbidden list page gets type 0 and the allowed list page gets type 1.
                intent.putExtra("list_page_type", 0);
                uiChangeViewModel.startActivityForResult(ParentControlListDetailPageActivity.class,
                    new SafeIntent(intent));
                break;
            case "allowed_website":
                intent = new SafeIntent(new Intent());
                intent.putExtra("list_page_type", 1);
                uiChangeViewModel.startActivityForResult(ParentControlListDetailPageActivity.class,
                    new SafeIntent(intent));
                break;
            default:
                break;
        }
    }

    /**
     * Picks the type to store, with access forbidden taking priority: "1" when it is on, else "2"
     * when only allowed is on, else "0". It then re-reads the stored value, so the toggles show
     * what the provider actually holds.
     */
    @WorkerThread
    private void setParentControlRestrictType() {
        ThreadUtils.postOnUiThreadDelayed(loadDelay, DELAY);
        AppExecutors.getInstance().getDiskIo().submit(() -> {
            if (SafeUnbox.unbox(accessForbiddenEnable.getValue())) {
                RestrictUrlProviderHM4Utils.updateRestrictUrlType("1");
            } else if (SafeUnbox.unbox(onlyAllowedEnable.getValue())) {
                RestrictUrlProviderHM4Utils.updateRestrictUrlType("2");
            } else {
                RestrictUrlProviderHM4Utils.updateRestrictUrlType("0");
            }
            updateParentControlRestrictType();
        });
    }

    @Override
    public void onToggleSwitch(View buttonView, @Nullable String id) {
        // Acts only on CompoundButton views with a non-empty id.
        if (!(buttonView instanceof CompoundButton) || TextUtils.isEmpty(id) || id == null) {
            return;
        }
        final boolean isChecked = ((CompoundButton)buttonView).isChecked();
        switch (id) {
            case "access_forbidden":
                // Returns when the switch already matches the stored value, which avoids a
                // duplicate report and disk write.
                if (SafeUnbox.unbox(accessForbiddenEnable.getValue()) == isChecked) {
                    Logger.debugLog(TAG, "accessForbiddenEnable is same");
                    return;
                }
                // Turning one list toggle on turns the other off, while turning it off leaves the
                // other unchanged, so at most one is ever true.
                if (isChecked) {
                    accessForbiddenEnable.setValue(true);
                    onlyAllowedEnable.setValue(false);
                } else {
                    accessForbiddenEnable.setValue(false);
                }
                restrictTypeReport();
                setParentControlRestrictType();
                break;
            case "only_allowed":
                if (SafeUnbox.unbox(onlyAllowedEnable.getValue()) == isChecked) {
                    Logger.debugLog(TAG, "onlyAllowedEnable is same");
                    return;
                }
                if (isChecked) {
                    accessForbiddenEnable.setValue(false);
                    onlyAllowedEnable.setValue(true);
                } else {
                    onlyAllowedEnable.setValue(false);
                }
                restrictTypeReport();
                setParentControlRestrictType();
                break;
            case "parent_control_setting":
                if (SafeUnbox.unbox(parentControlEnable.getValue()) == isChecked) {
                    Logger.debugLog(TAG, "parentControl Enable is same");
                    return;
                }
                // send event for "switch parent control enable changed"
                ServiceManager.getInstance().get(EventService.class)
                    .send(438, isChecked);
                // The preference and LiveData must be updated before updateType runs, since
                // updateParentControlRestrictType reads parentControlEnable and would post false
                // for both toggles if it still held the old value.
                BrowserPreferenceManager.getInstance().setParentControlEnabled(isChecked);
                parentControlEnable.setValue(isChecked);
                if (isChecked) {
                    updateType();
                } else {
                    // Disabling clears both toggles in memory only; the stored restrict type is
                    // not rewritten.
                    accessForbiddenEnable.setValue(false);
                    onlyAllowedEnable.setValue(false);
                }
                ParentControlReporter.reportParentControlSwitch(isChecked);
                break;
            default:
                break;
        }
    }

    @Override
    public void showServiceDialog(Action0 cancel) {
        // cancel runs only when the sign request reports a result that does not unbox to true.
        Action1<Boolean> action = result -> {
            if (!SafeUnbox.unbox(result)) {
                cancel.call();
            }
        };
        ServiceModeManager.getInstance().requestServiceModeSign(3, action,
            uiChangeViewModel);
    }

    /**
     * Each toggle ends up true only when parent control is on and the stored type matches: "1"
     * turns on access forbidden and "2" turns on only allowed. postValue is used because this runs
     * on the disk thread.
     */
    @WorkerThread
    private void updateParentControlRestrictType() {
        String restrictType = RestrictUrlProviderHM4Utils.queryRestrictUrlType();
        boolean isEnable = SafeUnbox.unbox(parentControlEnable.getValue());
        accessForbiddenEnable.postValue(
            isEnable && TextUtils.equals("1", restrictType));
        onlyAllowedEnable.postValue(
            isEnable && TextUtils.equals("2", restrictType));
        // Cancels loading if it has not yet been shown; if it has, the following post resets it.
        ThreadUtils.getUiThreadHandler().removeCallbacks(loadDelay);
        loading.postValue(false);
    }

    /**
     * Same loading-then-disk pattern as setParentControlRestrictType, but read only.
     */
    @WorkerThread
    private void updateType() {
        ThreadUtils.postOnUiThreadDelayed(loadDelay, DELAY);
        AppExecutors.getInstance().getDiskIo().submit(() -> {
            updateParentControlRestrictType();
        });
    }

    @Override
    public void updateSwitchStatus() {
        // The browser preference is the source of truth. When it is on, the toggles load
        // asynchronously; when it is off, they are cleared at once.
        parentControlEnable.setValue(BrowserPreferenceManager.getInstance().isBrowserParentControlEnabled());
        if (SafeUnbox.unbox(parentControlEnable.getValue())) {
            updateType();
        } else {
            accessForbiddenEnable.setValue(false);
            onlyAllowedEnable.setValue(false);
        }
    }
}
