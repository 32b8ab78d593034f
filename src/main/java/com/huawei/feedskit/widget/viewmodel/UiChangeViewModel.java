/*
 * Gives Android screens a view model with two jobs: it holds observable UI state (night mode,
 * orientation, status bar height, wide screen and similar flags) for views to bind to, and it
 * turns requests into events on lazily created SingleLiveEvent channels inside UiChangeLiveData.
 * Those requests are showing, dismissing or cancelling dialogs, showing popup menus, and starting
 * or finishing activities. An activity must call initUiChangeLiveDataCallBack so that observers
 * tied to its lifecycle carry these events out against it. Activity launches travel as
 * StartActivityParams, and a present callback routes the launch through
 * BaseActivity.startActivityForResult so the result reaches a Promise or a
 * StartActivityResultCallback. onDestroy drops every channel, so observers registered before it
 * stop receiving events posted afterwards.
 */
package com.huawei.feedskit.widget.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.widget.menu.PopupMenuControl;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.SimpleDialog;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.framework.utils.StatusBarUtil;
import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * comments ViewModel
 */
public class UiChangeViewModel extends AndroidViewModel {
    private static final String TAG = "UiChangeViewModelComments";
    /**
     * Public state holders that views observe directly; except where a method below sets them,
     * they are written by code outside this class.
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
    public MutableLiveData<Boolean> isSystemDarkMode = new MutableLiveData<>();
    /**
     * Holds the status bar height in pixels, or 0 when NotchManager says the status bar should not
     * be shown; set only by updateUiStatus.
     */
    public MutableLiveData<Integer> statusBarHeight = new MutableLiveData<>();
    /**
     * Set by updateUiStatus from the app window width against the fixed threshold of 520.
     */
    public MutableLiveData<Boolean> isWideScreen = new MutableLiveData<>();
    /**
     * One channel set per view model; every event method below posts into it, and
     * initUiChangeLiveDataCallBack subscribes to it.
     */
    private final UiChangeLiveData uiChangeLiveData = new UiChangeLiveData();

    /**
     * Construct with application
     *
     * @param application Application
     */
    public UiChangeViewModel(@NonNull Application application) {
        super(application);
        // Starts the scale at 1 so observers see a neutral font scale before anything updates it;
        // setValue delivers at once to observers already attached.
        this.fontSizeScaleFactor.setValue(1f);
    }

    /**
     * Method of create safe Intent
     *
     * @param activity Activity
     * @param intent Intent
     * @param clz Class
     * @return Intent
     */
    @Nullable
    private Intent createSafeIntent(@NonNull Activity activity, @Nullable Intent intent,
                                    @Nullable Class<? extends Activity> clz) {
        // Three cases: no intent builds a new explicit intent for clz; an intent with a component
        // is returned unchanged and clz is ignored; an intent without a component gets clz set as
        // its component. If clz is null in either of the last two cases, null comes back and the
        // caller skips the launch.
        if (intent == null) {
            if (clz == null) {
                Logger.e(TAG, "createSafeIntent intent and clz are null");
                return null;
            }
            // Uses the application context so the built intent does not hold the activity itself.
            return new Intent(activity.getApplicationContext(), clz);
        } else {
            if (intent.getComponent() == null) {
                if (clz == null) {
                    Logger.e(TAG, "createSafeIntent component and clz are null");
                    return null;
                }
                // Changes the caller's own Intent object instead of a copy, so the caller sees the
                // component afterwards.
                intent.setComponent(new ComponentName(activity.getApplicationContext(), clz));
            }
            return intent;
        }
    }

    /**
     * Model of Cancel Dialog
     *
     * @param dialog SimpleDialog
     */
    public void cancelDialog(SimpleDialog dialog) {
        // postValue hands delivery to the main thread, so this may be called from any thread; the
        // observer registered in initUiChangeLiveDataCallBack then calls cancel on the dialog.
        this.uiChangeLiveData.getCancelDialogEvent().postValue(dialog);
    }

    /**
     * Model of Dismiss Dialog
     *
     * @param dialog SimpleDialog
     */
    public void dismissDialog(SimpleDialog dialog) {
        this.uiChangeLiveData.getDismissDialogEvent().postValue(dialog);
    }

