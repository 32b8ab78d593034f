/*
 * Defines each kind of common-tool item together with what a click on it does. The five preset
 * constants hand the click straight to the personal center view model. DYNAMIC instead runs,
 * through the UI-thread helper, a step that validates the item's deeplink and then starts the
 * activity resolved from it, preferring the current activity and falling back to the application
 * context. tag() gives each constant its own log tag built from its name.
 */
package com.huawei.browser.personalcenter.commontool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.common.services.core.CoreService;
import com.huawei.browser.log.Logger;
import com.huawei.browser.services.ServiceManager;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.PersonalCenterViewModel;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.Locale;

public enum CommonToolItemType {
    /**
     * Night Mode.
     */
    NIGHT_MODE {
        @Override
        public void onClick(@NonNull PersonalCenterViewModel pcViewModel,
                @NonNull CommonToolItemData commonToolItemData) {
            // Passes the integer argument 1 to the view model handler; INCOGNITO and EXIT pass the
            // same value to theirs.
            pcViewModel.onNightModeClick(1);
        }
    },

    /**
     * Incognito.
     */
    INCOGNITO {
        @Override
        public void onClick(@NonNull PersonalCenterViewModel pcViewModel,
                @NonNull CommonToolItemData commonToolItemData) {
            pcViewModel.onIncognitoClick(1);
        }
    },

    /**
     * Toolkit.
     */
    TOOLKIT {
        @Override
        public void onClick(@NonNull PersonalCenterViewModel pcViewModel,
                @NonNull CommonToolItemData commonToolItemData) {
            pcViewModel.onToolBoxClick();
        }
    },

    /**
     * Exit the application.
     */
    EXIT {
        @Override
        public void onClick(@NonNull PersonalCenterViewModel pcViewModel,
                @NonNull CommonToolItemData commonToolItemData) {
            pcViewModel.onExitClick(1);
        }
    },

    /**
     * Open Lab page.
     */
    LAB {
        @Override
        public void onClick(@NonNull PersonalCenterViewModel pcViewModel,
                @NonNull CommonToolItemData commonToolItemData) {
            // Lab is opened through a string key passed to onItemClicked rather than through a
            // dedicated handler like the other presets.
            pcViewModel.onItemClicked("lab");
        }
    },

    /**
     * Dynamic type, jumps to the item's deeplink.
     */
    DYNAMIC {
        // Rejects, with a log line, a link that is empty or that UrlUtils.fixupUrl turns into null
        // or empty. A link whose fixed form falls outside the allowed schemes returns false
        // without a log line.
        private boolean isUrlValid(@Nullable String urlStr) {
            if (StringUtils.isEmpty(urlStr)) {
                Logger.infoLog(tag(), "Invalid url!");
                return false;
            }

            String fixedUrlStr = UrlUtils.fixupUrl(urlStr);
            // After fixing the URL, the string may change to null.
            if (fixedUrlStr == null || StringUtils.isEmpty(fixedUrlStr)) {
                Logger.infoLog(tag(), "Fixup invalid url!");
                return false;
            }

            // Only about, http(s), hwbrowser:// and hwwebview:// URLs are allowed.
            if (!URLUtil.isAboutUrl(fixedUrlStr) && !URLUtil.isNetworkUrl(fixedUrlStr) && !fixedUrlStr.startsWith(
                    "hwbrowser://") && !fixedUrlStr.startsWith("hwwebview://")) {
                return false;
            }
            Logger.debugLog(tag(), "Url valid!");
            return true;
        }

        private void jumpOnClick(@NonNull PersonalCenterViewModel pcViewModel,
                @NonNull CommonToolItemData commonToolItemData) {
            // The validity check runs on a fixed-up copy, but the raw link, not the fixed-up one,
            // is what gets turned into an intent below.
            String link = commonToolItemData.getJumpDeeplink();
            // Jump to the link according to the specific type.
            if (!isUrlValid(link)) {
                Logger.infoLog(tag(), "Invalid link url!");
                return;
            }
            // The current activity is looked up at click time; when there is one, the intent is
            // started from it with no extra flags.
            Activity currentActivity = ServiceManager.getInstance().get(CoreService.class).getCurrentActivity();
            if (currentActivity != null) {
                Intent intentTmp = PackageUtils.getValidIntentBySchemaUrl(currentActivity, link, 0);
                // When no intent comes back, the click ends after a warning and nothing is
                // started.
                if (intentTmp == null) {
                    Logger.warnLog(tag(), "setViewClickHandler click, currentActivity intent null.");
                    return;
                }
                IntentUtils.safeStartActivity(currentActivity, intentTmp);
            } else {
                // Without an activity, the application context is used. Starting an activity from
                // a non-activity context requires FLAG_ACTIVITY_NEW_TASK, and CLEAR_TASK with it
                // clears the target's existing task before the activity starts.
                Context context = pcViewModel.getApplication().getApplicationContext();
                Intent intent = PackageUtils.getValidIntentBySchemaUrl(context, link, 0);
                if (intent == null) {
                    Logger.warnLog(tag(), "setViewClickHandler click, context intent null.");
                    return;
                }

                intent.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                IntentUtils.safeStartActivity(context, intent);
            }
        }

        @Override
        public void onClick(@NonNull PersonalCenterViewModel pcViewModel,
                @NonNull CommonToolItemData commonToolItemData) {
            // Validation and launch both run inside the task handed to ThreadUtils.runOnUiThread
            // rather than directly in onClick.
            ThreadUtils.runOnUiThread(() -> jumpOnClick(pcViewModel, commonToolItemData));
        }
    };

    /**
     * Whether it is a built-in item.
     *
     * @param type Item type.
     * @return Flag.
     */
    public static boolean isPresetType(@NonNull CommonToolItemType type) {
        // Only DYNAMIC counts as not preset; for example LAB returns true and DYNAMIC returns
        // false.
        return type != DYNAMIC;
    }

    protected String tag() {
        // Called inside the constant bodies, where name() yields that constant's name, for example
        // CommonToolItemType-DYNAMIC.
        return String.format(Locale.ENGLISH, "CommonToolItemType-%s", name());
    }

    /**
     * Process the click event.
     *
     * @param pcViewModel           ViewModel for Personal Center.
     * @param commonToolItemData Common Tool information.
     */
    public abstract void onClick(@NonNull PersonalCenterViewModel pcViewModel,
            @NonNull CommonToolItemData commonToolItemData);
}
