package com.huawei.hiassistant.platform.base.commonrejection;
public class CommonRejection {

    public static class Helper {
        private static final com.huawei.hiassistant.platform.base.commonrejection.CommonRejection.Helper.StateManager STATE_MANAGER_INSTANCE = new com.huawei.hiassistant.platform.base.commonrejection.CommonRejection.Helper.StateManager();
        public static com.huawei.hiassistant.platform.base.commonrejection.CommonRejection.Helper.StateManager stateManager() {
            return STATE_MANAGER_INSTANCE;
        }

        public static class StateManager {
        }
    }
}
