/*
 * Sends voice-search telemetry. Each report method wraps its arguments in one of the report models
 * and passes the result to the shared EventReporter under a fixed numeric event id, and no two
 * methods share an id. Ten of the twelve report methods also read the speech manager's current
 * recognize engine type at call time and add it to the payload; reportVoiceEntry and
 * reportVoiceStart do not. The string constants are code values that callers pass into these
 * fields, and isVoiceSearchAvailable derives one of them from the speech manager's settings.
 * Nothing is stored between calls.
 */
package app.search.report;

import androidx.annotation.Nullable;

import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.AsrReport;
import com.huawei.browser.report.model.AsrReportModels;
import com.huawei.browser.report.model.DialogReport;
import com.huawei.browser.report.model.DialogReportModels;
import com.huawei.browser.report.model.VoiceRecognitionReport;
import com.huawei.browser.speechrecognize.SpeechRecognizeManager;

/**
 * 语音上报埋点工具
 */
public class SpeechReportUtils {
    /**
     * Code values grouped by the field they fill. Inside this class only voiceAvailable and
     * voiceUnavailable are read; callers pass the rest in.
     */
    public static final String asrLanguage1 = "1";

    public static final String asrLanguage2 = "2";

    public static final String asrDialogType1 = "1";

    public static final String asrDialogType2 = "2";

    public static final String asrDialogResult0 = "0";

    public static final String asrDialogResult1 = "1";

    public static final String asrDialogResult2 = "2";

    public static final String asrDialogResult3 = "3";

    public static final String asrDialogResult4 = "4";

    public static final String asrDialogResult5 = "5";

    public static final String asrDialogReason1 = "1";

    public static final String asrErrorReason1 = "1";

    public static final String asrErrorReason2 = "2";

    public static final String engineAvailable0 = "0";

    public static final String engineAvailable1 = "1";

    public static final String engineAvailable2 = "2";

    public static final String dialogStartType0 = "0";

    public static final String dialogStartType1 = "1";

    public static final String dialogStartType2 = "2";

    public static final String dialogStartType3 = "3";

    public static final String dialogStartType4 = "4";

    public static final String dialogStartType5 = "5";

    public static final String speechTerminateType0 = "0";

    public static final String speechTerminateType1 = "1";

    public static final String voiceUnavailable = "0";

    public static final String voiceAvailable = "1";

    public static final String voiceEntryType2 = "2";

    public static final String voiceEntryType3 = "3";

    public static final String recallType0 = "0";

    public static final String recallType1 = "1";

    public static void reportVoiceEntry(String from, String type) {
        // Uses the five-argument payload with the last three fields null, so only the source and
        // the type are reported.
        DialogReport.DialogReportData dialogReportData = new DialogReport.DialogReportData(
                from, type, null, null, null);
        EventReporter.getInstance().reportEvent(641, dialogReportData);
    }

    public static void reportVoiceStart(String from) {
        // Only the source is filled in; no engine type is attached.
        DialogReport.DialogReportData dialogReportData =
                new DialogReport.DialogReportData(from);
        EventReporter.getInstance().reportEvent(640, dialogReportData);
    }

    public static String isVoiceSearchAvailable() {
        SpeechRecognizeManager manager = SpeechRecognizeManager.getInstance();
        // && binds tighter than ?:, so "1" needs both the search-page switch and default-language
        // support. If the switch is off, the language check is never evaluated.
        return manager.isSearchPageSwitchOn() && manager.isDefaultLanguageSupported() ?
                voiceAvailable : voiceUnavailable;
    }

    public static void reportRecognizeResult(
            @Nullable String from, String reason,
            String dialogType, String voiceDuration, String hasRecognizedResults,
            @Nullable String traceId) {
        // The engine type is read when this method runs, so it reflects whichever engine the
        // manager holds at the moment of reporting.
        VoiceRecognitionReport.VoiceRecognitionData data
                = new VoiceRecognitionReport.VoiceRecognitionData(from,
                reason, dialogType, voiceDuration, hasRecognizedResults,
                traceId, SpeechRecognizeManager.getInstance().getRecognizeEngineType());
        EventReporter.getInstance().reportEvent(628, data);
    }

