/*
 * Pairs a token's text with its character offset in the tokenized string, as produced by
 * QueryParserUtil.tokenize and read by the matching classes.
 */
package com.huawei.browser.omnibox.topsite;

public class WordToken {
    private int position;

    private String word;

    public WordToken(String word, int position) {
        this.word = word;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public String getWord() {
        return word;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
