/*
 * Base for reports that go either to a domain event channel or to the HiAnalytics channel. The
 * channel is chosen from the service location and a bit mask of allowed channels. A subclass
 * passes event name, domain and options to a constructor, declares @SerializedName fields, and
 * calls doReport. In China, if allowed, the object itself becomes the extInfo of a
 * DomainEventReport. Elsewhere, its serialized fields plus the device and account entries from
 * buildMap go through the parent's doHiAnalyticsReport.
 */
package com.huawei.feedskit.report;

import androidx.annotation.NonNull;

import com.huawei.feedskit.common.base.utils.ApInterfaceFacade;
import com.huawei.feedskit.common.base.utils.ReflectionUtil;
import com.huawei.feedskit.common.grs.ServiceLocationManagerApi;
import com.huawei.feedskit.detailpage.cache.account.AccountCacheManager;
import com.huawei.feedskit.report.api.EventExtInfo;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.NetworkUtils;

import java.util.LinkedHashMap;
import java.util.TimeZone;

/**
 * 短链上报类
 */
public class BaseDomainReport extends BaseHiAnalyticsReport implements EventExtInfo {
    private static final String TAG = "BaseDomainReport";

    /**
     * Channel flags combine by bitwise OR; REPORT_TYPE_ALL is 0b11, so needReport is true for
     * either flag.
     */
    public static final int REPORT_TYPE_BI = 0b1;
    public static final int REPORT_TYPE_EVENT = 0b10;
    public static final int REPORT_TYPE_ALL = REPORT_TYPE_BI | REPORT_TYPE_EVENT;
    public static final int VERSION_DEFAULT = 1;
    public static final boolean NOT_REPORT_IMMEDIATELY = false;
    public static final boolean NOT_DESENSITIZATION = false;
    private static final String E_KEY_ACTIVITY = "activity";
    protected static final String EVENT_DOMAIN_BOCE = "BOCE";
    /**
     * Transient, which standard Java and Gson serialization skip, so these settings stay out of
     * the serialized report fields.
     */
    private transient int reportType;
    private transient String domainName;
    private transient String activityName;
    private transient int version;
    private transient boolean isDesensitization;
    private transient boolean isReportImmediately;

    /**
     * 默认构造器。该构造器使用默认参数：<br>
     * <ol>
     *     <li>上报BI与短链两个渠道</li>
     *     <li>版本为1</li>
     *     <li>不脱敏</li>
     *     <li>不立即上报</li>
     * </ol>
     *
     * @param eventName 事件名称
     * @param domainName 短链域名
     */
    public BaseDomainReport(
            @NonNull String eventName,
            String domainName) {
        // Delegates with an empty activity name, both channels, version 1, no desensitization and
        // no immediate report.
        this(eventName, domainName, "", REPORT_TYPE_ALL, VERSION_DEFAULT, NOT_DESENSITIZATION, NOT_REPORT_IMMEDIATELY);
    }

    /**
     * 默认构造器。该构造器使用默认参数：<br>
     * <ol>
     *     <li>版本为1</li>
     *     <li>不脱敏</li>
     * </ol>
     *
     * @param eventName 事件名称
     * @param domainName 短链域名
     * @param reportType 上报渠道
     * @param isReportImmediately 是否立刻上报
     */
    public BaseDomainReport(
            @NonNull String eventName,
            String domainName,
            int reportType,
            boolean isReportImmediately) {
        // The overloads differ by argument count: this one takes reportType and then the flag, and
        // the next one adds version before reportType.
        this(eventName, domainName, "", reportType, VERSION_DEFAULT, NOT_DESENSITIZATION, isReportImmediately);
    }

    /**
     * 默认构造器。该构造器使用默认参数：<br>
     * <ol>
     *     <li>不脱敏</li>
     * </ol>
     *
     * @param eventName 事件名称
     * @param domainName 短链域名
     * @param version 日志版本
     * @param reportType 上报渠道
     * @param isReportImmediately 是否立刻上报
     */
    public BaseDomainReport(
            @NonNull String eventName,
            String domainName,
            int version,
            int reportType,
            boolean isReportImmediately) {
        // This constructor takes version before reportType, while the full constructor takes
        // reportType before version; the call passes them across in that order.
        this(eventName, domainName, "", reportType, version, NOT_DESENSITIZATION, isReportImmediately);
    }

