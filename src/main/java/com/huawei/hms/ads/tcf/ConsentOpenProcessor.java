/*
 * Uploads consent-open events through NetHandler and keeps them in a local DAO until the server
 * confirms them. reportConsentOpen stores a new record first and sends it at once;
 * updateAppCollection later resends whatever is still stored. A record is removed only when the
 * first result in the response carries code 200, and removal is keyed on the record's timestamp.
 */
package com.huawei.hms.ads.tcf;

import android.content.Context;
import android.util.Log;

import com.huawei.hms.ads.tcf.beans.metadata.ConsentOpen;
import com.huawei.hms.ads.tcf.beans.rsp.ConsentOpenRsp;
import com.huawei.hms.ads.tcf.beans.rsp.ConsentOpenRspBean;
import com.huawei.hms.ads.tcf.db.bean.ConsentOpenRecord;
import com.huawei.hms.ads.tcf.util.TcfPreferenceStore;

import java.util.List;

public class ConsentOpenProcessor {

    private static final String TAG = "ConsentOpenProcessor";
    /**
     * Upper bound on how many cached records are resent in one updateAppCollection pass.
     */
    private static final int COLLECTION_CACHE_MAX = 50;
    private static final long COLLECTION_CACHE_EXPIRATION = 10080 * 60 * 1000L; // 7 days
    /**
     * Protected, like getRecordClass, so a subclass can supply another store or record type.
     */
    protected ConsentOpenDao cache;
    private NetHandlerApi reporter;
    private Context appContext;
    private TcfPreferenceStore prefs;

    public ConsentOpenProcessor(Context context) {
        this.appContext = context.getApplicationContext();
        this.cache = ConsentOpenDaoImpl.create(context);
        this.prefs = new TcfPreferenceStore(context.getApplicationContext());
        this.reporter = NetHandler.getInstance();
    }

    protected Class<? extends ConsentOpenRecord> getRecordClass() {
        return ConsentOpenRecord.class;
    }

    /**
     * Catches every Throwable, so a database or network failure during the resend pass is only
     * logged and never reaches the calling task.
     */
    public void updateAppCollection() {
        try {
            reportCachedOpens();
        } catch (Throwable th) {
            Log.e(TAG, "updateAppCollection exception：" + th.getMessage());
        }
    }

    public void reportConsentOpen(ConsentOpenRecord r) {
        // Inserting before sending means an upload that fails or throws still leaves the record
        // for the next resend pass.
        this.cache.insert(r, getRecordClass());
        ConsentOpen open = BeanConverter.toConsentOpen(r);
        if (open == null) {
            Log.d(TAG, "no content open");
        } else {
            ConsentOpenRsp rsp = this.reporter.requestConsentOpen(this.appContext.getApplicationContext(), open);
            // Only the first result is checked; a null response, a null or empty result list, or
            // any other code leaves the record stored.
            if ((rsp != null) && (rsp.getResults() != null) && (rsp.getResults().size() != 0) && (200 == ((ConsentOpenRspBean) rsp.getResults().get(0)).getCode())) {
                // The converted bean carries the record's timestamp, which identifies the stored
                // row to delete.
                this.cache.deleteByTime(open.getTimestamp(),getRecordClass());
                Log.d(TAG, "report content open success");
            } else {
                Log.d(TAG, "report content open failed");
            }
        }
    }

    private void reportCachedOpens() {
        // Expired records are dropped first, so they are neither counted nor resent. Records timed
        // before now minus 604800000 ms are deleted.
        long expireTime = System.currentTimeMillis() - COLLECTION_CACHE_EXPIRATION;
        this.cache.deleteExpired(expireTime, getRecordClass());
        List records = this.cache.queryRecent(COLLECTION_CACHE_MAX, getRecordClass());
        Log.i(TAG, "query cache app data collection size:" + records.size());
        List<ConsentOpen> opens = BeanConverter.toConsentOpenList(records);
        if ((opens == null) || (opens.size() == 0)) {
            Log.d(TAG, "no content open");
        } else {
            // Each record goes in its own request; a failure only logs and the loop moves on,
            // leaving that record for a later pass.
            for (ConsentOpen open : opens) {
                ConsentOpenRsp rsp = this.reporter.requestConsentOpen(this.appContext.getApplicationContext(), open);
                if ((rsp != null) && (rsp.getResults() != null) && (rsp.getResults().size() != 0) && (200 == ((ConsentOpenRspBean) rsp.getResults().get(0)).getCode())) {
                    this.cache.deleteByTime(open.getTimestamp(),getRecordClass());
                    Log.d(TAG, "report content open success");
                } else {
                    Log.d(TAG, "report content open failed");
                }
            }
        }
    }
}
