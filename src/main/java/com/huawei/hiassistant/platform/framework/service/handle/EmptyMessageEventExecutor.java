/*
 * Executor for empty messages that adds nothing to the parent's handling and always reports a
 * conflict.
 */
package com.huawei.hiassistant.platform.framework.service.handle;

import android.content.Intent;

public class EmptyMessageEventExecutor extends RecognizeEventExecutor {
    @Override
    boolean executeMsg(Intent intent) {
        return super.executeMsg(intent);
    }

    @Override
    boolean isConflict() {
        return true;
    }
}