    /**
     * Model of DismissPopupMenu
     */
    public void dismissPopupMenu() {
        // Reads the last popup menu posted to the show channel. A value posted but not yet
        // dispatched by LiveData is not seen yet, and nothing is dismissed when no menu was ever
        // posted.
        PopupMenuControl popupMenuControl = this.uiChangeLiveData.getShowPopupMenuEvent().getValue();
        if (popupMenuControl != null) {
            popupMenuControl.dismiss();
        }
    }

    /**
     * Model of finishActivity
     *
     * @param resultIntent resultIntent
     * @param hasAnimation true
     */
    public void finishActivity(@Nullable Intent resultIntent, boolean hasAnimation) {
        // The pair carries the optional result intent and whether the closing transition animation
        // is kept; the finish observer unpacks both.
        this.uiChangeLiveData.getFinishActivityEvent().postValue(new Pair<>(resultIntent, hasAnimation));
    }

    /**
     * Get UiChangeLiveData
     *
     * @return UiChangeLiveData
     */
    public UiChangeLiveData getUiChangeLiveData() {
        return uiChangeLiveData;
    }

    /**
     * Model of Init UiChange Callback
     *
     * @param context Context
     */
    public void initUiChangeLiveDataCallBack(Activity context) {
        // Uses the activity both as target and as lifecycle owner; an activity that is not a
        // LifecycleOwner gets no observers, so no events posted here reach it.
        if (context instanceof LifecycleOwner) {
            Logger.i(TAG, "initUiChangeLiveDataCallBack");
            initUiChangeLiveDataCallBack(context, (LifecycleOwner) context);
        } else {
            Logger.e(TAG, "input params is not a LifeCycleOwner!");
        }
    }

    /**
     * Model of onDestroy
     */
    public void onDestroy() {
        // Call when the owning screen is destroyed; later getter calls create fresh channels with
        // no observers attached.
        this.uiChangeLiveData.onDestroy();
    }

    /**
     * PaddingParams
     *
     * @param params NotchPaddingParams
     */
    public void setPadding(NotchManager.NotchPaddingParams params) {
        // Uses setValue, not postValue, so the value is delivered at once and this must run on the
        // main thread.
        this.notchPaddingParams.setValue(params);
    }

    /**
     * Model of showDialog
     *
     * @param dialog SimpleDialog
     */
    public void showDialog(SimpleDialog dialog) {
        this.uiChangeLiveData.getShowDialogEvent().postValue(dialog);
    }

    /**
     * showPopupMenu
     *
     * @param popupMenuControl PopupMenuControl
     */
    public void showPopupMenu(PopupMenuControl popupMenuControl) {
        this.uiChangeLiveData.getShowPopupMenuEvent().postValue(popupMenuControl);
    }

    /**
     * Model of startActivity
     *
     * @param clz Class
     */
    public void startActivity(Class<? extends Activity> clz) {
        this.startActivity(clz, null);
    }

    /**
     * startActivity for Result
     *
     * @param clz Class
     * @return promise of result
     */
    public Promise<SafeIntent> startActivityForResult(Class<? extends Activity> clz) {
        // The cast picks the Promise overload over the callback overload, which also takes a Class
        // and one more argument.
        return this.startActivityForResult(clz, (Intent) null);
    }

    /**
     * Model of startActivityIfNeeded
     *
     * @param intent Intent
     */
    public void startActivityIfNeeded(Intent intent) {
        // Carries a raw intent; the observer passes it to Activity.startActivityIfNeeded without
        // component checks from createSafeIntent.
        this.uiChangeLiveData.getStartActivityIfNeededEvent().postValue(intent);
    }

    /**
     * UiStatusViewBindingView
     *
     * @param activity Activity
     */
    public void updateUiStatus(@NonNull Activity activity) {
        // Both values use setValue, so this must run on the main thread.
        statusBarHeight.setValue(NotchManager.shouldShowStatusBar(activity)
                ? StatusBarUtil.getStatusBarHeightPx(activity) : 0);
        // For example a width of 600 sets true and 400 sets false; exactly 520 counts as wide.
        isWideScreen.setValue(UIUtils.getAppWindowWidth(activity) >= 520);
    }

