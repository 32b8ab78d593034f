/*
 * Builds and sends bookmark database recovery reports. Both static entry points turn per-table
 * recovery counts into RecoverTable entries. They wrap those entries with database details and a
 * result code in a RecoverReportData, write that data's map to the audit log, and then send the
 * same object as event 719 through the event reporter. RecoverReportData serializes its DbDetail
 * and RecoverResult parts to JSON with Gson, so the event carries two JSON strings under the keys
 * dbDetail and result. The JSON names come from the SerializedName annotations, so renaming the
 * Java fields does not change the output.
 */
package com.huawei.browser.report.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.feedback.AuditLogger;
import com.huawei.browser.report.EventReporter;
import com.huawei.directsearch.base.model.data.MetricsData;
import com.huawei.hicloud.base.utils.GsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 修复书签上报字段
 *
 */
public class BookmarkRecoverReport {
    /**
     * These are the result codes placed in the result JSON. reportRecover picks one of the two
     * RECOVER codes from its boolean, and toResultCode picks one of the three REPAIR codes from an
     * integer result.
     */
    public static final String RECOVER_SUCCESS_CODE = "1000";
    public static final String RECOVER_FAILURE_CODE = "1004";
    public static final String REPAIR_SUCCESS_CODE = "1001";
    public static final String REPAIR_FAILURE_CODE = "1002";
    public static final String REPAIR_UNKNOWN_CODE = "1003";

    private static final String DB_DETAIL_KEY = "dbDetail";
    private static final String RESULT_KEY = "result";

    /**
     * 上报书签恢复结果
     */
    public static void reportRecover(String table, int number, boolean isRepair, int type,
                                     long cost, String message) {
        // The single table and its count go into a one-element list from
        // Collections.singletonList, which cannot be resized.
        RecoverTable recoverTable = new RecoverTable();
        recoverTable.setTableName(table);
        recoverTable.setRecoverNumber(number);
        List<RecoverTable> tableList = Collections.singletonList(recoverTable);

        // isRepair alone picks the code: true gives 1000 and false gives 1004, and the message is
        // sent unchanged beside it.
        String code = isRepair ? RECOVER_SUCCESS_CODE : RECOVER_FAILURE_CODE;
        // The repair mode here is whatever type the caller passes, while the database name is a
        // fixed literal.
        RecoverReportData recoverReportData = new RecoverReportData(type, "huawei_browser.db", cost, code, message,
                tableList);
        // The audit entry is written before the event is sent. Its detail text is the map's
        // toString, shaped like {dbDetail=..., result=...} in insertion order.
        AuditLogger.log("bookmark", "recover", "recover",
                isRepair ? "success" : "fail", recoverReportData.toMap().toString());
        // The same data object is both logged and reported, so the audit log and the event carry
        // identical content.
        EventReporter.getInstance().reportEvent(719,
                recoverReportData);
    }

    /**
     * 上报数据库修复结果
     *
     * @param resultCode 0，表示返回成功；
     *                   1，表示返回失败；
     *                   其他，未知错误，未知异常；
     */
    public static void reportRecoverMap(Map<String, Integer> recoverCountMap, int resultCode, long cost,
                                        String dbName, String msg) {
        // One RecoverTable is created per map entry, in the map's iteration order. An empty map
        // gives an empty tableList, not null.
        List<BookmarkRecoverReport.RecoverTable> tableList = new ArrayList<>();

        for (Map.Entry<String, Integer> entry : recoverCountMap.entrySet()) {
            BookmarkRecoverReport.RecoverTable recoverTable = new BookmarkRecoverReport.RecoverTable();
            recoverTable.setTableName(entry.getKey());
            // setRecoverNumber takes an int, so entry.getValue() is unboxed here, and a null count
            // in the map throws NullPointerException.
            recoverTable.setRecoverNumber(entry.getValue());
            tableList.add(recoverTable);
        }

        // The repair mode is fixed at 2 on this path, unlike reportRecover, where the caller
        // supplies it.
        BookmarkRecoverReport.RecoverReportData recoverReportData
            = new BookmarkRecoverReport.RecoverReportData(2, dbName, cost,
            toResultCode(resultCode), msg, tableList);
        // Only resultCode 0 is logged as success. A 1 and every other value are logged as fail,
        // even though toResultCode still tells failure apart from unknown.
        AuditLogger.log("bookmark", "recover", "recover", resultCode == 0 ? "success" : "fail",
            recoverReportData.toMap().toString());
        EventReporter.getInstance().reportEvent(719, recoverReportData);
    }

