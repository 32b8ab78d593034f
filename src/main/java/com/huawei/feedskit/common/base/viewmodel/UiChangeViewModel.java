/*
 * Relays UI requests from callers to the hosting activity and holds LiveData fields describing
 * screen state. The requests cover dialogs, popup menus, and starting or finishing activities.
 * Each request method posts a value onto a SingleLiveEvent in UiChangeLiveData.
 * initUiChangeLiveDataCallBack must be called with the activity to attach the observers that act
 * on those events. Results of started activities come back through a Promise or a
 * StartActivityResultCallback. onDestroy drops the event objects, and later getter calls create
 * fresh ones with no observers attached.
 */
package com.huawei.feedskit.common.base.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.widget.menu.PopupMenuControl;
import com.huawei.hicloud.base.concurrent.Action1;
import com.huawei.hicloud.base.concurrent.Promise;
import com.huawei.hicloud.base.log.Logger;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.hicloud.base.utils.IntentUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.SimpleDialog;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.widget.databinding.SingleLiveEvent;

public class UiChangeViewModel extends AndroidViewModel {
    private static final String TAG = "UiChangeViewModelComments";
    /**
     * Screen-state fields that observers read. Within this class only fontSizeScaleFactor and
     * notchPaddingParams are written.
     */
    public final MutableLiveData<Boolean> isNightMode = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isPadFacade = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isInMultiWindowFreeForm = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isMultiWindowMode = new MutableLiveData<>();
    public final MutableLiveData<NotchManager.NotchPaddingParams> notchPaddingParams = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isLandscape = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isKeyBoardShown = new MutableLiveData<>();
    public final MutableLiveData<Float> bottomMargin = new MutableLiveData<>();
    public final MutableLiveData<Float> fontSizeScaleFactor = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isShowStatusBar = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isLayoutChange = new MutableLiveData<>();

    /**
     * All request events live here, shared by the posting methods and the observers registered in
     * initUiChangeLiveDataCallBack.
     */
    private final UiChangeLiveData uiChangeLiveData = new UiChangeLiveData();

    public UiChangeViewModel(@NonNull Application application) {
        super(application);
        // Observers see an unscaled factor of 1.0 before anything else sets it.
        fontSizeScaleFactor.setValue(1.0f);
    }

    /**
     * Chooses the intent to launch. With no intent, a new explicit one targets clz. An intent that
     * has a component is used as is. One without a component gets clz set on it in place. If clz
     * is needed but null, the result is null.
     */
    private Intent createSafeIntent(@NonNull Activity activity, Intent startIntent, Class<? extends Activity> clz) {
        Intent intent;
        if (startIntent == null) {
            if (clz == null) {
                Logger.e(TAG, "createSafeIntent intent and clz are null");
                return null;
            }
            intent = new Intent(activity.getApplicationContext(), clz);
        } else {
            intent = startIntent;
            if (intent.getComponent() == null) {
                if (clz == null) {
                    Logger.e(TAG, "createSafeIntent component and clz are null");
                    return null;
                }
                intent.setComponent(new ComponentName(activity.getApplicationContext(), clz));
            }
        }
        return intent;
    }

    public void cancelDialog(SimpleDialog simpleDialog) {
        // postValue may be called from any thread; the value reaches observers on the main thread,
        // and only the latest of several quick posts is delivered.
        uiChangeLiveData.getCancelDialogEvent().postValue(simpleDialog);
    }

    public void dismissDialog(SimpleDialog simpleDialog) {
        uiChangeLiveData.getDismissDialogEvent().postValue(simpleDialog);
    }

    public void dismissPopupMenu() {
        // Acts directly on the last posted menu instead of going through an event. A menu posted
        // moments ago may not be readable through getValue yet.
        PopupMenuControl popupMenuControl = uiChangeLiveData.getShowPopupMenuEvent().getValue();
        if (popupMenuControl != null) {
            popupMenuControl.dismiss();
        }
    }

    public void finishActivity(Intent intent, boolean isTransAnim) {
        // The pair carries the result intent and the transition flag read by the finish observer.
        uiChangeLiveData.getFinishActivityEvent().postValue(new Pair<>(intent, isTransAnim));
    }

    public UiChangeLiveData getUiChangeLiveData() {
        return uiChangeLiveData;
    }

