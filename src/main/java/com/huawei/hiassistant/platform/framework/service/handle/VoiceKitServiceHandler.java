/*
 * Message-handler module that turns two platform message types into ActiveServiceManager
 * completion calls: 210006 marks speech as finished and 210005 marks the event message as
 * finished. The command table is built in initInHandler, so processMessage depends on that method
 * having run first.
 */
package com.huawei.hiassistant.platform.framework.service.handle;

import com.huawei.hiassistant.platform.base.messagebus.SwitchCommand;
import com.huawei.hiassistant.platform.base.msg.AssistantMessage;
import com.huawei.hiassistant.platform.base.msg.MessageSparse;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.framework.msg.HandlerThreadModule;

public class VoiceKitServiceHandler extends HandlerThreadModule {
    private static final String TAG = "VoiceKitServiceHandler";
    /**
     * Maps a message type, given as a string, to its action; it stays null until initInHandler
     * runs.
     */
    private SwitchCommand commands;

    private VoiceKitServiceHandler() {
        super(TAG);
    }

    private void initProcessMsg() {
        commands = new SwitchCommand();
        commands.addCommand(210006, this::processSpeakFinish);
        commands.addCommand(210005, this::processEventMessageFinish);
    }

    private void processEventMessageFinish() {
        ActiveServiceManager.getInstance().onEventMessageFinish();
    }

    private void processSpeakFinish() {
        ActiveServiceManager.getInstance().onSpeakFinish();
    }

    @Override
    protected void initInHandler() {
        KitLog.debug(TAG, "[platform init] init start");
        initProcessMsg();
    }

    @Override
    protected void processMessage(AssistantMessage<?> pcsMsg) {
        if (pcsMsg == null) {
            return;
        }
        int what = pcsMsg.getType();
        KitLog.info(TAG, "pcsMsg:name->" + MessageSparse.getName(what));
        // A false result from process is logged as an unknown message ID, and nothing else
        // happens.
        if (!commands.process(String.valueOf(what))) {
            KitLog.debug(TAG, "Message ID is unknown：" + what + " msgName->" + MessageSparse.getName(what));
        }
    }
}
