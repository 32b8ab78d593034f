/*
 * Exposes a state manager that answers whether an interaction is in common-rejection mode; as
 * shown, the answer is false for every argument. Helper.stateManager() returns the outer
 * CommonRejection.StateManager, not the memberless Helper.StateManager.
 */
package com.huawei.hiassistant.platform.base.commonrejection;
import com.huawei.hiassistant.platform.base.bean.InteractionIdInfo;

public class CommonRejection {

    public static class Helper {
        /**
         * Created once when Helper is first initialized; every stateManager() call returns it.
         */
        private static final com.huawei.hiassistant.platform.base.commonrejection.CommonRejection.StateManager STATE_MANAGER_INSTANCE = new com.huawei.hiassistant.platform.base.commonrejection.CommonRejection.StateManager();
        public static com.huawei.hiassistant.platform.base.commonrejection.CommonRejection.StateManager stateManager() {
            return STATE_MANAGER_INSTANCE;
        }

        public static class StateManager {
        }
    }

    public static class StateManager {
        public boolean isCommonRejectionMode(InteractionIdInfo interactionIdInfo) {
            return false;
        }
    }
}
