/*
 * Helpers for choosing the id a read-aloud entry is keyed by and the text spoken for each scene.
 */
package com.huawei.feedskit.voice.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.StringUtils;

public class VoiceReaderUtils {
    private static final String DEFAULT_NO_GROUP = "default_no_group";

    /**
     * The group id wins unless it is empty or equals the "default_no_group" marker: ("d1", "g1")
     * gives "g1", while ("d1", "default_no_group") gives "d1".
     */
    public static String getDocId(@NonNull String docId, @Nullable String groupId) {
        return !TextUtils.isEmpty(groupId) && !StringUtils.equals(DEFAULT_NO_GROUP, groupId) ? groupId : docId;
    }

    /**
     * 不同场景播报方式不一样，需要区分
     * scene为2时播报【文档正文】
     * 其他场景播报【文档标题】＋【文档正文】
     *
     * @return 对应用例播报文本
     */
    public static String getReadTextByScene(int scene, String title, String contentText) {
        // For example, title "T" with content "C" gives "C" in scene 2 and "T.C" in any other
        // scene, joined by TransFormUtils.SEPARATOR.
        if (scene == 2) {
            return contentText;
        } else {
            return title + TransFormUtils.SEPARATOR + contentText;
        }
    }
}
