package com.huawei.hicloud.wcdb;

import com.huawei.hicloud.wcdb.base.BaseOpenHelperFactory;

/**
 * Open-helper factory of the app's Room databases. Stand-in for the unserved WCDB engine: it opens
 * databases with the framework SQLite of {@link BaseOpenHelperFactory}, with the same callbacks.
 */
public class OpenHelperFactory extends BaseOpenHelperFactory {
}
