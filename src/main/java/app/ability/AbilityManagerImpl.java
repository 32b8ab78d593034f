/*
 * Creates, connects and registers the assistant platform's ability connectors in the shared
 * ModuleInstanceFactory.Ability registry, and tears them down again. initConnector builds eight
 * proxies by reflection. Each one goes through a private init method that instantiates the proxy,
 * checks that it implements the expected interface, sometimes attaches a callback, calls
 * initConnector on it and registers it. initConnector then registers five further service
 * abilities obtained from constructors and factories. destroy reads abilities back through the
 * registry's accessors, destroys each one and then clears the registry, so it works on whatever
 * those accessors return.
 */
package app.ability;

import awareness.CaDonationsServiceAbilityFactory;

import com.huawei.hiassistant.platform.base.module.ModuleInstanceFactory;
import com.huawei.hiassistant.platform.base.module.ability.AsrAbilityInterface;
import com.huawei.hiassistant.platform.base.module.ability.ManageAbilityInterface;
import com.huawei.hiassistant.platform.base.module.ability.ObsAbilityInterface;
import com.huawei.hiassistant.platform.base.module.ability.OperationAbilityInterface;
import com.huawei.hiassistant.platform.base.module.ability.RecognizeAbilityWrapperInterface;
import com.huawei.hiassistant.platform.base.module.ability.TtsAbilityInterface;
import com.huawei.hiassistant.platform.base.module.ability.UploadWakeupWordsAbilityInterface;
import com.huawei.hiassistant.platform.base.module.ability.VisibleAbilityInterface;
import com.huawei.hiassistant.platform.base.module.ability.WakeupAbilityInterface;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.framework.abilityconnector.RecognizeAbilityCallback;
import com.huawei.hiassistant.platform.framework.abilityconnector.TtsAbilityCallback;
import com.huawei.hiassistant.platform.framework.abilityconnector.decisionservice.DecisionServiceProxyFactory;
import com.huawei.hiassistant.platform.framework.abilityconnector.disservice.DisServiceProxyFactory;
import com.huawei.hiassistant.platform.framework.abilityconnector.VisibleAbilityCallback;
import com.huawei.hiassistant.platform.framework.abilityconnector.externaldata.ExternalDataServiceAbilityProxyFactory;
import com.huawei.hiassistant.voice.abilityconnector.asr.AsrAbilityProxy;
import com.huawei.hiassistant.voice.abilityconnector.obs.ObsAbilityProxy;
import com.huawei.hiassistant.voice.abilityconnector.operation.OperationAbilityProxy;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.RecognizeAbilityProxy;
import com.huawei.hiassistant.voice.abilityconnector.upload.UploadWakeupWordsAbilityProxy;
import com.huawei.hiassistant.voice.abilityconnector.visible.VisibleAbilityProxy;
import com.huawei.hiassistant.voice.abilityconnector.wakeup.WakeupAbilityProxy;

/**
 * Holds no fields of its own; all state lives in the static registry.
 */
public class AbilityManagerImpl implements ManageAbilityInterface {
    /**
     * Reflective newInstance needs an accessible no-argument constructor, and its checked
     * exceptions propagate to initConnector. Here the callback is attached after initConnector,
     * whereas the ASR, TTS and recognition inits attach theirs before it.
     */
    private void initVisibleAbility() throws IllegalAccessException, InstantiationException,
            ClassNotFoundException {
        Object obj = VisibleAbilityProxy.class.newInstance();
        // If the instance does not implement the interface, nothing is connected or registered and
        // nothing is logged.
        if (obj instanceof VisibleAbilityInterface) {
            VisibleAbilityInterface visibleAbility = (VisibleAbilityInterface) obj;
            visibleAbility.initConnector();
            visibleAbility.registerCallback(new VisibleAbilityCallback());
            ModuleInstanceFactory.Ability.registerVisibleAbility(visibleAbility);
        }
    }

    /**
     * Uses the same instantiate, check, connect, register sequence with no callback.
     */
    private void initObsAbility() throws IllegalAccessException, InstantiationException,
            ClassNotFoundException {
        Object obj = ObsAbilityProxy.class.newInstance();
        if (obj instanceof ObsAbilityInterface) {
            ObsAbilityInterface obsAbility = (ObsAbilityInterface) obj;
            obsAbility.initConnector();
            ModuleInstanceFactory.Ability.registerObsAbility(obsAbility);
        }
    }

    private void initOperationAbility() throws IllegalAccessException, InstantiationException,
            ClassNotFoundException {
        Object obj = OperationAbilityProxy.class.newInstance();
        if (obj instanceof OperationAbilityInterface) {
            OperationAbilityInterface operationAbility = (OperationAbilityInterface) obj;
            operationAbility.initConnector();
            ModuleInstanceFactory.Ability.registerOperationAbility(operationAbility);
        }
    }

    /**
     * Follows the same pattern as the OBS and operation inits, with no callback.
     */
    private void initUploadWakeupWordsAbility() throws IllegalAccessException,
            InstantiationException, ClassNotFoundException {

        Object obj = UploadWakeupWordsAbilityProxy.class.newInstance();
        if (obj instanceof UploadWakeupWordsAbilityInterface) {
            UploadWakeupWordsAbilityInterface uploadWakeupWordsAbility
                    = (UploadWakeupWordsAbilityInterface) obj;
            uploadWakeupWordsAbility.initConnector();
            ModuleInstanceFactory.Ability.registerUploadWakeupWordsAbility(
                    uploadWakeupWordsAbility);
        }
    }

