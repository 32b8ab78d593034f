/*
 * Appends pipe-separated audit records to a file log kept in an audit folder under the app's
 * feedback log directory. Callers pick a tag and a category, action and result from the nested
 * constant interfaces, then call log. The first call lazily initializes the shared FeedbackLogApi
 * with the directory path, and every later call reuses it. A volatile flag plus a class lock make
 * concurrent first calls initialize the logger once.
 */
package com.huawei.browser.feedback;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.feedback.log.util.FeedbackLogApi;
import com.huawei.browser.utils.AppContextHolder;

import java.io.File;

/**
 * Writes Audit and Exception logs.
 *
 */
public class AuditLogger {
    /**
     * Last path segment of the audit folder, appended after FeedbackManager.LOG_DIR_NAME by
     * getAuditDirPath.
     */
    private static final String AUDIT_DIR_NAME = "audit";

    private static final String TAG = "AuditLogger";
    /**
     * Set once initLogger has run initialize; volatile so the unlocked first check in initLogger
     * sees a write made under the class lock by another thread.
     */
    private static volatile boolean inited = false;

    /**
     * Single logger shared by every log call; initLogger must run before info is used.
     */
    protected static final FeedbackLogApi fileLogger = new FeedbackLogApi();

    /**
     * category of audit.
     */
    public interface Category {
        /**
         * default
         */
        String DEFAULT = "";

        /**
         * exception.
         */
        interface Exception {
            /**
             * catch
             */
            String CATCH = "catch";

            /**
             * upload
             */
            String UPLOAD = "upload";
        }

        /**
         * History
         */
        interface History {
            /**
             * manual
             */
            String MANUAL = "manual";
        }

        /**
         * upgrade
         */
        interface Upgrade {
            /**
             * database
             */
            String DATABASE = "database";

            /**
             * history
             */
            String HISTORY = "history";
        }

        /**
         * Bookmark Category.
         */
        interface Bookmark {
            /**
             * manual
             */
            String MANUAL = "manual";

            /**
             * clone
             */
            String CLONE = "clone";

            /**
             * backups
             */
            String BACKUP = "backup";

            /**
             * recover
             */
            String RECOVER = "recover";

            /**
             * sync
             */
            String SYNC = "sync";
        }
    }

    /**
     * tag
     */
    public interface Tag {
        /**
         * bookmark
         */
        String BOOKMARK = "bookmark";

        /**
         * history
         */
        String HISTORY = "history";

        /**
         * account
         */
        String ACCOUNT = "account";

        /**
         * snapshot
         */
        String SNAPSHOT = "snapshot";

        /**
         * exception
         */
        String EXCEPTION = "exception";

        /**
         * upgrade
         */
        String UPGRADE = "upgrade";
    }

    /**
     * action
     */
    public interface Action {
        /**
         * default action
         */
        String DEFAULT = "";

        /**
         * bookmark action
         */
        interface Bookmark {
            /**
             * query local
             */
            String QUERY_LOCAL = "queryLocal";

            /**
             * view
             */
            String VIEW = "view";

            /**
             * delete
             */
            String DELETE = "delete";

            /**
             * add
             */
            String ADD = "add";

            /**
             * move
             */
            String MOVE = "move";

            /**
             * modify
             */
            String MODIFY = "modify";

            /**
             * backup
             */
            String BACKUP = "backup";

            /**
             * recover
             */
            String RECOVER = "recover";

            /**
             * begin
             */
            String BEGIN = "begin";

            /**
             * end
             */
            String END = "end";
        }

        /**
         * history action
         */
        interface History {
            /**
             * clear
             */
            String CLEAR = "clear";
        }

        /**
         * account action
         */
        interface Account {
            /**
             * login
             */
            String LOGIN = "login";

            /**
             * logout
             */
            String LOGOUT = "logout";

            /**
             * change
             */
            String CHANGE = "change";

            /**
             * token change
             */
            String ACCESSTOKEN_CHANGE = "accessTokenChange";
        }

        /**
         * upgrade action
         */
        interface Upgrade {
            /**
             * default action
             */
            String DEFAULT = "";
        }
    }

    /**
     * result
     */
    public interface Result {
        /**
         * op success
         */
        String SUCCESS = "success";

        /**
         * op fail
         */
        String FAIL = "fail";
    }

    /**
     * Record audit log.
     *
     * @param tag      {@link Tag}
     * @param category like {@link Category.Bookmark#MANUAL}
     * @param action   like {@link Action.Bookmark#MODIFY}
     * @param result   {@link Result#SUCCESS}
     * @param message  detail message.
     */
    public static void log(@NonNull String tag, @Nullable String category,
                           @Nullable String action, @Nullable String result, @Nullable String message) {
        // Ensures the shared logger is initialized before writing; after the first call the flag
        // check returns at once.
        initLogger();
        // Null arguments appear as the text null through string concatenation, and the DEFAULT
        // constants give empty fields. For example, category manual, action add, result success
        // and message id=3 yield manual|add|success|id=3.
        String log = category + "|" + action + "|" + result + "|" + message;
        // The tag is passed separately, so the record line itself carries only the four
        // pipe-separated fields.
        fileLogger.info(tag, log);
    }

    /**
     * init logger
     */
    private static void initLogger() {
        if (inited) {
            return;
        }

        // The second check under the lock stops a thread that waited here from initializing again
        // after another thread finished.
        synchronized (AuditLogger.class) {
            if (inited) {
                return;
            }
            // The path comes from getAuditDirPath and may be empty when the files directory is
            // unknown; the flag below is still set, so the path is computed only once for the life
            // of the class.
            fileLogger.initialize(AppContextHolder.getAppContext(), getAuditDirPath(), null, true);
            inited = true;
        }
    }

    private static String getAuditDirPath() {
        String dirPath = AppContextHolder.getFilesDirPath();
        // An empty files directory yields an empty result rather than a path built on an empty
        // base.
        if (TextUtils.isEmpty(dirPath)) {
            Log.e(TAG, "init file dir path is null!");
            return "";
        }
        // Result has the form filesDir, separator, feedbacklogs, separator, audit, using the
        // platform separator.
        return dirPath + File.separator + FeedbackManager.LOG_DIR_NAME + File.separator + AUDIT_DIR_NAME;
    }
}
