/*
 * Adapts the voice kit SDK to VoiceAsrInterface for cloud speech recognition. A start runs as a
 * chain of callbacks. A token is obtained if none is cached, then VoiceKitSdk.create builds the
 * SDK and the init listener stores the instance and posts onInitResult to the UI thread.
 * onInitResult sets up the recognize engine for the language and then starts recognition with the
 * voice intent. Engine callbacks are reposted to the UI thread and forwarded to the registered
 * listener, with text read from each message's DisplayASR payload. The shared voiceKitSdk field
 * stays null until initialization succeeds, so calls made through getSdkOptional do nothing before
 * then.
 */
package com.huawei.browser.speechrecognize.impl;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.DeviceIdPreferences;
import com.huawei.browser.speechrecognize.SpeechRecognizeListener;
import com.huawei.browser.speechrecognize.VoiceAsrInterface;
import com.huawei.browser.speechrecognize.VoiceParamsInterface;
import com.huawei.browser.tts.AuthenticationManager;
import com.huawei.hiassistant.platform.base.bean.recognize.HeaderPayload;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceContext;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;
import com.huawei.hiassistant.platform.base.bean.recognize.payload.Header;
import com.huawei.hiassistant.platform.base.bean.recognize.payload.Payload;
import com.huawei.hiassistant.platform.base.bean.util.GsonUtils;
import com.huawei.hiassistant.platform.base.northinterface.DefaultSdkConfig;
import com.huawei.hiassistant.platform.base.northinterface.VoiceKitSdk;
import com.huawei.hiassistant.platform.base.northinterface.VoiceKitSdkListener;
import com.huawei.hiassistant.platform.base.northinterface.recognize.BaseRecognizeListener;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Consumer;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.DeviceUtils;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.Optional;

public class VoiceKitAsrImpl implements VoiceAsrInterface {
    private static final String TAG = "VoiceKitImpl";

    private static final String USER_INTERACTION_NAMESPACE = "UserInteraction";

    private static final String TEXT_KEY = "text";

    private static final String TYPE_KEY = "type";

    @Nullable
    private SpeechRecognizeListener listener;

    /**
     * Decided once in the constructor and sent as deviceName "pad" or "phone"; it stays false when
     * the context is null.
     */
    private boolean isPad = false;

    private Context context;

    @NonNull
    private VoiceParamsInterface paramsHelper;

    /**
     * Assigned only in the init listener's onInit; null until the SDK has finished initializing.
     */
    @Nullable
    private VoiceKitSdk voiceKitSdk = null;


    public VoiceKitAsrImpl(Context context, @NonNull VoiceParamsInterface paramsHelper) {
        this.context = context;
        this.paramsHelper = paramsHelper;
        if (context != null) {
            isPad = DeviceUtils.isPadDevice(context);
        }
        // Requests a token at construction so that a later startRecognizing can find one cached;
        // the outcome is only logged here.
        Promise promise = AuthenticationManager.getInstance().requestToken(context);
        if (promise != null) {
            promise.thenAccept(parse -> {
                Logger.p(TAG, "parse successful when construct");
            });
        }

        // Runs on every construction; a reflection failure inside is caught, so construction
        // always completes.
        disableSdkDebugLog();
    }

    /**
     * Does nothing until the SDK has been initialized.
     */
    public void isRecognizing() {
        getSdkOptional().ifPresent(VoiceKitAsrImpl::checkRecognizing);
    }

    /**
     * Releases the recognize engine before the SDK itself, then drops the listener so later
     * callbacks reach no one.
     */
    public void releaseAll() {
        releaseRecognizeEngine();
        getSdkOptional().ifPresent(VoiceKitAsrImpl::releaseSdk);
        listener = null;
    }

    public void releaseRecognizeEngine() {
        getSdkOptional().ifPresent(VoiceKitAsrImpl::releaseEngineSdk);
    }

    public void isSpeaking() {
        getSdkOptional().ifPresent(VoiceKitAsrImpl::checkSpeaking);
    }

    @Override
    public void destroy() {
        releaseAll();
    }

