/*
 * Facade singleton that forwards home page cache operations to a delegate chosen by user mode:
 * ChildHomePageCache while child mode is active, HomePageCache2 otherwise. Only getName and
 * getDataType are answered here, so the base state set up in the constructor is not what callers
 * read. onUserModeChanged swaps the delegate and then notifies the new one. Callers keep using
 * this one object across mode changes.
 */
package com.huawei.browser.cache;

import androidx.annotation.Nullable;

import com.huawei.browser.childmode.ChildModeFacade;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.model.ClientHead;
import com.huawei.browser.configserver.model.HomePageResponse;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.concurrent.Promise;

/**
 * 首页配置接口data读取对象
 */
public class HomePageCache extends ConfigServerCache<HomePageResponse> {
    private static final String TAG = "HomePageCache";

    @Nullable
    private static volatile HomePageCache instance;

    /**
     * Volatile so that a swap in onUserModeChanged is seen by threads calling the forwarding
     * methods. Those methods take no lock, so a call already under way finishes on the old
     * delegate.
     */
    private volatile HomePageCacheBase delegate;

    private HomePageCache() {
        super(AppContextHolder.getAppContext(), AppExecutors.getInstance().getNetworkIo(),
                "unused", -1L, -1L);
        // Child mode is checked only here. Later mode changes reach this object only through
        // onUserModeChanged.
        if (ChildModeFacade.isChildModeActive()) {
            delegate = new ChildHomePageCache();
        } else {
            delegate = new HomePageCache2();
        }
    }

    /**
     * 获取HomeCache单例
     *
     * @return HomeCache实例
     */
    public static HomePageCache getInstance() {
        if (instance == null) {
            synchronized (HomePageCache.class) {
                if (instance == null) {
                    instance = new HomePageCache();
                }
            }
        }
        return instance;
    }

    @Nullable
    @Override
    public HomePageResponse get() {
        return delegate.get();
    }

    @Nullable
    @Override
    public HomePageResponse getCache() {
        return delegate.getCache();
    }

    @Override
    public void forceUpdate() {
        delegate.forceUpdate();
    }

    @Override
    public Promise<HomePageResponse> getAsync() {
        return delegate.getAsync();
    }

    @Nullable
    @Override
    public ClientHead getClientHead() {
        return delegate.getClientHead();
    }

    /**
     * 同步获取HomePageResponse
     *
     * @param timeout 超时时间
     * @return HomePageResponse的响应结果{@link Promise.Result}
     */
    @Nullable
    public Promise.Result<HomePageResponse> getHomePageResponseSync(int timeout) {
        return delegate.getHomePageResponseSync(timeout);
    }

    @Override
    public long getLastUpdate() {
        return delegate.getLastUpdate();
    }

    @Override
    protected String getName() {
        // Local, not forwarded, and yields "HomePageResponse" whichever delegate is active.
        return getDataType().getSimpleName();
    }

    /**
     * 获取当前用户模式
     *
     * @return 0 普通模式，1 儿童模式
     */
    public int getUserMode() {
        return delegate.getUserMode();
    }

    @Nullable
    @Override
    protected HomePageResponse getData() {
        return delegate.getData();
    }

    @Override
    protected Class<HomePageResponse> getDataType() {
        return HomePageResponse.class;
    }

    @Override
    public Promise<HomePageResponse> getWithoutCache() {
        return delegate.getWithoutCache();
    }

    @Override
    public void invalidate() {
        delegate.invalidate();
    }

    /**
     * 用户模式变化时切换缓存实现
     *
     * @param userMode 用户模式，0 普通模式，1 儿童模式
     */
    public void onUserModeChanged(int userMode) {
        Logger.infoLog(TAG, "onUserModeChanged: " + userMode);

        // A repeated mode does nothing, so the current delegate and its state are kept.
        if (userMode == delegate.getUserMode()) {
            Logger.infoLog(TAG, "userMode not changed");
            return;
        }

        // 0 and 1 each build a fresh delegate, and nothing is copied from the old one. Any other
        // value keeps the current delegate, which still receives the call. For example, mode 2
        // while in mode 0 logs a warning and HomePageCache2 gets onUserModeChanged(2).
        switch (userMode) {
            case 0:
                delegate = new HomePageCache2();
                break;
            case 1:
                delegate = new ChildHomePageCache();
                break;
            default:
                Logger.warnLog(TAG, "unknown userMode");
                break;
        }

        // Runs after the swap, so it reaches the newly built delegate.
        delegate.onUserModeChanged(userMode);
    }

    @Override
    public void setLastUpdated(long lastUpdate) {
        delegate.setLastUpdated(lastUpdate);
    }

    @Override
    public void setRefreshInterval(long refreshInterval) {
        delegate.setRefreshInterval(refreshInterval);
    }

    @Override
    public void update() {
        delegate.update();
    }
}
