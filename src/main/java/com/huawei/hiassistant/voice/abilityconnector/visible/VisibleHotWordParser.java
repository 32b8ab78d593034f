/*
 * Its one method, parseHotWords, has an empty body, so the hot-word list passed in is left
 * unchanged.
 */
package com.huawei.hiassistant.voice.abilityconnector.visible;
import com.huawei.hiassistant.voice.common.hotword.VisibleHotWord;
import java.util.List;

public class VisibleHotWordParser {
    public void parseHotWords(String language, String appVisibles, List<VisibleHotWord> asrHotWords) {
    }
}
