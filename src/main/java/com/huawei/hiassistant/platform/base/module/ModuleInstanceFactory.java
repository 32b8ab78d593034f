/*
 * A global registry of platform abilities, plus shared singletons. Ability keeps one public static
 * slot per ability interface: registering overwrites the slot, an accessor returns it, and
 * unregisterAbilities resets every slot to null. Commander and State each hold one eager
 * singleton, a network-check provider and a platform state with its session state, and Tools holds
 * a cached thread pool. Nothing here creates abilities; they arrive only through register methods
 * or direct writes to the public fields.
 */
package com.huawei.hiassistant.platform.base.module;
import com.huawei.hiassistant.platform.base.module.ability.AsrAbilityInterface;
import com.huawei.hiassistant.platform.base.module.ability.CaDonationsServiceAbilityInterface;
import com.huawei.hiassistant.platform.base.module.ability.DecisionServiceAbilityInterface;
import com.huawei.hiassistant.platform.base.module.ability.DisServiceAbilityInterface;
import com.huawei.hiassistant.platform.base.module.ability.ExternalDataServiceAbilityInterface;
import com.huawei.hiassistant.platform.base.module.ability.IdsAbilityInterface;
import com.huawei.hiassistant.platform.base.module.ability.ObsAbilityInterface;
import com.huawei.hiassistant.platform.base.module.ability.OperationAbilityInterface;
import com.huawei.hiassistant.platform.base.module.ability.RecognizeAbilityInterface;
import com.huawei.hiassistant.platform.base.module.ability.RecognizeAbilityWrapperInterface;
import com.huawei.hiassistant.platform.base.module.ability.TtsAbilityInterface;
import com.huawei.hiassistant.platform.base.module.ability.UploadWakeupWordsAbilityInterface;
import com.huawei.hiassistant.platform.base.module.ability.VisibleAbilityInterface;
import com.huawei.hiassistant.platform.base.module.ability.WakeupAbilityInterface;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ModuleInstanceFactory {

    /**
     * All members are static, so the registry is one per class loader and shared by every thread
     * that reads it.
     */
    public static class Ability {
        /**
         * Fields are public as well as behind accessors, so writing one directly has the same
         * effect as its register method. Each accessor returns null until something is registered.
         */
        public static TtsAbilityInterface ttsAbility;
        public static RecognizeAbilityInterface recognizeAbility;
        public static ExternalDataServiceAbilityInterface externalDataServiceAbility;
        public static DisServiceAbilityInterface disServiceAbility;
        public static DecisionServiceAbilityInterface decisionServiceAbility;
        public static VisibleAbilityInterface visibleAbility;
        public static ObsAbilityInterface obsAbility;
        public static OperationAbilityInterface operationAbility;
        public static UploadWakeupWordsAbilityInterface uploadAbility;
        public static WakeupAbilityInterface wakeupAbility;
        public static AsrAbilityInterface asrAbility;
        public static IdsAbilityInterface dataServiceAbility;
        public static CaDonationsServiceAbilityInterface caDonationServiceAbility;
        /**
         * Returns whatever was last registered, or null before registration or after
         * unregisterAbilities.
         */
        public static TtsAbilityInterface tts() {
            return ttsAbility;
        }
        /**
         * Overwrites any earlier ability without notice; passing null clears the slot.
         */
        public static void registerTtsAbility(TtsAbilityInterface ability) {
            ttsAbility = ability;
        }
        public static RecognizeAbilityInterface recognize() {
            return recognizeAbility;
        }
        public static ExternalDataServiceAbilityInterface externalDataService() {
            return externalDataServiceAbility;
        }
        /**
         * Returns -1 for null and 0 otherwise, but stores the argument either way, so a null
         * registration clears an earlier ability. For example, registering A returns 0, then
         * registering null returns -1 and externalDataService() returns null.
         */
        public static int registerDataServiceAbility(ExternalDataServiceAbilityInterface ability) {
            externalDataServiceAbility = ability;
            return ability == null ? -1 : 0;
        }
        public static DisServiceAbilityInterface disService() {
            return disServiceAbility;
        }
        /**
         * Same rule as registerDataServiceAbility: null is stored and reported as -1.
         */
        public static int registerDisServiceAbility(DisServiceAbilityInterface ability) {
            disServiceAbility = ability;
            return ability == null ? -1 : 0;
        }
        public static DecisionServiceAbilityInterface decisionService() {
            return decisionServiceAbility;
        }
        /**
         * Same -1 or 0 result; the stored value is what decisionService() returns next.
         */
        public static int registerDecisionServiceAbility(DecisionServiceAbilityInterface ability) {
            decisionServiceAbility = ability;
            return ability == null ? -1 : 0;
        }
        public static VisibleAbilityInterface visible() {
            return visibleAbility;
        }
        /**
         * Returns nothing, so a caller cannot tell from the call whether it registered null.
         */
        public static void registerVisibleAbility(VisibleAbilityInterface ability) {
            visibleAbility = ability;
        }
        public static ObsAbilityInterface obs() {
            return obsAbility;
        }
        public static void registerObsAbility(ObsAbilityInterface ability) {
            obsAbility = ability;
        }
        public static OperationAbilityInterface operation() {
            return operationAbility;
        }
        public static void registerOperationAbility(OperationAbilityInterface ability) {
            operationAbility = ability;
        }
        public static UploadWakeupWordsAbilityInterface upload() {
            return uploadAbility;
        }
        /**
         * Fills the slot read by upload(), with the same -1 for null and 0 otherwise.
         */
        public static int registerUploadWakeupWordsAbility(UploadWakeupWordsAbilityInterface ability) {
            uploadAbility = ability;
            return ability == null ? -1 : 0;
        }
        public static WakeupAbilityInterface wakeup() {
            return wakeupAbility;
        }
        public static void registerWakeupAbility(WakeupAbilityInterface ability) {
            wakeupAbility = ability;
        }
        public static AsrAbilityInterface asr() {
            return asrAbility;
        }
        public static void registerAsrAbility(AsrAbilityInterface ability) {
            asrAbility = ability;
        }
        public static IdsAbilityInterface dataService() {
            return dataServiceAbility;
        }
        /**
         * Fills the slot read by dataService(), not externalDataService(); the two slots hold
         * different interface types.
         */
        public static void registerIdsServiceAbility(IdsAbilityInterface ability) {
            dataServiceAbility = ability;
        }
        /**
         * Stores the argument even when it is null and reports that case as -1.
         */
        public static int registerCaDonationServiceAbility(CaDonationsServiceAbilityInterface ability) {
            caDonationServiceAbility = ability;
            return ability == null ? -1 : 0;
        }
        /**
         * Accepts the wider wrapper type and keeps it only when the object also implements
         * RecognizeAbilityInterface. Any other wrapper, or null, leaves recognize() returning null
         * rather than keeping the earlier ability.
         */
        public static void registerRecognizeAbility(RecognizeAbilityWrapperInterface ability) {
            recognizeAbility = ability instanceof RecognizeAbilityInterface ? (RecognizeAbilityInterface) ability : null;
        }
        /**
         * Resets all thirteen slots, so every accessor returns null until abilities are registered
         * again.
         */
        public static void unregisterAbilities() {
            ttsAbility = null;
            recognizeAbility = null;
            externalDataServiceAbility = null;
            disServiceAbility = null;
            decisionServiceAbility = null;
            visibleAbility = null;
            obsAbility = null;
            operationAbility = null;
            uploadAbility = null;
            wakeupAbility = null;
            asrAbility = null;
            dataServiceAbility = null;
            caDonationServiceAbility = null;
        }
    }

    public static class Commander {
        /**
         * Created once when Commander is first initialized; networkCheckProvider() always returns
         * this same instance.
         */
        private static final com.huawei.hiassistant.platform.base.module.ModuleInstanceFactory.Commander.NetworkCheckProvider NETWORK_CHECK_PROVIDER_INSTANCE = new com.huawei.hiassistant.platform.base.module.ModuleInstanceFactory.Commander.NetworkCheckProvider();
        public static com.huawei.hiassistant.platform.base.module.ModuleInstanceFactory.Commander.NetworkCheckProvider networkCheckProvider() {
            return NETWORK_CHECK_PROVIDER_INSTANCE;
        }

        public static class NetworkCheckProvider {
            /**
             * Readable through getNetworkQoeInfo only, with no setter in this class, so it holds
             * null unless set by other means.
             */
            private Object networkQoeInfo;
            public Object getNetworkQoeInfo() {
                return networkQoeInfo;
            }
        }
    }

    public static class State {
        /**
         * The single process-wide PlatformState, created when State is first initialized and
         * returned by every platformState() call.
         */
        private static final com.huawei.hiassistant.platform.base.module.ModuleInstanceFactory.State.PlatformState PLATFORM_STATE_INSTANCE = new com.huawei.hiassistant.platform.base.module.ModuleInstanceFactory.State.PlatformState();
        public static com.huawei.hiassistant.platform.base.module.ModuleInstanceFactory.State.PlatformState platformState() {
            return PLATFORM_STATE_INSTANCE;
        }

        public static class PlatformState {
            /**
             * All three flags default to false. Only registerDecision has a setter here, and it
             * returns this so calls chain.
             */
            private boolean aiEngineInit;
            private boolean registerDecision;
            private boolean sdkCreated;
            /**
             * Final and created with the PlatformState, so getSessionState() always returns the
             * same SessionState.
             */
            private final com.huawei.hiassistant.platform.base.module.ModuleInstanceFactory.State.SessionState sessionState = new com.huawei.hiassistant.platform.base.module.ModuleInstanceFactory.State.SessionState();
            public com.huawei.hiassistant.platform.base.module.ModuleInstanceFactory.State.PlatformState setRegisterDecision(boolean registerDecision) {
                this.registerDecision = registerDecision;
                return this;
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
            /**
             * Defaults to false and has no setter in this class.
             */
            private boolean privacyAgreement;
            public boolean isPrivacyAgreement() {
                return privacyAgreement;
            }
        }
    }

    public static class Tools {
        /**
         * A cached pool separate from FullDuplex.Tools.THREAD_POOL. It creates threads on demand
         * and reuses idle ones, with no cap on how many run at once.
         */
        public static final ExecutorService THREAD_POOL = Executors.newCachedThreadPool();
    }
}
