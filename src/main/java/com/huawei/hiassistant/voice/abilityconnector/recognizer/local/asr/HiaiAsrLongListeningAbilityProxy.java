/*
 * Long-listening variant of the proxy that registers its listener with the shared
 * HiaiAsrAbilityManager under flag 2. Because initAsr handles flag 2 specially, a request made
 * while the engine is busy succeeds at once without touching the engine.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.local.asr;

import android.content.Intent;

import com.huawei.hiai.asr.AsrListener;
import com.huawei.hiai.asr.AsrRecognizer;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.util.KitLog;

public class HiaiAsrLongListeningAbilityProxy extends HiaiAsrAbilityProxy {

    private static final String TAG = "HiaiAsrLongListeningAbilityProxy";

    private AsrListener asrListener;

    private AsrRecognizer asrRecognizer;

    public HiaiAsrLongListeningAbilityProxy(AsrListener listener) {
        super(listener);
        this.asrListener = listener;
        this.asrRecognizer = super.getRecognizer();
    }

    @Override
    public void initAsrEngine() {
        KitLog.info(TAG, "initEngine");
        Intent intent = new Intent();
        // These two extras form the parameters stored for flag 2 and later sent to the engine when
        // startListening switches to this task.
        intent.putExtra("scenario_type", 1);
        intent.putExtra("audio_src_type", 0);
        HiaiAsrAbilityManager.getInstance().initAsr(2, intent, asrListener);
    }


    /**
     * Only logs; the hot words are not passed on.
     */
    @Override
    public void updateHotWords(Session sessionId, String hotWords) {
        KitLog.info(TAG, "updateHotWords");
    }
}
