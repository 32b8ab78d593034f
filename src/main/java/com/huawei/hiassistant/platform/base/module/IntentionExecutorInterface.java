/*
 * Declares a callback for an intention executor, which adds UI messages to the commander callback
 * it extends. It also declares integer commander codes numbered 1 to 8.
 */
package com.huawei.hiassistant.platform.base.module;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;

public interface IntentionExecutorInterface {

    /**
     * Redeclares onCommanderProcess from ActionGroupInterface.CallBack, so one implementation
     * satisfies both interfaces.
     */
    public interface CallBack extends ActionGroupInterface.CallBack {
        void onUiProcess(VoiceKitMessage message);
        void onCommanderProcess(int commanderCode, Object arg1);
    }

    /**
     * The eight codes run 1 through 8 with no gaps or repeats.
     */
    public static class CommanderCode {
        public static final int SEND_APP_DIALOG_FINISHED = 1;
        public static final int EXECUTOR_FINISHED = 2;
        public static final int REMOVE_TIMER = 3;
        public static final int SEND_POST_MESSAGE = 4;
        public static final int CANCEL_INTERRUPT_RECOGNIZE = 5;
        public static final int START_TIMER = 6;
        public static final int UPLOAD_CLIENT_INFO = 7;
        public static final int UPDATE_VOICE_CONTEXT = 8;
    }
}
