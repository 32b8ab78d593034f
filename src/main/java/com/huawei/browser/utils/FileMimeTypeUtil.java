/*
 * Maps file names, extensions and MIME types to FileTypeInfo records that carry a sort group, a
 * numeric file type, two drawable IDs and a MIME string. The static initializer calls registerType
 * once per supported extension, filling EXTENSION_MAP keyed by upper-case extension and MIME_MAP
 * keyed by MIME string; the shown methods only read the maps after that. Name-based lookups first
 * apply NFC normalization, take the text after the last dot, upper-case it in a fixed English
 * locale and pass it through normalizeExtension, which folds numbered copies such as "MHT (2)"
 * onto their base extension. Misses fall back to the shared UNKNOWN_FILE_TYPE record, and separate
 * helpers test DRM MIME strings and APK or XAPK type codes.
 */
package com.huawei.browser.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;

import java.text.Normalizer;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Holds only static members; registerType is private and called only from the static initializer,
 * so both lookup maps are filled once when the class loads and are only read afterwards.
 */
public class FileMimeTypeUtil {

    public static final String AUDIO_CATEGORY = "audio";

    public static final String VIDEO_CATEGORY = "video";

    private static final String TAG = "FileMimeTypeUtil";

    public static final int TYPE_DEFAULT = 1;

    /**
     * 类型未知
     */
    public static final int TYPE_NONE = -1;

    //============================= 其他类型 ===========//
    public static final int TYPE_DRM_99 = 99;
    //============================= 音频类型代码 ===========//

    public static final int TYPE_PLAYLIST_150 = 150;

    public static final int TYPE_MIDI_250 = 250;

    public static final int TYPE_PLAYLIST_151 = 151;

    private static final int TYPE_MIDI_250_PRIVATE = 250;

    private static final int TYPE_MIDI_252_PRIVATE = 252;

    private static final int TYPE_AUDIO_1_PRIVATE = 1;

    private static final int TYPE_AUDIO_22_PRIVATE = 22;

    //============================= 文档类型代码 ===========//

    public static final int TYPE_DOCUMENT_299 = 299;

    private static final int TYPE_DOCUMENT_300_PRIVATE = 300;

    public static final int TYPE_DOCUMENT_304 = 304;

    //============================= 压缩文件类型代码 ===========//

    private static final int TYPE_ARCHIVE_350_PRIVATE = 350;

    public static final int TYPE_ARCHIVE_359 = 359;

    private static final int TYPE_ARCHIVE_359_PRIVATE = 359;

    //============================= 安装文件类型代码 ===========//

    public static final int TYPE_APK_450 = 450;

    public static final int TYPE_XAPK_451 = 451;

    private static final int TYPE_PICTURE_100_PRIVATE = 100;

    private static final int TYPE_PICTURE_111_PRIVATE = 111;

    public static final int TYPE_VIDEO_50 = 50;

    private static final int TYPE_VIDEO_67_PRIVATE = 67;

    public static final int TYPE_PICTURE_101 = 101;

    public static final int TYPE_PICTURE_102 = 102;

    public static final int TYPE_PICTURE_100 = 100;

    private static final int TYPE_VIDEO_50_PRIVATE = 50;

    public static final int TYPE_PLAYLIST_152 = 152;

    public static final int TYPE_OTHER_400 = 400;

    //============================= 图片视频类型代码 ===========//

    public static final int TYPE_PICTURE_106 = 106;

    public static final int TYPE_PICTURE_108 = 108;

    public static final int TYPE_PICTURE_109 = 109;

    public static final int TYPE_PICTURE_110 = 110;

    public static final int TYPE_PICTURE_111 = 111;

    public static final int TYPE_PICTURE_103 = 103;

    public static final int TYPE_PICTURE_104 = 104;

    public static final int TYPE_PICTURE_105 = 105;

    public static final int TYPE_PICTURE_107 = 107;

    /**
     * Only read by isDrmMimeType; unlike OMA_DRM_CONTENT_MIME, which DCF registers, no extension
     * is registered with this MIME.
     */
    private static final String OMA_DD_MIME = "application/vnd.oma.dd+xml";

    /**
     * OMA DRM Content文件MIME类型（/.dcf文件）
     */
    private static final String OMA_DRM_CONTENT_MIME = "application/vnd.oma.drm.content";
    /**
     * OMA DRM Message的MIME类型
     */
    private static final String OMA_DRM_MESSAGE_MIME = "application/vnd.oma.drm.message";
    /**
     * OMA DRMRIGHTS XML的MIME类型
     */
    private static final String OMA_DRM_RIGHTS_XML_MIME = "application/vnd.oma.drm.rights+xml";
    /**
     * OMA DRMRIGHTS WBXML的MIME类型
     */
    private static final String OMA_DRM_RIGHTS_WBXML_MIME = "application/vnd.oma.drm.rights+wbxml";
    /**
     * < 图标ID
     */
    private static final int DRAWABLE_FILM = R.drawable.ic_list_film;

    private static final int DRAWABLE_MUSIC = R.drawable.ic_list_music;

    public static final int TYPE_VIDEO_64 = 64;

    private static final int DRAWABLE_WORD = R.drawable.ic_list_word;

    private static final int DRAWABLE_EXCEL = R.drawable.ic_list_excel;

    public static final int TYPE_VIDEO_59 = 59;

    private static final int DRAWABLE_PPT = R.drawable.ic_list_ppt;

    public static final int TYPE_VIDEO_65 = 65;

    /**
     * Used for both icon sizes by UNKNOWN_FILE_TYPE and by many registered extensions, such as the
     * plain-text source types, subtitles and executables.
     */
    private static final int DRAWABLE_UNKNOWN = R.drawable.ic_list_unknown;

    private static final int DRAWABLE_PACKAGE = R.drawable.ic_list_package;

    public static final String APK_MIME = "application/vnd.android.package-archive";

    public static final String XAPK_MIME = "application/xapk-package-archive";

    private static final int DRAWABLE_PDF = R.drawable.ic_list_pdf;

    private static final int DRAWABLE_XML = R.drawable.ic_list_xml;

    private static final int DRAWABLE_PICTURE = R.drawable.ic_list_picture;

    private static final int DRAWABLE_APPLICATION = R.drawable.ic_list_application;

    private static final int DRAWABLE_HTML = R.drawable.ic_list_html;

    private static final String MHT_EXTENSION = "MHT";

    private static final String MHTML_EXTENSION = "MHTML";

    private static final String XAPK_EXTENSION = "XAPK";

    public static final Locale ENGLISH_LOCALE = new Locale("en");

    /**
     * Matches a whole extension of the form "MHT (digits)" with exactly one space, in any letter
     * case, e.g. "mht (2)"; "MHT(2)" and "MHTML (2)" do not match.
     */
    private static final Pattern MHT_PATTERN = Pattern.compile("^(MHT )\\([0-9]+\\)$", Pattern.CASE_INSENSITIVE);

