/*
 * Provides a ScrollView that always reports it can scroll vertically and smoothly returns to the
 * top when a status-bar click broadcast arrives. The broadcast receiver is registered when the
 * view attaches and unregistered when it detaches. Both steps are skipped when the product check
 * reports a cross-package build, and a ROM check picks the permission a sender must hold. Size
 * changes reach the parent only while any focused child is still attached. An
 * IllegalArgumentException from that step is logged instead of rethrown.
 */
package com.huawei.browser.widget;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

public class BounceScrollView extends ScrollView {

    private static final String logTag = "BounceScrollView";

    private static final String huaweiPermission = "huawei.permission.CLICK_STATUSBAR_BROADCAST";
    private static final String honorPermission = "hihonor.permission.CLICK_STATUSBAR_BROADCAST";
    private static final String clickStatusBarAction = "com.huawei.intent.action.CLICK_STATUSBAR";

    /**
     * Captured on attach and reused on detach, so the receiver is unregistered from the same
     * context it was registered with.
     */
    @Nullable
    private Context context;
    /**
     * Non-null only after a registration and before the detach that clears it.
     */
    @Nullable
    private ClickStatusBarReceiver receiver;

    public BounceScrollView(Context context) {
        super(context);
    }

    public BounceScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BounceScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Answers true for any direction, even when the content fits, so callers treat this view
        // as scrollable.
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        context = getContext();
        Logger.p(logTag, "onAttachedToWindow");
        // The same check guards unregistering, so registration and unregistration stay paired.
        if (ProductDataUtils.isCrossPackage(context)) {
            Logger.p(logTag, "Can't registerClickStatusBarAction when publics version!");
        } else {
            receiver = new ClickStatusBarReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(clickStatusBarAction);
            String permission;
            // The permission argument limits delivery to senders holding it: the honor permission
            // on Magic 6 or later builds, otherwise the huawei one.
            if (RomUtils.isBuildAtLeastMagic6()) {
                permission = honorPermission;
            } else {
                permission = huaweiPermission;
            }
            // Every attach registers a fresh receiver, and the field keeps only the latest one.
            context.registerReceiver(receiver, intentFilter, permission, null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.p(logTag, "onDetachedFromWindow");
        if (ProductDataUtils.isCrossPackage(context)) {
            Logger.p(logTag, "Can't unregisterReceiver when publics version!");
        } else {
            try {
                // If registration was skipped, the receiver is null and nothing is unregistered.
                if (context != null && receiver != null) {
                    context.unregisterReceiver(receiver);
                    receiver = null;
                }
            } catch (Exception e) {
                Logger.u(logTag, "receiver can not unregister.");
                // The field is cleared even when unregistering fails, so a later detach does not
                // retry the same receiver.
                receiver = null;
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        View focus = getFocusedChild();
        // A focused child without a parent is no longer in the hierarchy, so the parent's size
        // handling is skipped entirely.
        if (focus != null && focus.getParent() == null) {
            Logger.c(logTag, "focused view parent is null");
        } else {
            try {
                super.onSizeChanged(w, h, oldw, oldh);
            } catch (IllegalArgumentException exception) {
                Logger.c(logTag, "onSizeChanged is error: " + exception.getMessage());
            }
        }
    }

    private class ClickStatusBarReceiver extends SafeBroadcastReceiver {

        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            // The action is checked again before acting, so any other intent is ignored.
            if (intent != null && clickStatusBarAction.equals(intent.getAction())) {
                // Animates back to the top-left origin.
                smoothScrollTo(0, 0);
            }
        }
    }
}