    public static void reportVoiceStop(
            @Nullable String from, @Nullable String traceId) {
        // Same payload shape as reportVoiceExit and reportVoiceBegin; the three differ only in
        // event id.
        DialogReport.DialogReportData dialogReportData =
                new DialogReport.DialogReportData(from, traceId,
                        SpeechRecognizeManager.getInstance().getRecognizeEngineType());
        EventReporter.getInstance().reportEvent(630, dialogReportData);
    }

    public static void reportRecognizeError(
            @Nullable String from, @Nullable String systemLang, @Nullable String asrLang,
            @Nullable String errCode, String brErrCode, @Nullable String traceId,
            @Nullable String errCodeType) {
        // Puts the caller's error code, the separate brErrCode and errCodeType side by side with
        // both languages, all in one event.
        AsrReportModels.AsrErrorMetrics asrErrorReport
                = new AsrReportModels.AsrErrorMetrics(from,
                systemLang, asrLang, errCode, brErrCode, traceId, errCodeType,
                SpeechRecognizeManager.getInstance().getRecognizeEngineType());
        EventReporter.getInstance().reportEvent(631, asrErrorReport);
    }

    public static void reportDialogType(@Nullable String from, String dialogType,
            @Nullable String traceId) {
        // dialogType goes in the second position here. reportDialogStart instead uses the
        // five-argument form, with null second and dialogType third, so keep each call on its own
        // overload when changing fields.
        DialogReport.DialogReportData dialogReportData = new DialogReport.DialogReportData(
                from, dialogType, traceId,
                SpeechRecognizeManager.getInstance().getRecognizeEngineType());
        EventReporter.getInstance().reportEvent(629, dialogReportData);
    }

    public static void reportLanguageInfo(@Nullable String from, @Nullable String systemLang,
            @Nullable String asrLang, @Nullable String traceId) {
        // reportVoiceFinish reuses this model with both language fields null.
        AsrReport.AsrReportData asrReportData = new AsrReport.AsrReportData(
                from, systemLang, asrLang, traceId,
                SpeechRecognizeManager.getInstance().getRecognizeEngineType());
        EventReporter.getInstance().reportEvent(627, asrReportData);
    }

    public static void reportVoiceExit(
            @Nullable String from, @Nullable String traceId) {
        DialogReport.DialogReportData dialogReportData =
                new DialogReport.DialogReportData(from, traceId,
                        SpeechRecognizeManager.getInstance().getRecognizeEngineType());
        EventReporter.getInstance().reportEvent(650, dialogReportData);
    }

    public static void reportRecognizeOutcome(@Nullable String from,
            String result, String dialogType, @Nullable String traceId) {
        // Uses its own metrics model rather than DialogReportData, pairing the caller's result
        // with the dialog type.
        DialogReportModels.DialogReportMetrics dialogReportMetrics
                = new DialogReportModels.DialogReportMetrics(from, result,
                dialogType, traceId,
                SpeechRecognizeManager.getInstance().getRecognizeEngineType());
        EventReporter.getInstance().reportEvent(626,
                dialogReportMetrics);
    }

    public static void reportDialogStart(@Nullable String from, String dialogType,
            @Nullable String traceId) {
        DialogReport.DialogReportData dialogReportData =
                new DialogReport.DialogReportData(from, null, dialogType,
                        traceId,
                        SpeechRecognizeManager.getInstance().getRecognizeEngineType());
        EventReporter.getInstance().reportEvent(625, dialogReportData);
    }

    public static void reportVoiceBegin(@Nullable String from,
            String traceId) {
        DialogReport.DialogReportData dialogReportData
                = new DialogReport.DialogReportData(from, traceId,
                SpeechRecognizeManager.getInstance().getRecognizeEngineType());
        EventReporter.getInstance().reportEvent(624, dialogReportData);
    }

    public static void reportVoiceFinish(@Nullable String from,
            @Nullable String traceId) {
        AsrReport.AsrReportData asrReportData =
                new AsrReport.AsrReportData(from, null, null, traceId,
                        SpeechRecognizeManager.getInstance().getRecognizeEngineType());
        EventReporter.getInstance().reportEvent(651, asrReportData);
    }
}
