/*
 * Checks SentenceSplitter.split on mixed Chinese and Latin text: where it cuts, what it keeps
 * together and what it drops.
 */
package com.huawei.vassistant.readerbase;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The reader cuts a page's text into sentences to read them one by one.
 */
@RunWith(RobolectricTestRunner.class)
public class SentenceSplitterTest {
    @Test
    public void splitsAfterTheLastOfARunOfEnders() {
        // Two enders in a row end one sentence after the second. The space after "Really?" stays
        // at the start of the next piece.
        assertEquals(List.of("今天天气很好！？", "我们出去吧。", "Really?", " Yes."),
                SentenceSplitter.split("今天天气很好！？我们出去吧。Really? Yes."));
    }

    @Test
    public void keepsBracketedTextInOneSentence() {
        // An ender inside the full-width brackets does not cut; the cut comes at the first ender
        // after the closing bracket.
        assertEquals(List.of("他说（等一下。好吗）然后走了。", "再见"),
                SentenceSplitter.split("他说（等一下。好吗）然后走了。再见"));
    }

    @Test
    public void doesNotSplitInsideAWebAddress() {
        // The dots in the web address do not end a sentence.
        assertEquals(List.of("请访问 https://www.example.com/a.html 谢谢。", "下一句"),
                SentenceSplitter.split("请访问 https://www.example.com/a.html 谢谢。下一句"));
    }

    @Test
    public void keepsAOneCharacterLastSentence() {
        // A single character after the last ender still becomes its own sentence.
        assertEquals(List.of("你好。", "啊"), SentenceSplitter.split("你好。啊"));
    }

    @Test
    public void dropsQuotesAndBlankPieces() {
        // Pieces of only whitespace are dropped, and the double quotes around a sentence are
        // removed.
        assertEquals(List.of("第一句。", "他说好。"),
                SentenceSplitter.split("第一句。 \n\"他说好。\""));
    }
}