    /**
     * 注册观察者，处理ViewModel层向UI层发来的相关请求
     *
     * @param activity LifeCycleOwner
     */
    public void initUiChangeLiveDataCallBack(Activity activity) {
        // Only a LifecycleOwner can have observers attached; otherwise no observers are registered
        // and posted requests go unhandled.
        if (!(activity instanceof LifecycleOwner)) {
            Logger.e(TAG, "input params is not a LifeCycleOwner!");
            return;
        }
        Logger.i(TAG, "initUiChangeLiveDataCallBack");
        initUiChangeLiveDataCallBack(activity, (LifecycleOwner) activity);
    }

    public void onDestroy() {
        uiChangeLiveData.onDestroy();
    }

    public void setPadding(NotchManager.NotchPaddingParams padding) {
        // setValue, unlike postValue, must be called on the main thread.
        notchPaddingParams.setValue(padding);
    }

    public void showDialog(SimpleDialog simpleDialog) {
        uiChangeLiveData.getShowDialogEvent().postValue(simpleDialog);
    }

    public void showPopupMenu(PopupMenuControl popupMenuControl) {
        uiChangeLiveData.getShowPopupMenuEvent().postValue(popupMenuControl);
    }

    public void startActivity(Class<? extends Activity> clz) {
        startActivity(clz, null);
    }

    public Promise<SafeIntent> startActivityForResult(Class<? extends Activity> clz) {
        // The cast picks the Intent overload, since a bare null would also match the callback
        // overload.
        return startActivityForResult(clz, (Intent) null);
    }

    public void startActivityIfNeeded(Intent intent) {
        uiChangeLiveData.getStartActivityIfNeededEvent().postValue(intent);
    }

    public void dismissDialog() {
        // Dismisses the last dialog posted for showing, but only if it is still on screen.
        SimpleDialog dialog = uiChangeLiveData.getShowDialogEvent().getValue();
        if (dialog != null && dialog.isShowing()) {
            dismissDialog(dialog);
        }
    }

    public void finishActivity(Intent intent) {
        finishActivity(intent, true);
    }

    public void startActivity(Class<? extends Activity> clz, Intent intent) {
        // No callback is attached, so the observer launches the intent without waiting for a
        // result.
        uiChangeLiveData.getStartActivityEvent().postValue(new StartActivityParams(clz, intent));
    }

    public void startActivityForResult(Class<? extends Activity> clz, StartActivityResultCallback callback) {
        startActivityForResult(clz, null, callback);
    }

    public void finishActivity(boolean isTransAnim) {
        finishActivity(null, isTransAnim);
    }

