package com.huawei.vassistant.readerbase;

import com.huawei.vassistant.readersdk.bean.content.ReadInfo;

import java.util.List;

/**
 * 接入方可以连续读的数据加载器
 */
public interface ReadLoader {

    /**
     * 外部请求数据方
     */
    void startLoading();

    /**
     * 设置读取状态
     * @param state 读取状态
     */
    void setReadListener(ReadState state);

    /**
     * 判断是否还有进一步需要获取
     * @return 是否还有更多
     */
    boolean hasMore();

    /**
     * 数据加载完成后，外部调用方法
     * @param infos 加载到的数据
     * @param more 是否还有更多
     */
    void onLoadMoreDone(List<ReadInfo> infos,boolean more);

}
