/*
 * One corpus entry pairs the text to be read with the link to its audio, both stored without
 * checks. toString quotes the two values for logging.
 */
package app.voice.model;

/**
 * 语料数据
 *
 */
public class CorpusData {
    private String text; // 语料内容
    private String soundUrl; // 语料音频链接

    public String getSoundUrl() {
        return this.soundUrl;
    }

    public String getText() {
        return this.text;
    }

    public void setSoundUrl(String soundUrl) {
        this.soundUrl = soundUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "CorpusData{text='" + text + "', soundUrl='" + soundUrl + "'}";
    }
}
