package recommend;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.GsonUtils;

/**
 * apk回溯参数类，可转为Json
 *
 */
public class ApkBackTraceParams {
    /**
     * The SerializedName values fix the JSON keys, so renaming a field does not change the output;
     * changing these strings does.
     */
    @SerializedName("detailId")
    @Nullable
    private String detailId;

    @SerializedName("partnerId")
    @Nullable
    private String partnerId;

    @SerializedName("channelInfo")
    @Nullable
    private String channelInfo;

    @SerializedName("contentId")
    @Nullable
    private String contentId;

    @SerializedName("slotId")
    @Nullable
    private String slotId;

    /**
     * 构造函数
     *
     * @param detailId detailId
     * @param partnerId partnerId
     */
    public ApkBackTraceParams(@Nullable String detailId, @Nullable String partnerId) {
        // Only detailId and partnerId are set here; channelInfo, contentId and slotId stay null.
        this.detailId = detailId;
        this.partnerId = partnerId;
    }

    /**
     * 构造函数
     *
     * @param channelInfo 渠道信息
     * @param contentId contentId
     * @param slotId slotId
     */
    public ApkBackTraceParams(String channelInfo, String contentId, String slotId) {
        // Only channelInfo, contentId and slotId are set here; detailId and partnerId stay null.
        this.channelInfo = channelInfo;
        this.contentId = contentId;
        this.slotId = slotId;
    }

    /**
     * get channelInfo
     *
     * @return 渠道信息
     */
    @Nullable
    public String getChannelInfo() {
        return channelInfo;
    }

    /**
     * get contentId
     *
     * @return contentId
     */
    @Nullable
    public String getContentId() {
        return contentId;
    }

    /**
     * get detailId
     *
     * @return detailId
     */
    @Nullable
    public String getDetailId() {
        return detailId;
    }

    /**
     * get partnerId
     *
     * @return partnerId
     */
    @Nullable
    public String getPartnerId() {
        return partnerId;
    }

    /**
     * get slotId
     *
     * @return slotId
     */
    @Nullable
    public String getSlotId() {
        return slotId;
    }

    /**
     * set channelInfo
     *
     * @param channelInfo 渠道信息
     */
    public void setChannelInfo(String channelInfo) {
        this.channelInfo = channelInfo;
    }

    /**
     * set contentId
     *
     * @param contentId contentId
     */
    public void setContentId(@Nullable String contentId) {
        this.contentId = contentId;
    }

    /**
     * set detailId
     *
     * @param detailId detailId
     */
    public void setDetailId(@Nullable String detailId) {
        this.detailId = detailId;
    }

    /**
     * set partnerId
     *
     * @param partnerId partnerId
     */
    public void setPartnerId(@Nullable String partnerId) {
        this.partnerId = partnerId;
    }

    /**
     * set slotId
     *
     * @param slotId slotId
     */
    public void setSlotId(@Nullable String slotId) {
        this.slotId = slotId;
    }

    /**
     * 转Json
     *
     * @return json string
     */
    @Nullable
    public String toJson() {
        // Keys come from the SerializedName values; which fields appear when null depends on how
        // that Gson instance is configured.
        return GsonUtils.instance().toJson(this);
    }

    /**
     * 构造函数
     *
     * @param detailId detailId
     */
    public ApkBackTraceParams(@Nullable String detailId) {
        // Only detailId is set here; the other four fields stay null.
        this.detailId = detailId;
    }
}
