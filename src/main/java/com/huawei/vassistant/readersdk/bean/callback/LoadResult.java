/*
 * Carries the answer to ReaderActionListener.onRequestMore: a flag saying whether no more data
 * remains, plus optional lists of ReadInfo and ReadGroupInfo, all of which can be changed later
 * through setters.
 */
package com.huawei.vassistant.readersdk.bean.callback;

import com.huawei.vassistant.readersdk.bean.content.ReadGroupInfo;
import com.huawei.vassistant.readersdk.bean.content.ReadInfo;

import java.util.List;

/**
 * 组装数据请求回调结果
 */
public class LoadResult {
    private boolean isEnd;
    private List<ReadGroupInfo> readGroupInfos;
    private List<ReadInfo> readInfos;

    /**
     * Delegates with a null list, so getReadInfos returns null until setReadInfos is called.
     */
    public LoadResult(boolean isEnd) {
        this(isEnd, null);
    }

    /**
     * Neither constructor sets readGroupInfos, which stays null until setReadGroupInfos is called.
     */
    public LoadResult(boolean isEnd, List<ReadInfo> readInfos) {
        this.isEnd = isEnd;
        this.readInfos = readInfos;
    }

    public List<ReadGroupInfo> getReadGroupInfos() {
        return readGroupInfos;
    }

    public List<ReadInfo> getReadInfos() {
        return readInfos;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public void setReadGroupInfos(List<ReadGroupInfo> readGroupInfos) {
        this.readGroupInfos = readGroupInfos;
    }

    public void setReadInfos(List<ReadInfo> readInfos) {
        this.readInfos = readInfos;
    }
}
