package com.huawei.hicloud.base.concurrent;

import java.util.concurrent.ExecutorService;

/**
 * A named thread pool as the base library sees it; {@link com.huawei.hicloud.concurrent.ThreadExecutor}
 * is the implementation.
 */
public interface ThreadExecutor extends ExecutorService {
}