    /**
     * Model of DismissDialog
     */
    public void dismissDialog() {
        // Only a dialog posted earlier through showDialog and still showing is dismissed; the
        // dismissal itself goes through the dismiss channel like any other request.
        SimpleDialog dialog = this.uiChangeLiveData.getShowDialogEvent().getValue();
        if (dialog != null && dialog.isShowing()) {
            this.dismissDialog(dialog);
        }
    }

    /**
     * finishActivity
     *
     * @param resultIntent Intent
     */
    public void finishActivity(@Nullable Intent resultIntent) {
        this.finishActivity(resultIntent, true);
    }

    /**
     * Model of startActivity
     *
     * @param clz Class
     * @param intent Intent
     */
    public void startActivity(Class<? extends Activity> clz, @Nullable Intent intent) {
        // No callback is set, so the observer launches through IntentUtils.safeStartActivity and
        // returns no result.
        this.uiChangeLiveData.getStartActivityEvent().postValue(new StartActivityParams(clz, intent));
    }

    /**
     * StartActivityResultCallback
     *
     * @param clz Class
     * @param callback StartActivityResultCallback
     */
    public void startActivityForResult(Class<? extends Activity> clz, StartActivityResultCallback callback) {
        this.startActivityForResult(clz, null, callback);
    }

    /**
     * Model of exit Activity
     *
     * @param hasAnimation hasAnimation
     */
    public void finishActivity(boolean hasAnimation) {
        this.finishActivity(null, hasAnimation);
    }

