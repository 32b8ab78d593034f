/*
 * Splits text into sentences for reading aloud. Straight double quotes are removed first, and then
 * the characters are scanned once: an ender outside any bracket closes a sentence unless the next
 * character is also an ender. Spans matched by TextMatchPatterns are skipped entirely, so dots
 * inside them do not split. Text after the last break becomes a final sentence, and blank pieces
 * are dropped; kept pieces retain their leading spaces.
 */
package com.huawei.vassistant.readerbase;

import android.text.TextUtils;
import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SentenceSplitter {
    /**
     * Maps an opening character to the closing one that ends its bracketed span.
     */
    private static final Map<Character, Character> bracketPairs = new ArrayMap<>();
    /**
     * Characters that may end a sentence, covering both full-width and ASCII punctuation and the
     * newline.
     */
    private static final List<Character> sentenceEnders = new ArrayList<>();

    static {
        bracketPairs.put('<', '>');
        bracketPairs.put('[', ']');
        bracketPairs.put('(', ')');
        bracketPairs.put('"', '"');
        bracketPairs.put('《', '》');
        bracketPairs.put('【', '】');
        bracketPairs.put('（', '）');
        bracketPairs.put('“', '”');
        bracketPairs.put('‘', '’');

        sentenceEnders.add('。');
        sentenceEnders.add('？');
        sentenceEnders.add('！');
        sentenceEnders.add('…');
        sentenceEnders.add('\n');
        sentenceEnders.add('.');
        sentenceEnders.add('?');
        sentenceEnders.add('!');
    }

    public static List<String> split(String sourceString) {
        // Because all '"' characters are removed here, the '"' entry in bracketPairs never takes
        // part in splitting.
        String replace = sourceString.replaceAll("\"", "");
        List<String> sentences = new ArrayList<>();
        Stack<Character> stack = new Stack<>();
        int startPos = 0;
        // endPos always equals i + 1, the exclusive end of a sentence ending at i.
        int endPos = 1;
        // Maps each protected span's start index to its end index.
        Map<Integer, Integer> protectedRanges = findProtectedRanges(replace);
        int i = 0;
        int currentProtectedEnd = 0;

        while (i < replace.length()) {
            if (protectedRanges.containsKey(i)) {
                currentProtectedEnd = protectedRanges.get(i);
            }
            // Characters in a protected span are skipped outright, so neither enders nor brackets
            // inside it count.
            if (i < currentProtectedEnd) {
                i++;
                endPos ++;
                continue;
            }
            char c = replace.charAt(i);
            // Inside a bracket only its matching closer is checked; enders and further openers are
            // ignored, so the stack never holds more than one character, and an unclosed opener
            // stops all splitting to the end of the text.
            if (!stack.isEmpty()) {
                if (isMatchingPair(stack.peek(), c)) {
                    stack.pop();
                }
            } else {
                if (sentenceEnders.contains(c)) {
                    // A run of enders splits after its last one: in "Hi?! Ok" no split happens at
                    // '?', then "Hi?!" is cut at '!' and " Ok" becomes the tail.
                    if (i + 1 < replace.length()) {
                        char nextChar = replace.charAt(i + 1);
                        if (!sentenceEnders.contains(nextChar)) {
                            sentences.add(replace.substring(startPos, endPos));
                            startPos = endPos;
                        }
                    } else {
                        sentences.add(replace.substring(startPos, endPos));
                        startPos = endPos;
                    }
                } else if (bracketPairs.containsKey(c)) {
                    stack.push(c);
                }
            }
            i++;
            endPos++;
        }
        // Text after the last ender, such as " Ok" above, is kept as a sentence of its own.
        if (startPos < replace.length()) {
            sentences.add(replace.substring(startPos));
        }

        sentences.removeIf(s -> isBlank(s));

        return sentences;
    }

    private static boolean isMatchingPair(char c, char pairChar) {
        return bracketPairs.containsKey(c) && bracketPairs.get(c) == pairChar;
    }

    private static Map<Integer, Integer> findProtectedRanges(String text) {
        // Patterns are only run when the text has a '.', since no split can be prevented otherwise
        // by these ranges.
        if (TextUtils.isEmpty(text) || !text.contains(".")) {
            return new ArrayMap<>();
        }
        Map<Integer, Integer> ranges = new ArrayMap<>();
        for (Pattern pattern : TextMatchPatterns.patterns) {
            Matcher matcher = pattern.matcher(text);
            while (matcher.find()) {
                // Keyed by the start of group 1; if two matches start at the same index, the later
                // pattern's end replaces the earlier one.
                ranges.put(matcher.start(1), matcher.end(1));
            }
        }
        return ranges;
    }

    private static boolean isBlank(String s) {
        return TextUtils.isEmpty(s) || TextUtils.isEmpty(s.trim());
    }
}
