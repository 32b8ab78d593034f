/*
 * Carries one batch of additional reading items, either single ReadInfo entries or ReadGroupInfo
 * collections, together with flags for group mode and the end of the data. The getters turn a null
 * list into an empty one, so consumers can iterate without null checks.
 */
package com.huawei.feedskit.voice.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.vassistant.readersdk.bean.content.ReadGroupInfo;
import com.huawei.vassistant.readersdk.bean.content.ReadInfo;

import java.util.Collections;
import java.util.List;

/**
 * 请求更多数据消息
 */
public class RequestMoreData {
    /**
     * Set on its own, independently of which list is filled; nothing keeps it consistent with the
     * lists.
     */
    private boolean isGroup;

    private boolean isEnd;

    @Nullable
    private List<ReadInfo> readInfos;

    @Nullable
    private List<ReadGroupInfo> readGroupInfos;

    @NonNull
    public List<ReadGroupInfo> getReadGroupInfos() {
        if (readGroupInfos == null) {
            return Collections.emptyList();
        } else {
            return readGroupInfos;
        }
    }

    @NonNull
    public List<ReadInfo> getReadInfos() {
        return (readInfos == null) ? Collections.emptyList() : readInfos;
    }

    /**
     * True only when both lists are null or empty and the end flag is off; a batch with no items
     * but isEnd true counts as not empty, so the end signal still reaches the consumer.
     */
    public boolean isEmpty() {
        return (ArrayUtils.isEmpty(readInfos) && ArrayUtils.isEmpty(readGroupInfos) && !isEnd());
    }

    public boolean isEnd() {
        return isEnd;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public void setReadGroupInfos(@Nullable List<ReadGroupInfo> readGroupInfos) {
        this.readGroupInfos = readGroupInfos;
    }

    public void setReadInfos(@Nullable List<ReadInfo> readInfos) {
        this.readInfos = readInfos;
    }
}
