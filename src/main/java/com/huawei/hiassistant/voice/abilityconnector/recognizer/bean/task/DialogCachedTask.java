/*
 * Deferred dialog request. When run, it passes the stored text and listener to DmService.doDialog,
 * and it does nothing if no service was set.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.bean.task;

import com.huawei.hiai.dm.service.DmService;
import com.huawei.hiai.dm.service.DmServiceListener;

import java.util.Optional;

public class DialogCachedTask extends AbstractCachedTask {
    private String dialogText;
    private DmService dmService;
    private DmServiceListener dmServiceListener;

    /**
     * Returns the subclass type, so the other dialog setters can follow in the chain before the
     * base setTaskName.
     */
    public DialogCachedTask setDmService(DmService dmService) {
        this.dmService = dmService;
        return this;
    }

    public DialogCachedTask setDmServiceListener(DmServiceListener dmServiceListener) {
        this.dmServiceListener = dmServiceListener;
        return this;
    }

    public DialogCachedTask setDialogText(String dialogText) {
        this.dialogText = dialogText;
        return this;
    }

    @Override
    public boolean execute() {
        // When dmService is null the call is skipped, and true is returned either way.
        Optional.ofNullable(dmService).ifPresent(this::sendDialog);
        return true;
    }

    private void sendDialog(DmService dmService) {
        dmService.doDialog(this.dialogText, this.dmServiceListener);
    }
}