    /**
     * Matches a whole extension "XAPK(digits)" with an optional single space, in any case, so both
     * "xapk(1)" and "XAPK (1)" are folded to XAPK by normalizeExtension.
     */
    private static final Pattern XAPK_PATTERN = Pattern.compile("^(XAPK)( )?\\([0-9]+\\)$", Pattern.CASE_INSENSITIVE);

    private static final int DRAWABLE_LOG = R.drawable.ic_list_log;

    private static final int DRAWABLE_TXT = R.drawable.ic_list_txt;

    private static final int DRAWABLE_CHM = R.drawable.ic_list_chm;

    private static final int DRAWABLE_MHT = R.drawable.ic_list_mht;

    public static final int TYPE_CERT_460 = 460;

    public static final int SORT_NONE = 0;

    public static final int SORT_TYPE_1 = 1;

    public static final int SORT_DOCUMENT = 2;

    public static final int SORT_TYPE_3 = 3;

    public static final int SORT_VIDEO = 4;

    public static final int SORT_AUDIO = 5;

    public static final int SORT_PICTURE = 6;

    public static final int SORT_APK = 7;

    public static final int SORT_ARCHIVE = 8;

    public static final int SORT_OTHER = 9;

    public static final int SORT_TYPE_10 = 10;

    public static final int SORT_TYPE_11 = 11;

    public static final int SORT_TYPE_12 = 12;

    public static final int SORT_TYPE_13 = 13;

    public static final int SORT_TYPE_14 = 14;

    public static final int SORT_TYPE_15 = 15;

    public static final int TYPE_AUDIO_16 = 16;

    public static final int TYPE_AUDIO_17 = 17;

    public static final int TYPE_AUDIO_18 = 18;

    public static final int TYPE_AUDIO_19 = 19;

    public static final int TYPE_AUDIO_20 = 20;

    public static final int TYPE_AUDIO_21 = 21;

    public static final int TYPE_AUDIO_22 = 22;

    public static final int TYPE_DOCUMENT_300 = 300;

    public static final int TYPE_DOCUMENT_301 = 301;

    public static final int TYPE_DOCUMENT_302 = 302;

    public static final int TYPE_DOCUMENT_303 = 303;

    public static final int TYPE_SPREADSHEET_305 = 305;

    public static final int TYPE_PRESENTATION_306 = 306;

    private static final int TYPE_PRESENTATION_306_PRIVATE = 306;

    public static final int TYPE_MIDI_251 = 251;

    public static final int TYPE_MIDI_252 = 252;

    public static final int TYPE_ARCHIVE_350 = 350;

    public static final int TYPE_ARCHIVE_351 = 351;

    public static final int TYPE_ARCHIVE_352 = 352;

    public static final int TYPE_ARCHIVE_353 = 353;

    public static final int TYPE_ARCHIVE_354 = 354;

    public static final int TYPE_ARCHIVE_355 = 355;

    public static final int TYPE_ARCHIVE_356 = 356;

    public static final int TYPE_ARCHIVE_357 = 357;

    public static final int TYPE_ARCHIVE_358 = 358;

    public static final int TYPE_CERT_470 = 470;

    public static final int TYPE_VIDEO_51 = 51;

    public static final int TYPE_VIDEO_52 = 52;

    public static final int TYPE_VIDEO_53 = 53;

    public static final int TYPE_VIDEO_54 = 54;

    public static final int TYPE_VIDEO_55 = 55;

    public static final int TYPE_VIDEO_56 = 56;

    public static final int TYPE_VIDEO_57 = 57;

    public static final int TYPE_VIDEO_58 = 58;

    public static final int TYPE_VIDEO_60 = 60;

    public static final int TYPE_VIDEO_61 = 61;

    public static final int TYPE_VIDEO_62 = 62;

    public static final int TYPE_VIDEO_63 = 63;

    public static final int TYPE_VIDEO_66 = 66;

    public static final int TYPE_VIDEO_67 = 67;

    /**
     * Shared fallback returned for blank names, names without a dot, and unregistered extensions
     * or MIME types; it has SORT_OTHER, TYPE_NONE, the unknown icon for both sizes and a null MIME
     * string.
     */
    private static final FileTypeInfo UNKNOWN_FILE_TYPE = new FileTypeInfo(SORT_OTHER, TYPE_NONE,
        DRAWABLE_UNKNOWN, DRAWABLE_UNKNOWN, null);

    /**
     * Keys are upper-case extensions without the dot, exactly as written in the registerType
     * calls; callers must upper-case and normalize an extension before lookup, as getMimeTypeInfo
     * and getMimeTypeForExtension do.
     */
    private static final HashMap<String, FileTypeInfo> EXTENSION_MAP = new HashMap<>();

    /**
     * Keys are exact MIME strings, compared case-sensitively by HashMap. Many extensions share a
     * MIME and each registerType call overwrites the previous entry, so a MIME maps to the record
     * of the last extension registered with it.
     */
    private static final HashMap<String, FileTypeInfo> MIME_MAP = new HashMap<>();

