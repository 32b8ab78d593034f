/*
 * Shares one instance, built when the class loads, through getInstance, and answers whether
 * Bluetooth is connected from a boolean field that starts false and that no method here changes.
 */
package com.huawei.hiassistant.platform.base.util.common;
public class HeadsetScoManager {
    private boolean bluetoothConnected;
    private static final com.huawei.hiassistant.platform.base.util.common.HeadsetScoManager GET_INSTANCE_INSTANCE = new com.huawei.hiassistant.platform.base.util.common.HeadsetScoManager();
    public static com.huawei.hiassistant.platform.base.util.common.HeadsetScoManager getInstance() {
        return GET_INSTANCE_INSTANCE;
    }
    public boolean isBluetoothConnected() {
        return bluetoothConnected;
    }
}
