/*
 * Gson-mapped settings for database repair: an integer mode drawn from the three constants and an
 * optional list of table configurations. The getters and setters only read and write these fields.
 * Nothing here checks that the mode is one of the constants.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.configserver.DbTableConfig;

import java.util.List;

/**
 * 服务端配置数据库修复具体参数
 */
public class ClientDbRepairCfg {
    /**
     * 收藏夹重复修复关闭
     */
    public static final int REPAIR_MODE_CLOSE = 0;

    /**
     * 修复收藏夹重复数据
     */
    public static final int REPAIR_MODE_BOOKMARK = 1;

    /**
     * 数据表去除重复的模式
     */
    public static final int REPAIR_MODE_ALL = 2;

    /**
     * Defaults to the bookmark mode (1). Gson builds the object through the implicit no-argument
     * constructor, so a response without repairMode keeps this value.
     */
    @SerializedName("repairMode")
    private int repairMode = REPAIR_MODE_BOOKMARK;

    /**
     * Stays null when the JSON has no repairDBList, so callers must check it before iterating.
     */
    @SerializedName("repairDBList")
    @Nullable
    private List<DbTableConfig> repairDBList;

    /**
     * 获取表名列表
     *
     * @return 表名列表
     */
    @Nullable
    public List<DbTableConfig> getRepairDBList() {
        return repairDBList;
    }

    /**
     * 获取模式
     *
     * @return 模式
     */
    public int getRepairMode() {
        return repairMode;
    }

    /**
     * 设置表名列表
     *
     * @param repairDBList 表名列表
     */
    public void setRepairDBList(@Nullable List<DbTableConfig> repairDBList) {
        this.repairDBList = repairDBList;
    }

    /**
     * 设置模式
     *
     * @param repairMode 模式
     */
    public void setRepairMode(int repairMode) {
        this.repairMode = repairMode;
    }
}
