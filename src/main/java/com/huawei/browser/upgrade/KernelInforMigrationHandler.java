/*
 * Carries settings over from the web kernel's files under the app's private "hbs" directory into
 * browser preferences. run deletes the stored web form data files, then updateSwitchState parses
 * Default/Preferences as JSON and migrates user agent, do-not-track, popup blocking and the
 * ad-block switch, then updateAdBlockNum copies the blocked-ad count from AdblockSQL.db. Each
 * setting migration catches its own JSONException, so a missing key skips only that setting. The
 * migration flag is set at the end whatever happened before it.
 */
package com.huawei.browser.upgrade;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.UserAgentManager;
import com.huawei.browser.utils.UserAgentUtil;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.CastScreenUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class KernelInforMigrationHandler implements Runnable {
    private static final String TAG = "KernelInforMigrationHandler";

    private static final String DEFAULT_CONTENT_SETTING_VALUES_KEY =
            "default_content_setting_values";

    private static final String ENABLE_DO_NOT_TRACK_KEY = "enable_do_not_track";

    private static final String PROFILE_KEY = "profile";

    private static final String CUSTOM_USER_AGENT_KEY = "custom_user_agent";

    private static final String POPUPS_KEY = "popups";

    private Context context;

    /**
     * The context is used only to resolve the "hbs" directory in getHbsFilePath.
     */
    public KernelInforMigrationHandler(@NonNull Context context) {
        this.context = context;
    }

    private void deleteWebFormData() {
        Logger.infoLog(TAG, "delete WebFormData start");
        // Removes the form data file and its journal file; both paths are relative to the "hbs"
        // directory.
        deleteWebFormFile("Default/Web Data");
        deleteWebFormFile("Default/Web Data-journal");
    }

    private void deleteWebFormFile(String fileName) {
        FileUtils.deleteFile(getHbsFilePath(fileName));
    }

    private String getHbsFilePath(String fileName) {
        // Context.getDir creates the "hbs" directory if it does not exist, so this always yields a
        // path even on a fresh install.
        return context.getDir("hbs", Context.MODE_PRIVATE).getPath() + File.separator + fileName;
    }

    /**
     * Returns false only when "adblock" holds a JSON string whose adblock_switch is false; an
     * empty value, a missing key or unparseable JSON all give true.
     */
    private boolean isAdBlockEnabled(@NonNull JSONObject preferenceJson) {
        try {
            String adBlockStr = preferenceJson.getString("adblock");
            Logger.infoLog(TAG, "adblock str: " + adBlockStr);
            if (StringUtils.isEmpty(adBlockStr)) {
                Logger.infoLog(TAG, "adblock str is null");
                return true;
            }

            JSONObject jsonObject = new JSONObject(adBlockStr);
            boolean adblockSwitch = jsonObject.getBoolean("adblock_switch");
            Logger.infoLog(TAG, "adblock_switch enabled: " + adblockSwitch);
            return adblockSwitch;
        } catch (JSONException exception) {
            Logger.errorLog(TAG, "JsonException error.");
        }
        return true;
    }

    private void migrateDoNotTrackState(@NonNull JSONObject preferenceJson) {
        Logger.infoLog(TAG, "migrateDoNotTrackState begin");
        try {
            boolean enableDonNotTrackKey = preferenceJson.getBoolean(ENABLE_DO_NOT_TRACK_KEY);
            // Event 10 is sent only when trySetDoNotTrack returns true; a missing or non-boolean
            // key skips both steps.
            if (BrowserPreferenceManager.getInstance().trySetDoNotTrack(enableDonNotTrackKey)) {
                BrowserDispatcher.getInstance().send(10, null);
            }
        } catch (JSONException exception) {
            Logger.errorLog(TAG, "JsonException error: get do_not_track state error");
        }
    }

    private void migratePreventPopWindowState(@NonNull JSONObject preferenceJson) {
        Logger.infoLog(TAG, "migratePreventPopWindowState begin");
        try {

            // A missing "profile" object throws and leaves the preference unchanged, while a
            // missing default_content_setting_values or popups value falls back to 0.
            JSONObject profile = preferenceJson.getJSONObject(PROFILE_KEY);
            JSONObject defaultContentSettingValues =
                    profile.optJSONObject(DEFAULT_CONTENT_SETTING_VALUES_KEY);
            int row_popups = 0;
            if (defaultContentSettingValues != null) {
                row_popups = defaultContentSettingValues.optInt(POPUPS_KEY, 0);
            }
            // Example: popups 0 or absent enables popup prevention; popups 2 disables it.
            BrowserPreferenceManager.getInstance().setPreventPopWindowEnabled(row_popups == 0);
        } catch (JSONException exception) {
            Logger.errorLog(TAG, "JsonException error: get prevent pop window state error");
        }
    }

    private void migrateUiAdblockSwitchState(@NonNull JSONObject preferenceJson) {
        Logger.infoLog(TAG, "migrateUiAdblockSwitchState begin");
        boolean adBlockEnabled = false;

        String spName = "ui_ad_block_switch";
        // An existing ui_ad_block_switch entry wins, so the kernel value is read only when the app
        // has no entry yet.
        if (AppContextHolder.getSharedPrefs().contains(spName)) {
            Logger.infoLog(TAG, "Found ui_ad_block_switch in sp, no need more action");
            return;
        } else {
            adBlockEnabled = isAdBlockEnabled(preferenceJson);
        }
        Logger.infoLog(TAG, "OldAdBlockSwitchState is: " + adBlockEnabled);
        BrowserPreferenceManager.getInstance().setAdBlockSetSwitch(adBlockEnabled);
    }

    private void updateAdBlockNum() {
        Logger.infoLog(TAG, "updateAdBlockNum begin");
        String adblockDbPath = getHbsFilePath("Default/AdblockSQL.db");
        File dbFile = new File(adblockDbPath);
        // Looks in Default/AdblockSQL.db first, then AdblockSQL.db at the top of "hbs"; if neither
        // exists the stored count is left as it is.
        if (!dbFile.exists()) {
            Logger.infoLog(TAG, "AdBlockNum DB Not Exist in the Default path");
            adblockDbPath = getHbsFilePath("AdblockSQL.db");
            dbFile = new File(adblockDbPath);
            if (!dbFile.exists()) {
                Logger.infoLog(TAG, "AdBlockNum DB Not Exist in the hbs path");
                return;
            }
        }
        Logger.infoLog(TAG, "Find the db: " + adblockDbPath);
        // Try-with-resources closes the cursor and then the database, including when the query
        // throws.
        try (SQLiteDatabase readableDatabase =
                        SQLiteDatabase.openDatabase(
                                adblockDbPath, null, SQLiteDatabase.OPEN_READWRITE);
                Cursor query =
                        readableDatabase.rawQuery(
                                "SELECT `value` FROM `meta` WHERE `key` = 'AdNumberKey'", null)) {
            int valueColumnIndex = query.getColumnIndex("value");
            // No AdNumberKey row means no count is written; the stored value text is parsed by
            // StringUtils.parseInt with 0 as its second argument.
            if (query.moveToFirst()) {
                String count = query.getString(valueColumnIndex);
                int blockNum = StringUtils.parseInt(count, 0);
                BrowserPreferenceManager.getInstance().setAdBlockNum(blockNum);
                Logger.infoLog(TAG, "Old blockNum is: " + blockNum);
            }
        } catch (SQLiteException e) {
            Logger.errorLog(TAG, "updateAdBlockNum DB Error: SQLiteException");
        } catch (Exception e) {
            Logger.errorLog(TAG, "updateAdBlockNum Error: " + e.getMessage());
        }
    }

    private void updateSwitchState() {
        Logger.infoLog(TAG, "updateSwitchState begin");
        String preferencePath = getHbsFilePath("Default/Preferences");
        File preferenceFile = new File(preferencePath);
        // Without a Preferences file none of the four setting migrations run.
        if (!preferenceFile.exists()) {
            Logger.infoLog(TAG, "Preferences Not Exist");
            return;
        }

        String jsonStr = FileUtils.readFromFile(preferencePath);
        try {
            // If the whole file fails to parse, all four migrations are skipped; after that, each
            // catches its own key errors, so one bad key does not stop the rest.
            JSONObject jsonObject = new JSONObject(jsonStr);
            updateUserAgentIfNeed(jsonObject);
            migrateDoNotTrackState(jsonObject);
            migratePreventPopWindowState(jsonObject);
            migrateUiAdblockSwitchState(jsonObject);
        } catch (JSONException e) {
            Logger.errorLog(TAG, "JsonException error: ");
        }
    }

    private void updateUserAgentIfNeed(@NonNull JSONObject preferenceJson) {
        Logger.infoLog(TAG, "updateUserAgentIfNeed begin");
        String uaStr;
        int type;
        SharedPreferences prefs = AppContextHolder.getSharedPrefs();
        String phoneModeUa = prefs.getString("phone_mode_ua", null);
        // A UA already saved under phone_mode_ua takes priority, and the kernel's
        // custom_user_agent is ignored.
        if (!TextUtils.isEmpty(phoneModeUa)) {
            Logger.infoLog(TAG, "UA has been setted");
            return;
        }

        try {
            uaStr = preferenceJson.getString(CUSTOM_USER_AGENT_KEY);
            type = UserAgentUtil.getUaType(uaStr);
            // A custom UA whose type is 1 is not stored and sends no event.
            if (type == 1) {
                return;
            }
            UserAgentManager.setUa(uaStr, type);
            // Event 9 is sent only when the screen is not being cast; the UA is saved in both
            // cases.
            if (!CastScreenUtil.isCastScreen()) {
                BrowserDispatcher.getInstance().send(9, null);
            }
        } catch (JSONException e) {
            Logger.errorLog(TAG, "JsonException error: get custom_user_agent error");
        }
    }

    @Override
    public void run() {
        Logger.infoLog(TAG, "KernelInfor migrate begin");
        long startTime = System.currentTimeMillis();
        // Order: form data files are deleted first, then the Preferences-based switches, then the
        // ad-block count.
        deleteWebFormData();
        updateSwitchState();
        updateAdBlockNum();
        // Set unconditionally, even when the files were missing or parsing failed.
        BrowserPreferenceManager.getInstance().setKernelInfoMigrated(true);
        Logger.infoLog(
                TAG,
                "KernelInfor migrate finished, cost time: "
                        + (System.currentTimeMillis() - startTime));
    }
}
