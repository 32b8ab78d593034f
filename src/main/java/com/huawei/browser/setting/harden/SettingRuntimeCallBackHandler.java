/*
 * Routes setting, search-engine, config and UI-state events into native handlers, and does
 * per-event work later on the UI thread. The constructor keeps the main, tab-page and UI-change
 * view models and reads the TabManager from MainViewModel; it calls init() only when that manager
 * exists. onEventReceived first passes the payload to h(Object) on the caller's thread, then posts
 * a ProcessEventRunnable for the event id. runAction looks up an Action0 by event id in actionMap.
 */
package com.huawei.browser.setting.harden;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.configserver.model.SearchEngine;
import com.huawei.browser.external.push.PushChildModeChangeHandler;
import com.huawei.browser.tab.TabManager;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.TabPageViewModel;
import com.huawei.browser.tab.pager.TabItemPagerDelegate;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.concurrent.Action0;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hicloud.framework.event.Dispatcher;

public final class SettingRuntimeCallBackHandler {
    private static final String LOG_TAG = "SettingRuntimeCallBackHandler";
    /**
     * Fixed set of fifteen event ids, held in one static array shared by all instances.
     */
    private static int[] eventIds = new int[]{
        11, 12, 18, 14, 9, 17, 10, 21, 13, 365, 19,
        20, 26, 423, 424};
    private final UiChangeViewModel uiChangeViewModel;
    private final MainViewModel mainViewModel;
    private TabItemPagerDelegate tabPagerDelegate;
    private TabManager tabManager;
    private TabPageViewModel tabPageViewModel;
    private Dispatcher.Handler dispatcherHandler;
    /**
     * runAction looks actions up here by event id. No Java code in this class assigns it past this
     * null, so runAction needs it filled by other code first.
     */
    private SparseArray<Action0> actionMap = null;

    public SettingRuntimeCallBackHandler(@NonNull MainViewModel mainViewModel,
        @NonNull TabPageViewModel tabPageViewModel, @NonNull UiChangeViewModel uiChangeViewModel) {
        this.mainViewModel = mainViewModel;
        this.uiChangeViewModel = uiChangeViewModel;
        this.tabPageViewModel = tabPageViewModel;
        tabManager = this.mainViewModel.getTabManager();
        // When getTabManager returns null the constructor stops here: init() is skipped and
        // tabManager stays null. selectTab needs a non-null manager.
        if (tabManager == null) {
            return;
        }
        init();
    }

    private native void a();

    public native void init();

    private native void c();

    public native void clear();

    public native void setTabManager(TabManager tabManager);

    public native void setTabItemPagerDelegate(TabItemPagerDelegate delegate);

    private native void d();

    public void onSearchEngineEvent(Object data) {
        // A null payload or any other type fails instanceof and is dropped without a log; only a
        // SearchEngine reaches a(SearchEngine).
        if (data instanceof SearchEngine) {
            a((SearchEngine) data);
        }
    }

    public void onConfigEvent(Object data) {
        // Unlike onSearchEngineEvent there is no type check here, so any payload, null included,
        // goes to e(Object).
        e(data);
    }

    public void onUiStateEvent(Object data) {
        f(data);
    }

    /**
     * Being static and package-private, it needs no instance. It reads the child-mode flag from
     * the ChildModeManager singleton at call time and passes it to PushChildModeChangeHandler.
     */
    static void notifyPushOfChildMode() {
        PushChildModeChangeHandler.setPushByChildMode(ChildModeManager.getInstance().isChildMode());
    }

    public void onEventReceived(int eventId, Object data) {
        Logger.i(LOG_TAG, "Process event: " + eventId);
        // h(Object) runs on the caller's thread and returns before the runnable is posted, so
        // payload handling is done before the UI-thread step for this event can start.
        h(data);
        // The runnable gets this handler and the event id, but not the payload.
        ThreadUtils.runOnUiThread(new ProcessEventRunnable(this, eventId));
    }

    public void selectTab(int index) {
        // The argument goes to switchToTabId, so it is taken as a tab id rather than a position in
        // a list.
        tabManager.switchToTabId(index);
    }

    public void runAction(int eventId) {
        Action0 action = actionMap.get(eventId);
        // SparseArray.get returns null for an id with no registered action; that case is logged
        // and ignored rather than raised.
        if (action == null) {
            Logger.i("SettingRuntimeCallBackHandler", "action is null");
            return;
        }
        action.call();
    }

    public void onSettingChanged(Object data) {
        g(data);
    }

    // Static entry points to the private native methods.
    public static void invokeF(SettingRuntimeCallBackHandler handler) {
        // This, invokeG and invokeH call the no-argument f(), g() and h(). onUiStateEvent,
        // onSettingChanged and onEventReceived use the Object-taking versions instead.
        handler.f();
    }

    public static void invokeG(SettingRuntimeCallBackHandler handler) {
        handler.g();
    }

    public static void invokeO(SettingRuntimeCallBackHandler handler) {
        handler.o();
    }

    public static void invokeP(SettingRuntimeCallBackHandler handler) {
        handler.p();
    }

    public static void invokeC(SettingRuntimeCallBackHandler handler) {
        handler.c();
    }

    public static void invokeD(SettingRuntimeCallBackHandler handler) {
        handler.d();
    }

    public static void invokeQ(SettingRuntimeCallBackHandler handler) {
        handler.q();
    }

    public static void invokeR(SettingRuntimeCallBackHandler handler) {
        handler.r();
    }

    public static void invokeH(SettingRuntimeCallBackHandler handler) {
        handler.h();
    }

    public static void invokeI(SettingRuntimeCallBackHandler handler) {
        handler.i();
    }

    public static void invokeK(SettingRuntimeCallBackHandler handler) {
        handler.k();
    }

    /**
     * a, e, f, g and h each have a no-argument and a one-argument overload, and Java picks by
     * argument list, so the event methods and the invoke methods call different natives.
     */
    private native void g(Object data);

    private native void e();

    private native void a(SearchEngine searchEngine);

    private native void b(SearchEngine searchEngine);

    private native void e(Object data);

    private native void f(Object data);

    private native void h(Object data);

    private native void f();

    private native void g();

    private native void h();

    private native void i();

    private native void j();

    private native void k();

    private native void l();

    private native void m();

    private native void n();

    private native void o();

    private native void p();

    private native void q();

    private native void r();
}
