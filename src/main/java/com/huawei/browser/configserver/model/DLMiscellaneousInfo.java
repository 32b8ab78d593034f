/*
 * Groups two optional server blocks, about information and problem-and-suggestion information,
 * which Gson maps from aboutInfo and problemAndSuggestionInfo. Either getter returns null when its
 * key was absent, so callers check each one separately.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class DLMiscellaneousInfo {
    @SerializedName("aboutInfo")
    @Nullable
    private AboutInfo aboutInfo;

    @SerializedName("problemAndSuggestionInfo")
    @Nullable
    private ProblemAndSuggestionInfo problemAndSuggestionInfo;

    @Nullable
    public AboutInfo getAboutInfo() {
        return aboutInfo;
    }

    @Nullable
    public ProblemAndSuggestionInfo getProblemAndSuggestionInfo() {
        return problemAndSuggestionInfo;
    }

    public void setAboutInfo(@Nullable AboutInfo aboutInfo) {
        this.aboutInfo = aboutInfo;
    }

    public void setProblemAndSuggestionInfo(@Nullable ProblemAndSuggestionInfo problemAndSuggestionInfo) {
        this.problemAndSuggestionInfo = problemAndSuggestionInfo;
    }
}