    @Override
    @NonNull
    public VoiceParamsInterface getVoiceParams() {
        return paramsHelper;
    }

    /**
     * Like the other SDK wrappers here, this is a no-op while voiceKitSdk is null.
     */
    public void stopSpeaking() {
        getSdkOptional().ifPresent(VoiceKitAsrImpl::stopSpeakSdk);
    }

    public void cancelSpeaking() {
        getSdkOptional().ifPresent(VoiceKitAsrImpl::cancelSpeakSdk);
    }

    @Override
    public void registerSpeechRecognizeListener(@NonNull SpeechRecognizeListener listener) {
        this.listener = listener;
    }

    @Override
    public void startRecognizing(@NonNull String language, long endVoiceInputWaitTime,
                                 boolean isKeyboardShown, Action0 successAction) {
        Logger.p(TAG, "startRecognizing: language is " + language + ", endVoiceInputWaitTime is "
                + endVoiceInputWaitTime + ", isKeyboardShown is " + isKeyboardShown);
        // When hasToken() returns false, a token is requested first and SDK creation waits for the
        // promise. Otherwise the SDK is created at once with the cached token. If requestToken
        // returns null, nothing starts and successAction is never called.
        if (!AuthenticationManager.getInstance().hasToken()) {
            Logger.p(TAG, "not ready");
            Promise promise = AuthenticationManager.getInstance().requestToken(context);
            if (promise != null) {
                promise.thenAccept((Consumer<Promise.Result>) result -> {
                    retryStartRecognizing(language, endVoiceInputWaitTime, successAction, result);
                });
            }
        } else {
            Logger.p(TAG, "is ready");
            createAndInitSdk(language, endVoiceInputWaitTime, successAction);
        }
    }

    /**
     * The promise result is passed in but not inspected; SDK creation follows either way.
     */
    private void retryStartRecognizing(String language, long endVoiceInputWaitTime, Action0 successAction, Promise.Result result) {
        createAndInitSdk(language, endVoiceInputWaitTime, successAction);
    }

    /**
     * Clears the listener whatever argument is passed, including null or a different listener.
     */
    @Override
    public void unRegisterSpeechRecognizeListener(@Nullable SpeechRecognizeListener listener) {
        this.listener = null;
    }

    /**
     * Each call creates a new SDK through VoiceKitSdk.create; the start goes on only when the init
     * listener reports back and onInitResult runs.
     */
    private void createAndInitSdk(@NonNull String language, long endVoiceInputWaitTime, Action0 successAction) {
        Logger.p(TAG, "readyToStartRecognizing");
        Intent initIntent = buildInitIntent();
        // Only isNeedSsid is overridden, returning false; every other setting keeps
        // DefaultSdkConfig's behaviour.
        DefaultSdkConfig defaultSdkConfig = new DefaultSdkConfig() {
            @Override
            public boolean isNeedSsid() {
                return false;
            }
        };
        VoiceKitSdk.create(context, initIntent,
                createInitListener(init -> onInitResult(language, endVoiceInputWaitTime, successAction, init)), defaultSdkConfig);
    }

    /**
     * Starts are never deferred here because startRecognizing does not act on isKeyboardShown, so
     * there is nothing to resume.
     */
    @Override
    public void tryStartRecognizingOnKeyboardHidden() {

    }

    /**
     * Runs on the UI thread. When init failed, nothing starts and successAction is skipped; the
     * listener has already received onError(error, 2) from the init listener. The engine must be
     * initialized before startRecognize, and both use the SDK stored by onInit.
     */
    private void onInitResult(String language, long endVoiceInputWaitTime, Action0 successAction, Boolean init) {
        if (!init) {
            Logger.u(TAG, "not init success!");
            return;
        }
        initEngineForLanguage(language);
        Intent intent = buildVoiceIntent(endVoiceInputWaitTime);
        getSdkOptional().ifPresent(sdk -> startRecognizeSdk(intent, sdk));
        if (successAction != null) {
            successAction.call();
        }
    }

    /**
     * Wraps the nullable field so callers can chain ifPresent; the result is empty until
     * initialization succeeds.
     */
    public Optional<VoiceKitSdk> getSdkOptional() {
        if (voiceKitSdk != null) {
            return Optional.of(voiceKitSdk);
        }
        return Optional.empty();
    }

