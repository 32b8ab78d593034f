/*
 * Holds one lowercased query word and tests it against tokens, either by exact equality or as a
 * prefix of a token. QueryParserUtil.parseQueryNodes creates one per word with the chosen
 * MatchingAlgorithm and marks words inside quotes as literal. QueryPhrase calls matches with
 * isExact true, while both hasMatchIn forms here pass false, so single words match as prefixes.
 */
package com.huawei.browser.omnibox.topsite;

import android.util.Pair;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * QueryWord.
 *
 */
public class QueryWord implements QueryNode {
    private QueryParserUtil.MatchingAlgorithm algorithm;
    private boolean literal = false;
    private String word;

    public QueryWord(String queryWord, QueryParserUtil.MatchingAlgorithm queryAlgorithm) {
        this.word = queryWord;
        this.algorithm = queryAlgorithm;
    }

    public QueryParserUtil.MatchingAlgorithm getAlgorithm() {
        return this.algorithm;
    }

    @Override
    public void appendWords(@NonNull List<String> allWords) {
        allWords.add(this.word);
    }

    public String getWord() {
        return this.word;
    }

    public boolean isLiteral() {
        return this.literal;
    }

    public void setAlgorithm(QueryParserUtil.MatchingAlgorithm algorithm) {
        this.algorithm = algorithm;
    }

    public void setLiteral(boolean literal) {
        this.literal = literal;
    }

    public void setWord(String word) {
        this.word = word;
    }

    @Override
    public boolean hasMatchIn(@NonNull List<WordToken> tokens,
                              @NonNull List<Pair<Integer, Integer>> matchingPositions) {
        boolean matched = false;

        for (WordToken token : tokens) {
            if (this.matches(token.getWord(), false)) {
                int position = token.getPosition();
                // Records every matching token, not just the first, and the span covers only the
                // query word's length; query "goo" on token "google" at 6 gives (6, 9).
                matchingPositions.add(new Pair<>(position, position + this.word.length()));
                matched = true;
            }
        }
        return matched;
    }

    /**
     * Check whether queryWord matches origin string.
     *
     * @param originWord  origin string.
     * @param isExactLast isExactLast.
     * @return whether queryWord matches.
     */
    @Override
    public boolean matches(@NonNull String originWord, boolean isExactLast) {
        if (isExactLast) {
            return originWord.equals(this.word);
        } else {
            // A token matches when it begins with the query word: "goo" matches "google" and "goo"
            // but not "go".
            return originWord.length() < this.word.length() ? false :
                    originWord.startsWith(this.word);
        }
    }

    @Override
    public boolean hasMatchIn(List<WordToken> tokens) {
        // Stops at the first matching token, unlike the two-argument form, which collects them
        // all.
        for (WordToken token : tokens) {
            if (this.matches(token.getWord(), false)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isWord() {
        return true;
    }
}
