/*
 * Wraps a CloudRecognizerEngine created once in the constructor and forwards each recognition call
 * to it. Every public method first reads the engine into a local or an Optional and does nothing
 * when there is none. That happens after destroy, or when construction was refused. A null
 * listener refuses construction silently apart from a log. A null context or empty initParams also
 * reports error -10002 to the listener. Nothing recreates the engine, so an instance cannot be
 * used again after destroy.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.util.BusinessFlowId;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.api.HiVoiceRecognizerListener;

import java.util.Optional;

public class HiVoiceRecognizer {
    /**
     * Null until the constructor succeeds and again after destroy, and checked before every
     * forwarded call.
     */
    private CloudRecognizerEngine mr;

    public HiVoiceRecognizer(Context context, HiVoiceRecognizerListener hiVoiceRecognizerListener,
                             String initParams) {
        KitLog.debug("HiVoiceRecognizer", "HiVoiceRecognizer");
        // Without a listener there is nobody to report to, so the engine stays unset and only a
        // log line marks it.
        if (hiVoiceRecognizerListener == null) {
            KitLog.error("HiVoiceRecognizer", "recognize listener is null");
            return;
        }
        if (context != null && !TextUtils.isEmpty(initParams)) {
            this.mr = new CloudRecognizerEngine(context, hiVoiceRecognizerListener, initParams);
            return;
        }
        // Bad input is reported through the listener rather than thrown. The session is stamped
        // with the session, message and interaction ids that BusinessFlowId holds at construction
        // time.
        hiVoiceRecognizerListener.onError(
                -10002, "input error", new Session()
                        .setSessionId(BusinessFlowId.getInstance().getSessionId())
                        .setMessageId(BusinessFlowId.getInstance().getMessageId())
                        .setInteractionId(BusinessFlowId.getInstance().getInteractionId())
        );
        KitLog.error("HiVoiceRecognizer", "create null");
    }

    /**
     * These static helpers take the engine as an argument, so the Optional lambdas below pass in
     * the already null-checked instance.
     */
    private static void dispatchFullDuplexRecognize(Bundle bundle, CloudRecognizerEngine recognizer) {
        recognizer.sendFullDuplexRecognizeEvent(bundle);
    }

    private static void dispatchFullDuplexStream(Bundle bundle, boolean flag, CloudRecognizerEngine recognizer) {
        recognizer.sendFullDuplexStreamRequestBodyEvent(bundle, flag);
    }

    private static void dispatchFullDuplexAudio(Bundle bundle, CloudRecognizerEngine recognizer) {
        recognizer.sendFullDuplexAudioEvent(bundle);
    }

    public void cancelRecognize() {
        KitLog.debug("HiVoiceRecognizer", "cancelRecognize");
        // Copying the field to a local makes the null check and the call use the same reference,
        // even if destroy clears the field in between.
        CloudRecognizerEngine recognizer = this.mr;
        if (recognizer != null) {
            recognizer.cancelRecognize();
        }
    }

    public void initCloudRecognize(Bundle bundle) {
        KitLog.debug("HiVoiceRecognizer", "initCloudRecognize");
        CloudRecognizerEngine recognizer = this.mr;
        if (recognizer != null) {
            recognizer.initCloudRecognize(bundle);
        }
    }

    public void uploadWakeupWords(Bundle bundle, String wakeupWords) {
        KitLog.debug("HiVoiceRecognizer", "uploadWakeupWords");
        CloudRecognizerEngine recognizer = this.mr;
        if (recognizer != null) {
            recognizer.uploadWakeupWords(bundle, wakeupWords);
        }
    }

    public void startVoiceRecognize(Bundle bundle, boolean flag) {
        KitLog.debug("HiVoiceRecognizer", "startVoiceRecognize");
        CloudRecognizerEngine recognizer = this.mr;
        if (recognizer != null) {
            recognizer.startVoiceRecognize(bundle, flag);
        }
    }

    public void stopRecognize(Session session) {
        KitLog.debug("HiVoiceRecognizer", "stopRecognize");
        CloudRecognizerEngine recognizer = this.mr;
        if (recognizer != null) {
            recognizer.stopRecognize(session);
        }
    }

    /**
     * audioData is forwarded as given, with no null or length check here.
     */
    public void writeAudio(byte[] audioData) {
        KitLog.debug("HiVoiceRecognizer", "writeAudio");
        CloudRecognizerEngine recognizer = this.mr;
        if (recognizer != null) {
            recognizer.writeAudio(audioData);
        }
    }

    public void cancelFreeWakeupRecognize() {
        KitLog.debug("HiVoiceRecognizer", "cancelFreeWakeupRecognize");
        CloudRecognizerEngine recognizer = this.mr;
        if (recognizer != null) {
            recognizer.cancelFreeWakeupRecognize();
        }
    }

    public void switchRealMachineTestMode(Bundle bundle) {
        KitLog.debug("HiVoiceRecognizer", "switchRealMachineTestMode");
        CloudRecognizerEngine recognizer = this.mr;
        if (recognizer != null) {
            recognizer.switchRealMachineTestMode(bundle);
        }
    }

    public void sendFullDuplexStreamRequestBodyEvent(Bundle bundle, boolean flag) {
        KitLog.debug("HiVoiceRecognizer", "sendFullDuplexStreamRequestBodyEvent");
        // Uses the same null guard as the other methods, written with Optional, and passes bundle
        // and flag on unchanged.
        Optional.ofNullable(mr).ifPresent(recognizer -> dispatchFullDuplexStream(bundle, flag, recognizer));
    }

    /**
     * Releases the engine and clears the field, so later calls on this object do nothing, and a
     * second destroy is harmless.
     */
    public void destroy() {
        KitLog.debug("HiVoiceRecognizer", "destroy");
        CloudRecognizerEngine recognizer = this.mr;
        if (recognizer != null) {
            recognizer.destroy();
            this.mr = null;
        }
    }

    public void startTextRecognize(Bundle bundle) {
        KitLog.debug("HiVoiceRecognizer", "startTextRecognize");
        CloudRecognizerEngine recognizer = this.mr;
        if (recognizer != null) {
            recognizer.startTextRecognize(bundle);
        }
    }

    public void resendNlu(Bundle bundle) {
        KitLog.debug("HiVoiceRecognizer", "resendNlu");
        CloudRecognizerEngine recognizer = this.mr;
        if (recognizer != null) {
            recognizer.resendNlu(bundle);
        }
    }

    public void updateEvent(Bundle bundle) {
        KitLog.debug("HiVoiceRecognizer", "updateEvent");
        CloudRecognizerEngine recognizer = this.mr;
        if (recognizer != null) {
            recognizer.updateEvent(bundle);
        }
    }

    public void sendFullDuplexAudioEvent(Bundle bundle) {
        KitLog.debug("HiVoiceRecognizer", "sendFullDuplexAudioEvent");
        Optional.ofNullable(mr).ifPresent(recognizer -> dispatchFullDuplexAudio(bundle, recognizer));
    }

    public void sendFullDuplexRecognizeEvent(Bundle bundle) {
        KitLog.debug("HiVoiceRecognizer", "sendFullDuplexRecognizeEvent");
        Optional.ofNullable(mr).ifPresent(recognizer -> dispatchFullDuplexRecognize(bundle, recognizer));
    }
}
