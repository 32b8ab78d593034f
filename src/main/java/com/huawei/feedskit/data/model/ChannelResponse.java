package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.block.PageStitching;
import com.huawei.feedskit.data.model.inventory.TpContext;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.List;
import java.util.Objects;

public class ChannelResponse {
    /**
     * Not part of equals or hashCode, so the status code does not affect equality.
     */
    @SerializedName("code")
    @Nullable
    private String code;

    /**
     * The JSON key is "result", while the Java name is infoFlowDocList.
     */
    @SerializedName("result")
    @Nullable
    private List<InfoFlowDoc> infoFlowDocList;

    @SerializedName("clear")
    @Nullable
    private InfoFlowResponseClear clear;

    @SerializedName("cpCopyrightInfo")
    @Nullable
    private CpCopyrightInfo cpCopyrightInfo;

    @SerializedName("sourceInfoList")
    @Nullable
    private List<SourceInfo> sourceInfoList;

    /**
     * Not part of equals or hashCode.
     */
    @SerializedName("recommendCpId")
    @Nullable
    private String recommendCpId;

    @SerializedName("pageStitching")
    @Nullable
    private PageStitching pageStitching;

    @SerializedName("nextCursor")
    @Nullable
    private String nextCursor;

    @SerializedName("tpContext")
    @Nullable
    private TpContext tpContext;

    @SerializedName("ujmId")
    @Nullable
    private String ujmId;

    /**
     * Checks the fields one by one and returns false at the first mismatch. The Objects.equals
     * checks treat two nulls as equal, so two responses whose infoFlowDocList fields are both null
     * can still be equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof accepts subclasses and rejects null, so a null argument returns false here.
        if (!(o instanceof ChannelResponse)) {
            return false;
        }

        ChannelResponse other = (ChannelResponse) o;

        if (!Objects.equals(infoFlowDocList, other.getInfoFlowDocList())) {
            return false;
        }

        if (!Objects.equals(cpCopyrightInfo, other.getCpCopyrightInfo())) {
            return false;
        }

        if (!Objects.equals(sourceInfoList, other.getSourceInfoList())) {
            return false;
        }

        if (!Objects.equals(pageStitching, other.getPageStitching())) {
            return false;
        }

        // The two string fields, nextCursor and ujmId, are compared with StringUtils.equal. The
        // others use Objects.equals.
        if (!StringUtils.equal(getNextCursor(), other.getNextCursor())) {
            return false;
        }

        if (!Objects.equals(tpContext, other.getTpContext())) {
            return false;
        }

        if (!StringUtils.equal(ujmId, other.getUjmId())) {
            return false;
        }

        // clear is checked last although it is declared third. The order only decides which
        // mismatch returns first, not the result.
        return Objects.equals(clear, other.getClear());
    }

    @Nullable
    public InfoFlowResponseClear getClear() {
        return clear;
    }

    @Nullable
    public String getCode() {
        return code;
    }

    @Nullable
    public CpCopyrightInfo getCpCopyrightInfo() {
        return cpCopyrightInfo;
    }

    @Nullable
    public List<InfoFlowDoc> getInfoFlowDocList() {
        return infoFlowDocList;
    }

    @Nullable
    public String getNextCursor() {
        return nextCursor;
    }

    @Nullable
    public PageStitching getPageStitching() {
        return pageStitching;
    }

    @Nullable
    public String getRecommendCpId() {
        return recommendCpId;
    }

    @Nullable
    public List<SourceInfo> getSourceInfoList() {
        return sourceInfoList;
    }

    @Nullable
    public TpContext getTpContext() {
        return tpContext;
    }

    @Nullable
    public String getUjmId() {
        return ujmId;
    }

    @Override
    public int hashCode() {
        // Builds a 31-multiplier hash over the same eight fields equals compares, counting null as
        // 0. With every field null the result stays 0. If only ujmId is set, every earlier step
        // gives 31*0+0 = 0, so the result is just ujmId.hashCode().
        int result = infoFlowDocList != null ? infoFlowDocList.hashCode() : 0;
        result = 31 * result + (clear != null ? clear.hashCode() : 0);
        result = 31 * result + (cpCopyrightInfo != null ? cpCopyrightInfo.hashCode() : 0);
        result = 31 * result + (sourceInfoList != null ? sourceInfoList.hashCode() : 0);
        result = 31 * result + (pageStitching != null ? pageStitching.hashCode() : 0);
        result = 31 * result + (nextCursor != null ? nextCursor.hashCode() : 0);
        result = 31 * result + (tpContext != null ? tpContext.hashCode() : 0);
        result = 31 * result + (ujmId != null ? ujmId.hashCode() : 0);
        return result;
    }

    public void setClear(@Nullable InfoFlowResponseClear clear) {
        this.clear = clear;
    }

    public void setCode(@Nullable String code) {
        this.code = code;
    }

    public void setCpCopyrightInfo(@Nullable CpCopyrightInfo cpCopyrightInfo) {
        this.cpCopyrightInfo = cpCopyrightInfo;
    }

    public void setInfoFlowDocList(@Nullable List<InfoFlowDoc> infoFlowDocList) {
        this.infoFlowDocList = infoFlowDocList;
    }

    public void setNextCursor(@Nullable String nextCursor) {
        this.nextCursor = nextCursor;
    }

    public void setPageStitching(@Nullable PageStitching pageStitching) {
        this.pageStitching = pageStitching;
    }

    public void setRecommendCpId(@Nullable String recommendCpId) {
        this.recommendCpId = recommendCpId;
    }

    public void setSourceInfoList(@Nullable List<SourceInfo> sourceInfoList) {
        this.sourceInfoList = sourceInfoList;
    }

    public void setTpContext(@Nullable TpContext tpContext) {
        this.tpContext = tpContext;
    }

    public void setUjmId(@Nullable String ujmId) {
        this.ujmId = ujmId;
    }
}
