package com.huawei.feedskit.detailpage.report;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.report.BaseDomainReport;

/**
 * Report of local channel events
 * The content of a report is determined by constructor, may be click info, expose info or both
 * Use static exposeEventReport/clickEventReport to call the two types of report respectively
 *
 */
public class LocalChannelReport extends BaseDomainReport {

    /**
     * Expose city hint banner event. Occurs when the banner is shown
     */
    public static final String EXPOSE_CITY_HINT_BANNER = "1";

    /**
     * Click city switch event. Occurs when the button
     * is clicked.
     */
    public static final String CLICK_CITY_CHANGE = "1";

    /**
     * Click city hint banner event. Occurs
     * when the banner is clicked
     */
    public static final String CLICK_CITY_HINT_BANNER = "2";

    private static final String EVENT_NAME = "action_localChannel";

    /**
     * EXPOSE_CITY_HINT_BANNER and CLICK_CITY_CHANGE are both "1". The key ("click" or "expose") is
     * what tells them apart, so never move a value to the other field.
     */
    @SerializedName("click")
    @Nullable
    private String click;

    @SerializedName("expose")
    @Nullable
    private String expose;

    /**
     * Constructor
     *
     * @param click  content of click item
     * @param expose content of expose item
     */
    public LocalChannelReport(@Nullable String click, @Nullable String expose) {
        super(EVENT_NAME, "BOCE", 3, false);
        this.click = click;
        this.expose = expose;
    }

    /**
     * Report click of local channel
     *
     * @param click content of click
     */
    public static void clickEventReport(@Nullable String click) {
        // Expose is left null, so this report carries only the click item.
        new LocalChannelReport(click, null).doReport();
    }

    /**
     * Report expose of local channel
     *
     * @param expose content of expose
     */
    public static void exposeEventReport(@Nullable String expose) {
        // Click is left null, so this report carries only the expose item.
        new LocalChannelReport(null, expose).doReport();
    }

    @Override
    public String toString() {
        // Null fields print as "null", for example "click:2, expose: null".
        return "click:" + click + ", expose: " + expose;
    }
}
