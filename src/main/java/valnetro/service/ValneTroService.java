/*
 * Thin facade over the cloud voice-clone TTS implementation: each public call logs its name and
 * delegates to one implementation object built in the constructor. Methods that return int pass
 * the implementation's result code back unchanged, and void methods simply forward the call. The
 * constructor initialises the shared TTS properties with the context before it builds the
 * implementation. init adds app and language details to the request intent before delegating.
 */
package valnetro.service;

import android.content.Context;
import android.content.Intent;

import com.huawei.hiai.tts.impl.ValneTroCloudTtsImpl;
import com.huawei.hiai.tts.utils.AppUtil;
import com.huawei.hiai.tts.utils.TLog;
import com.huawei.hiai.tts.utils.TtsSharedProperty;
import com.huawei.tts.voiceclone.interfaces.IHwTTsModelCallback;

/**
 * Description: 声音克隆model封装实现.
 */
public class ValneTroService {
    private static final String TAG = "ValneTroService";
    private final ValneTroCloudTtsImpl ttsImpl;

    public ValneTroService(Context context, IHwTTsModelCallback callback) {
        // This runs before the implementation is constructed, so the shared properties are already
        // initialised when the implementation is created.
        TtsSharedProperty.getInstance().doInit(context);
        TLog.i(TAG, "ValneTroService create tts sdk version: 14.24.9.210");
        ttsImpl = new ValneTroCloudTtsImpl(context, callback);
    }

    public int commitEnhanceTask(Intent intent) {
        TLog.i(TAG, "commitEnhanceTask");
        // Every int method returns -1 from this guard when no implementation is present; void
        // methods skip the call instead.
        if (ttsImpl == null) {
            return -1;
        }
        return ttsImpl.commitEnhanceTask(intent);
    }

    public int commitTask(Intent intent) {
        TLog.i(TAG, "commitTask");
        if (ttsImpl == null) {
            return -1;
        }
        return ttsImpl.commitTask(intent);
    }

    public int createTask(Intent intent) {
        TLog.i(TAG, "createTask");
        if (ttsImpl == null) {
            return -1;
        }
        return ttsImpl.createTask(intent);
    }

    public int deleteModel(Intent intent) {
        TLog.i(TAG, "deleteModel");
        if (ttsImpl == null) {
            return -1;
        }
        return ttsImpl.deleteModel(intent);
    }

    public int getCorpus() {
        TLog.i(TAG, "getCorpus");
        if (ttsImpl == null) {
            return -1;
        }
        return ttsImpl.getCorpus();
    }

    public int init(Intent intent) {
        TLog.i(TAG, "init tts sdk version: 14.24.9.210");
        if (ttsImpl == null) {
            return -1;
        }
        // A null intent is passed through unchanged, without the extra fields.
        if (intent != null) {
            // Adds the caller's package name, its app version name and a fixed "zh" language under
            // the keys appName, appVersion and language; any values already under those keys are
            // overwritten.
            intent.putExtra("appName", AppUtil.getAppPackageName());
            intent.putExtra("appVersion", AppUtil.getAppVersionName());
            intent.putExtra("language", "zh");
        }
        return ttsImpl.init(intent);
    }

    public int inviteModel(Intent intent) {
        TLog.i(TAG, "inviteModel");
        if (ttsImpl == null) {
            return -1;
        }
        return ttsImpl.inviteModel(intent);
    }

    public int loadModel(Intent intent) {
        TLog.i(TAG, "loadModel");
        if (ttsImpl == null) {
            return -1;
        }
        return ttsImpl.loadModel(intent);
    }

    public int queryModel(Intent intent) {
        TLog.i(TAG, "queryModel");
        if (ttsImpl == null) {
            return -1;
        }
        return ttsImpl.queryModel(intent);
    }

    /**
     * Release does not clear the field, so later calls still reach the same implementation object.
     */
    public void release() {
        TLog.i(TAG, "release");
        if (ttsImpl != null) {
            ttsImpl.release();
        }
    }

    public int startNoiseDetect() {
        TLog.i(TAG, "startNoiseDetect");
        if (ttsImpl == null) {
            return -1;
        }
        return ttsImpl.startNoiseDetect();
    }

    /**
     * The package name is passed separately from the intent, unlike the other task calls.
     */
    public int startRecordDetect(String packageName, Intent intent) {
        TLog.i(TAG, "startRecordDetect");
        if (ttsImpl == null) {
            return -1;
        }
        return ttsImpl.startRecordDetect(packageName, intent);
    }

    /**
     * Stop methods return nothing, so callers get no status back from the implementation.
     */
    public void stopNoiseDetect() {
        TLog.i(TAG, "stopNoiseDetect");
        if (ttsImpl != null) {
            ttsImpl.stopNoiseDetect();
        }
    }

    public void stopRecordDetect() {
        TLog.i(TAG, "stopRecordDetect");
        if (ttsImpl != null) {
            ttsImpl.stopRecordDetect();
        }
    }

    public int unloadModel(Intent intent) {
        TLog.i(TAG, "unloadModel");
        if (ttsImpl == null) {
            return -1;
        }
        return ttsImpl.unloadModel(intent);
    }

    public int updateModel(Intent intent) {
        TLog.i(TAG, "updateModel");
        if (ttsImpl == null) {
            return -1;
        }
        return ttsImpl.updateModel(intent);
    }

    /**
     * Forwards the buffer and size unchecked; every chunk written produces an info log line.
     */
    public void writeNoisePcm(byte[] data, int size) {
        TLog.i(TAG, "writeNoisePcm");
        if (ttsImpl != null) {
            ttsImpl.writeNoisePcm(data, size);
        }
    }

    /**
     * Same pass-through as writeNoisePcm, for record-detect audio.
     */
    public void writeRecordDetect(byte[] data, int size) {
        TLog.i(TAG, "writeRecordDetect");
        if (ttsImpl != null) {
            ttsImpl.writeRecordDetect(data, size);
        }
    }

}
