package com.huawei.feedskit.complaint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.feedlist.SourceDataForReport;
import com.huawei.hicloud.base.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Complaint Report Info.
 */
public class ComplaintReportInfo {
    /**
     * checked item position.
     */
    private int checkedPos = -1;

    /**
     * complaint items.
     */
    @NonNull
    private final List<ComplaintInfoItem> complaintItems;

    /**
     * complaint type.
     */
    private final int complaintType;

    /**
     * ext text.
     */
    @NonNull
    private String extText = "";

    /**
     * from.
     * 当前投诉的入口类型
     *
     * @see ComplaintHelper#AD_COMPLAINT_FORM_CARD
     * @see ComplaintHelper#AD_COMPLAINT_FORM_DETAIL
     */
    private final String form;

    /**
     * info flow record.
     */
    @Nullable
    private final InfoFlowRecord record;

    /**
     * selected reason code list.
     */
    @NonNull
    private final List<String> selectedReasonCodeList = new ArrayList<>();

    /**
     * selected reason list.
     */
    @NonNull
    private final List<String> selectedReasonList = new ArrayList<>();

    /**
     * source data from service.
     */
    @Nullable
    private SourceDataForReport sourceDataForReport;

    private static final String TAG = "ComplaintReportInfo";

    /**
     * constructor.
     *
     * @param complaintType      complaint type
     * @param complaintItems     complaint items.
     * @param infoFlowRecord     ad click parameter.
     * @param sourceDataForReport SourceData From request.
     */
    public ComplaintReportInfo(int complaintType,@NonNull List<ComplaintInfoItem> complaintItems,
        @Nullable InfoFlowRecord infoFlowRecord, @Nullable SourceDataForReport sourceDataForReport) {
        // Non-ad complaints get form "0", since they have no ad entry type.
        this.complaintType = complaintType;
        this.complaintItems = complaintItems;
        this.record = infoFlowRecord;
        this.form = "0";
        this.sourceDataForReport = sourceDataForReport;
    }

    /**
     * constructor.
     *
     * @param complaintType      complaint type
     * @param complaintItems     complaint items.
     * @param infoFlowRecord     ad click parameter.
     */
    public ComplaintReportInfo(int complaintType, @NonNull List<ComplaintInfoItem> complaintItems,
        @Nullable InfoFlowRecord infoFlowRecord) {
        // Delegates with form "0" and no source data.
        this(complaintType, complaintItems, infoFlowRecord, "0");
    }

    /**
     * constructor.
     *
     * @param complaintType      complaint type
     * @param complaintItems     complaint items.
     * @param infoFlowRecord     ad click parameter.
     * @param form 广告：投诉入口类型
     *
     * @see ComplaintHelper#AD_COMPLAINT_FORM_CARD
     * @see ComplaintHelper#AD_COMPLAINT_FORM_DETAIL
     */
    public ComplaintReportInfo(int complaintType, @NonNull List<ComplaintInfoItem> complaintItems,
        @Nullable InfoFlowRecord infoFlowRecord, String form) {
        // Source data stays null here. It can be set later with setSourceDataForReport.
        this.complaintType = complaintType;
        this.complaintItems = complaintItems;
        this.record = infoFlowRecord;
        this.form = form;
    }

    /**
     * get checked pos.
     *
     * @return int checked position.
     */
    public int getCheckedPos() {
        return checkedPos;
    }

    /**
     * get complaint items.
     *
     * @return complaint items.
     */
    @NonNull
    public List<ComplaintInfoItem> getComplaintItems() {
        return complaintItems;
    }

    /**
     * get complaint type.
     *
     * @return int complaint type.
     */
    public int getComplaintType() {
        return complaintType;
    }

    /**
     * get extText.
     *
     * @return String extText
     */
    @NonNull
    public String getExtText() {
        return extText;
    }

    public String getForm() {
        return form;
    }

    /**
     * get item at pos.
     *
     * @param pos pos
     * @return item at pos.
     */
    @Nullable
    public ComplaintInfoItem getItem(int pos) {
        // Returns null for an empty list or any position outside [0, size). The initial checkedPos
        // of -1 therefore means nothing is checked.
        if (ListUtil.isEmpty(complaintItems)) {
            Logger.e(TAG, "getItem, complaintItems is empty");
            return null;
        }
        int size = complaintItems.size();
        if (pos < 0 || pos >= size) {
            Logger.i(TAG, "getItem, pos is invalid, pos " + pos + ", size " + size );
            return null;
        }
        return complaintItems.get(pos);
    }

    /**
     * get record.
     *
     * @return info flow record
     */
    @Nullable
    public InfoFlowRecord getRecord() {
        return record;
    }

    /**
     * get ReasonCodeList.
     *
     * @return ReasonCodeList
     */
    @NonNull
    public List<String> getSelectedReasonCodeList() {
        // Returns the live list, not a copy, so it changes with each updateSelectedData call.
        return selectedReasonCodeList;
    }

    /**
     * get getSelectedReasonList.
     *
     * @return ReasonList
     */
    @NonNull public List<String> getSelectedReasonList() {
        // Also the live list, cleared and refilled by updateSelectedData.
        return selectedReasonList;
    }

    /**
     * get SourceDataForReport.
     *
     * @return SourceDataForReport
     */
    @Nullable
    public SourceDataForReport getSourceDataForReport() {
        return sourceDataForReport;
    }

    /**
     * set SourceDataForReport.
     *
     * @param sourceDataForReport 源数据
     */
    public void setSourceDataForReport(@Nullable SourceDataForReport sourceDataForReport) {
        this.sourceDataForReport = sourceDataForReport;
    }

    /**
     * set checked pos.
     *
     * @param checkedPos int checked pos
     */
    public void setCheckedPos(int checkedPos) {
        // The position is not validated here; out-of-range values only surface as a null item in
        // getItem.
        this.checkedPos = checkedPos;
    }

    /**
     * update selected data.
     * 更新数据，即用户点击某个选项，更新字段信息.
     * <p>
     * 数据变动和上报需要.
     */
    public void updateSelectedData() {
        //update ReasonList
        extText = "";
        // Everything is cleared before the lookup, so an invalid position leaves no stale
        // selection. After this method each list holds at most one entry.
        selectedReasonList.clear();
        selectedReasonCodeList.clear();

        ComplaintInfoItem checkedItem = getItem(checkedPos);
        if (checkedItem == null) {
            Logger.e(TAG, "updateSelectedData checkedItem == null, checkedPos is " + checkedPos);
            return;
        }
        String reason = checkedItem.getComplaintReason();
        String reasonCode = checkedItem.getComplaintReasonCode();
        selectedReasonList.add(reason);
        selectedReasonCodeList.add(reasonCode);

        // Extra text is only produced for items that show the detail text box; otherwise extText
        // stays "".
        if (!checkedItem.isShowDetailTextBox()) {
            return;
        }

        try {
            // Maps the reason code to the typed text, for example "complaint_other" and "spam"
            // give {"complaint_other":"spam"}.
            JSONObject json = new JSONObject();
            String detailText = checkedItem.getDetailText();
            json.put(reasonCode, detailText);
            extText = json.toString();
        } catch (JSONException e) {
            // On failure extText stays "", while the reason lists remain filled.
            Logger.e(TAG, "updateSelectedData json put failed, " + reasonCode);
        }
    }
}
