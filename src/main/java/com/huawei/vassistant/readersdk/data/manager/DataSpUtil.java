/*
 * Stores the reader SDK's playback config, read list status, read group list and float ball
 * position as JSON strings in one private SharedPreferences file, and picks the speaker voice from
 * a secure setting. Each write goes through putSpValue into a single shared editor, and
 * scheduleCommit commits the pending writes about a second later on a handler tied to the looper
 * of the thread that first wrote. resetByParam commits at once instead. Getters read the
 * preferences object directly, so a value that has been put but not yet committed is not returned
 * yet.
 */
package com.huawei.vassistant.readersdk.data.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import com.huawei.vassistant.readerbase.AppConfig;
import com.huawei.vassistant.readerbase.DataFormatUtils;
import com.huawei.vassistant.readerbase.ReaderLog;
import com.huawei.vassistant.readersdk.bean.config.PlaybackCfg;
import com.huawei.vassistant.readersdk.bean.content.Person;
import com.huawei.vassistant.readersdk.bean.content.ReadGroupInfo;
import com.huawei.vassistant.readersdk.constant.ResetParam;
import com.huawei.vassistant.readersdk.data.bean.ReadListStatus;
import com.huawei.vassistant.readersdk.data.bean.ReadStorageBean;
import com.huawei.vassistant.readersdk.data.bean.UserFloatBallParam;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * DataSP工具类，提供统一接口对SP进行读写
 *
 */
public class DataSpUtil {
    private static final String TAG = "DataSpUtil";
    private static final String PACKAGE_TONE_SUFFIX = "_tone";
    private static final String SP_FILE_NAME = "reader_sdk";
    private static final String READ_SP_STATUS_KEY = "read_list_status";
    private static final String READ_SP_INFO_KEY = "read_info";
    private static final String READ_CONFIG = "playbackCfg";
    private static final String KEY_USER_FLOAT_BALL_PARAM_CUSTOM = "user_float_ball_param_custom";
    private static final int COMMIT_MESSAGE = 101;
    private static final int MAX_TONE = 1000000;
    private static SharedPreferences sharedPrefs;
    /**
     * Created lazily and kept for the life of the process; every put shares this one editor, so a
     * single commit writes all pending keys together.
     */
    private static SharedPreferences.Editor prefsEditor;
    /**
     * Created on the first scheduleCommit with that thread's looper; every later commit runs on
     * that same looper, whichever thread wrote.
     */
    private static Handler handler;

    private static SharedPreferences getSharedPrefs() {
        if (sharedPrefs == null) {
            sharedPrefs = AppConfig.getAppContext().getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        }
        return sharedPrefs;
    }

    private static SharedPreferences.Editor getPrefsEditor() {
        if (prefsEditor == null) {
            prefsEditor = getSharedPrefs().edit();
        }
        return prefsEditor;
    }

    private static void putSpValue(String key, String value) {
        ReaderLog.debug(TAG, "put sp, key:{}", key);
        getPrefsEditor().putString(key, value);
        scheduleCommit();
    }

    /**
     * At most one commit message is queued; while one is pending the call returns. Writes at 0 ms
     * and 800 ms are both committed at 1000 ms, and a write at 1200 ms schedules another commit at
     * 2200 ms.
     */
    private static void scheduleCommit() {
        if (handler == null) {
            // Looper.myLooper binds the handler to the calling thread, so the first writer must
            // run on a thread that has a looper.
            handler = new Handler(Looper.myLooper()) {
                @Override
                public void handleMessage(final Message message) {
                    super.handleMessage(message);
                    if (message.what == COMMIT_MESSAGE) {
                        ReaderLog.info(TAG, "sp edit commit");
                        getPrefsEditor().commit();
                    }
                }
            };
        }
        if (handler.hasMessages(COMMIT_MESSAGE)) {
            return;
        }
        handler.sendEmptyMessageDelayed(COMMIT_MESSAGE, 1000L);
    }

    /**
     * 保存播报配置
     *
     * @param playbackCfg 播报配置信息
     */
    static void savePlaybackCfg(PlaybackCfg playbackCfg) {
        String playbackCfgJson = DataFormatUtils.toJson(playbackCfg);
        putSpValue(READ_CONFIG, playbackCfgJson);
    }

    /**
     * 保存当前的朗读状态
     *
     * @param statusJson 朗读状态按json格式保存
     */
    static void saveReadListStatus(String statusJson) {
        putSpValue(READ_SP_STATUS_KEY, statusJson);
    }

    /**
     * 保存阅读相关信息
     *
     * @param groupList 阅读相关数据列表
     */
    static void saveReadInfo(List<ReadGroupInfo> groupList) {
        ReadStorageBean readStorageBean = new ReadStorageBean();
        readStorageBean.setReadGroupInfoList(groupList);
        putSpValue(READ_SP_INFO_KEY, DataFormatUtils.toJson(readStorageBean));
    }

    /**
     * 按参数清空对应的SP数据，并立即提交
     *
     * @param resetParam 需要清空的数据类型
     */
    static void resetByParam(ResetParam resetParam) {
        if (resetParam == ResetParam.FLOAT_BALL_PARAM) {
            putSpValue(KEY_USER_FLOAT_BALL_PARAM_CUSTOM, "");
        } else if (resetParam == ResetParam.READ_LIST) {
            putSpValue(READ_SP_INFO_KEY, "");
            putSpValue(READ_SP_STATUS_KEY, "");
        } else if (resetParam == ResetParam.ALL) {
            putSpValue(READ_SP_INFO_KEY, "");
            putSpValue(READ_SP_STATUS_KEY, "");
            putSpValue(KEY_USER_FLOAT_BALL_PARAM_CUSTOM, "");
        } else {
            ReaderLog.debug(TAG, "ignore resetParam");
        }
        getPrefsEditor().commit();
    }

