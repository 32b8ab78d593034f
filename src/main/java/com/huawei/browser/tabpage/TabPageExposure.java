/*
 * Sends a one-time tab exposure report when event 22 arrives from the browser dispatcher. The
 * constructor registers for that event, and unregisterEvent removes the same registration.
 * handleEvent builds a TabExposeReport from the supplier's enabled page list and the page names
 * for icon types 4 and 3. A per-instance flag keeps later events from reporting again.
 */
package com.huawei.browser.tabpage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.TabExposeReport;
import com.huawei.hicloud.event.Dispatcher;

import java.util.List;

public class TabPageExposure implements Dispatcher.Handler {
    private static final String TAG = "TabPageExposure";

    @NonNull
    private final ExposureSupplier supplier;

    private boolean reported = false;

    public TabPageExposure(@NonNull ExposureSupplier supplier) {
        // 监听事件22，收到后上报一次tab页曝光
        BrowserDispatcher.getInstance()
            .register(
                this,
                new int[] {
                    22,
                });
        this.supplier = supplier;
    }

    public void unregisterEvent() {
        BrowserDispatcher.getInstance()
            .unregister(
                this, new int[] {22});
    }

    @Override
    public void handleEvent(int eventId, @Nullable Object params) {
        if (eventId != 22) {
            return;
        }
        // The lock is the class object, shared by all instances, while reported belongs to this
        // instance, so each instance still reports once. The flag is set only after doReport
        // returns, so if it throws, the next event tries again.
        synchronized (TabPageExposure.class) {
            if (reported) {
                return;
            }
            new TabExposeReport(
                this.supplier.getPageList(),
                this.supplier.getPageNameListByIconType(4),
                this.supplier.getPageNameListByIconType(3))
                .doReport();
            reported = true;
            Logger.infoLog(TAG, "report tab page name");
        }
    }

    /**
     * Supplies the lists that the report reads when the event arrives, not when the object is
     * constructed.
     */
    public interface ExposureSupplier {
        /**
         * 获得启用的tab列表
         *
         * @return List<String>
         */
        @NonNull
        List<String> getPageList();

        /**
         * 根据图标类型获取tab列表
         *
         * @param iconType 图标类型
         * @return List<String>
         */
        @NonNull
        List<String> getPageNameListByIconType(int iconType);
    }
}
