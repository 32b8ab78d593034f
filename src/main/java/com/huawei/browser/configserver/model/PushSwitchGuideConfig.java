/*
 * Holds the settings for the dialog that guides users to turn on push: how long it stays, the
 * interval, the show count, and its three texts. isEnable reports true only when the count is
 * positive and all three texts are present. The defaults come from the DEFAULT_ constants through
 * the field initializers.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.StringUtils;

public class PushSwitchGuideConfig {
    /**
     * Setters and getters store and return values as given. Of these bounds, only
     * MIN_PUSH_DIALOG_TIMES is read, and only by isEnable.
     */
    public static final int MIN_PUSH_DIALOG_KEEP_DURATION = 1;
    public static final int MAX_PUSH_DIALOG_KEEP_DURATION = 1000;
    public static final int DEFAULT_PUSH_DIALOG_KEEP_DURATION = 5;
    public static final int MIN_PUSH_DIALOG_INTERVAL = 1;
    public static final int MAX_PUSH_DIALOG_INTERVAL = 100;
    public static final int DEFAULT_PUSH_DIALOG_INTERVAL = 14;
    public static final int MIN_PUSH_DIALOG_TIMES = 0;
    public static final int MAX_PUSH_DIALOG_TIMES = 100;
    public static final int DEFAULT_PUSH_DIALOG_TIMES = 0;
    /**
     * These ints start at 5, 14 and 0. With the default count of 0, the dialog counts as disabled
     * unless the JSON supplies a count.
     */
    @SerializedName("pushDialogKeepDuration")
    private int pushDialogKeepDuration = DEFAULT_PUSH_DIALOG_KEEP_DURATION;
    @SerializedName("pushDialogInterval")
    private int pushDialogInterval = DEFAULT_PUSH_DIALOG_INTERVAL;
    @SerializedName("pushDialogTimes")
    private int pushDialogTimes = DEFAULT_PUSH_DIALOG_TIMES;
    @SerializedName("pushDialogTitle")
    @Nullable
    private String pushDialogTitle;
    @SerializedName("pushDialogSubTitle")
    @Nullable
    private String pushDialogSubTitle;
    @SerializedName("pushDialogButtonName")
    @Nullable
    private String pushDialogButtonName;

    /**
     * Each of the three texts must pass StringUtils.isNotEmpty. The check stops at the first one
     * that fails.
     */
    private boolean isUiParamsValid() {
        return StringUtils.isNotEmpty(pushDialogTitle) &&
                StringUtils.isNotEmpty(pushDialogSubTitle) &&
                StringUtils.isNotEmpty(pushDialogButtonName);
    }

    public @Nullable
    String getPushDialogButtonName() {
        return pushDialogButtonName;
    }

    public int getPushDialogInterval() {
        return pushDialogInterval;
    }

    public int getPushDialogKeepDuration() {
        return pushDialogKeepDuration;
    }

    public @Nullable
    String getPushDialogSubTitle() {
        return pushDialogSubTitle;
    }

    public int getPushDialogTimes() {
        return pushDialogTimes;
    }

    public @Nullable
    String getPushDialogTitle() {
        return pushDialogTitle;
    }

    /**
     * The count check runs first. For example, a count of 0 or -2 gives false whatever the texts
     * are. A count of 3 with title, subtitle and button name all set gives true.
     */
    public boolean isEnable() {
        return pushDialogTimes > MIN_PUSH_DIALOG_TIMES && isUiParamsValid();
    }

    public void setPushDialogButtonName(@Nullable String pushDialogButtonName) {
        this.pushDialogButtonName = pushDialogButtonName;
    }

    public void setPushDialogInterval(int pushDialogInterval) {
        this.pushDialogInterval = pushDialogInterval;
    }

    public void setPushDialogKeepDuration(int pushDialogKeepDuration) {
        this.pushDialogKeepDuration = pushDialogKeepDuration;
    }

    public void setPushDialogSubTitle(@Nullable String pushDialogSubTitle) {
        this.pushDialogSubTitle = pushDialogSubTitle;
    }

    public void setPushDialogTimes(int pushDialogTimes) {
        this.pushDialogTimes = pushDialogTimes;
    }

    public void setPushDialogTitle(@Nullable String pushDialogTitle) {
        this.pushDialogTitle = pushDialogTitle;
    }
}
