/*
 * Sends TC-string consent reports and keeps each one in a local DAO until the server accepts it,
 * in the same way as ConsentOpenProcessor. reportTcReport stores and then sends a new report;
 * updateAppCollection drops records past the expiry window and resends up to COLLECTION_CACHE_MAX
 * of the rest. Success means the first response result, read as a ConsentOpenRspBean, has code
 * 200, and the accepted record is then deleted by its timestamp.
 */
package com.huawei.hms.ads.tcf;

import android.content.Context;
import android.util.Log;

import com.huawei.hms.ads.tcf.beans.metadata.TcReport;
import com.huawei.hms.ads.tcf.beans.rsp.ConsentOpenRspBean;
import com.huawei.hms.ads.tcf.beans.rsp.TcReportRsp;
import com.huawei.hms.ads.tcf.db.bean.TcReportRecord;
import com.huawei.hms.ads.tcf.util.TcfPreferenceStore;

import java.util.List;

public class TcReportProcessor {

    private static final String TAG = "TcReportProcessor";

    /**
     * Caps how many stored reports one resend pass loads.
     */
    private static final int COLLECTION_CACHE_MAX = 50;

    private static final long COLLECTION_CACHE_EXPIRATION = 10080 * 60 * 1000L; // 7 days

    protected TcReportDao cache;

    private NetHandlerApi reporter;

    private Context appContext;

    private TcfPreferenceStore prefs;

    public TcReportProcessor(Context context) {
        this.appContext = context.getApplicationContext();
        this.cache = TcReportDaoImpl.create(context);
        this.prefs = new TcfPreferenceStore(context.getApplicationContext());
        this.reporter = NetHandler.getInstance();
    }

    protected Class<? extends TcReportRecord> getRecordClass() {
        return TcReportRecord.class;
    }

    /**
     * Catches every Throwable, so a background resend pass only logs and never throws to its task.
     */
    public void updateAppCollection() {
        try {
            reportCachedReports();
        } catch (Throwable th) {
            Log.e(TAG, "updateAppCollection exception：" + th.getMessage());
        }
    }

    public void reportTcReport(TcReportRecord r) {
        // Stored before sending, so an upload that fails or throws leaves the report for
        // updateAppCollection.
        this.cache.insert(r, getRecordClass());
        TcReport report = BeanConverter.toTcReport(r);
        if (report == null) {
            Log.d(TAG, "no TcReport");
        } else {
            TcReportRsp rsp = this.reporter.requestTcReport(this.appContext.getApplicationContext(), report);
            // Only the first result's code decides; a null response or an empty result list counts
            // as failure.
            if ((rsp != null) && (rsp.getResults() != null) && (rsp.getResults().size() != 0) && (200 == ((ConsentOpenRspBean) rsp.getResults().get(0)).getCode())) {
                this.cache.deleteByTime(report.getTimestamp(),getRecordClass());
                Log.d(TAG, "report TcReport success");
            } else {
                Log.d(TAG, "report TcReport failed");
            }
        }
    }

    private void reportCachedReports() {
        // For example, at now = 1,000,000,000,000 ms the cutoff is 999,395,200,000, and records
        // before it are purged before the query.
        long expireTime = System.currentTimeMillis() - COLLECTION_CACHE_EXPIRATION;
        this.cache.deleteExpired(expireTime, getRecordClass());
        // Limiting each pass to 50 records means a larger backlog drains over several passes as
        // successful sends are deleted.
        List records = this.cache.queryRecent(COLLECTION_CACHE_MAX, getRecordClass());
        Log.i(TAG, "query cache app data collection size:" + records.size());
        List<TcReport> reports = BeanConverter.toTcReportList(records);
        if ((reports == null) || (reports.size() == 0)) {
            Log.d(TAG, "no TcReport");
        } else {
            // Reports are sent one after another on the calling thread; a failure only logs, and
            // the record stays for a later pass.
            for (TcReport report : reports) {
                TcReportRsp rsp = this.reporter.requestTcReport(this.appContext.getApplicationContext(), report);
                if ((rsp != null) && (rsp.getResults() != null) && (rsp.getResults().size() != 0) && (200 == ((ConsentOpenRspBean) rsp.getResults().get(0)).getCode())) {
                    this.cache.deleteByTime(report.getTimestamp(),getRecordClass());
                    Log.d(TAG, "report TcReport success");
                } else {
                    Log.d(TAG, "report TcReport failed");
                }
            }
        }
    }
}
