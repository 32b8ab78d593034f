/*
 * Copies local database record beans into the metadata beans sent in network requests, either one
 * record at a time or a whole collection. The list methods delegate to the single-record methods
 * and drop any element that maps to null, so the lists they return are never null and hold no
 * nulls.
 */
package com.huawei.hms.ads.tcf;

import com.huawei.hms.ads.tcf.beans.metadata.ConsentOpen;
import com.huawei.hms.ads.tcf.beans.metadata.TcReport;
import com.huawei.hms.ads.tcf.db.bean.ConsentOpenRecord;
import com.huawei.hms.ads.tcf.db.bean.TcReportRecord;
import com.huawei.hms.ads.tcf.util.CollectionUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BeanConverter {

    private static final String TAG = "cn";

    /**
     * Returns null for a null record; otherwise copies timestamp, SDK version, package name and
     * country into a new bean. The copied timestamp is what the processors later pass to
     * deleteByTime to remove the stored record after a successful upload.
     */
    public static ConsentOpen toConsentOpen(ConsentOpenRecord open) {
        if (open == null) {
            return null;
        } else {
            ConsentOpen consentOpen = new ConsentOpen();
            consentOpen.setTimestamp(open.getTimestamp());
            consentOpen.setSdkversion(open.getSdkVersion());
            consentOpen.setPkgName(open.getPkgName());
            consentOpen.setCountry(open.getCountry());
            return consentOpen;
        }
    }

    /**
     * Same null rule as toConsentOpen, plus agree type, both advertising ids, the TCF consent
     * strings and the TC string. Getter and setter names differ (getPurposeConsents feeds
     * setPurposeConsent, getTcString feeds setTcstring), so a renamed field has to be changed on
     * both sides.
     */
    public static TcReport toTcReport(TcReportRecord report) {
        if (report == null) {
            return null;
        } else {
            TcReport tcReport = new TcReport();
            tcReport.setTimestamp(report.getTimestamp());
            tcReport.setSdkversion(report.getSdkVersion());
            tcReport.setPkgName(report.getPkgName());
            tcReport.setCountry(report.getCountry());
            tcReport.setAgreeType(report.getAgreeType());
            tcReport.setGaid(report.getGaid());
            tcReport.setOaid(report.getOaid());
            tcReport.setPurposeConsent(report.getPurposeConsents());
            tcReport.setPurposeLegitimateInterests(report.getPurposeLegitimateInterests());
            tcReport.setTcstring(report.getTcString());
            tcReport.setSpecialFeaturesOptIns(report.getSpecialFeaturesOptIns());
            return tcReport;
        }
    }

    /**
     * Input that CollectionUtil.isEmpty reports as empty yields a fresh, mutable empty list rather
     * than null. Null elements are skipped, so three records with one null give a list of two, in
     * the collection's iteration order.
     */
    public static List<ConsentOpen> toConsentOpenList(Collection<? extends ConsentOpenRecord> records) {
        List<ConsentOpen> opens = new ArrayList<ConsentOpen>();
        if (CollectionUtil.isEmpty(records)) {
            return opens;
        } else {
            for (ConsentOpenRecord record : records) {
                ConsentOpen cacheBean = toConsentOpen(record);
                if (cacheBean == null) {
                    continue;
                }

                opens.add(cacheBean);
            }

            return opens;
        }
    }

    /**
     * Mirrors toConsentOpenList for report records: output follows the collection's iteration
     * order and null elements are dropped.
     */
    public static List<TcReport> toTcReportList(Collection<? extends TcReportRecord> records) {
        List<TcReport> reports = new ArrayList<>();
        if (CollectionUtil.isEmpty(records)) {
            return reports;
        } else {
            for (TcReportRecord record:records) {
                TcReport cacheBean = toTcReport(record);
                if (cacheBean == null) {
                    continue;
                }
                reports.add(cacheBean);
            }
            return reports;
        }
    }
}
