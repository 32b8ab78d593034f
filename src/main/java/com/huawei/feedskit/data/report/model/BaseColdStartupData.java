/*
 * Carries cold-startup timings and reports them once under an event id. Timings are gathered in a
 * Builder and copied in by initBaseColdStartupField. doReport then passes this object to
 * NewsCylaVel, and toMap turns the fields into an ordered string map. The attachBaseContext start
 * time serves only as the base for calcElapsedTime and is never written to the map.
 */
package com.huawei.feedskit.data.report.model;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.huawei.feedskit.network.NetworkStatusUtils;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.report.model.MetricsData;

import java.util.LinkedHashMap;

/**
 * the base model to report cold startup metrics
 */
public class BaseColdStartupData implements MetricsData {
    private static final String FIELD_BROWSER_VER = "BrowserVer";
    private static final String FIELD_NET_TYPE = "netType";
    private static final String FIELD_BASE_LAUNCHER_CREATE_TIME = "BaseLauncherActivityOnCreateUsedTime";
    private static final String FIELD_MAIN_ACTIVITY_CREATE_TIME = "MainActivityOnCreateUsedTime";
    private static final String FIELD_MAIN_ACTIVITY_RESUME_TIME = "MainActivityOnResumeUsedTime";
    private static final String FIELD_MAIN_ACTIVITY_STARTUP_RESUME_TIME = "MainActivityOnStartupResumeUsedTime";

    /**
     * Set once by the constructor; IntRange limits it to 20000–29999 only for static checks, with
     * no test at runtime.
     */
    private int eventId;
    private long attachBaseContextTime;// attachBaseContext start time : ms
    private long baseLauncherActivityOnCreateUsedTime;
    private long mainActivityOnCreateUsedTime;
    private long mainActivityOnResumeUsedTime;
    private long mainActivityOnStartupResumeUsedTime;
    @Nullable
    private String browseVer;
    private boolean isReported;

    /**
     * Stores only the event id; all timings stay 0 and browseVer null until
     * initBaseColdStartupField runs.
     */
    public BaseColdStartupData(@IntRange(from = 20000, to = 29999) int eventId) {
        this.eventId = eventId;
    }

    /**
     * cal elapsedTime from attachBaseContext start to end
     */
    protected long calcElapsedTime(long endTime) {
        // Elapsed ms from the stored start, clamped at zero: start 1000 and end 1350 give 350, and
        // end 900 gives 0. If the start was never set it is 0, and the result is endTime itself.
        return Math.max(0, endTime - attachBaseContextTime);
    }

    /**
     * Reports at most once per instance. If NewsCylaVel throws, the flag stays false and a
     * later call tries again.
     */
    public void doReport() {
        if (this.isReported) {
            return;
        }
        NewsCylaVel.instance().doReport(eventId, this);
        this.isReported = true;
    }

    public long getMainActivityOnStartupResumeUsedTime() {
        return mainActivityOnStartupResumeUsedTime;
    }

    /**
     * Copies every Builder field, overwriting earlier values; Builder fields that were never set
     * copy as 0 or null. The names differ: the Builder's timing names drop "Used", and browserVer
     * lands in browseVer.
     */
    protected void initBaseColdStartupField(Builder builder) {
        this.attachBaseContextTime = builder.attachBaseContextTime;
        this.baseLauncherActivityOnCreateUsedTime = builder.baseLauncherActivityOnCreateTime;
        this.mainActivityOnCreateUsedTime = builder.mainActivityOnCreateTime;
        this.mainActivityOnResumeUsedTime = builder.mainActivityOnResumeTime;
        this.mainActivityOnStartupResumeUsedTime = builder.mainActivityOnStartupResumeTime;
        this.browseVer = builder.browserVer;
    }

    /**
     * Can replace the value copied by initBaseColdStartupField; toMap reads the field when it
     * runs, so the latest value is the one written.
     */
    public void setMainActivityOnStartupResumeUsedTime(long mainActivityOnStartupResumeUsedTime) {
        this.mainActivityOnStartupResumeUsedTime = mainActivityOnStartupResumeUsedTime;
    }

    @Override
    public LinkedHashMap<String, String> toMap() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putNonNullToMap(map, FIELD_BROWSER_VER, browseVer);
        // The network type is read each time toMap runs, not when the timings were captured.
        putNonNullToMap(map, FIELD_NET_TYPE, NetworkStatusUtils.getNetStatus());
        // The four durations are written as stored, not passed through calcElapsedTime; one never
        // set appears as "0".
        putNonNullToMap(map, FIELD_BASE_LAUNCHER_CREATE_TIME,
                String.valueOf(baseLauncherActivityOnCreateUsedTime));
        putNonNullToMap(map, FIELD_MAIN_ACTIVITY_CREATE_TIME, String.valueOf(mainActivityOnCreateUsedTime));
        putNonNullToMap(map, FIELD_MAIN_ACTIVITY_RESUME_TIME, String.valueOf(mainActivityOnResumeUsedTime));
        putNonNullToMap(map, FIELD_MAIN_ACTIVITY_STARTUP_RESUME_TIME, String.valueOf(mainActivityOnStartupResumeUsedTime));
        return map;
    }

    /**
     * Holds values before they reach the report object. Its fields are package-private so
     * initBaseColdStartupField reads them directly, and each setter returns the builder for
     * chaining.
     */
    public static class Builder {
        long attachBaseContextTime;
        long baseLauncherActivityOnCreateTime;
        @Nullable
        String browserVer;
        long mainActivityOnCreateTime;
        long mainActivityOnResumeTime;
        long mainActivityOnStartupResumeTime;

        public Builder setAttachBaseContextTime(long attachBaseContextTime) {
            this.attachBaseContextTime = attachBaseContextTime;
            return this;
        }

        public Builder setBaseLauncherActivityOnCreateTime(long launcherActivityOnCreateTime) {
            this.baseLauncherActivityOnCreateTime = launcherActivityOnCreateTime;
            return this;
        }

        public Builder setBrowserVer(@Nullable String browserVer) {
            this.browserVer = browserVer;
            return this;
        }

        public Builder setMainActivityOnCreateTime(long mainActivityOnCreateTime) {
            this.mainActivityOnCreateTime = mainActivityOnCreateTime;
            return this;
        }

        public Builder setMainActivityOnResumeTime(long mainActivityOnResumeTime) {
            this.mainActivityOnResumeTime = mainActivityOnResumeTime;
            return this;
        }

        public Builder setMainActivityOnStartupResumeTime(long mainActivityOnStartupResumeTime) {
            this.mainActivityOnStartupResumeTime = mainActivityOnStartupResumeTime;
            return this;
        }
    }
}
