/*
 * Accepts a sync result code and does nothing with it, since the method body is empty.
 */
package com.huawei.hiassistant.platform.framework.abilityconnector.dataservice;
public class ContactsSyncReporter {
    public static void reportSyncResult(int result) {
    }
}
