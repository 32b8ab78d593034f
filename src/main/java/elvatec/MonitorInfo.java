/*
 * Gson bean for a card monitoring block of the form {"type":"","monitorUrls":[]}. @SerializedName
 * binds each field to its JSON key, and a missing key leaves the field null, which is why both
 * getters and setters are @Nullable.
 */
package elvatec;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.monitor.MonitorUrl;

import java.util.List;

/**
 * 实体类，用来解析卡片监控模块,格式如下:{"type":"","monitorUrls":[]}
 */
public class MonitorInfo {
    @SerializedName("type")
    @Nullable
    private String type;

    /**
     * Each array element is deserialized as a MonitorUrl; an empty JSON array gives an empty list
     * rather than null.
     */
    @SerializedName("monitorUrls")
    @Nullable
    private List<MonitorUrl> monitorUrls;

    /**
     * 获取监控下报的集合
     *
     * @return 监控下报的集合
     */
    @Nullable
    public List<MonitorUrl> getMonitorUrls() {
        return monitorUrls;
    }

    /**
     * 设置监控下报集合
     *
     * @param monitorUrls 监控下报集合
     */
    public void setMonitorUrls(@Nullable List<MonitorUrl> monitorUrls) {
        this.monitorUrls = monitorUrls;
    }

    /**
     * 获取上报类型
     *
     * @return 上报类型
     */
    @Nullable
    public String getType() {
        return type;
    }

    /**
     * 设置上报类型
     *
     * @param type 上报类型
     */
    public void setType(@Nullable String type) {
        this.type = type;
    }
}