    private void initEngineForLanguage(String language) {
        Intent recognizeIntent = buildRecognizeIntent(language);
        getSdkOptional().ifPresent(sdk -> initRecognizeEngine(recognizeIntent, sdk));
    }

    /**
     * Wraps a JSON object in a Header built from name and source plus a Payload; buildVoiceIntent
     * uses it for both client-context entries.
     */
    private HeaderPayload buildHeaderPayload(String source, String name, JsonObject payload) {
        Header header = new Header(name, source);
        Payload playload = new Payload();
        playload.setJsonObject(payload);

        HeaderPayload headerPayload = new HeaderPayload();
        headerPayload.setHeader(header);
        headerPayload.setPayload(playload);
        return headerPayload;
    }

    /**
     * Examples: {"type":"asr"} gives true, {"type":"other"} gives false, a payload with no type
     * key gives true, and a missing DisplayASR payload gives false.
     */
    private boolean isAsrMessage(@NonNull VoiceKitMessage voiceKitMessage) {
        JsonObject jsonObject = getDisplayPayload(voiceKitMessage);
        if (jsonObject == null) {
            Logger.p(TAG, "jsonObject is null");
            return false;
        }

        JsonElement textElement = jsonObject.get(TYPE_KEY);
        if (textElement == null) {
            return true;
        }
        String text = textElement.getAsString();
        if (!StringUtils.equals(text, "asr")) {
            Logger.p(TAG, "type is " + text);
            return false;
        }

        return true;
    }

    /**
     * Returns "" when the DisplayASR payload or its text key is absent, so this path never hands
     * null text to a listener.
     */
    private String extractText(@NonNull VoiceKitMessage voiceKitMessage) {
        JsonObject jsonObject = getDisplayPayload(voiceKitMessage);
        if (jsonObject == null) {
            Logger.p(TAG, "jsonObject is null");
            return "";
        }

        JsonElement textElement = jsonObject.get(TEXT_KEY);
        if (textElement == null) {
            return "";
        }
        return textElement.getAsString();
    }

    @Nullable
    private JsonObject getDisplayPayload(@NonNull VoiceKitMessage voiceKitMessage) {
        // Looks up the DisplayASR entry in the UserInteraction namespace; a missing entry or a
        // missing payload both yield null.
        HeaderPayload displayPayload = voiceKitMessage.getVoicePayload(USER_INTERACTION_NAMESPACE,
                "DisplayASR");
        if (displayPayload == null) {
            return null;
        }
        Payload payload = displayPayload.getPayload();
        if (payload == null) {
            return null;
        }
        return payload.getJsonObject();
    }

    private Intent buildRecognizeIntent(String language) {
        Intent intent = new Intent();
        intent.putExtra("recognize_mode", "hw_cloud_recognizer");
        // The device id is generated once as a UUID and persisted, so later starts reuse the same
        // value.
        String deviceId3rd = DeviceIdPreferences.getInstance().getDeviceId();
        if (StringUtils.isEmpty(deviceId3rd)) {
            deviceId3rd = StringUtils.generateUUID();
            DeviceIdPreferences.getInstance().setDeviceId(deviceId3rd);
        }
        intent.putExtra("deviceId3rd", deviceId3rd);
        intent.putExtra("authAk", "YOUR_AUTH_AK");
        // The cached token from AuthenticationManager is sent as authSk; the init and voice
        // intents carry the same authAk/authSk pair.
        intent.putExtra("authSk", AuthenticationManager.getInstance().getCachedToken());
        intent.putExtra("language", language);
        // Uses the default locale's country, for example "US" for Locale.US.
        String countryCode = Locale.getDefault().getCountry();
        intent.putExtra("HomeCountry.countryCode", countryCode);
        intent.putExtra("deviceName", isPad ? "pad" : "phone");

        return intent;
    }

