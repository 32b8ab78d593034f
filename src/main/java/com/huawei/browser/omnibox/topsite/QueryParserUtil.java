package com.huawei.browser.omnibox.topsite;

import android.icu.text.BreakIterator;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

/**
 * Parses query strings into query nodes and word tokens.
 *
 */
public class QueryParserUtil {
    private static final String TAG = "QueryParserUtil";

    /**
     * This minimum applies except under ALWAYS_PREFIX_SEARCH, and is lowered to 2 for words
     * starting with a Hangul syllable.
     */
    private static final int MIN_WORD_LENGTH = 3;

    /**
     * Requires matchingPositions sorted by start. Later entries that overlap entry i are folded
     * into it and set to null, stopping at the first that does not overlap. For example,
     * [(0,5),(3,8),(10,12)] becomes [(0,8),null,(10,12)].
     */
    private static void mergeOverlapping(int i, List<Pair<Integer, Integer>> matchingPositions) {
        Pair<Integer, Integer> match = matchingPositions.get(i);

        if (match == null) {
            return;
        }

        for (int j = i + 1; j != matchingPositions.size(); j++) {
            if (matchingPositions.get(j) == null) {
                continue;
            }

            if (!overlaps(match, matchingPositions.get(j))) {
                return;
            }

            match = new Pair<>(match.first,
                    Math.max(match.second, matchingPositions.get(j).second));
            matchingPositions.set(i, match);

            matchingPositions.set(j, null);
        }
    }

    private static boolean overlaps(Pair<Integer, Integer> mp1, Pair<Integer, Integer> mp2) {
        // Touching ranges count as overlapping: (0,5) and (5,7) merge into (0,7).
        return mp2.first >= mp1.first && mp2.first <= mp1.second;
    }

    private static boolean isQuoteChar(char c) {
        return c == '"'
                || c == '«'
                || c == '»'
                || c == '“'
                || c == '”'
                || c == '„';
    }

    /**
     * Not all tokens should be checked against the shortcuts database. Tokens that are too
     * short should be ignored.
     *
     * @param word             which word should be split.
     * @param matchingAlgoritm an enum describing a particular matching algorithm.
     * @return boolean to indicate whether the word is eligible.
     */
    public static boolean meetsMinLength(@NonNull String word, MatchingAlgorithm matchingAlgoritm) {
        if (matchingAlgoritm == MatchingAlgorithm.ALWAYS_PREFIX_SEARCH) {
            return true;
        }
        int minLength = MIN_WORD_LENGTH;

        // Words starting with a Hangul syllable need a shorter minimum length.
        if (word.charAt(0) >= 0xAC00 && word.charAt(0) <= 0xD7A3) {
            minLength = 2;
        }

        if (word.length() < minLength) {
            return false;
        }
        return true;
    }

    /**
     * Splits the provided string into tokens and maps each token to its offset on success.
     *
     * @param tags which words should be tokenized
     * @return list of token to position pairs.
     */
    public static List<WordToken> tokenize(@NonNull String tags) {
        // 将域名中的点替换为空格后再分词
        String lowerCaseTags = tags.replaceAll("\\.", " ").toLowerCase(Locale.US);
        BreakIterator breakIterator = BreakIterator.getWordInstance(Locale.getDefault());
        breakIterator.setText(lowerCaseTags);

        List<WordToken> returnNodes = new ArrayList<>();
        int previousOffset = breakIterator.first();
        int offset = breakIterator.next();
        while (offset != BreakIterator.DONE) {
            String word = lowerCaseTags.substring(previousOffset, offset);
            // Segments that do not start with a letter or digit, such as spaces and punctuation,
            // are dropped. The position is the offset in the lower-cased string.
            if (!TextUtils.isEmpty(word) && Character.isLetterOrDigit(word.charAt(0))) {
                returnNodes.add(new WordToken(word, previousOffset));
            }
            previousOffset = offset;
            offset = breakIterator.next();
        }
        return returnNodes;
    }

    private static Integer getFirstIndex(Pair pair) {
        return (Integer) pair.first;
    }

