/*
 * Handles the JavaScript bridge actions "alert" and "confirm". Each one reads a JSON argument
 * array whose order is message, optional title, then either the positive button text or a button
 * array. It builds a SimpleDialog on the plugin's current activity and reports back through the
 * CallbackContext. Both methods return true on every path, including the error paths that call
 * error() or invalidParam(). Alert reports success when the dialog is dismissed, while confirm
 * reports success with the type name of the button that was clicked.
 */
package com.huawei.feedskit.plugins;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.browser.jsbridge.plugin.CallbackContext;
import com.huawei.browser.jsbridge.plugin.HwbrPlugin;
import com.huawei.feedskit.R;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.ui.SimpleDialog;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.log.Logger;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialog plugin, shows alert and confirm dialogs.
 *
 */
public class DialogPlugin extends HwbrPlugin {
    /**
     * Plugin name for dialog
     */
    public static final String PLUGIN_NAME = "dialog";

    /**
     * Actions for dialog plugin.
     */
    public interface Actions {
        /**
         * Alert dialog, inputs:
         * 1.message for dialog  * 2.Title for dialog   *3.positiveText for confirm button.
         */
        String ALERT = "alert";
        /**
         * Confirm dialog, inputs:
         * 1.message for dialog     * 2.Title for dialog     *3.buttons list: buttonType, color(optional),
         * text. for each button.
         */
        String CONFIRM = "confirm";
    }

    /**
     * Log tag, always wrapped by getPluginTag before use.
     */
    private static final String TAG = "DialogPlugin";

    /**
     * Keys read from each object in confirm's button array; type and text are read with getString,
     * so a missing one throws JSONException out of confirm, while color is optional and read with
     * optString.
     */
    private static final String BUTTON_INFO_TYPE = "buttonType";
    private static final String BUTTON_INFO_COLOR = "color";
    private static final String BUTTON_INFO_TEXT = "text";


    /**
     * Accepted buttonType values, also sent back as the success payload when that button is
     * clicked; any other type value is skipped silently.
     */
    private static final String POSITIVE = "positive";
    private static final String NEGATIVE = "negative";
    private static final String NEUTRAL = "neutral";

    /**
     * Requires at least two entries, so ["Hi"] is rejected with invalidParam while ["Hi", ""]
     * shows the dialog with no title and the default OK text.
     */
    private boolean alert(@NonNull JSONArray jsonArray,
                          @NonNull CallbackContext callbackContext) throws JSONException {
        // Without an activity nothing can be shown, so the JS side gets error(); returning true
        // still marks the action as handled.
        Activity activity = getActivity();
        if (activity == null) {
            Logger.e(getPluginTag(TAG), "activity is null!");
            callbackContext.error();
            return true;
        }

        if (jsonArray.length() <= 1) {
            Logger.w(getPluginTag(TAG), "input params array length invalid.");
            callbackContext.invalidParam();
            return true;
        }

        String msg = jsonArray.getString(0);
        String title = jsonArray.optString(1);
        // optString yields an empty string when index 2 is absent, which triggers the fallback
        // below.
        String positive = jsonArray.optString(2);
        SimpleDialog dialog = new SimpleDialog();
        dialog.setMessage(msg);
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }

        // An empty positive text falls back to the localized feedskit_ok string resource.
        String okText = TextUtils.isEmpty(positive) ?
                ResUtils.getString(activity, R.string.feedskit_ok) : positive;
        dialog.setPositive(okText);
        // Success is tied to dismissal rather than to a button click, so the page is answered once
        // the dialog closes.
        dialog.onDismiss(callbackContext::success);
        dialog.show(activity);
        return true;
    }

    /**
     * Only the message is required here, unlike alert, which also needs the title slot.
     */
    private boolean confirm(@NonNull JSONArray jsonArray,
                            @NonNull CallbackContext callbackContext) throws JSONException {
        Activity activity = getActivity();
        if (activity == null) {
            Logger.e(getPluginTag(TAG), "activity is null!");
            callbackContext.error();
            return true;
        }

        if (jsonArray.length() <= 0) {
            Logger.w(getPluginTag(TAG), "input params array length invalid.");
            callbackContext.invalidParam();
            return true;
        }

        SimpleDialog dialog = new SimpleDialog();
        String msg = jsonArray.getString(0);
        String title = jsonArray.optString(1);
        // optJSONArray returns null when index 2 is missing or is not an array.
        JSONArray buttonArray = jsonArray.optJSONArray(2);

        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        dialog.setMessage(msg);
        // With no button array the dialog is shown with no click handlers, and this method sends
        // neither success nor error.
        if (buttonArray == null) {
            dialog.show(activity);
            return true;
        }
        // Each entry calls the setters for its type, so a repeated type calls them again. A
        // malformed entry throws JSONException before show() is reached, so no dialog appears.
        for (int i = 0; i < buttonArray.length(); i++) {
            JSONObject buttonInfo = buttonArray.getJSONObject(i);
            String buttonType = buttonInfo.getString(BUTTON_INFO_TYPE);
            String color = buttonInfo.optString(BUTTON_INFO_COLOR);
            String text = buttonInfo.getString(BUTTON_INFO_TEXT);
            if (StringUtils.equals(buttonType, POSITIVE)) {
                dialog.setPositive(text);
                dialog.onPositiveClick(new BaseDialog.OnAction() {
                    @Override
                    public boolean call() {
                        // Tells the page which button closed the dialog; the base call() decides
                        // the returned value.
                        callbackContext.success(POSITIVE);
                        return super.call();
                    }
                });
                if (!TextUtils.isEmpty(color)) {
                    // Color.parseColor accepts forms such as "#FF0000" and throws
                    // IllegalArgumentException on an unrecognized string.
                    dialog.setPositiveTextColor(Color.parseColor(color));
                }
            } else if (StringUtils.equals(buttonType, NEGATIVE)) {
                dialog.setNegative(text);
                dialog.onNegativeClick(new BaseDialog.OnAction() {
                    @Override
                    public boolean call() {
                        callbackContext.success(NEGATIVE);
                        return super.call();
                    }
                });
                if (!TextUtils.isEmpty(color)) {
                    dialog.setNegativeTextColor(Color.parseColor(color));
                }
            } else if (StringUtils.equals(buttonType, NEUTRAL)) {
                dialog.setNeutral(text);
                dialog.onNeutralClick(new BaseDialog.OnAction() {
                    @Override
                    public boolean call() {
                        callbackContext.success(NEUTRAL);
                        return super.call();
                    }
                });
                if (!TextUtils.isEmpty(color)) {
                    dialog.setNeutralTextColor(Color.parseColor(color));
                }
            }
        }
        dialog.show(activity);
        return true;
    }

    /**
     * Maps both action names to their handlers; no synchronous or listener actions are registered.
     */
    @Override
    protected void pluginInitialize(@NonNull Map<String, ActionExecutor> execActions,
                                    @NonNull Map<String, SyncActionExecutor> execSyncActions,
                                    @NonNull List<String> listenerActions) {
        execActions.put(Actions.ALERT, (data, callbackContext) -> alert(data, callbackContext));
        execActions.put(Actions.CONFIRM, (data, callbackContext) -> confirm(data, callbackContext));
    }
}
