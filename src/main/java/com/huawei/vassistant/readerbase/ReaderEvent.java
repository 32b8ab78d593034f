package com.huawei.vassistant.readerbase;

import android.text.TextUtils;

/**
 * reader event.
 */
public enum ReaderEvent implements ReaderEventMarker {
    /**
     * none
     */
    NONE,

    /**
     * ctl kit error code
     */
    CTL_KIT_ERROR_CODE,

    /**
     * on recognizer init
     */
    ON_RECOGNIZER_INIT,

    /**
     * start record
     */
    START_RECORD,

    /**
     * stop record
     */
    STOP_RECORD,

    /**
     * speech begin
     */
    SPEECH_BEGIN,

    /**
     * speech end
     */
    SPEECH_END,

    /**
     * on recognizer cancel
     */
    ON_RECOGNIZER_CANCEL,

    /**
     * 音频数据回调
     */
    ON_AUDIO_RECEIVED,

    /**
     * on tts start
     */
    ON_TTS_START,

    /**
     * on tts complete
     */
    ON_TTS_COMPLETE,

    /**
     * on tts error
     */
    ON_TTS_ERROR,

    /**
     * on tts data progress
     */
    ON_TTS_DATA_PROGRESS,

    /**
     * on tts data finish
     */
    ON_TTS_DATA_FINISH,

    /**
     * on format change
     */
    ON_FORMAT_CHANGE,

    /**
     * on init tts engine
     */
    ON_INIT_TTS_ENGINE,

    /**
     * download tts_tone_engine
     */
    DOWNLOAD_TTS_TONE_ENGINE,

    /**
     * onTtsStart type
     */
    ON_SPEAK_TTS_START("onTtsStart"),

    /**
     * onTtsComplete type
     */
    ON_SPEAK_TTS_COMPLETE("onTtsComplete"),

    /**
     * onTtsError type
     */
    ON_SPEAK_TTS_ERROR("onTtsError"),

    /**
     * card display type
     */
    CARD_DISPLAY("cardDisplay"),

    /**
     * chips display type
     */
    CHIPS_DISPLAY("chipsDisplay"),

    /**
     * sys flow state type
     */
    SYS_FLOW_STATE("sysFlowState"),

    /** business flow state type */
    BUSINESS_FLOW_STATE("businessFlowState"),

    /**
     * asr display type
     */
    ASR_TEXT_DISPLAY("asrTextDisplay"),

    /**
     * control type
     */
    CONTROL("control"),

    /**
     * on dm partial waiting type
     */
    ON_DM_PARTIAL_WAITING("onDmPartialWaiting"),

    /**
     * on tts tone type
     */
    ON_TTS_TONE("onTtsTone"),

    /**
     * release engine type
     */
    RELEASE_ENGINE("releaseEngine"),

    /**
     * start text recognize type
     */
    START_TEXT_RECOGNIZE("startTextRecognize"),

    /**
     * voice volume display type
     */
    VOICE_VOLUME_DISPLAY("voiceVolumeDisplay"),

    /**
     * ui background type
     */
    UI_BACKGROUD("uiBackground"),

    /**
     * on init type
     */
    ON_INIT("onInit"),

    /**
     * on init error type
     */
    ON_INIT_ERROR("onInitError"),

    /**
     * 上传唤醒结果事件
     */
    UPLOAD_WAKEUP_RESULT,

    /**
     * recognize result
     */
    RECOGNIZE_RESULT,

    /**
     * init engine type
     */
    INIT_ENGINE("initEngine"),

    /**
     * show click result type
     */
    SHOW_CLICK_RESULT("showClickResult"),

    /**
     * on ca receive type
     */
    ON_CA_RECEIVE("onCaReceive"),

    /**
     * risk control context
     */
    RISK_CONTROL_CONTEXT("riskControlContext"),

    /**
     * reject recognize type
     */
    REJECT_RECOGNIZE("rejectRecognize");


    /**
     * Empty for constants declared without a text; getText then falls back to the constant name.
     */
    private String text;

    /**
     * Construction method
     */
    ReaderEvent() {
        // Constants with no explicit text store the empty string here.
        this("");
    }

    /**
     * Construction method
     *
     * @param text event str
     */
    ReaderEvent(String text) {
        // The text is stored as given; a null or empty text also falls back to the name in
        // getText.
        this.text = text;
    }

    /**
     * get event str
     *
     * @return event str
     */
    public String getText() {
        // NONE reports "NONE" while ON_SPEAK_TTS_START reports "onTtsStart". Enum.valueOf matches
        // constant names only, so a text such as "onTtsStart" will not map back through it.
        return TextUtils.isEmpty(text) ? name() : text;
    }

    @Override
    public String toString() {
        // Returning the text makes logging and string concatenation show the same value as
        // getText.
        return getText();
    }
}