    /**
     * 全参构造器。
     *
     * @param eventName 事件名称
     * @param domainName 短链域名
     * @param reportType 上报渠道
     * @param version 日志版本
     * @param isDesensitization 脱敏字段
     * @param isReportImmediately 是否立刻上报
     */
    public BaseDomainReport(
            @NonNull String eventName,
            String domainName,
            String activityName,
            int reportType,
            int version,
            boolean isDesensitization,
            boolean isReportImmediately) {
        // eventName is stored by BaseHiAnalyticsReport and read back through getEventName.
        // activityName is missing from the Javadoc above and becomes the activity entry of the BI
        // map.
        super(eventName);
        this.domainName = domainName;
        this.activityName = activityName;
        this.reportType = reportType;
        this.version = version;
        this.isDesensitization = isDesensitization;
        this.isReportImmediately = isReportImmediately;
    }

    /**
     * Fills the given map in place and returns it. The activity entry keeps any value already
     * present, while ip, net, ServedLocation, hbid and timeZone overwrite existing keys. userId is
     * added only outside China.
     */
    public static LinkedHashMap<String, String> buildMap(
            @NonNull LinkedHashMap<String, String> value, String activityName) {
        value.putIfAbsent(E_KEY_ACTIVITY, activityName);
        value.put(
                "ip",
                ApInterfaceFacade.getLocalIpAddress(
                        ContextUtils.getApplicationContext()));
        value.put("net", getNetStatus());
        value.put(
                "ServedLocation",
                ServiceLocationManagerApi.getInstance().getCurrentServiceLocation());
        value.put("hbid", AccountCacheManager.instance().getHbId());
        value.put("timeZone", TimeZone.getDefault().getID());
        if (!ServiceLocationManagerApi.getInstance().isInChina()) {
            value.put("userId", AccountCacheManager.instance().getNonNullHwUserId());
        }
        return value;
    }

    /**
     * Returns "1" for Wi-Fi or Ethernet. Otherwise the type from getNetworkTypeIgnoreEthernet maps
     * 2 to "3", 3 to "4", 4 to "5" and 5 to "6", and any other value gives "0".
     */
    private static String getNetStatus() {
        if (NetworkUtils.isWifiOrEthernetConnected(ContextUtils.getApplicationContext())) {
            return "1";
        }
        int networkType =
                NetworkUtils.getNetworkTypeIgnoreEthernet(ContextUtils.getApplicationContext());
        switch (networkType) {
            case 2:
                return "3";
            case 3:
                return "4";
            case 4:
                return "5";
            case 5:
                return "6";
            default:
                return "0";
        }
    }

    /**
     * True if any bit of type is set in reportType: with reportType REPORT_TYPE_EVENT (0b10),
     * asking for REPORT_TYPE_BI (0b01) gives 0b10 & 0b01 = 0, so false.
     */
    private boolean needReport(int type) {
        return (reportType & type) != 0;
    }

    /**
     * 执行上报操作。
     */
    public void doReport() {
        // The location is read once, so one call reaches at most one channel. With
        // REPORT_TYPE_ALL, a user in China gets only the event report and others only the BI
        // report. A report limited to REPORT_TYPE_EVENT sends nothing outside China.
        boolean inChina = ServiceLocationManagerApi.getInstance().isInChina();
        if (needReport(REPORT_TYPE_EVENT) && inChina) {
            new DomainEventReport(domainName, getEventName(),
                    this, version, isDesensitization, isReportImmediately).doReport();
        }
        if (needReport(REPORT_TYPE_BI) && !inChina) {
            doHiAnalyticsReport(buildMap(getData(), getActivityName()));
        }
    }

    @Override
    public String getActivityName() {
        return activityName;
    }

    /**
     * Collects the fields that ReflectionUtil treats as serialized, and doReport hands that map to
     * buildMap to add the shared entries.
     */
    public LinkedHashMap<String, String> getData() {
        return ReflectionUtil.collectAllSerializedFields(this, null);
    }

    @Override
    public boolean isDesensitization() {
        return isDesensitization;
    }

    @Override
    public boolean isReportImmediately() {
        return isReportImmediately;
    }
}