    private void initWakeupAbility() throws IllegalAccessException, InstantiationException,
            ClassNotFoundException {
        Object obj = WakeupAbilityProxy.class.newInstance();
        if (obj instanceof WakeupAbilityInterface) {
            WakeupAbilityInterface wakeupAbility = (WakeupAbilityInterface) obj;
            wakeupAbility.initConnector();
            ModuleInstanceFactory.Ability.registerWakeupAbility(wakeupAbility);
        }
    }

    private void initAsrAbility() throws IllegalAccessException, InstantiationException,
            ClassNotFoundException {
        Object obj = AsrAbilityProxy.class.newInstance();
        if (obj instanceof AsrAbilityInterface) {
            AsrAbilityInterface asrAbility = (AsrAbilityInterface) obj;
            // The ASR callback is registered before initConnector, so it is already attached when
            // the connector is set up.
            asrAbility.registerCallback(new com.huawei.hiassistant.platform.framework.abilityconnector.AsrAbilityCallback());
            asrAbility.initConnector();
            ModuleInstanceFactory.Ability.registerAsrAbility(asrAbility);
        }
    }

    private void initTtsAbility() throws IllegalAccessException, InstantiationException,
            ClassNotFoundException {
        // The class is loaded by its fully qualified name instead of a class literal, so an absent
        // class surfaces only at run time as ClassNotFoundException, which initConnector catches.
        Object obj = Class.forName("com.huawei.hiassistant.voice.abilityconnector.tts.TtsAbilityProxyWrapper").newInstance();
        if (obj instanceof TtsAbilityInterface) {
            TtsAbilityInterface ttsAbility = (TtsAbilityInterface) obj;
            // A fixed tag string is passed to registerCallback together with the callback.
            ttsAbility.registerCallback(new TtsAbilityCallback(), "INTENTION_EXECUTOR");
            ttsAbility.initConnector();
            ModuleInstanceFactory.Ability.registerTtsAbility(ttsAbility);
        }
    }

    private void initRecognizeAbility() throws IllegalAccessException, InstantiationException, ClassNotFoundException {
        Object obj = RecognizeAbilityProxy.class.newInstance();
        // The proxy is checked against the wrapper interface because that is the type
        // registerRecognizeAbility takes.
        if (obj instanceof RecognizeAbilityWrapperInterface) {
            RecognizeAbilityWrapperInterface recognize = (RecognizeAbilityWrapperInterface) obj;
            recognize.registerCallback(new RecognizeAbilityCallback());
            recognize.initConnector();
            ModuleInstanceFactory.Ability.registerRecognizeAbility(recognize);
        }
    }

    @Override
    public void destroy() {
        // The calls run in sequence with no exception handling, so unregisterAbilities is reached
        // only after every destroy call has returned.
        ModuleInstanceFactory.Ability.recognize().destroy();
        ModuleInstanceFactory.Ability.asr().destroy();
        ModuleInstanceFactory.Ability.tts().destroy();
        ModuleInstanceFactory.Ability.wakeup().destroy();
        ModuleInstanceFactory.Ability.dataService().destroy();
        ModuleInstanceFactory.Ability.externalDataService().destroy();
        ModuleInstanceFactory.Ability.decisionService().destroy();
        ModuleInstanceFactory.Ability.disService().destroy();
        ModuleInstanceFactory.Ability.operation().destroy();
        ModuleInstanceFactory.Ability.obs().destroy();
        ModuleInstanceFactory.Ability.visible().destroy();
        ModuleInstanceFactory.Ability.upload().destroy();
        ModuleInstanceFactory.Ability.unregisterAbilities();
    }

    @Override
    public void initConnector() {
        KitLog.debug("ManageAbilityImpl", "[platform init] init start");
        // The eight reflective inits share one try block. The first one that throws ends the
        // block, and the inits after it are skipped. The error is only logged, so initConnector
        // never throws these checked exceptions.
        try {
            initRecognizeAbility();
            initAsrAbility();
            initTtsAbility();
            initWakeupAbility();
            initOperationAbility();
            initObsAbility();
            initVisibleAbility();
            initUploadWakeupWordsAbility();
        } catch (InstantiationException | IllegalAccessException | ClassNotFoundException e) {
            KitLog.error("ManageAbilityImpl", "init exception " + e.getMessage());
        }

        // These five registrations sit outside the try block and run whether or not the reflective
        // inits succeeded. They use direct construction or factory calls instead of reflection.
        ModuleInstanceFactory.Ability.registerIdsServiceAbility(
                new com.huawei.hiassistant.platform.framework.abilityconnector.dataservice.IdsServiceAbilityImpl()
        );
        ModuleInstanceFactory.Ability.registerDataServiceAbility(
                ExternalDataServiceAbilityProxyFactory.createDataService()
        );
        ModuleInstanceFactory.Ability.registerCaDonationServiceAbility(
                CaDonationsServiceAbilityFactory.create()
        );
        ModuleInstanceFactory.Ability.registerDecisionServiceAbility(
                DecisionServiceProxyFactory.createDecisionService()
        );
        ModuleInstanceFactory.Ability.registerDisServiceAbility(
                DisServiceProxyFactory.createDisService()
        );
    }
}