    /**
     * Model of start activity
     *
     * @param activity Activity
     * @param params StartActivityParams
     */
    public void startActivity(@NonNull Activity activity, StartActivityParams params) {
        // Shared by the plain and for-result observers; whether a callback is present decides
        // which launch path runs.
        Class<? extends Activity> clz = params.getClz();
        Intent intent = this.createSafeIntent(activity, params.getIntent(), clz);
        // createSafeIntent already logged why no intent could be built.
        if (intent == null) {
            return;
        }
        if (params.getCallback() != null) {
            // Result delivery needs BaseActivity.startActivityForResult; any other activity only
            // logs an error, and the callback is then not called.
            if (activity instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) activity;
                baseActivity.startActivityForResult(intent).thenAccept(result -> {
                    // The callback is read again when the result arrives, which lets the async
                    // step tolerate a params object with no callback.
                    if (params.getCallback() != null) {
                        params.getCallback().call(result);
                    }
                });
            } else {
                Logger.e(TAG, "The activity not support startActivityForResult");
            }
        } else {
            // Launches with no result and no request code.
            IntentUtils.safeStartActivity(activity, intent);
        }
    }

    /**
     * Model of start activity For Result
     *
     * @param clz Class
     * @param intent Intent
     * @return promise
     */
    @NonNull
    public Promise<SafeIntent> startActivityForResult(Class<? extends Activity> clz, @Nullable Intent intent) {
        // The Promise is returned before the launch happens; it completes when the observer has
        // launched the activity and BaseActivity delivers the result. No launch happens until an
        // activity has registered observers.
        final Promise<SafeIntent> promise = new Promise<>();
        // Adapts Promise.complete to the Action1 stored in StartActivityParams, so the full
        // Promise.Result, not just the intent, reaches the promise.
        Action1<Promise.Result<SafeIntent>> action = promise::complete;
        this.uiChangeLiveData.getStartActivityForResultEvent()
                .postValue(new StartActivityParams(clz, intent, action));
        return promise;
    }

    /**
     * exit activity
     */
    public void finishActivity() {
        this.finishActivity((Intent) null);
    }

    /**
     * Model of Init UiChange CallBack
     *
     * @param activity activity
     * @param owner LifecycleOwner
     */
    public void initUiChangeLiveDataCallBack(@Nullable Activity activity, LifecycleOwner owner) {
        // Each observer is bound to owner, so LiveData delivers only while the owner is at least
        // started and removes the observer when it is destroyed. The show observer needs a
        // non-null activity because SimpleDialog.show takes it.
        this.getUiChangeLiveData().getShowDialogEvent().observe(owner, simpleDialog -> {
            if (simpleDialog != null && activity != null) {
                simpleDialog.show(activity);
            }
        });
        this.getUiChangeLiveData().getDismissDialogEvent().observe(owner, simpleDialog -> {
            if (simpleDialog != null) {
                simpleDialog.dismiss();
            }
        });
        this.getUiChangeLiveData().getCancelDialogEvent().observe(owner, simpleDialog -> {
            if (simpleDialog != null) {
                simpleDialog.cancel();
            }
        });
        // Shows whichever PopupMenuControl was posted; dismissPopupMenu later reads the same
        // channel to find it again.
        this.getUiChangeLiveData().getShowPopupMenuEvent().observe(owner, popupMenuControl -> {
            if (popupMenuControl != null) {
                popupMenuControl.show();
            }
        });
        // 启动新Activity
        this.getUiChangeLiveData().getStartActivityEvent().observe(owner, startActivityParams -> {
            // Both checks only log and return, so the posted request is dropped instead of
            // retried.
            if (startActivityParams == null) {
                Logger.e(TAG, "getStartActivityEvent params is null!");
                return;
            }
            if (activity == null) {
                Logger.e(TAG, "getStartActivityEvent activity is null!");
                return;
            }
            this.startActivity(activity, startActivityParams);
        });

        // 启动新Activity For Response
        this.getUiChangeLiveData().getStartActivityForResultEvent().observe(owner, startActivityParams -> {
            if (startActivityParams == null) {
                Logger.e(TAG, "getStartActivityForResultEvent params is null!");
                return;
            }
            if (activity == null) {
                Logger.e(TAG, "getStartActivityForResultEvent activity is null!");
                return;
            }
            // Same launch code as the plain start observer; the callback carried by these params
            // selects the for-result path.
            this.startActivity(activity, startActivityParams);
        });

        // Activity If need to start
        this.getUiChangeLiveData().getStartActivityIfNeededEvent().observe(owner, intent -> {
            if (intent == null) {
                Logger.e(TAG, "getStartActivityIfNeededEvent params is null!");
                return;
            }
            if (activity == null) {
                Logger.e(TAG, "getStartActivityIfNeededEvent activity is null!");
                return;
            }
            try {
                // A negative request code asks for no result back. The two catches keep a failed
                // launch from crashing the observer; ActivityNotFoundException is logged apart
                // from any other exception.
                activity.startActivityIfNeeded(intent, -1);
            } catch (ActivityNotFoundException anfe) {
                Logger.e(TAG, "startActivityIfNeeded ANFE: " + anfe.getMessage());
            } catch (Exception e) {    //handle other exceptions
                Logger.e(TAG, "startActivityIfNeeded Exception: " + e.getMessage());
            }
        });

        // Activity Finish event
        this.getUiChangeLiveData().getFinishActivityEvent().observe(owner, activityEventPair -> {
            // Logs the view model class name, not the activity's.
            Logger.i(TAG, "finishActivity: " + this.getClass().getSimpleName());
            if (activity == null) {
                Logger.e(TAG, "getFinishActivityEvent activity is null!");
                return;
            }
            // With no result intent the activity just finishes and its result stays as set before;
            // otherwise the intent is returned under RESULT_CANCELED.
            if (activityEventPair.first == null) {
                activity.finish();
            } else {
                activity.setResult(Activity.RESULT_CANCELED, activityEventPair.first);
                activity.finish();
            }
            // With hasAnimation false the transition is overridden with no animations, so the
            // screen closes without one; true leaves the default transition.
            if (!SafeUnbox.unbox(activityEventPair.second)) {
                activity.overridePendingTransition(0, 0);
            }
        });
    }

    /**
     * StartActivity For Result
     *
     * @param clz Class
     * @param intent Intent
     * @param callback callback
     */
    public void startActivityForResult(Class<? extends Activity> clz, @Nullable Intent intent,
                                       StartActivityResultCallback callback) {
        // The Action1 stored here runs the callback through ThreadUtils.runOnUiThread. A null
        // result becomes an empty SafeIntent(null), so the callback always gets a non-null object.
        this.uiChangeLiveData.getStartActivityForResultEvent()
                .postValue(new StartActivityParams(clz, intent, result ->
                        ThreadUtils.runOnUiThread(() ->
                                callback.callback(result == null ? new SafeIntent(null) : result.getResult()))));
    }

    /**
     * StartActivityResultCallback
     */
    public interface StartActivityResultCallback {
        /**
         * Model of CallBack
         *
         * @param data SafeIntent
         */
        void callback(SafeIntent data);
    }

    /**
     * UiChangeLiveData
     */
    public static class UiChangeLiveData {
        /**
         * Each channel stays null until its getter first runs and is recreated by the getter after
         * onDestroy, so callers should always go through the getters.
         */
        @Nullable
        private SingleLiveEvent<SimpleDialog> showDialogEvent;
        @Nullable
        private SingleLiveEvent<SimpleDialog> dismissDialogEvent;
        @Nullable
        private SingleLiveEvent<SimpleDialog> cancelDialogEvent;
        @Nullable
        private SingleLiveEvent<PopupMenuControl> showPopupMenuEvent;
        @Nullable
        private SingleLiveEvent<StartActivityParams> startActivityEvent;
        @Nullable
        private SingleLiveEvent<StartActivityParams> startActivityForResultEvent;
        @Nullable
        private SingleLiveEvent<Intent> startActivityIfNeededEvent;
        @Nullable
        private SingleLiveEvent<StartActivityParams> startFileChooserForResultEvent;
        @Nullable
        private SingleLiveEvent<Pair<Intent, Boolean>> finishActivityEvent;
        @Nullable
        private SingleLiveEvent<Boolean> onBackPressedEvent;
        @Nullable
        private SingleLiveEvent<Integer> urlBarRequestFocusEvent;
        @Nullable
        private SingleLiveEvent<Boolean> findInPageRequestFocusEvent;
        @Nullable
        private SingleLiveEvent<Boolean> findInPageHideKeyboardEvent;
        @Nullable
        private SingleLiveEvent<Boolean> finishAndExitApplication;

        /**
         * getCancelDialogEvent
         *
         * @return SingleLiveEvent
         */
        public SingleLiveEvent<SimpleDialog> getCancelDialogEvent() {
            // Every getter follows this lazy pattern: it creates the channel on first use and
            // returns the same instance until onDestroy clears it.
            if (this.cancelDialogEvent == null) {
                this.cancelDialogEvent = new SingleLiveEvent<>();
            }
            return this.cancelDialogEvent;
        }

        /**
         * getDismissDialogEvent
         *
         * @return SingleLiveEvent
         */
        public SingleLiveEvent<SimpleDialog> getDismissDialogEvent() {
            if (this.dismissDialogEvent == null) {
                this.dismissDialogEvent = new SingleLiveEvent<>();
            }
            return this.dismissDialogEvent;
        }

        /**
         * getFinishActivityEvent
         *
         * @return Pair
         */
        public SingleLiveEvent<Pair<Intent, Boolean>> getFinishActivityEvent() {
            if (this.finishActivityEvent == null) {
                this.finishActivityEvent = new SingleLiveEvent<>();
            }
            return this.finishActivityEvent;
        }

        /**
         * Model of Finish the App
         *
         * @return SingleLiveEvent
         */
        public SingleLiveEvent<Boolean> getFinishAndExitApplicationEvent() {
            // The field name lacks the Event suffix used by the others, but it is reset in
            // onDestroy like them.
            if (this.finishAndExitApplication == null) {
                this.finishAndExitApplication = new SingleLiveEvent<>();
            }
            return this.finishAndExitApplication;
        }

        /**
         * Model of show dialog
         *
         * @return SingleLiveEvent
         */
        public SingleLiveEvent<SimpleDialog> getShowDialogEvent() {
            if (this.showDialogEvent == null) {
                this.showDialogEvent = new SingleLiveEvent<>();
            }
            return this.showDialogEvent;
        }

        /**
         * getShowPopupMenuEvent
         *
         * @return SingleLiveEvent
         */
        public SingleLiveEvent<PopupMenuControl> getShowPopupMenuEvent() {
            if (this.showPopupMenuEvent == null) {
                this.showPopupMenuEvent = new SingleLiveEvent<>();
            }
            return this.showPopupMenuEvent;
        }

        /**
         * getStartActivityEvent
         *
         * @return SingleLiveEvent
         */
        public SingleLiveEvent<StartActivityParams> getStartActivityEvent() {
            if (this.startActivityEvent == null) {
                this.startActivityEvent = new SingleLiveEvent<>();
            }
            return this.startActivityEvent;
        }

        /**
         * getStartActivityForResultEvent
         *
         * @return SingleLiveEvent
         */
        public SingleLiveEvent<StartActivityParams> getStartActivityForResultEvent() {
            if (this.startActivityForResultEvent == null) {
                this.startActivityForResultEvent = new SingleLiveEvent<>();
            }
            return this.startActivityForResultEvent;
        }

        /**
         * getStartActivityIfNeededEvent
         *
         * @return SingleLiveEvent
         */
        public SingleLiveEvent<Intent> getStartActivityIfNeededEvent() {
            if (this.startActivityIfNeededEvent == null) {
                this.startActivityIfNeededEvent = new SingleLiveEvent<>();
            }
            return this.startActivityIfNeededEvent;
        }

        /**
         * getStartFileChooserForResultEvent
         *
         * @return SingleLiveEvent
         */
        public SingleLiveEvent<StartActivityParams> getStartFileChooserForResultEvent() {
            // No observer is registered for this channel in initUiChangeLiveDataCallBack.
            if (this.startFileChooserForResultEvent == null) {
                this.startFileChooserForResultEvent = new SingleLiveEvent<>();
            }
            return this.startFileChooserForResultEvent;
        }

        /**
         * onDestroy
         */
        public void onDestroy() {
            // Clearing the references drops any observers attached to the old channels, and a
            // value still pending in them is dropped with them.
            this.showDialogEvent = null;
            this.dismissDialogEvent = null;
            this.cancelDialogEvent = null;
            this.showPopupMenuEvent = null;
            this.startActivityEvent = null;
            this.startActivityForResultEvent = null;
            this.startActivityIfNeededEvent = null;
            this.finishActivityEvent = null;
            this.startFileChooserForResultEvent = null;
            this.finishAndExitApplication = null;
        }
    }

    /**
     * StartActivityParams
     */
    public static class StartActivityParams {

        @Nullable
        private Intent defaultIntent;
        @Nullable
        private Intent intent;
        @Nullable
        private String[] permissionList;
        @Nullable
        private Class<? extends Activity> clz;
        @Nullable
        private Action1<Promise.Result<SafeIntent>> callback;


        /**
         * Construct with parameters
         *
         * @param intent Intent
         * @param defaultIntent Intent
         * @param callback Callback
         * @param permissionList permissionList
         */
        StartActivityParams(Intent intent, Intent defaultIntent, Action1<Promise.Result<SafeIntent>> callback,
                            String[] permissionList) {
            // Leaves clz null, so createSafeIntent needs the intent to carry a component already
            // or it returns null.
            this.intent = intent;
            this.defaultIntent = defaultIntent;
            this.callback = callback;
            this.permissionList = permissionList;
        }

        @Nullable
        public Action1<Promise.Result<SafeIntent>> getCallback() {
            return callback;
        }

        @Nullable
        public Class<? extends Activity> getClz() {
            return clz;
        }

        @Nullable
        public Intent getDefaultIntent() {
            return defaultIntent;
        }

        @Nullable
        public Intent getIntent() {
            return intent;
        }

        public String[] getPermissionList() {
            // Returns an empty array instead of null, and otherwise a copy, so callers cannot
            // change the stored list.
            if (permissionList == null) {
                return new String[0];
            }
            return permissionList.clone();
        }

        /**
         * Model of Construct with Class
         *
         * @param clz Class
         * @param intent Intent
         */
        StartActivityParams(Class<? extends Activity> clz, @Nullable Intent intent) {
            // No callback, so startActivity uses the plain launch path without a result.
            this(clz, intent, null);
        }

        /**
         * Model of Construct with Class And callback
         *
         * @param clz Class
         * @param intent Intent
         * @param callback Callback
         */
        StartActivityParams(Class<? extends Activity> clz, @Nullable Intent intent,
                            @Nullable Action1<Promise.Result<SafeIntent>> callback) {
            // Leaves defaultIntent and permissionList null; getPermissionList then returns an
            // empty array.
            this.clz = clz;
            this.intent = intent;
            this.callback = callback;
        }
    }
}
