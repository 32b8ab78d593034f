/*
 * Holds the app ID, package name and from code sent with an AgdReport event, and as MetricsData
 * turns them into a string map. The constructors set any mix of the three fields, and afterwards
 * only from can change, through setFrom.
 */
package app.agd.report;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.directsearch.base.model.data.MetricsData;

import java.util.LinkedHashMap;

/**
 * AgdReportInfo
 */
public class AgdReportInfo implements MetricsData {
    /**
     * These are the four values that AgdReport.toReportFromCode chooses among, with FROM_CODE_1 as
     * its fallback.
     */
    public static final String FROM_CODE_1 = "1";
    public static final String FROM_CODE_2 = "2";
    public static final String FROM_CODE_3 = "3";
    public static final String FROM_CODE_4 = "4";

    private static final String KEY_APP_ID = "appid";
    private static final String KEY_PACKAGE_NAME = "packagename";
    private static final String KEY_FROM = "from";

    @Nullable
    private String appId;

    @Nullable
    private String packageName;

    @Nullable
    private String from;

    public AgdReportInfo(@Nullable String appId, @Nullable String packageName) {
        this.appId = appId;
        this.packageName = packageName;
    }

    /**
     * AgdReport.reportByDownloadItem uses this constructor, and it leaves appId and packageName
     * null.
     */
    public AgdReportInfo(String from) {
        this.from = from;
    }

    public AgdReportInfo(@Nullable String appId, @Nullable String packageName, String from) {
        this.appId = appId;
        this.packageName = packageName;
        this.from = from;
    }

    @Nullable
    public String getAppId() {
        return appId;
    }

    @Nullable
    public String getFrom() {
        return from;
    }

    @Nullable
    public String getPackageName() {
        return packageName;
    }

    public void setFrom(@Nullable String from) {
        this.from = from;
    }

    @Override
    public LinkedHashMap<String, String> toMap() {
        // LinkedHashMap keeps insertion order, so entries come out as appid, packagename, from.
        // Null or empty values are left out, so an info built only from a from code yields one
        // entry, and one with all three empty yields an empty map.
        LinkedHashMap<String, String> data = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(appId)) {
            data.put(KEY_APP_ID, appId);
        }

        if (!TextUtils.isEmpty(packageName)) {
            data.put(KEY_PACKAGE_NAME, packageName);
        }

        if (!TextUtils.isEmpty(from)) {
            data.put(KEY_FROM, from);
        }
        return data;
    }

    @Override
    public String toString() {
        return "AgdReportInfo{"
                + "appId='"
                + appId
                + '\''
                + ", packageName='"
                + packageName
                + '\''
                + ", from='"
                + from
                + '\''
                + '}';
    }
}
