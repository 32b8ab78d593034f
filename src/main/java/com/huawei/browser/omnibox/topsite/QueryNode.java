package com.huawei.browser.omnibox.topsite;

import android.util.Pair;

import java.util.List;

/**
 * interface QueryNode.
 *
 */
public interface QueryNode {
    /**
     * Add words to returned splitted query words.
     *
     * @param allWords all returned splitted query words
     */
    void appendWords(List<String> allWords);

    /**
     * Whether the query words has match.
     *
     * @param tokens query words.
     * @return queries has match.
     */
    boolean hasMatchIn(List<WordToken> tokens);

    /**
     * Whether the query words has match in.
     *
     * @param tokens           query words.
     * @param matchingPositions search results.
     * @return queries has match.
     */
    boolean hasMatchIn(List<WordToken> tokens, List<Pair<Integer, Integer>> matchingPositions);

    /**
     * Whether the query words is word.
     *
     * @return queries is word.
     */
    boolean isWord();

    /**
     * Queries matches.
     *
     * @param word    word.
     * @param isExact isExact.
     * @return queries is matched.
     */
    boolean matches(String word, boolean isExact);
}