    /**
     * Maps 0 to 1001, 1 to 1002, and any other value, such as -1 or 5, to 1003.
     */
    private static String toResultCode(int resultCode) {
        if (resultCode == 0) {
            return REPAIR_SUCCESS_CODE;
        }
        if (resultCode == 1) {
            return REPAIR_FAILURE_CODE;
        }
        return REPAIR_UNKNOWN_CODE;
    }

    /**
     * Holds the two report sections as final objects that are created with the instance and filled
     * only by the constructor.
     */
    public static class RecoverReportData implements MetricsData {
        private final DbDetail dbDetail = new DbDetail();
        private final RecoverResult result = new RecoverResult();

        public RecoverReportData(int repairMode, String dbName, long cost, String code,
                                 String message, List<RecoverTable> list) {
            dbDetail.setDbName(dbName);
            dbDetail.setRepairMode(repairMode);
            dbDetail.setCost(cost);

            result.setCode(code);
            result.setMessage(message);
            result.setTableList(list);
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // Each section becomes its own JSON string, for example dbDetail becomes an object
            // with repairMode, dbName and cost as named in the SerializedName annotations.
            putNonNullToMap(map, DB_DETAIL_KEY, GsonUtils.instance().toJson(dbDetail));
            putNonNullToMap(map, RESULT_KEY, GsonUtils.instance().toJson(result));
            return map;
        }
    }

    /**
     * This JSON section records which database was worked on, in which repair mode, and how long
     * it took.
     */
    public static class DbDetail {
        /**
         * 修复模式；
         */
        @SerializedName("repairMode")
        private int repairMode;

        /**
         * 数据库名；
         */
        @SerializedName("dbName")
        @Nullable
        private String dbName;

        /**
         * 耗时；
         */
        @SerializedName("cost")
        private long cost;

        public long getCost() {
            return cost;
        }

        @Nullable
        public String getDbName() {
            return dbName;
        }

        public int getRepairMode() {
            return repairMode;
        }

        public void setCost(long cost) {
            this.cost = cost;
        }

        public void setDbName(@Nullable String dbName) {
            this.dbName = dbName;
        }

        public void setRepairMode(int repairMode) {
            this.repairMode = repairMode;
        }
    }

    /**
     * This JSON section holds the result code, the free-text message and the per-table list. The
     * list is stored by reference, since the setter assigns it directly.
     */
    public static class RecoverResult {
        /**
         * 结果码；
         */
        @SerializedName("code")
        @Nullable
        private String code;

        @SerializedName("message")
        @Nullable
        private String message;

        @SerializedName("tableList")
        @Nullable
        private List<RecoverTable> tableList;

        @Nullable
        public String getCode() {
            return code;
        }

        @Nullable
        public String getMessage() {
            return message;
        }

        @Nullable
        public List<RecoverTable> getTableList() {
            return tableList;
        }

        public void setCode(@Nullable String code) {
            this.code = code;
        }

        public void setMessage(@Nullable String message) {
            this.message = message;
        }

        public void setTableList(@Nullable List<RecoverTable> tableList) {
            this.tableList = tableList;
        }
    }

    /**
     * Holds one table's name and recovered count, serialized as one element of tableList.
     */
    public static class RecoverTable {
        /**
         * 修复表名；
         */
        @Nullable
        @SerializedName("tableName")
        private String tableName;

        /**
         * 修复数量；
         */
        @SerializedName("recoverNumber")
        private int recoverNumber;

        public int getRecoverNumber() {
            return recoverNumber;
        }

        @Nullable
        public String getTableName() {
            return tableName;
        }

        public void setRecoverNumber(int number) {
            this.recoverNumber = number;
        }

        public void setTableName(@Nullable String table) {
            this.tableName = table;
        }
    }

}