    /**
     * Parses the query words off the query source.
     *
     * @param query            query words.
     * @param matchingAlgoritm an enum describing a particular matching algorithm.
     * @return List<QueryNode> query nodes which can be checked against the shortcut database.
     */
    public static List<QueryNode> parseQueryNodes(@NonNull String query, MatchingAlgorithm
            matchingAlgoritm) {
        // 将域名中的点替换为空格后再分词
        String lowerCaseQuery = query.replaceAll("\\.", " ").toLowerCase(Locale.US);

        BreakIterator breakIterator = BreakIterator.getWordInstance(Locale.getDefault());
        breakIterator.setText(lowerCaseQuery);

        // Used as a list; the returned nodes keep query order. peek lets consecutive quoted words
        // join the phrase on top.
        Stack<QueryNode> result = new Stack<QueryNode>();

        int previousOffset = breakIterator.first();
        int offset = breakIterator.next();
        boolean insideQuotes = false;
        boolean newPhrase = false;

        while (offset != BreakIterator.DONE) {
            String word = lowerCaseQuery.substring(previousOffset, offset);

            if (!TextUtils.isEmpty(word)) {
                if (!Character.isLetterOrDigit(word.charAt(0))) {
                    if (isQuoteChar(word.charAt(0))) {
                        // Each quote character toggles quoted mode, so an unclosed quote makes
                        // every later word part of a phrase.
                        insideQuotes = !insideQuotes;
                        newPhrase = insideQuotes;
                    }
                    // Unknown symbol, skip.
                } else {
                    QueryWord queryWord = new QueryWord(word, matchingAlgoritm);
                    if (insideQuotes) {
                        // Quoted words are marked literal and grouped into a QueryPhrase, which
                        // needs them to match consecutive tokens exactly.
                        queryWord.setLiteral(true);
                        QueryNode top = result.empty() || newPhrase ? null : result.peek();
                        newPhrase = false;
                        if (top instanceof QueryPhrase) {
                            ((QueryPhrase) top).addWord(queryWord);
                        } else {
                            QueryPhrase phrase = new QueryPhrase();
                            phrase.addWord(queryWord);
                            result.push(phrase);
                        }
                    } else {
                        result.push(queryWord);
                    }
                }
            }

            previousOffset = offset;
            offset = breakIterator.next();
        }
        return result;
    }

    /**
     * Returns a list of words that make up the given query.
     *
     * @param query            query words.
     * @param matchingAlgoritm an enum describing a particular matching algorithm.
     * @return list
     */
    public static List<String> splitQueryWords(@NonNull String query, MatchingAlgorithm
            matchingAlgoritm) {
        List<QueryNode> queryNodes = parseQueryNodes(query, matchingAlgoritm);
        List<String> allWords = new ArrayList<>(queryNodes.size());
        for (QueryNode queryNode : queryNodes) {
            queryNode.appendWords(allWords);
        }
        return allWords;
    }

    /**
     * Sorts and merges the overlapping matching positions.
     *
     * @param matchingPositions result sequence of index pairs.
     */
    public static void mergeMatches(@NonNull List<Pair<Integer, Integer>> matchingPositions) {
        // With fewer than two ranges there is nothing to merge.
        if (matchingPositions.size() < 2) {
            return;
        }

        // Sorting by start is required by mergeOverlapping, which stops at the first
        // non-overlapping successor.
        matchingPositions.sort(Comparator.comparing(pair -> getFirstIndex(pair)));
        for (int i = 0; i < matchingPositions.size(); i++) {
            mergeOverlapping(i, matchingPositions);
        }

        // Null entries mark ranges absorbed into an earlier one.
        Iterator<Pair<Integer, Integer>> iterator = matchingPositions.iterator();
        while (iterator.hasNext()) {
            if (iterator.next() == null) {
                iterator.remove();
            }
        }
    }

    /**
     * QueryWord Algorithm.
     *
     */
    public enum MatchingAlgorithm {
        DEFAULT,
        ALWAYS_PREFIX_SEARCH
    }
}
