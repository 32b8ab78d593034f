/*
 * Schedules the consent uploads through TaskExecutor.submitNetTask, so callers never wait on the
 * database or network. Two methods build a fresh record stamped with the current time, the package
 * name and the caller's country, then hand it to a processor that stores and sends it. The other
 * two only resend records a processor already holds. Each task creates its own processor, so no
 * processor state is shared between tasks.
 */
package com.huawei.hms.ads.tcf;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.huawei.hms.ads.tcf.db.bean.ConsentOpenRecord;
import com.huawei.hms.ads.tcf.db.bean.TcReportRecord;
import com.huawei.hms.ads.tcf.util.AdvertisingInfoUtil;
import com.huawei.hms.ads.tcf.util.TcfPreferenceStore;

public class NetProcessor {

    private Context appContext;
    /**
     * Read only by uploadTcReport, to fetch the stored TCF strings.
     */
    private TcfPreferenceStore prefs;

    public NetProcessor(Context context) {
        this.appContext = context.getApplicationContext();
        this.prefs = new TcfPreferenceStore(context.getApplicationContext());
    }

    /**
     * Resends stored consent-open records; nothing new is recorded.
     */
    public void uploadCachedConsents() {
        TaskExecutor.submitNetTask(new Runnable() {
            @Override
            public void run() {
                ConsentOpenProcessor processor = new ConsentOpenProcessor(
                        NetProcessor.this.appContext);
                processor.updateAppCollection();
            }
        });
    }
    public void uploadConsentOpen(final String country) {
        TaskExecutor.submitNetTask(new Runnable() {
            @Override
            public void run() {
                Log.i("NetProcessor", "start upload cmp consent open");
                // This time becomes the record's key for deletion once the server accepts it.
                long timestamp = System.currentTimeMillis();
                ConsentOpenRecord openRecord = new ConsentOpenRecord();
                openRecord.setSdkVersion("3.4.69.301");
                openRecord.setTimestamp(timestamp);
                openRecord.setCountry(country);
                openRecord.setPkgName(NetProcessor.this.appContext.getPackageName());
                ConsentOpenProcessor processor = new ConsentOpenProcessor(
                        NetProcessor.this.appContext);
                processor.reportConsentOpen(openRecord);
            }
        });
    }

    /**
     * Unlike the other methods, it uses the passed context rather than appContext for the package
     * name, the id query and the processor.
     */
    public void uploadTcReport(final String country, final int agreeType, final Context context) {
        TaskExecutor.submitNetTask(new Runnable() {
            @Override
            public void run() {
                Log.i("NetProcessor", "start upload cmp TcString report");
                long timestamp = System.currentTimeMillis();
                TcReportRecord report = new TcReportRecord();
                report.setSdkVersion("3.4.69.301");
                report.setTimestamp(timestamp);
                report.setCountry(country);
                report.setPkgName(context.getPackageName());
                report.setAgreeType(agreeType);
                String oaid = null;
                // With isRequest true, this may also start a background refresh of the cached id.
                // A null result leaves the id null in the report.
                Pair<String, Boolean> adInfo = CmpAdInfoUtil.queryOaid(context, true);
                if (adInfo != null) {
                    oaid = adInfo.first;
                }
                report.setOaid(oaid);
                String gaid = null;
                // The GAID is looked up only when AdvertisingInfoUtil says it is needed given the
                // id found above, so this step must come after the id query.
                if (AdvertisingInfoUtil.isGaidRequired(context, oaid)) {
                    AdvertisingInfoUtil.AdvertisingInfo advertisingInfo = AdvertisingInfoUtil
                            .getAdvertisingInfo(context);
                    if (advertisingInfo != null) {
                        gaid = advertisingInfo.getId();
                    }
                }
                report.setGaid(gaid);
                // Keys follow the IAB TCF preference names. Values are read when the task runs, so
                // the report carries whatever consent is stored at send time, not at the time
                // uploadTcReport was called.
                String tcString = NetProcessor.this.prefs.getString("IABTCF_TCString");
                String purposeConsents = NetProcessor.this.prefs.getString(
                        "IABTCF_PurposeConsents");
                String purposeLegit = NetProcessor.this.prefs.getString(
                        "IABTCF_PurposeLegitimateInterests");
                String specialFeatureOptins = NetProcessor.this.prefs.getString(
                        "IABTCF_SpecialFeaturesOptIns");
                report.setTcString(tcString);
                report.setPurposeConsents(purposeConsents);
                report.setPurposeLegitimateInterests(purposeLegit);
                report.setSpecialFeaturesOptIns(specialFeatureOptins);
                TcReportProcessor processor = new TcReportProcessor(
                        context);
                processor.reportTcReport(report);
            }
        });
    }

    /**
     * Resends stored TC reports; the counterpart of uploadCachedConsents.
     */
    public void uploadCachedReports() {
        TaskExecutor.submitNetTask(new Runnable() {
            @Override
            public void run() {
                TcReportProcessor processor = new TcReportProcessor(
                        NetProcessor.this.appContext);
                processor.updateAppCollection();
            }
        });
    }
}
