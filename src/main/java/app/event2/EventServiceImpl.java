package app.event2;

import androidx.annotation.Nullable;

import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.services.event.EventService;
import com.huawei.hicloud.event.Dispatcher;

/**
 * 事件分发服务实现
 *
 */
public class EventServiceImpl implements EventService {
    /**
     * register 注册监听器，以及关注的事件
     *
     * @param receiver 监听器
     * @param eventIds 注册的监听事件
     */
    @Override
    public void register(Dispatcher.Handler receiver, int... eventIds) {
        // All three methods delegate to the object returned by BrowserDispatcher.getInstance(), so
        // handlers registered here also receive events sent through any other caller of it.
        BrowserDispatcher.getInstance().register(receiver, eventIds);
    }

    /**
     * send 发送事件
     *
     * @param eventId 事件ID
     * @param data    事件数据信息
     */
    @Override
    public void send(int eventId, @Nullable Object data) {
        // data may be null and is passed on as given.
        BrowserDispatcher.getInstance().send(eventId, data);
    }

    /**
     * unregister 解除注册监听器，以及关注的事件
     *
     * @param receiver 监听器
     * @param eventIds 关注的事件
     */
    @Override
    public void unregister(Dispatcher.Handler receiver, int... eventIds) {
        BrowserDispatcher.getInstance().unregister(receiver, eventIds);
    }
}
