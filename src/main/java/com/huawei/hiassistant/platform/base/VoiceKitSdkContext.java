package com.huawei.hiassistant.platform.base;

import android.content.Intent;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Parameters the app hands to the voice kit: common parameters, the recognize context and the TTS
 * parameters. Readers ask for a value of a given type and get an empty Optional when the key is
 * absent or holds another type.
 */
public class VoiceKitSdkContext {
    private static final VoiceKitSdkContext INSTANCE = new VoiceKitSdkContext();

    private final Map<String, Object> commonParams = new ConcurrentHashMap<>();

    private final Map<String, Object> recognizeContexts = new ConcurrentHashMap<>();

    private final Map<String, Intent> ttsParams = new ConcurrentHashMap<>();

    public static VoiceKitSdkContext getInstance() {
        return INSTANCE;
    }

    /**
     * Reads a value: common parameters first, then the recognize context.
     */
    public <T> Optional<T> get(String key, Class<T> type) {
        Optional<T> value = cast(key == null ? null : commonParams.get(key), type);
        return value.isPresent() ? value : getRecognizeContext(key, type);
    }

    public <T> Optional<T> getRecognizeContext(String key, Class<T> type) {
        return cast(key == null ? null : recognizeContexts.get(key), type);
    }

    public void setCommonParam(String key, boolean value) {
        if (key != null) {
            commonParams.put(key, value);
        }
    }

    public void setRecognizeParam(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            recognizeContexts.remove(key);
        } else {
            recognizeContexts.put(key, value);
        }
    }

    public void removeRecognizeContext(String key) {
        if (key != null) {
            recognizeContexts.remove(key);
        }
    }

    public void setTtsParam(String key, Intent value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            ttsParams.remove(key);
        } else {
            ttsParams.put(key, value);
        }
    }

    public void clearTtsContexts() {
        ttsParams.clear();
    }

    private static <T> Optional<T> cast(Object value, Class<T> type) {
        if (type != null && type.isInstance(value)) {
            return Optional.of(type.cast(value));
        }
        return Optional.empty();
    }
}