    /**
     * 获取朗读状态
     *
     * @return 朗读状态数据
     */
    static ReadListStatus getReadListStatus() {
        String statusInfo = getSharedPrefs().getString(READ_SP_STATUS_KEY, "");
        // An empty value, as written by resetByParam, gives a fresh default status, and so does
        // JSON that fromJson turns into null.
        if (TextUtils.isEmpty(statusInfo)) {
            return new ReadListStatus();
        }
        ReadListStatus readListStatus = DataFormatUtils.fromJson(statusInfo, ReadListStatus.class);
        return readListStatus == null ? new ReadListStatus() : readListStatus;
    }

    /**
     * 获取播报配置
     *
     * @return 播报配置
     */
    static PlaybackCfg getPlaybackCfg() {
        String playbackCfg = getSharedPrefs().getString(READ_CONFIG, "");
        // Whatever fromJson returns for the stored string goes back as is, without the
        // default-object fallback used for the read list status.
        return DataFormatUtils.fromJson(playbackCfg, PlaybackCfg.class);
    }

    /**
     * 获取阅读数据列表
     *
     * @return 阅读数据列表
     */
    static List<ReadGroupInfo> getReadGroupInfoList() {
        String readJson = getSharedPrefs().getString(READ_SP_INFO_KEY, "");
        ReadStorageBean readStorageBean = DataFormatUtils.fromJson(readJson, ReadStorageBean.class);
        // A null bean gives an immutable empty list; otherwise the bean builds the list itself.
        if (readStorageBean == null) {
            return Collections.emptyList();
        }
        return readStorageBean.generateGroupList();
    }

    private static boolean isToneMatch(int settingTone, Person person) {
        return person.getTone() == settingTone;
    }

    /**
     * 选择播报人，优先取Settings配置，为空取Person配置，若都为空则取默认配置
     *
     * @param context Android的Context
     * @param defaultPerson 默认的播报人
     * @param personList 音色列表
     * @return 选择后的播报人
     */
    static Person resolvePerson(Context context, Person defaultPerson, List<Person> personList) {
        // With no context, or a null or empty list, the caller's default is returned, or Person(0,
        // "reading") when that default is null.
        Person personResult = defaultPerson != null ? defaultPerson : new Person(0, "reading");
        if (context == null || personList == null || personList.isEmpty()) {
            return personResult;
        }
        // The setting name is the package name plus "_tone". When the setting is absent, the
        // default's own tone is used, so the first list entry with that tone wins, and the default
        // is kept if none has it.
        int toneSetting = Settings.Secure.getInt(context.getContentResolver(),
                context.getPackageName() + PACKAGE_TONE_SUFFIX, personResult.getTone());
        // Settings at or above MAX_TONE are matched as -1: 1000005 becomes -1 and matches a list
        // entry whose tone is -1, while 42 stays 42.
        int tone = toneSetting >= MAX_TONE ? -1 : toneSetting;
        personResult = personList.stream()
                .filter(ele -> isToneMatch(tone, ele))
                .findFirst()
                .orElse(personResult);
        // A result with tone -1 (a matched -1 entry, or a default whose tone is -1) is rebuilt
        // from the raw setting and the same style: setting 1000005 gives Person(1000005, style).
        if (personResult.getTone() == -1) {
            personResult = new Person(toneSetting, personResult.getStyle());
        }
        return personResult;
    }

    /**
     * 保存用户调整之后的位置
     *
     * @param floatBallParam 用户调整之后的位置
     */
    public static void saveUserFloatBallParam(UserFloatBallParam floatBallParam) {
        // Null is ignored, which leaves any stored position unchanged.
        if (floatBallParam == null) {
            return;
        }
        putSpValue(KEY_USER_FLOAT_BALL_PARAM_CUSTOM, DataFormatUtils.toJson(floatBallParam));
        ReaderLog.info(TAG, "saveUserFloatBallParam {}", floatBallParam.getMarginBottom());
    }

    /**
     * 获取用户调整之后的位置
     *
     * @return 用户调整之后的位置，如果为{@link Optional#empty()}则说明没有调整过卡片位置
     */
    public static Optional<UserFloatBallParam> getUserFloatBallParam() {
        UserFloatBallParam userFloatBallParam = DataFormatUtils.fromJson(
                getSharedPrefs().getString(KEY_USER_FLOAT_BALL_PARAM_CUSTOM, ""), UserFloatBallParam.class);
        if (isFloatBallParamValid(userFloatBallParam)) {
            return Optional.of(userFloatBallParam);
        }
        return Optional.empty();
    }

    /**
     * A position is valid when it is non-null and at least one margin is positive. Bottom 0 with
     * landscape 120 passes, but 0 with -5 fails, so an all-zero position reads as never adjusted
     * and the getter returns empty.
     */
    private static boolean isFloatBallParamValid(UserFloatBallParam userFloatBallParam) {
        if (userFloatBallParam == null) {
            return false;
        }
        // 只要两个方向的聚灵珠位置有一个为正，就认为聚灵珠位置是被用户调整过的
        return !(userFloatBallParam.getMarginBottom() <= 0 && userFloatBallParam.getMarginBottomLand() <= 0);
    }
}
