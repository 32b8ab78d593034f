/*
 * Models a single configured hot word: its text, target url, optional jump paths, priority,
 * acceptable flag, experiment tag and style code. equals and hashCode rest on just four of these
 * (prio, word, url and style). Two words that differ only in jump paths, acceptable or experiment
 * therefore count as the same entry and collapse together in sets.
 */
package com.huawei.browser.configserver.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotWordsTypeConfigedwords {
    @SerializedName("word")
    @Nullable
    private String word = null;

    @SerializedName("url")
    @Nullable
    private String url = null;

    /**
     * Null when the JSON has no "jumpPaths" key.
     */
    @SerializedName("jumpPaths")
    @Nullable
    private List<JumpPath> jumpPaths;

    /**
     * The numeric fields are 0 when missing from the JSON.
     */
    @SerializedName("prio")
    private int prio;

    @SerializedName("acceptable")
    private int acceptable;

    @SerializedName("experiment")
    @Nullable
    private String experiment;

    @SerializedName("style")
    private int style;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        HotWordsTypeConfigedwords other = (HotWordsTypeConfigedwords) obj;
        // TextUtils.equals treats two nulls as equal, so words with null text and null url still
        // match if prio and style agree.
        return this.prio == other.prio && TextUtils.equals(this.word, other.word)
                && TextUtils.equals(this.url, other.url) && (this.style == other.style);
    }

    public int getAcceptable() {
        return acceptable;
    }

    @Nullable
    public String getExperiment() {
        return experiment;
    }

    @Nullable
    public List<JumpPath> getJumpPaths() {
        return jumpPaths;
    }

    public int getPrio() {
        return prio;
    }

    public int getStyle() {
        return style;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    @Nullable
    public String getWord() {
        return word;
    }

    @Override
    public int hashCode() {
        // Folds in the same four fields as equals, so equal objects get equal hashes. For prio 1,
        // style 0 and a null word and url, the steps give 17*31+1=528, then 16368, then 507408,
        // then 15729648.
        int hash = 17;
        hash = hash * 31 + prio;
        hash = hash * 31 + (word == null ? 0 : word.hashCode());
        hash = hash * 31 + (url == null ? 0 : url.hashCode());
        return hash * 31 + style;
    }

    public void setAcceptable(int acceptable) {
        this.acceptable = acceptable;
    }

    public void setExperiment(@Nullable String experiment) {
        this.experiment = experiment;
    }

    public void setJumpPaths(@Nullable List<JumpPath> jumpPaths) {
        this.jumpPaths = jumpPaths;
    }

    public void setPrio(int prio) {
        this.prio = prio;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    public void setWord(@Nullable String word) {
        this.word = word;
    }

    @Override
    public String toString() {
        // Prints only prio, word and style; url and the remaining fields are left out of the
        // output.
        String bigCharacter = System.lineSeparator();
        StringBuilder sb = new StringBuilder();
        sb.append("class HotWordsTypeConfigedwords {").append(bigCharacter);
        sb.append("  prio: ").append(prio).append(bigCharacter);
        sb.append("  word: ").append(word).append(bigCharacter);
        sb.append("  style: ").append(style).append(bigCharacter);
        sb.append("}").append(bigCharacter);
        return sb.toString();
    }
}
