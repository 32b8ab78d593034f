/*
 * Holds one preload request, built either from a feed config or directly from a tab name and
 * policy, and bases its identity on channelBlock. Block 1 compares channel id, block 2 compares
 * page name, block 3 compares URL, and any other block compares all four fields. Because equals
 * and hashCode use the same keys, distinct() and removeIf treat two requests for the same channel,
 * tab or URL as one, whatever their policy or priority. executed and executeTime are plain mutable
 * state for callers.
 */
package com.huawei.browser.preload;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.configserver.model.homepagetab.PreloadPolicy;
import com.huawei.feedskit.config.PreloadPolicyConfigManager;
import com.huawei.hicloud.base.utils.ClassCastUtils;

import java.util.Objects;

public class PreloadTask {
    /**
     * Priority given to tasks built from a name and policy; hasPriority reports false for them.
     */
    private static final int NO_PRIORITY = -1;
    @Nullable
    private final String pageName;
    private final PreloadPolicy preloadPolicy;
    private final int priority;
    private int preloadIntervalTime;
    @Nullable
    private String channelId;
    @Nullable
    private String url;
    private boolean executed;
    private long executeTime;
    private int channelBlock;

    public PreloadTask(PreloadPolicyConfigManager.PreloadConfig config) {
        priority = config.getPriority();
        // Only this constructor sets the interval; the other one leaves it at 0.
        preloadIntervalTime = config.getAppendInfo().getPreloadIntervalTime();
        pageName = PreloadPolicyHelper.resolvePageName(config);
        channelId = config.getChannelId();
        preloadPolicy = PreloadPolicyHelper.toPolicy(config);
        url = config.getUrl();
        channelBlock = config.getChannelBlock();
    }

    /**
     * Always a tab task, with block 2; channelId and url stay null.
     */
    public PreloadTask(@Nullable String pageName, PreloadPolicy preloadPolicy) {
        this.pageName = pageName;
        this.preloadPolicy = preloadPolicy;
        this.priority = NO_PRIORITY;
        channelBlock = 2;
    }

    public int getChannelBlock() {
        return channelBlock;
    }

    @Nullable
    public String getChannelId() {
        return channelId;
    }

    public long getExecuteTime() {
        return executeTime;
    }

    public int getPreloadIntervalTime() {
        return preloadIntervalTime;
    }

    @Nullable
    public String getPageName() {
        return pageName;
    }

    @Override
    public boolean equals(Object obj) {
        PreloadTask otherTask = ClassCastUtils.cast(obj, PreloadTask.class);
        // A null cast result makes the objects unequal.
        if (otherTask == null) {
            return false;
        }
        // Blocks must match first, so a channel task and a tab task are never equal even when
        // their names coincide.
        if (!Objects.equals(channelBlock, otherTask.channelBlock)) {
            return false;
        }
        switch (channelBlock) {
            case 1:
                return Objects.equals(channelId, otherTask.channelId);
            case 2:
                return Objects.equals(pageName, otherTask.pageName);
            case 3:
                return Objects.equals(url, otherTask.url);
            default:
                return Objects.equals(channelBlock, otherTask.channelBlock)
                    && Objects.equals(pageName, otherTask.pageName)
                    && Objects.equals(channelId, otherTask.channelId)
                    && Objects.equals(url, otherTask.url);
        }
    }

    public PreloadPolicy getPreloadPolicy() {
        return preloadPolicy;
    }

    public int getPriority() {
        return priority;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        // Uses the same key per block as equals, so equal tasks hash alike.
        switch (channelBlock) {
            case 1:
                return Objects.hash(channelBlock, channelId);
            case 2:
                return Objects.hash(channelBlock, pageName);
            case 3:
                return Objects.hash(channelBlock, url);
            default:
                return Objects.hash(channelBlock, pageName, channelId, url);
        }
    }

    public boolean isChannelTask() {
        return channelBlock == 1;
    }

    public boolean isExecuted() {
        return executed;
    }

    public boolean isIndependentWebTask() {
        return channelBlock == 3;
    }

    public boolean hasPriority() {
        return priority != NO_PRIORITY;
    }

    public boolean isTabTask() {
        return channelBlock == 2;
    }

    /**
     * channelBlock selects the key used by equals and hashCode, so changing it changes the task's
     * identity.
     */
    public void setChannelBlock(int channelBlock) {
        this.channelBlock = channelBlock;
    }

    public void setExecuteTime(long executeTime) {
        this.executeTime = executeTime;
    }

    public void setExecuted(boolean executed) {
        this.executed = executed;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    @Override
    @NonNull
    public String toString() {
        return "PreloadTask{"
            + "pageName='" + pageName + '\''
            + ", channelId='" + channelId + '\''
            + ", policy='" + preloadPolicy + '\''
            + '}';
    }
}