    /**
     * Carries only the credentials, which VoiceKitSdk.create receives.
     */
    private Intent buildInitIntent() {
        Intent intent = new Intent();
        intent.putExtra("authAk", "YOUR_AUTH_AK");
        intent.putExtra("authSk", AuthenticationManager.getInstance().getCachedToken());
        return intent;
    }

    private Intent buildVoiceIntent(long endVoiceInputWaitTime) {
        Intent intent = new Intent();
        intent.putExtra("dataType", "AUDIO");
        intent.putExtra("authAk", "YOUR_AUTH_AK");
        intent.putExtra("authSk", AuthenticationManager.getInstance().getCachedToken());
        VoiceContext voiceContext = new VoiceContext();

        JsonObject endVoiceTimeJson = new JsonObject();
        // The wait time is sent as a string, so 1500 becomes "1500" under vadendtimems.
        endVoiceTimeJson.addProperty("vadendtimems", String.valueOf(endVoiceInputWaitTime));

        HeaderPayload voiceTimePayload = buildHeaderPayload("System", "ASRSettingsParameter", endVoiceTimeJson);
        voiceContext.getVoiceContexts().add(voiceTimePayload);

        JsonObject isSupportReject = new JsonObject();
        isSupportReject.addProperty("isSupportRejection", false);
        HeaderPayload rejectPayload = buildHeaderPayload("System", "ClientContext", isSupportReject);
        voiceContext.getVoiceContexts().add(rejectPayload);

        // Both header payloads are serialized together into a single JSON string for
        // client_context.
        String clientContextJson = GsonUtils.toJson(voiceContext);
        intent.putExtra("client_context", clientContextJson);

        return intent;
    }

    private void startRecognizeSdk(Intent recognizeIntent, VoiceKitSdk sdk) {
        sdk.startRecognize(recognizeIntent);
    }

    private static void stopSpeakSdk(VoiceKitSdk sdk) {
        sdk.stopSpeak();
    }

    private static void cancelSpeakSdk(VoiceKitSdk sdk) {
        sdk.cancelSpeak();
    }

    private void initRecognizeEngine(Intent recognizeIntent, VoiceKitSdk sdk) {
        sdk.initRecognizeEngine(recognizeIntent, new BaseRecognizeListener() {
            @Override
            public void onError(int error, String detail) {
                Logger.p(TAG, "onError: error is " + error + ", errorMsg is " + detail);
                // Engine callbacks that reach the listener are reposted to the UI thread, so
                // listener methods are invoked there; onRecordEnd only logs.
                ThreadUtils.runOnUiThread(() -> this.handleError(error));
            }

            @Override
            public void onPartialResult(VoiceKitMessage voiceKitMessage) {
                Logger.p(TAG, "onPartialResult");
                ThreadUtils.runOnUiThread(() -> this.handlePartialResult(voiceKitMessage));
            }

            @Override
            public void onRecordEnd() {
                Logger.p(TAG, "onRecordEnd");
            }

            @Override
            public void onRecordStart() {
                Logger.p(TAG, "onRecordStart");
                ThreadUtils.runOnUiThread(() -> this.handleRecordStart());
            }

            @Override
            public void onResult(VoiceKitMessage voiceKitMessage) {
                Logger.p(TAG, "onResult");
                ThreadUtils.runOnUiThread(() -> this.handleResult(voiceKitMessage));
            }

            @Override
            public void onSpeechStart() {
                Logger.p(TAG, "onSpeechStart");
                ThreadUtils.runOnUiThread(() -> this.handleSpeechStart());
            }

            @Override
            public void onVolumeGet(int volume) {
                ThreadUtils.runOnUiThread(() -> this.handleVolume(volume));
            }

            private void handleError(int error) {
                // Engine errors reach the listener with 3 as the second argument, while init
                // errors use 2 and result errors use 4.
                Optional.ofNullable(listener).ifPresent(recListener ->
                        recListener.onError(error, 3));
            }

            private void handleRecordStart() {
                Optional.ofNullable(listener).ifPresent(recListener -> recListener.onStartListening());
            }

            private void handleVolume(int volume) {
                // Divides the integer volume by 100, so 45 becomes 0.45.
                Optional.ofNullable(listener).ifPresent(recListener ->
                        recListener.onVoiceDataReceived((double) volume / 100));
            }

            private void handleSpeechStart() {
                Optional.ofNullable(listener).ifPresent(recListener -> recListener.onStartingOfSpeech());
            }

            private void handleResult(VoiceKitMessage voiceKitMessage) {
                if (voiceKitMessage == null) {
                    Logger.p(TAG, "voiceKitMessage is null");
                    return;
                }
                int errorCode = voiceKitMessage.getErrorCode();
                // Error codes 0 and 10005 both go on to text extraction; any other code is
                // reported with 4 and no text is sent.
                if (errorCode != 0 && errorCode != 10005) {
                    Logger.p(TAG, "errorCode is " + errorCode + " when get result!");
                    Optional.ofNullable(listener).ifPresent(recListener ->
                            recListener.onError(errorCode, 4));
                    return;
                }

                String text = extractText(voiceKitMessage);
                if (Logger.s()) {
                    Logger.b(TAG, "onResult: " + text);
                }
                Optional.ofNullable(listener).ifPresent(recListener -> recListener.onResults(text));
            }

            private void handlePartialResult(VoiceKitMessage voiceKitMessage) {
                if (voiceKitMessage == null) {
                    Logger.p(TAG, "voiceKitMessage is null");
                    return;
                }
                // Partial messages whose DisplayASR type is not asr are dropped; unlike
                // handleResult, the error code is not checked here.
                if (!isAsrMessage(voiceKitMessage)) {
                    Logger.p(TAG, "type is not ASR!");
                    return;
                }

                String text = extractText(voiceKitMessage);
                if (Logger.s()) {
                    Logger.b(TAG, "onPartialResult: " + text);
                }
                Optional.ofNullable(listener).ifPresent(recListener -> recListener.onRecognizingResults(text));
            }
        });
    }

