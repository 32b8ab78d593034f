package com.huawei.hiassistant.platform.base.module;
import com.huawei.hiassistant.platform.base.module.ability.DecisionServiceAbilityInterface;
import com.huawei.hiassistant.platform.base.module.ability.DisServiceAbilityInterface;
import com.huawei.hiassistant.platform.base.module.ability.ExternalDataServiceAbilityInterface;
import com.huawei.hiassistant.platform.base.module.ability.RecognizeAbilityInterface;
import com.huawei.hiassistant.platform.base.module.ability.TtsAbilityInterface;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ModuleInstanceFactory {

    public static class Ability {
        public static TtsAbilityInterface tts() {
            return null;
        }
        public static RecognizeAbilityInterface recognize() {
            return null;
        }
        public static ExternalDataServiceAbilityInterface externalDataService() {
            return null;
        }
        public static DisServiceAbilityInterface disService() {
            return null;
        }
        public static DecisionServiceAbilityInterface decisionService() {
            return null;
        }
    }

    public static class Commander {
        private static final com.huawei.hiassistant.platform.base.module.ModuleInstanceFactory.Commander.NetworkCheckProvider NETWORK_CHECK_PROVIDER_INSTANCE = new com.huawei.hiassistant.platform.base.module.ModuleInstanceFactory.Commander.NetworkCheckProvider();
        public static com.huawei.hiassistant.platform.base.module.ModuleInstanceFactory.Commander.NetworkCheckProvider networkCheckProvider() {
            return NETWORK_CHECK_PROVIDER_INSTANCE;
        }

        public static class NetworkCheckProvider {
            private Object networkQoeInfo;
            public Object getNetworkQoeInfo() {
                return networkQoeInfo;
            }
        }
    }

    public static class State {
        private static final com.huawei.hiassistant.platform.base.module.ModuleInstanceFactory.State.PlatformState PLATFORM_STATE_INSTANCE = new com.huawei.hiassistant.platform.base.module.ModuleInstanceFactory.State.PlatformState();
        public static com.huawei.hiassistant.platform.base.module.ModuleInstanceFactory.State.PlatformState platformState() {
            return PLATFORM_STATE_INSTANCE;
        }

        public static class PlatformState {
            private boolean aiEngineInit;
            private boolean registerDecision;
            private boolean sdkCreated;
            private com.huawei.hiassistant.platform.base.module.ModuleInstanceFactory.State.SessionState sessionState;
            public void setRegisterDecision(boolean arg0) {
                registerDecision = arg0;
            }
            public boolean isSdkCreated() {
                return sdkCreated;
            }
            public boolean isAiEngineInit() {
                return aiEngineInit;
            }
            public com.huawei.hiassistant.platform.base.module.ModuleInstanceFactory.State.SessionState getSessionState() {
                return sessionState;
            }
        }

        public static class SessionState {
            private Object privacyAgreement;
            public Object isPrivacyAgreement() {
                return privacyAgreement;
            }
        }
    }

    public static class Tools {
        public static final ExecutorService THREAD_POOL = Executors.newCachedThreadPool();
    }
}
