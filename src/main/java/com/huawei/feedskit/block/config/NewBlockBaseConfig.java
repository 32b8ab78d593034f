/*
 * Extends BaseConfig with a nullable inventory map and five int counters for a card instance: the
 * global refresh count, the position within one screen, the global card count, the page number and
 * a CA flag. Subclasses pass style, cards and inventory info through the constructor, which leaves
 * the counters at 0. The counters are filled later, either one at a time through the setters or
 * all together through updateNewBlockBaseConfig. Gson reads every field from its matching JSON
 * key.
 */
package com.huawei.feedskit.block.config;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.block.CardInstance;
import com.huawei.feedskit.data.model.block.LayoutStyle;

import java.util.List;
import java.util.Map;

/**
 * 新刷流程配置基类
 */
public class NewBlockBaseConfig extends BaseConfig {
    /**
     * 全局刷新次数
     */
    @SerializedName("refreshNum")
    protected int refreshNum;
    /**
     * 下标，卡片实例的位置在一屏内的下标
     */
    @SerializedName("position")
    protected int position;
    /**
     * 全局卡片数量
     */
    @SerializedName("independentSum")
    protected int independentSum;
    /**
     * 卡片实例所在的页码
     */
    @SerializedName("pageNumber")
    protected int pageNumber;
    /**
     * CA标记
     */
    @SerializedName("ca")
    protected int ca;
    /**
     * The map is stored by reference, so changes the caller later makes to the same map show
     * through getInventoryInfo.
     */
    @SerializedName("inventoryInfo")
    @Nullable
    private Map<String, String> inventoryInfo;

    public NewBlockBaseConfig(@Nullable LayoutStyle style, @Nullable List<CardInstance> cards,
            @Nullable Map<String, String> inventoryInfo) {
        super(style, cards);
        this.inventoryInfo = inventoryInfo;
    }

    public int getCa() {
        return ca;
    }

    public int getIndependentSum() {
        return independentSum;
    }

    @Nullable
    public Map<String, String> getInventoryInfo() {
        return inventoryInfo;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPosition() {
        return position;
    }

    public int getRefreshNum() {
        return refreshNum;
    }

    public void setCa(int ca) {
        this.ca = ca;
    }

    public void setIndependentSum(int independentSum) {
        this.independentSum = independentSum;
    }

    public void setInventoryInfo(Map<String, String> inventoryInfo) {
        this.inventoryInfo = inventoryInfo;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRefreshNum(int refreshNum) {
        this.refreshNum = refreshNum;
    }

    /**
     * 更新NewBlockBaseConfig所有属性
     */
    public void updateNewBlockBaseConfig(int refreshNum, int position, int independentSum, int pageNumber, int ca) {
        // Overwrites all five counters in one call in place of five setter calls. Style, cards and
        // inventoryInfo are left untouched.
        this.refreshNum = refreshNum;
        this.position = position;
        this.independentSum = independentSum;
        this.pageNumber = pageNumber;
        this.ca = ca;
    }
}