    private static void checkRecognizing(VoiceKitSdk sdk) {
        sdk.isRecognizing();
    }

    private static void checkSpeaking(VoiceKitSdk sdk) {
        sdk.isSpeaking();
    }

    private static void releaseSdk(VoiceKitSdk sdk) {
        sdk.release();
    }

    private static void releaseEngineSdk(VoiceKitSdk sdk) {
        sdk.releaseRecognizeEngine();
    }

    private VoiceKitSdkListener createInitListener(Action1<Boolean> action1) {
        return new VoiceKitSdkListener() {
            @Override
            public void onInit(VoiceKitSdk voiceKitSdk) {
                // A null SDK is only logged, so action1 is never called and the start stops there
                // without notifying the listener.
                if (voiceKitSdk == null) {
                    Logger.p(TAG, "kitSdk is null when init");
                    return;
                }
                // Stored before action1 is posted, so onInitResult, which runs later on the UI
                // thread, finds the SDK through getSdkOptional.
                VoiceKitAsrImpl.this.voiceKitSdk = voiceKitSdk;
                Logger.p(TAG, "init sdk success");
                ThreadUtils.runOnUiThread(() -> {
                    Optional.ofNullable(action1).ifPresent(action -> action.call(true));
                });
            }

            @Override
            public void onError(int error, String msg) {
                Logger.p(TAG, "onError when init sdk: error is  " + error + ", msg is " + msg);
                // Calls action1 with false first, which makes onInitResult return early, and then
                // reports the error to the listener with 2.
                ThreadUtils.runOnUiThread(() -> {
                    Optional.ofNullable(action1).ifPresent(action -> action.call(false));
                    Optional.ofNullable(listener).ifPresent(recListener ->
                            recListener.onError(error, 2));
                });
            }
        };
    }

    private void disableSdkDebugLog() {
        try {
            // Looks up isLogDebug by reflection on the config singleton's class and sets it to
            // false; any reflection failure, such as a missing field, is caught and only logged.
            Class<?> impl = IAssistantConfig.getInstance().getClass();
            Field logDebug = impl.getDeclaredField("isLogDebug");
            logDebug.setAccessible(true);
            logDebug.set(impl, false);
        } catch (Exception e) {
            Logger.p(TAG, "reflect failed!");
        }
    }
}
