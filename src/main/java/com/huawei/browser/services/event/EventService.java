package com.huawei.browser.services.event;

import androidx.annotation.Nullable;

import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.serviceregistry.core.Service;

/**
 * Common event service.
 */
public interface EventService extends Service {

    /**
     * Send event.
     *
     * @param id  the id of target event
     * @param arg the arguments
     */
    void send(int id, @Nullable Object arg);

    /**
     * Register handler to listen specified events.
     *
     * @param handler specified event handler
     * @param types   specified event types
     */
    void register(Dispatcher.Handler handler, int... types);

    /**
     * Unregister the handler of specified events.
     *
     * @param handler specified event handler
     * @param types   specified event types
     */
    void unregister(Dispatcher.Handler handler, int... types);
}