    /**
     * Shared handler for both start events. A params object with a callback is launched for a
     * result, and only a BaseActivity host can do that. One without a callback is launched through
     * IntentUtils.safeStartActivity.
     */
    public void startActivity(@NonNull Activity activity, StartActivityParams params) {
        Class<? extends Activity> clz = params.getClz();
        Intent intent = createSafeIntent(activity, params.getIntent(), clz);
        if (intent == null) {
            // No usable intent could be built, so nothing starts and any callback is not called.
            return;
        }
        if (params.getCallback() != null) {
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).startActivityForResult(intent).thenAccept(
                        result -> params.getCallback().call(result));
            } else {
                Logger.e(TAG, "The activity not support startActivityForResult");
            }
        } else {
            IntentUtils.safeStartActivity(activity, intent);
        }
    }

    @NonNull
    public Promise<SafeIntent> startActivityForResult(Class<? extends Activity> clz, Intent intent) {
        Promise<SafeIntent> promise = new Promise<>();
        // The Result from BaseActivity's startActivityForResult completes the promise returned to
        // the caller.
        Action1<Promise.Result<SafeIntent>> callback = promise::complete;
        uiChangeLiveData.getStartActivityForResultEvent().postValue(new StartActivityParams(clz, intent, callback));
        return promise;
    }

    public void finishActivity() {
        finishActivity((Intent) null);
    }

    public void initUiChangeLiveDataCallBack(Activity activity, LifecycleOwner lifecycleOwner) {
        // Every observer below runs on the main thread for the given owner, and most skip null
        // values.
        getUiChangeLiveData().getShowDialogEvent().observe(lifecycleOwner, simpleDialog -> {
            if (simpleDialog != null) {
                simpleDialog.show(activity);
            }
        });
        getUiChangeLiveData().getDismissDialogEvent().observe(lifecycleOwner, simpleDialog -> {
            if (simpleDialog != null) {
                simpleDialog.dismiss();
            }
        });
        getUiChangeLiveData().getCancelDialogEvent().observe(lifecycleOwner, simpleDialog -> {
            if (simpleDialog != null) {
                simpleDialog.cancel();
            }
        });
        getUiChangeLiveData().getShowPopupMenuEvent().observe(lifecycleOwner, popupMenuControl -> {
            if (popupMenuControl != null) {
                popupMenuControl.show();
            }
        });
        getUiChangeLiveData().getStartActivityEvent().observe(lifecycleOwner, startActivityParams -> {
            if (startActivityParams == null) {
                Logger.e(TAG, "getStartActivityEvent params is null!");
                return;
            }
            startActivity(activity, startActivityParams);
        });
        // Start-for-result params go through the same handler as plain starts; the callback inside
        // the params makes the difference.
        getUiChangeLiveData().getStartActivityForResultEvent().observe(lifecycleOwner, startActivityParams -> {
            if (startActivityParams == null) {
                Logger.e(TAG, "getStartActivityForResultEvent params is null!");
                return;
            }
            startActivity(activity, startActivityParams);
        });
        getUiChangeLiveData().getStartActivityIfNeededEvent().observe(lifecycleOwner, intent -> {
            if (intent == null) {
                Logger.e(TAG, "getStartActivityIfNeededEvent params is null!");
                return;
            }
            try {
                // A request code of -1 asks for no result to be returned.
                activity.startActivityIfNeeded(intent, -1);
            } catch (ActivityNotFoundException e) {
                Logger.e(TAG, "startActivityIfNeeded ANFE: " + e.getMessage());
            } catch (Exception e) {
                Logger.e(TAG, "startActivityIfNeeded Exception: " + e.getMessage());
            }
        });

        getUiChangeLiveData().getFinishActivityEvent().observe(lifecycleOwner, intentBooleanPair -> {
            Logger.i(TAG, "finishActivity: " + UiChangeViewModel.class.getSimpleName());
            Intent resultIntent = intentBooleanPair.first;
            if (resultIntent == null) {
                activity.finish();
            } else {
                // The intent is handed back as result data with the RESULT_CANCELED code.
                activity.setResult(Activity.RESULT_CANCELED, resultIntent);
                activity.finish();
            }
            boolean isTransAnim = SafeUnbox.unbox(intentBooleanPair.second);
            if (!isTransAnim) {
                // Passing zero for both animations turns off the finish transition; the call has
                // to follow finish to apply to it.
                activity.overridePendingTransition(0, 0);
            }
        });
    }

    public void startActivityForResult(Class<? extends Activity> clz, Intent intent,
                                       StartActivityResultCallback callback) {
        // The callback runs on the UI thread. A null Result is replaced by a SafeIntent built from
        // null, so the callback never receives null itself.
        uiChangeLiveData.getStartActivityForResultEvent().postValue(
                new StartActivityParams(clz, intent, result -> ThreadUtils.runOnUiThread(() -> {
                    callback.callback(result == null ? new SafeIntent(null) : result.getResult());
                })));
    }

    /**
     * Arguments for an activity start. The three-argument constructor sets clz, intent and
     * callback. The four-argument one sets intent, defaultIntent, callback and permissions, and
     * leaves clz null.
     */
    public static class StartActivityParams {
        private Intent intent;
        private Intent defaultIntent;
        private Class<? extends Activity> clz;
        private String[] permissionList;
        private Action1<Promise.Result<SafeIntent>> callback;

        StartActivityParams(Intent intent, Intent defaultIntent, Action1<Promise.Result<SafeIntent>> callback,
            String[] permissionList) {
            this.intent = intent;
            this.defaultIntent = defaultIntent;
            this.callback = callback;
            this.permissionList = permissionList;
        }

        public Action1<Promise.Result<SafeIntent>> getCallback() {
            return callback;
        }

        public Class<? extends Activity> getClz() {
            return clz;
        }

        public Intent getDefaultIntent() {
            return defaultIntent;
        }

        public Intent getIntent() {
            return intent;
        }

        public String[] getPermissionList() {
            // Returns a copy, or an empty array when no permissions were given, so callers cannot
            // change the stored array.
            return permissionList == null ? new String[0] : permissionList.clone();
        }

        StartActivityParams(Class<? extends Activity> clz, Intent intent) {
            this(clz, intent, null);
        }

        StartActivityParams(Class<? extends Activity> clz, Intent intent,
                            Action1<Promise.Result<SafeIntent>> callback) {
            this.clz = clz;
            this.intent = intent;
            this.callback = callback;
        }
    }

    /**
     * result callback
     */
    public interface StartActivityResultCallback {
        /**
         * The result might be null
         *
         * @param result result
         */
        public void callback(SafeIntent result);
    }

    /**
     * Holds the single-shot request events. Each one is created on first access through its
     * getter.
     */
    public static class UiChangeLiveData {
        private SingleLiveEvent<Pair<Intent, Boolean>> finishActivityEvent;
        private SingleLiveEvent<PopupMenuControl> showPopupMenuEvent;
        private SingleLiveEvent<SimpleDialog> showDialogEvent;
        private SingleLiveEvent<SimpleDialog> cancelDialogEvent;
        private SingleLiveEvent<SimpleDialog> dismissDialogEvent;
        private SingleLiveEvent<StartActivityParams> startActivityEvent;
        private SingleLiveEvent<StartActivityParams> startActivityForResultEvent;
        private SingleLiveEvent<StartActivityParams> startFileChooserForResultEvent;
        private SingleLiveEvent<Intent> startActivityIfNeededEvent;
        private SingleLiveEvent<Integer> urlBarRequestFocusEvent;
        private SingleLiveEvent<Boolean> findInPageRequestFocusEvent;
        private SingleLiveEvent<Boolean> findInPageHideKeyboardEvent;
        private SingleLiveEvent<Boolean> finishAndExitApplication;
        private SingleLiveEvent<Boolean> onBackPressedEvent;

        public SingleLiveEvent<SimpleDialog> getCancelDialogEvent() {
            if (cancelDialogEvent == null) {
                cancelDialogEvent = new SingleLiveEvent<>();
            }
            return cancelDialogEvent;
        }

        public SingleLiveEvent<SimpleDialog> getDismissDialogEvent() {
            if (dismissDialogEvent == null) {
                dismissDialogEvent = new SingleLiveEvent<>();
            }
            return dismissDialogEvent;
        }

        public SingleLiveEvent<Pair<Intent, Boolean>> getFinishActivityEvent() {
            if (finishActivityEvent == null) {
                finishActivityEvent = new SingleLiveEvent<>();
            }
            return finishActivityEvent;
        }

        public SingleLiveEvent<Boolean> getFinishAndExitApplicationEvent() {
            if (finishAndExitApplication == null) {
                finishAndExitApplication = new SingleLiveEvent<>();
            }
            return finishAndExitApplication;
        }

        public SingleLiveEvent<SimpleDialog> getShowDialogEvent() {
            if (showDialogEvent == null) {
                showDialogEvent = new SingleLiveEvent<>();
            }
            return showDialogEvent;
        }

        public SingleLiveEvent<PopupMenuControl> getShowPopupMenuEvent() {
            if (showPopupMenuEvent == null) {
                showPopupMenuEvent = new SingleLiveEvent<>();
            }
            return showPopupMenuEvent;
        }

        public SingleLiveEvent<StartActivityParams> getStartActivityEvent() {
            if (startActivityEvent == null) {
                startActivityEvent = new SingleLiveEvent<>();
            }
            return startActivityEvent;
        }

        public SingleLiveEvent<StartActivityParams> getStartActivityForResultEvent() {
            if (startActivityForResultEvent == null) {
                startActivityForResultEvent = new SingleLiveEvent<>();
            }
            return startActivityForResultEvent;
        }

        public SingleLiveEvent<Intent> getStartActivityIfNeededEvent() {
            if (startActivityIfNeededEvent == null) {
                startActivityIfNeededEvent = new SingleLiveEvent<>();
            }
            return startActivityIfNeededEvent;
        }

        public SingleLiveEvent<StartActivityParams> getStartFileChooserForResultEvent() {
            if (startFileChooserForResultEvent == null) {
                startFileChooserForResultEvent = new SingleLiveEvent<>();
            }
            return startFileChooserForResultEvent;
        }

        /**
         * Clears the ten events that have getters. Posts made after this land on new objects that
         * have no observers.
         */
        public void onDestroy() {
            showDialogEvent = null;
            dismissDialogEvent = null;
            cancelDialogEvent = null;
            showPopupMenuEvent = null;
            startActivityEvent = null;
            startActivityForResultEvent = null;
            startActivityIfNeededEvent = null;
            finishActivityEvent = null;
            startFileChooserForResultEvent = null;
            finishAndExitApplication = null;
        }
    }
}
