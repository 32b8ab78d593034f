package com.huawei.vassistant.readersdk.api;

import com.huawei.vassistant.readersdk.bean.callback.LoadResult;
import com.huawei.vassistant.readersdk.bean.callback.ReadStatus;

/**
 * 阅读SDK用户操作事件回调接口(事件回调)
 */
public interface ReaderActionListener {
    /**
     * 点击文章
     *
     * @param transId 文章transId
     */
    void onClickArticle(String transId);

    /**
     * 点击作者信息
     *
     * @param groupId 分组Id
     */
    void onClickAuthor(String groupId);

    /**
     * 点击通知
     *
     * @param groupId 分组Id
     */
    void onClickNotification(String groupId);

    /**
     * 阅读SDK发生错误时
     *
     * @param code 错误码
     * @param message 错误消息
     */
    void onError(int code, String message);

    /**
     * 通知使用方进行声球隐藏处理
     */
    void onHideBall();

    /**
     * 通知使用方进行面板隐藏处理
     */
    void onHidePanel();

    /**
     * 阅读SDK被主动释放时
     */
    void onRelease();

    /**
     * 请求加载更多数据时的回调
     *
     * @param type 拉取数据的类型
     * @return 拉取到的数据
     */
    LoadResult onRequestMore(int type);

    /**
     * 通知使用方进行声球显示处理
     */
    void onShowBall();

    /**
     * 通知使用方进行面板显示处理
     */
    void onShowPanel();

    /**
     * 阅读状态变化时
     *
     * @param status 阅读状态
     */
    void onStatusChanged(ReadStatus status);

    /**
     * 阅读SDK被主动停止时
     */
    void onStop();
}
