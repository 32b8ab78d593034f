/*
 * Bundles the settings for a database repair: whether repair is wanted, a RepairTrace for repair
 * events, optional table names and the BaseOpenHelperFactory to use. Each value set in the
 * constructor can be replaced through its setter.
 */
package com.huawei.hicloud.wcdb.base.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.wcdb.base.BaseOpenHelperFactory;
import com.huawei.hicloud.wcdb.base.api.RepairTrace;

/**
 * Database repair configuration class
 *
 */
public class DatabaseRepairConfig {
    private boolean needRepair;

    /**
     * No null check is made, so getRepairTrace hands back whatever the constructor or setter
     * received.
     */
    private RepairTrace repairTrace;

    /**
     * Null is allowed, and the caller's array reference is stored as is, so later changes to that
     * array show through getRepairTables.
     */
    @Nullable
    private String[] repairTables;

    @NonNull
    private BaseOpenHelperFactory openHelperFactory;

    public DatabaseRepairConfig(boolean needRepair, RepairTrace repairTrace, @Nullable String[] tables,
        @NonNull BaseOpenHelperFactory factory) {
        this.needRepair = needRepair;
        this.repairTrace = repairTrace;
        this.repairTables = tables;
        this.openHelperFactory = factory;
    }

    @NonNull
    public BaseOpenHelperFactory getOpenHelperFactory() {
        return openHelperFactory;
    }

    @Nullable
    public String[] getRepairTables() {
        return repairTables;
    }

    public RepairTrace getRepairTrace() {
        return repairTrace;
    }

    public boolean isNeedRepair() {
        return needRepair;
    }

    public void setNeedRepair(boolean needRepair) {
        this.needRepair = needRepair;
    }

    public void setOpenHelperFactory(@NonNull BaseOpenHelperFactory openHelperFactory) {
        this.openHelperFactory = openHelperFactory;
    }

    public void setRepairTables(@Nullable String[] repairTables) {
        this.repairTables = repairTables;
    }

    public void setRepairTrace(RepairTrace repairTrace) {
        this.repairTrace = repairTrace;
    }

}