    static {
        // 音频文件
        registerType("3GPP2", SORT_AUDIO, TYPE_VIDEO_53, DRAWABLE_FILM, DRAWABLE_FILM,
            "audio/3gpp2");
        registerType("IMY", SORT_AUDIO, TYPE_MIDI_252, DRAWABLE_MUSIC, DRAWABLE_MUSIC,
            "audio/imelody");
        registerType("AAC", SORT_AUDIO, 8, DRAWABLE_MUSIC, DRAWABLE_MUSIC,
            "audio/aac");
        registerType("AMR", SORT_AUDIO, 4, DRAWABLE_MUSIC, DRAWABLE_MUSIC,
            "audio/amr");
        registerType("MID", SORT_AUDIO, TYPE_MIDI_250, DRAWABLE_MUSIC, DRAWABLE_MUSIC,
            "audio/midi");
        registerType("MPGA", SORT_AUDIO, 13, DRAWABLE_MUSIC, DRAWABLE_MUSIC,
            "audio/mpeg");
        registerType("MXMF", SORT_AUDIO, 11, DRAWABLE_MUSIC, DRAWABLE_MUSIC,
            "audio/mobile-xmf");
        registerType("RMVB", SORT_VIDEO, TYPE_VIDEO_57, DRAWABLE_FILM, DRAWABLE_FILM,
            "video/x-pn-realvideo");
        // RTTTL, RTX, OTA, XMF and MIDI reuse "audio/midi" after MID; MIME_MAP keeps only the
        // final MIDI registration, while EXTENSION_MAP keeps a record for each extension.
        registerType("RTTTL", SORT_AUDIO, TYPE_MIDI_250, DRAWABLE_MUSIC, DRAWABLE_MUSIC,
            "audio/midi");
        registerType("RTX", SORT_AUDIO, TYPE_MIDI_250, DRAWABLE_MUSIC, DRAWABLE_MUSIC,
            "audio/midi");
        registerType("SMF", SORT_AUDIO, TYPE_MIDI_251, DRAWABLE_MUSIC, DRAWABLE_MUSIC,
            "audio/sp-midi");
        registerType("WAV", SORT_AUDIO, 3, DRAWABLE_MUSIC, DRAWABLE_MUSIC,
            "audio/x-wav");
        registerType("WMA", SORT_AUDIO, 6, DRAWABLE_MUSIC, DRAWABLE_MUSIC,
            "audio/x-ms-wma");
        registerType("OTA", SORT_AUDIO, TYPE_MIDI_250, DRAWABLE_MUSIC, DRAWABLE_MUSIC,
            "audio/midi");
        registerType("XMF", SORT_AUDIO, TYPE_MIDI_250, DRAWABLE_MUSIC, DRAWABLE_MUSIC,
            "audio/midi");
        registerType("OGG", SORT_AUDIO, 7, DRAWABLE_MUSIC, DRAWABLE_MUSIC,
            "audio/ogg");
        registerType("PLS", SORT_AUDIO, TYPE_PLAYLIST_151, DRAWABLE_MUSIC, DRAWABLE_MUSIC,
            "audio/x-scpls");
        registerType("QCP", SORT_AUDIO, 14, DRAWABLE_MUSIC, DRAWABLE_MUSIC,
            "audio/qcp");
        registerType("MMF", SORT_AUDIO, TYPE_AUDIO_22, DRAWABLE_MUSIC, DRAWABLE_MUSIC,
            "audio/mmf");
        registerType("RA", SORT_AUDIO, 9, DRAWABLE_MUSIC, DRAWABLE_MUSIC,
            "audio/x-pn-realaudio");
        // RA and RAM share "audio/x-pn-realaudio"; a MIME lookup returns RAM's record with type
        // 15, not RA's 9.
        registerType("RAM", SORT_AUDIO, 15, DRAWABLE_MUSIC, DRAWABLE_MUSIC,
            "audio/x-pn-realaudio");
        registerType("MIDI", SORT_AUDIO, TYPE_MIDI_250, DRAWABLE_MUSIC, DRAWABLE_MUSIC,
            "audio/midi");
        registerType("M3U", SORT_AUDIO, TYPE_PLAYLIST_150, DRAWABLE_MUSIC, DRAWABLE_MUSIC,
            "audio/x-mpegurl");
        registerType("M4A", SORT_AUDIO, 2, DRAWABLE_MUSIC, DRAWABLE_MUSIC,
            "audio/mp4a-latm");
        registerType("M4B", SORT_AUDIO, TYPE_AUDIO_16, DRAWABLE_MUSIC, DRAWABLE_MUSIC,
            "audio/mp4a-latm");
        // M4A, M4B and M4P share "audio/mp4a-latm", so MIME_MAP ends on M4P's TYPE_AUDIO_16
        // record; a DRM lookup of "song.m4a" therefore reports type 16 instead of M4A's 2.
        registerType("M4P", SORT_AUDIO, TYPE_AUDIO_16, DRAWABLE_MUSIC, DRAWABLE_MUSIC,
            "audio/mp4a-latm");
        registerType("AWB", SORT_AUDIO, 5, DRAWABLE_MUSIC, DRAWABLE_MUSIC,
            "audio/amr-wb");
        registerType("MP2", SORT_AUDIO, TYPE_AUDIO_17, DRAWABLE_MUSIC, DRAWABLE_MUSIC,
            "audio/x-mpeg");
        // MP3's record is also what getMimeTypeInfoByMime falls back to for any unregistered MIME
        // containing "mpeg3"; it shares "audio/x-mpeg" with MP2 and, being registered later, owns
        // that MIME in MIME_MAP.
        registerType("MP3", SORT_AUDIO, 1, DRAWABLE_MUSIC, DRAWABLE_MUSIC,
            "audio/x-mpeg");
        registerType("AU", SORT_AUDIO, TYPE_AUDIO_19, DRAWABLE_MUSIC, DRAWABLE_MUSIC,
            "audio/basic");
        // 文档类型
        registerType("DOCX", SORT_DOCUMENT, TYPE_DOCUMENT_304, DRAWABLE_WORD, DRAWABLE_WORD,
            "application/vnd.openxmlformats" + "-officedocument.wordprocessingml.document");
        registerType("DOC", SORT_DOCUMENT, TYPE_DOCUMENT_304, DRAWABLE_WORD, DRAWABLE_WORD, "application/msword");
        registerType("XLS", SORT_DOCUMENT, TYPE_SPREADSHEET_305, DRAWABLE_EXCEL, DRAWABLE_EXCEL,
            "application/vnd.ms-excel");
        registerType("XLSX", SORT_DOCUMENT, TYPE_SPREADSHEET_305, DRAWABLE_EXCEL, DRAWABLE_EXCEL,
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        registerType("PPS", SORT_DOCUMENT, TYPE_PRESENTATION_306, DRAWABLE_PPT, DRAWABLE_PPT,
            "application/vnd.ms-powerpoint");
        // PPS, PPT and later POT share "application/vnd.ms-powerpoint"; MIME_MAP keeps POT's
        // record, which has the same sort, type and icons.
        registerType("PPT", SORT_DOCUMENT, TYPE_PRESENTATION_306, DRAWABLE_PPT, DRAWABLE_PPT,
            "application/vnd.ms-powerpoint");
        registerType("PPTX", SORT_DOCUMENT, TYPE_PRESENTATION_306, DRAWABLE_PPT, DRAWABLE_PPT,
            "application/vnd.openxmlformats-officedocument.presentationml"
                + ".presentation");
        registerType("MSG", SORT_DOCUMENT, TYPE_NONE, DRAWABLE_UNKNOWN, DRAWABLE_UNKNOWN,
            "application/vnd.ms-outlook");
        // 压缩文件
        registerType("GTAR", SORT_ARCHIVE, TYPE_ARCHIVE_350, DRAWABLE_PACKAGE, DRAWABLE_PACKAGE,
            "application/x-gtar");
        // OGA uses "application/ogg", distinct from OGG's "audio/ogg", so the two keep separate
        // MIME_MAP entries even though both have type 7.
        registerType("OGA", SORT_AUDIO, 7, DRAWABLE_MUSIC, DRAWABLE_MUSIC,
            "application/ogg");
        registerType("PDF", SORT_DOCUMENT, TYPE_DOCUMENT_302, DRAWABLE_PDF, DRAWABLE_PDF,
            "application/pdf");
        registerType("RAR", SORT_ARCHIVE, TYPE_ARCHIVE_357, DRAWABLE_PACKAGE, DRAWABLE_PACKAGE,
            "application/x-rar-compressed");
        registerType("RTF", SORT_DOCUMENT, TYPE_DOCUMENT_304, DRAWABLE_WORD, DRAWABLE_WORD, "application/rtf");
        registerType("TAR", SORT_ARCHIVE, TYPE_ARCHIVE_353, DRAWABLE_PACKAGE, DRAWABLE_PACKAGE,
            "application/x-tar");
        registerType("TGZ", SORT_ARCHIVE, TYPE_ARCHIVE_350, DRAWABLE_PACKAGE, DRAWABLE_PACKAGE,
            "application/x-compressed");
        registerType("WPL", SORT_DOCUMENT, TYPE_PLAYLIST_152, DRAWABLE_MUSIC, DRAWABLE_MUSIC,
            "application/vnd.ms-wpl");
        registerType("WPS", SORT_DOCUMENT, TYPE_DOCUMENT_304, DRAWABLE_WORD, DRAWABLE_WORD,
            "application/vnd.ms-works");
        registerType("XHTML", SORT_DOCUMENT, TYPE_DOCUMENT_300, DRAWABLE_XML, DRAWABLE_XML,
            "application/xhtml+xml");
        // TGZ and Z share "application/x-compressed"; Z registers last and owns that MIME in
        // MIME_MAP.
        registerType("Z", SORT_ARCHIVE, TYPE_ARCHIVE_350, DRAWABLE_PACKAGE, DRAWABLE_PACKAGE,
            "application/x-compressed");
        registerType("ZIP", SORT_ARCHIVE, TYPE_ARCHIVE_350, DRAWABLE_PACKAGE, DRAWABLE_PACKAGE,
            "application/zip");
        registerType("MPC", SORT_DOCUMENT, TYPE_NONE, DRAWABLE_UNKNOWN, DRAWABLE_UNKNOWN,
            "application/vnd.mpohun.certificate");
        registerType("JS", SORT_DOCUMENT, TYPE_DOCUMENT_300, DRAWABLE_UNKNOWN, DRAWABLE_UNKNOWN,
            "application/x-javascript");
        // JAR uses the same MIME as JAD further down; because JAD registers later, a MIME lookup
        // of "text/vnd.sun.j2me.app-descriptor" yields JAD's document record (SORT_DOCUMENT,
        // TYPE_DOCUMENT_300), not this archive record.
        registerType("JAR", SORT_ARCHIVE, TYPE_ARCHIVE_356, DRAWABLE_PACKAGE, DRAWABLE_PACKAGE,
            "text/vnd.sun.j2me.app-descriptor");
        registerType("GZ", SORT_ARCHIVE, TYPE_ARCHIVE_354, DRAWABLE_PACKAGE, DRAWABLE_PACKAGE,
            "application/x-gzip");
        // 安装文件
        registerType("EXE", SORT_OTHER, TYPE_NONE, DRAWABLE_UNKNOWN, DRAWABLE_UNKNOWN,
            "application/octet-stream");
        // TYPE_APK_450 registered here is the value isApkType tests for.
        registerType("APK", SORT_APK, TYPE_APK_450, DRAWABLE_APPLICATION, DRAWABLE_APPLICATION, APK_MIME);
        registerType("BIN", SORT_OTHER, TYPE_NONE, DRAWABLE_UNKNOWN, DRAWABLE_UNKNOWN,
            "application/octet-stream");
        // EXE, BIN and CLASS all map "application/octet-stream"; CLASS, registered last, owns it
        // in MIME_MAP, and all three carry SORT_OTHER and TYPE_NONE.
        registerType("CLASS", SORT_OTHER, TYPE_NONE, DRAWABLE_UNKNOWN, DRAWABLE_UNKNOWN,
            "application/octet-stream");
        // 图片类型
        registerType("PNG", SORT_PICTURE, TYPE_PICTURE_102, DRAWABLE_PICTURE, DRAWABLE_PICTURE,
            "image/png");
        registerType("RAW", SORT_PICTURE, TYPE_PICTURE_106, DRAWABLE_PICTURE, DRAWABLE_PICTURE,
            "image/raw");
        registerType("WBMP", SORT_PICTURE, TYPE_PICTURE_104, DRAWABLE_PICTURE, DRAWABLE_PICTURE,
            "image/vnd.wap.wbmp");
        registerType("BMP", SORT_PICTURE, TYPE_PICTURE_103, DRAWABLE_PICTURE, DRAWABLE_PICTURE,
            "image/bmp");
        registerType("GIF", SORT_PICTURE, TYPE_PICTURE_101, DRAWABLE_PICTURE, DRAWABLE_PICTURE,
            "image/gif");
        registerType("JPEG", SORT_PICTURE, TYPE_PICTURE_100, DRAWABLE_PICTURE, DRAWABLE_PICTURE,
            "image/jpeg");
        registerType("HEIC", SORT_PICTURE, TYPE_PICTURE_110, DRAWABLE_PICTURE, DRAWABLE_PICTURE,
            "image/heif");
        registerType("MPO", SORT_PICTURE, TYPE_PICTURE_109, DRAWABLE_PICTURE, DRAWABLE_PICTURE,
            "image/mpo");
        registerType("JPG", SORT_PICTURE, TYPE_PICTURE_100, DRAWABLE_PICTURE, DRAWABLE_PICTURE,
            "image/jpeg");
        // JPEG, JPG and JPE share "image/jpeg"; MIME_MAP ends on JPE, whose record has the same
        // sort, type and icons as the other two.
        registerType("JPE", SORT_PICTURE, TYPE_PICTURE_100, DRAWABLE_PICTURE, DRAWABLE_PICTURE,
            "image/jpeg");
        registerType("DNG", SORT_PICTURE, TYPE_PICTURE_100, DRAWABLE_PICTURE, DRAWABLE_PICTURE,
            "image/x-adobe-dng");
        // 文本类型
        registerType("C", SORT_DOCUMENT, TYPE_DOCUMENT_300, DRAWABLE_UNKNOWN, DRAWABLE_UNKNOWN,
            "text/plain");
        registerType("CONF", SORT_DOCUMENT, TYPE_DOCUMENT_300, DRAWABLE_UNKNOWN, DRAWABLE_UNKNOWN,
            "text/plain");
        registerType("CPP", SORT_DOCUMENT, TYPE_DOCUMENT_300, DRAWABLE_UNKNOWN, DRAWABLE_UNKNOWN,
            "text/plain");
        registerType("H", SORT_DOCUMENT, TYPE_DOCUMENT_300, DRAWABLE_UNKNOWN, DRAWABLE_UNKNOWN,
            "text/plain");
        registerType("HTM", SORT_DOCUMENT, TYPE_DOCUMENT_301, DRAWABLE_HTML, DRAWABLE_HTML,
            "text/html");
        registerType("HTML", SORT_DOCUMENT, TYPE_DOCUMENT_301, DRAWABLE_HTML, DRAWABLE_HTML,
            "text/html");
        registerType("JAVA", SORT_DOCUMENT, TYPE_DOCUMENT_300, DRAWABLE_UNKNOWN,
            DRAWABLE_UNKNOWN, "text/plain");
        registerType("LOG", SORT_DOCUMENT, TYPE_DOCUMENT_300, DRAWABLE_LOG, DRAWABLE_LOG,
            "text/plain");
        registerType("PROP", SORT_DOCUMENT, TYPE_DOCUMENT_300, DRAWABLE_UNKNOWN, DRAWABLE_UNKNOWN,
            "text/plain");
        registerType("RC", SORT_DOCUMENT, TYPE_DOCUMENT_300, DRAWABLE_UNKNOWN, DRAWABLE_UNKNOWN,
            "text/plain");
        registerType("SH", SORT_DOCUMENT, TYPE_DOCUMENT_300, DRAWABLE_UNKNOWN, DRAWABLE_UNKNOWN,
            "text/plain");
        registerType("TXT", SORT_DOCUMENT, TYPE_DOCUMENT_299, DRAWABLE_TXT, DRAWABLE_TXT,
            "text/plain");
        // XML is registered as "text/plain" like the other plain-text extensions; in MIME_MAP
        // "text/plain" ends up owned by INI, registered further down.
        registerType("XML", SORT_DOCUMENT, TYPE_DOCUMENT_300, DRAWABLE_XML, DRAWABLE_XML,
            "text/plain");
        // 视频类型
        registerType("M4U", SORT_VIDEO, TYPE_VIDEO_63, DRAWABLE_FILM, DRAWABLE_FILM,
            "video/vnd.mpegurl");
        registerType("M4V", SORT_VIDEO, TYPE_VIDEO_51, DRAWABLE_FILM, DRAWABLE_FILM,
            "video/x-m4v");
        registerType("MOV", SORT_VIDEO, TYPE_VIDEO_64, DRAWABLE_FILM, DRAWABLE_FILM,
            "video/quicktime");
        registerType("MP4", SORT_VIDEO, TYPE_VIDEO_50, DRAWABLE_FILM, DRAWABLE_FILM, "video/mp4");
        registerType("MPE", SORT_VIDEO, TYPE_VIDEO_50, DRAWABLE_FILM, DRAWABLE_FILM,
            "video/mpeg");
        // MPEG and M2TS use TYPE_OTHER_400 while MPE and MPG4 use TYPE_VIDEO_50, yet all four
        // share "video/mpeg"; MIME_MAP keeps M2TS, so a MIME lookup yields TYPE_OTHER_400.
        registerType("MPEG", SORT_VIDEO, TYPE_OTHER_400, DRAWABLE_FILM, DRAWABLE_FILM, "video/mpeg");
        registerType("MPG", SORT_VIDEO, TYPE_VIDEO_50, DRAWABLE_FILM, DRAWABLE_FILM,
            "video/video/mp2p");
        registerType("MPG4", SORT_VIDEO, TYPE_VIDEO_50, DRAWABLE_FILM, DRAWABLE_FILM,
            "video/mpeg");
        registerType("MKV", SORT_VIDEO, TYPE_VIDEO_60, DRAWABLE_FILM, DRAWABLE_FILM,
            "video/x-matroska");
        // WEBM reuses MKV's "video/x-matroska", so a MIME lookup returns WEBM's TYPE_VIDEO_62
        // record rather than MKV's TYPE_VIDEO_60.
        registerType("WEBM", SORT_VIDEO, TYPE_VIDEO_62, DRAWABLE_FILM, DRAWABLE_FILM,
            "video/x-matroska");
        registerType("3GP", SORT_VIDEO, TYPE_VIDEO_52, DRAWABLE_FILM, DRAWABLE_FILM, "video/3gpp");
        registerType("3GPP", SORT_VIDEO, TYPE_VIDEO_52, DRAWABLE_FILM, DRAWABLE_FILM,
            "video/3gpp");
        registerType("ASF", SORT_VIDEO, TYPE_VIDEO_59, DRAWABLE_FILM, DRAWABLE_FILM,
            "video/x-ms-asf");
        registerType("ASX", SORT_VIDEO, TYPE_VIDEO_59, DRAWABLE_FILM, DRAWABLE_FILM,
            "video/x-ms-asf");
        registerType("AVI", SORT_VIDEO, TYPE_VIDEO_58, DRAWABLE_FILM, DRAWABLE_FILM,
            "video/x-msvideo");
        registerType("FLV", SORT_VIDEO, TYPE_VIDEO_65, DRAWABLE_FILM, DRAWABLE_FILM, "video/x-flv");
        registerType("M2TS", SORT_VIDEO, TYPE_OTHER_400, DRAWABLE_FILM, DRAWABLE_FILM, "video/mpeg");
        // 增加更多类型
        // EPUB
        registerType("EPUB", SORT_OTHER, TYPE_NONE, DRAWABLE_UNKNOWN, DRAWABLE_UNKNOWN,
            "application/epub+zip");
        registerType("EBK3", SORT_OTHER, TYPE_NONE, DRAWABLE_UNKNOWN, DRAWABLE_UNKNOWN,
            "application/x-expandedbook");
        // 字幕类型
        registerType("SUB", SORT_DOCUMENT, TYPE_DOCUMENT_300, DRAWABLE_UNKNOWN, DRAWABLE_UNKNOWN,
            "text/x-subviewer");
        registerType("ASS", SORT_DOCUMENT, TYPE_DOCUMENT_300, DRAWABLE_UNKNOWN, DRAWABLE_UNKNOWN,
            "text/x-ssa");
        registerType("SSA", SORT_DOCUMENT, TYPE_DOCUMENT_300, DRAWABLE_UNKNOWN, DRAWABLE_UNKNOWN,
            "text/x-ssa");
        registerType("SAMI", SORT_OTHER, TYPE_NONE, DRAWABLE_UNKNOWN, DRAWABLE_UNKNOWN,
            "application/x-sami");
        registerType("SMI", SORT_OTHER, TYPE_NONE, DRAWABLE_UNKNOWN, DRAWABLE_UNKNOWN,
            "application/x-sami");
        registerType("SRT", SORT_OTHER, TYPE_NONE, DRAWABLE_UNKNOWN, DRAWABLE_UNKNOWN,
            "application/x-subrip");
        // 其他文档类型
        registerType("SWF", SORT_OTHER, TYPE_NONE, DRAWABLE_UNKNOWN, DRAWABLE_UNKNOWN,
            "application/x-shockwave-flash");
        registerType("CAB", SORT_OTHER, TYPE_NONE, DRAWABLE_UNKNOWN, DRAWABLE_UNKNOWN,
            "application/vnd.ms-cab-compressed");
        registerType("CHM", SORT_OTHER, TYPE_NONE, DRAWABLE_CHM, DRAWABLE_CHM,
            "application/x-chm");
        registerType("UMD", SORT_OTHER, TYPE_NONE, DRAWABLE_UNKNOWN, DRAWABLE_UNKNOWN,
            "application/umd");
        registerType("PDB", SORT_OTHER, TYPE_NONE, DRAWABLE_UNKNOWN, DRAWABLE_UNKNOWN,
            "application/ebook");
        registerType("JAD", SORT_DOCUMENT, TYPE_DOCUMENT_300, DRAWABLE_UNKNOWN,
            DRAWABLE_UNKNOWN, "text/vnd.sun.j2me.app-descriptor");
        // htm
        registerType("DHTML", SORT_DOCUMENT, TYPE_DOCUMENT_301, DRAWABLE_HTML, DRAWABLE_HTML,
            "text/html");
        registerType("SHTML", SORT_DOCUMENT, TYPE_DOCUMENT_301, DRAWABLE_HTML, DRAWABLE_HTML,
            "text/html");
        // 新增音频类型
        registerType("AC3", SORT_AUDIO, TYPE_AUDIO_21, DRAWABLE_MUSIC, DRAWABLE_MUSIC,
            "audio/ac3");
        registerType("MKA", SORT_AUDIO, 10, DRAWABLE_MUSIC, DRAWABLE_MUSIC,
            "audio/x-matroska");
        registerType("FLAC", SORT_AUDIO, 12, DRAWABLE_MUSIC, DRAWABLE_MUSIC,
            "audio/flac");
        registerType("AIF", SORT_AUDIO, TYPE_AUDIO_18, DRAWABLE_MUSIC, DRAWABLE_MUSIC,
            "audio/x-aiff");
        registerType("AIFF", SORT_AUDIO, TYPE_AUDIO_18, DRAWABLE_MUSIC, DRAWABLE_MUSIC,
            "audio/x-aiff");
        registerType("AIFC", SORT_AUDIO, TYPE_AUDIO_18, DRAWABLE_MUSIC, DRAWABLE_MUSIC,
            "audio/x-aiff");
        registerType("APE", SORT_AUDIO, TYPE_AUDIO_20, DRAWABLE_MUSIC, DRAWABLE_MUSIC,
            "audio/x-ape");
        // 新增视频类型
        registerType("3G2", SORT_VIDEO, TYPE_VIDEO_53, DRAWABLE_FILM, DRAWABLE_FILM,
            "video/3gpp2");
        registerType("WMV", SORT_VIDEO, TYPE_VIDEO_54, DRAWABLE_FILM, DRAWABLE_FILM,
            "video/x-ms-wmv");
        registerType("RM", SORT_VIDEO, TYPE_VIDEO_55, DRAWABLE_FILM, DRAWABLE_FILM,
            "video/x-pn-realvideo");
        // RMVB, RM and RV share "video/x-pn-realvideo"; MIME_MAP ends on RV's TYPE_VIDEO_56
        // record.
        registerType("RV", SORT_VIDEO, TYPE_VIDEO_56, DRAWABLE_FILM, DRAWABLE_FILM,
            "video/x-pn-realvideo");
        registerType("TS", SORT_VIDEO, TYPE_VIDEO_61, DRAWABLE_FILM, DRAWABLE_FILM, "video/mp2ts");
        registerType("DIVX", SORT_VIDEO, TYPE_VIDEO_66, DRAWABLE_FILM, DRAWABLE_FILM,
            "video/divx");
        registerType("F4V", SORT_VIDEO, TYPE_VIDEO_67, DRAWABLE_FILM, DRAWABLE_FILM,
            "video/x-f4v");
        // 新增图片类型
        registerType("WEBP", SORT_PICTURE, TYPE_PICTURE_105, DRAWABLE_PICTURE, DRAWABLE_PICTURE,
            "image/webp");
        registerType("TIF", SORT_PICTURE, TYPE_PICTURE_107, DRAWABLE_PICTURE, DRAWABLE_PICTURE,
            "image/tiff");
        registerType("ICO", SORT_PICTURE, TYPE_PICTURE_108, DRAWABLE_PICTURE, DRAWABLE_PICTURE,
            "image/x-icon");
        // 新增文档类型
        registerType("TEXT", SORT_DOCUMENT, TYPE_DOCUMENT_299, DRAWABLE_TXT, DRAWABLE_TXT,
            "text/plain");
        // Last registration of "text/plain", so getMimeTypeInfoByMime("text/plain") returns INI's
        // record with the unknown icon, not TXT's TYPE_DOCUMENT_299 record with DRAWABLE_TXT.
        registerType("INI", SORT_DOCUMENT, TYPE_DOCUMENT_300, DRAWABLE_UNKNOWN, DRAWABLE_UNKNOWN,
            "text/plain");
        registerType("VCS", SORT_DOCUMENT, TYPE_DOCUMENT_300, DRAWABLE_UNKNOWN, DRAWABLE_UNKNOWN,
            "text/x-vcalendar");
        registerType("ICS", SORT_DOCUMENT, TYPE_DOCUMENT_300, DRAWABLE_UNKNOWN, DRAWABLE_UNKNOWN,
            "text/calendar");
        registerType("JSP", SORT_DOCUMENT, TYPE_DOCUMENT_300, DRAWABLE_UNKNOWN, DRAWABLE_UNKNOWN,
            "text/html");
        registerType("ASP", SORT_DOCUMENT, TYPE_DOCUMENT_300, DRAWABLE_UNKNOWN, DRAWABLE_UNKNOWN,
            "text/html");
        // JSP, ASP and PHP reuse "text/html"; PHP registers last, so a MIME lookup of "text/html"
        // returns TYPE_DOCUMENT_300 with the unknown icon rather than HTML's TYPE_DOCUMENT_301 and
        // DRAWABLE_HTML.
        registerType("PHP", SORT_DOCUMENT, TYPE_DOCUMENT_300, DRAWABLE_UNKNOWN, DRAWABLE_UNKNOWN,
            "text/html");
        // 新增Office类型
        registerType("DOTX", SORT_DOCUMENT, TYPE_DOCUMENT_304, DRAWABLE_WORD, DRAWABLE_WORD,
            "application/vnd.openxmlformats-officedocument.wordprocessingml.template");
        registerType("DOT", SORT_DOCUMENT, TYPE_DOCUMENT_304, DRAWABLE_WORD, DRAWABLE_WORD,
            "application/x-dot");
        // XLT replaces XLS as owner of "application/vnd.ms-excel" in MIME_MAP; both records carry
        // the same sort, type and icons.
        registerType("XLT", SORT_DOCUMENT, TYPE_SPREADSHEET_305, DRAWABLE_EXCEL, DRAWABLE_EXCEL,
            "application/vnd.ms-excel");
        registerType("XLTX", SORT_DOCUMENT, TYPE_SPREADSHEET_305, DRAWABLE_EXCEL, DRAWABLE_EXCEL,
            "application/vnd.openxmlformats-officedocument.spreadsheetml.template");
        registerType("CSV", SORT_DOCUMENT, TYPE_SPREADSHEET_305, DRAWABLE_EXCEL, DRAWABLE_EXCEL,
            "text/comma-separated-values");
        registerType("POT", SORT_DOCUMENT, TYPE_PRESENTATION_306, DRAWABLE_PPT, DRAWABLE_PPT,
            "application/vnd.ms-powerpoint");
        registerType("POTX", SORT_DOCUMENT, TYPE_PRESENTATION_306, DRAWABLE_PPT, DRAWABLE_PPT,
            "application/vnd.openxmlformats-officedocument.presentationml.template");
        registerType("PPSX", SORT_DOCUMENT, TYPE_PRESENTATION_306, DRAWABLE_PPT, DRAWABLE_PPT,
            "application/vnd.openxmlformats-officedocument.presentationml.slideshow");
        // 压缩文件扩展名
        registerType("BZ", SORT_ARCHIVE, TYPE_ARCHIVE_351, DRAWABLE_PACKAGE, DRAWABLE_PACKAGE,
            "application/x-bzip");
        registerType("BZ2", SORT_ARCHIVE, TYPE_ARCHIVE_352, DRAWABLE_PACKAGE, DRAWABLE_PACKAGE,
            "application/x-bzip2");
        registerType("7Z", SORT_ARCHIVE, TYPE_ARCHIVE_355, DRAWABLE_PACKAGE, DRAWABLE_PACKAGE,
            "application/x-7z-compressed");
        // 联系人名片
        registerType("VCF", SORT_DOCUMENT, TYPE_CERT_460, DRAWABLE_TXT, DRAWABLE_TXT,
            "text/x-vcard");
        // drm文件
        registerType("DCF", SORT_OTHER, TYPE_DRM_99, DRAWABLE_UNKNOWN, DRAWABLE_UNKNOWN,
            OMA_DRM_CONTENT_MIME);
        registerType("ARW", SORT_PICTURE, TYPE_PICTURE_106, DRAWABLE_PICTURE, DRAWABLE_PICTURE,
            "image/x-sony-arw");
        // 证书
        registerType("CRT", SORT_OTHER, TYPE_CERT_470, DRAWABLE_UNKNOWN, DRAWABLE_UNKNOWN,
            "application/x-x509-ca-cert");
        registerType("CER", SORT_OTHER, TYPE_CERT_470, DRAWABLE_UNKNOWN, DRAWABLE_UNKNOWN,
            "application/x-x509-ca-cert");
        // MHT格式
        registerType(MHT_EXTENSION, SORT_OTHER, TYPE_NONE, DRAWABLE_MHT, DRAWABLE_MHT,
            "multipart/related");
        // MHT and MHTML share "multipart/related", with MHTML owning it in MIME_MAP; only MHT
        // receives numbered-copy names, since normalizeExtension maps "MHT (n)" to MHT_EXTENSION.
        registerType(MHTML_EXTENSION, SORT_OTHER, TYPE_NONE, DRAWABLE_MHT, DRAWABLE_MHT,
            "multipart/related");
        registerType("TORRENT", SORT_OTHER, TYPE_NONE, DRAWABLE_UNKNOWN, DRAWABLE_UNKNOWN,
            "application/x-bittorrent");
        // Registered under XAPK_EXTENSION so that names normalized from "XAPK(n)" or "XAPK (n)"
        // hit this key; its TYPE_XAPK_451 is the value isXapkType checks.
        registerType(XAPK_EXTENSION, SORT_APK, TYPE_XAPK_451, DRAWABLE_APPLICATION, DRAWABLE_APPLICATION, XAPK_MIME);
        registerType("MOBI", SORT_OTHER, TYPE_NONE, DRAWABLE_UNKNOWN, DRAWABLE_UNKNOWN,
            "application/x-mobipocket-ebook");
        registerType("AVIF", SORT_PICTURE, TYPE_PICTURE_111, DRAWABLE_PICTURE, DRAWABLE_PICTURE, "image/avif");
    }

    /**
     * 注册类型
     *
     * @param extension extension
     * @param fileSortType 文件类型分类
     * @param fileType fileType
     * @param resID 资源ID
     * @param bigResID 大图资源ID
     * @param mimeType mimeType
     */
    private static void registerType(String extension, int fileSortType, int fileType, int resID, int bigResID,
                                     String mimeType) {
        // The same record instance is stored in both maps.
        FileTypeInfo fileTypeInfo = new FileTypeInfo(fileSortType, fileType, resID, bigResID, mimeType);
        // A repeated extension would replace its earlier record here.
        EXTENSION_MAP.put(extension, fileTypeInfo);
        // A MIME already present is overwritten, so the last extension registered with a MIME
        // decides what MIME lookups return.
        MIME_MAP.put(mimeType, fileTypeInfo);
    }

    /**
     * 根据MIME类型获取文件扩展名
     *
     * @param mime mime
     * @return 文件扩展名
     */
    @Nullable
    public static String getExtensionForMime(String mime) {
        // Null or empty input returns null rather than an extension.
        if (mime == null || TextUtils.isEmpty(mime)) {
            return null;
        }
        // Scans every registered record; for a MIME shared by several extensions, the extension
        // returned follows HashMap iteration order, not registration order, so "image/jpeg" may
        // yield JPEG, JPG or JPE.
        for (Map.Entry<String, FileTypeInfo> entry : EXTENSION_MAP.entrySet()) {
            // Exact, case-sensitive comparison; "IMAGE/PNG" finds nothing and the method returns
            // null.
            if (mime.equals(entry.getValue().getMimeType())) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * 根据扩展名获取文件类型信息
     *
     * @param fileName fileName
     * @param isDrm 是否为drm文件
     * @return FileTypeInfo
     */
    @NonNull
    public static FileTypeInfo getMimeTypeInfo(@Nullable String fileName, boolean isDrm) {
        // NFC composes decomposed characters before the dot search and upper-casing, so a name
        // typed with combining accents splits the same way as its precomposed form.
        String fixedFileName = normalizeNfc(fileName);
        // Null, empty and whitespace-only names all yield the shared unknown record.
        if (fixedFileName == null || fixedFileName.trim().isEmpty()) {
            return UNKNOWN_FILE_TYPE;
        }

        // Only the text after the last dot is used, so "a.tar.gz" gives "GZ" and "v1.2.mp4" gives
        // "MP4".
        int dotLastIndex = fixedFileName.lastIndexOf(".");
        // 没有扩展名
        if (dotLastIndex < 0) {
            return UNKNOWN_FILE_TYPE;
        }
        // Moves past the dot; a trailing dot such as "file." then leaves an empty extension, which
        // no key matches, so the unknown record is returned below.
        dotLastIndex = dotLastIndex + 1;
        if (fixedFileName.length() < dotLastIndex) {
            return UNKNOWN_FILE_TYPE;
        }
        // Upper-cases before normalizing, e.g. "Page.mht (3)" becomes "MHT (3)" and then "MHT",
        // and "Report.Pdf" becomes "PDF".
        String upperCaseExtension =
            normalizeExtension(fixedFileName.substring(dotLastIndex).toUpperCase(ENGLISH_LOCALE));
        FileTypeInfo fileTypeInfo = EXTENSION_MAP.get(upperCaseExtension);
        // For DRM files the extension only selects a MIME; the record actually returned comes from
        // MIME_MAP, which holds the last extension registered with that MIME.
        if (isDrm) {
            if (fileTypeInfo == null) {
                return UNKNOWN_FILE_TYPE;
            }
            // Example: "clip.m4a" with isDrm true resolves to "audio/mp4a-latm" and returns M4P's
            // TYPE_AUDIO_16 record instead of M4A's type 2; the extension's own record is kept
            // only if this lookup yields null.
            FileTypeInfo mimeTypeInfoByMime = getMimeTypeInfoByMime(fileTypeInfo.getMimeType());
            return mimeTypeInfoByMime == null ? fileTypeInfo : mimeTypeInfoByMime;
        }
        // The non-DRM path returns the extension's own record or the shared unknown one, so the
        // result is never null.
        return fileTypeInfo == null ? UNKNOWN_FILE_TYPE : fileTypeInfo;
    }

    public static int getFileSortType(@Nullable String fileName) {
        return getMimeTypeInfo(fileName, false).getResId();
    }

    /**
     * 根据文件扩展名获取MIME类型
     *
     * @param extension extension
     * @return MIME类型
     */
    @Nullable
    public static String getMimeTypeForExtension(String extension) {
        // Null, empty or blank input returns an empty string, not null, as does any unregistered
        // extension below.
        if (extension == null || "".equals(extension.trim())) {
            return "";
        }
        // The argument must be the bare extension: ".pdf" upper-cases to ".PDF", which is no key,
        // so the method returns an empty string.
        String upperCaseExtension = extension.toUpperCase(ENGLISH_LOCALE);
        // Folds numbered copies, e.g. "xapk (2)" becomes "XAPK (2)" and then "XAPK", giving
        // XAPK_MIME.
        String extensionNormalized = normalizeExtension(upperCaseExtension);
        FileTypeInfo fileTypeInfo = EXTENSION_MAP.get(extensionNormalized);
        return fileTypeInfo == null ? "" : fileTypeInfo.getMimeType();
    }

    /**
     * 根据MIME类型获取文件类型信息
     *
     * @param mime mime
     * @return FileTypeInfo
     */
    @Nullable
    public static FileTypeInfo getMimeTypeInfoByMime(@Nullable String mime) {
        Logger.p(TAG, mime);
        // Null input is the only case that yields null; every other miss returns the unknown
        // record.
        if (mime == null) {
            return null;
        }
        // Exact, case-sensitive key match; "Image/PNG" misses and falls through to the unknown
        // record unless it contains "mpeg3".
        FileTypeInfo fileTypeInfo = MIME_MAP.get(mime);

        // Unregistered variants containing "mpeg3", such as "audio/mpeg3" or "audio/x-mpeg3",
        // borrow MP3's record; the check is case-sensitive, so "audio/MPEG3" does not.
        if (fileTypeInfo == null && mime.contains("mpeg3")) {
            fileTypeInfo = EXTENSION_MAP.get("MP3");
        }
        return fileTypeInfo == null ? UNKNOWN_FILE_TYPE : fileTypeInfo;
    }

    /**
     * 对扩展名进行转换
     *
     * @param extension extension
     * @return 转换后的扩展名
     */
    @VisibleForTesting
    static String normalizeExtension(String extension) {
        // Null becomes an empty string, which is not an EXTENSION_MAP key.
        if (extension == null) {
            return "";
        }
        // find() with the pattern's ^ and $ anchors requires the whole string to match; the result
        // is always the upper-case constant, even for input like "mht (7)".
        if (MHT_PATTERN.matcher(extension).find()) {
            return MHT_EXTENSION;
        }
        // Same for XAPK copies; any other extension is returned unchanged, including its letter
        // case.
        if (XAPK_PATTERN.matcher(extension).find()) {
            return XAPK_EXTENSION;
        }

        return extension;
    }

    /**
     * 文件后缀
     *
     * @param fileName fileName
     * @return 文件后缀
     */
    public static String getFileExtension(@Nullable String fileName) {
        // Splits the name the same way as getMimeTypeInfo, but returns the extension without
        // checking whether it is registered, so "notes.abc" gives "ABC".
        String fixedFileName = normalizeNfc(fileName);
        // Null, empty or blank names, names without a dot and names ending in a dot all return an
        // empty string.
        if (fixedFileName == null || fixedFileName.trim().isEmpty()) {
            return "";
        }

        int dotLastIndex = fixedFileName.lastIndexOf(".");
        // 没有扩展名
        if (dotLastIndex < 0) {
            return "";
        }
        dotLastIndex = dotLastIndex + 1;
        if (fixedFileName.length() < dotLastIndex) {
            return "";
        }
        String extension = fixedFileName.substring(dotLastIndex);
        // Normalizes before upper-casing here; the patterns ignore case, so "a.xapk(2)" still
        // gives "XAPK", and the final upper-casing affects only extensions the patterns did not
        // match.
        return normalizeExtension(extension).toUpperCase(ENGLISH_LOCALE);
    }

    /**
     * 检查MimeType是否和drm的任何一种类型相匹配
     *
     * @param mimeType mimeType
     * @return 是否和drm的任何一种匹配
     */
    public static boolean isDrmMimeType(@Nullable String mimeType) {
        // Null or empty input returns false.
        if (mimeType == null || StringUtils.isEmpty(mimeType, true)) {
            Logger.c(TAG, "isDrmMimeType : mimeType is empty");
            return false;
        }
        // Surrounding whitespace is dropped and the comparisons ignore case, so "
        // Application/VND.OMA.DD+XML " counts as DRM.
        mimeType = mimeType.trim();
        // Only the five OMA constants match; DCF's registered MIME is OMA_DRM_CONTENT_MIME, so the
        // MIME from DCF's extension record passes this test.
        return OMA_DD_MIME.equalsIgnoreCase(mimeType) || OMA_DRM_CONTENT_MIME.equalsIgnoreCase(mimeType)
            || OMA_DRM_MESSAGE_MIME.equalsIgnoreCase(mimeType)
            || OMA_DRM_RIGHTS_XML_MIME.equalsIgnoreCase(mimeType)
            || OMA_DRM_RIGHTS_WBXML_MIME.equalsIgnoreCase(mimeType);
    }

    /**
     * Returns the NFC form, or null for null; an "e" followed by a combining acute accent becomes
     * the single precomposed "é", so names from different sources split and compare alike.
     */
    @Nullable
    public static String normalizeNfc(@Nullable String original) {
        if (original == null) {
            return null;
        }
        return Normalizer.normalize(original, Normalizer.Form.NFC);
    }

    /**
     * 450 equals TYPE_APK_450, the type registered for APK.
     */
    public static boolean isApkType(int fileType) {
        return fileType == 450;
    }

    /**
     * 451 equals TYPE_XAPK_451, the type registered for XAPK and for names folded onto it by
     * normalizeExtension.
     */
    public static boolean isXapkType(int fileType) {
        return fileType == 451;
    }
}
