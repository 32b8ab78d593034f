/*
 * Matches a quoted run of query words against a tokenized text; the words must appear as
 * consecutive tokens, each equal to its query word. QueryParserUtil.parseQueryNodes builds it
 * through addWord in query order. hasMatchIn scans the tokens for the run, and its two-argument
 * form also records one span covering the whole run. Unlike QueryWord, matches always returns
 * false for a single word.
 */
package com.huawei.browser.omnibox.topsite;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * QueryPhrase.
 *
 */
public class QueryPhrase implements QueryNode {
    /**
     * Order matters: words.get(k) must match the token k places after the start position.
     */
    private List<QueryWord> words = new ArrayList<>();

    @Nullable
    private Pair<WordToken, WordToken> findPhrase(@NonNull List<WordToken> tokens) {
        if (tokens.size() < this.words.size()) {
            return null;
        } else {
            // Number of possible start positions; for example 5 tokens and a 2-word phrase give
            // starts 0 to 3.
            int startCount = tokens.size() - this.words.size() + 1;
            for (int i = 0; i < startCount; ++i) {
                boolean allMatch = true;
                for (int index = 0; index < this.words.size(); index++) {
                    // Uses exact equality (isExact true), not prefix matching, for every word of
                    // the phrase.
                    if (!this.words.get(index).matches(tokens.get(i + index).getWord(), true)) {
                        allMatch = false;
                        break;
                    }
                }
                if (allMatch) {
                    // Returns the first and last token of the earliest matching run only.
                    return new Pair<>(tokens.get(i), tokens.get(i + this.words.size() - 1));
                }
            }
            return null;
        }
    }

    /**
     * Add a word to the QueryWord Nodes.
     *
     * @param queryNodeWord word.
     */
    public void addWord(QueryWord queryNodeWord) {
        this.words.add(queryNodeWord);
    }

    @Override
    public void appendWords(List<String> allWords) {
        for (QueryWord queryWord : this.words) {
            queryWord.appendWords(allWords);
        }
    }

    @Override
    public boolean hasMatchIn(@NonNull List<WordToken> tokens,
                              @NonNull List<Pair<Integer, Integer>> matchingPositions) {
        Pair<WordToken, WordToken> phrase = findPhrase(tokens);
        if (phrase != null) {
            // The span runs from the first token's offset to the end of the last token; tokens
            // "new" at 4 and "york" at 8 give (4, 12).
            matchingPositions.add(new Pair<>(
                    phrase.first.getPosition(),
                    phrase.second.getPosition() + phrase.second.getWord().length()));
            return true;
        }
        return false;
    }

    @Override
    public boolean hasMatchIn(List<WordToken> tokens) {
        return findPhrase(tokens) != null;
    }

    @Override
    public boolean isWord() {
        return false;
    }

    @Override
    public boolean matches(String word, boolean isExact) {
        return false;
    }
}
