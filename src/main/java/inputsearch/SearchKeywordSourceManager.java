/*
 * Decides how the input method's composing text in a search box is treated, and cleans it.
 * queryInputMethodAsync runs queryDefaultInputMethod on a background executor, which reads the
 * system default input method and sets the shared inputMethodIsLatin flag. Until that finishes,
 * the flag is false. getComposingSpanStart and getComposingSpanEnd read the composing range from
 * Spannable input and return INVALID_POSITION otherwise. Callers feed that range into
 * getComposingMode, which picks pass-through only for a Latin IME, a non-empty range and an
 * enabled config value. The same range goes into stripQuotesInComposing, which removes single
 * quotes only inside the range.
 */
package inputsearch;

import android.content.Context;
import android.provider.Settings;
import android.text.Spannable;
import android.view.inputmethod.BaseInputConnection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;

/**
 * 全局搜索搜索词来源工具类
 *
 */
public class SearchKeywordSourceManager {
    private static final String TAG = "SearchKeywordSourceManager";
    /**
     * enable input pass through
     */
    public static final String PASS_THROUGH_KEY = "enablePassThrough";
    private static final String LATIN_IME_COMPONENT = "com.huawei.ohos.inputmethod/com.android.inputmethod.latin.LatinIME";
    /**
     * invalid span position
     */
    public static final int INVALID_POSITION = -1;
    private static final String QUOTE_CHAR = "'";
    /**
     * Volatile because it is written on the executor thread and read on the caller's thread. It
     * stays false until a query succeeds with a match.
     */
    private volatile boolean inputMethodIsLatin;

    public static class ComposingMode {
        public static final int MODE_DEFAULT = 1;
        public static final int MODE_PASS_THROUGH = 2;
    }

    /**
     * Example: with range 2..5, the Latin IME and a config value of 1, this gives true. With start
     * equal to end (for instance both INVALID_POSITION), it gives false.
     */
    private boolean isComposingPassThrough(final int composingStart, final int composingEnd) {
        // if composing start end not equal, input method is latin and config enabled, need enable pass through
        return inputMethodIsLatin && hasComposingRange(composingStart, composingEnd)
                && ClientDiversionUiConfigCache.getInstance().getInputPassThroughEnable() == 1;
    }

    @WorkerThread
    private void queryDefaultInputMethod() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            inputMethodIsLatin = false;
            return;
        }
        // Reset before the lookup so that a failed read or a non-matching value leaves the flag
        // false.
        inputMethodIsLatin = false;
        try {
            String defaultInputMethod =
                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
            // Calling equals on the constant tolerates a null setting value.
            if (LATIN_IME_COMPONENT.equals(defaultInputMethod)) {
                inputMethodIsLatin = true;
            }

        } catch (Exception e) {
            // Any exception is only logged, and the flag stays false from the reset above.
            Logger.errorLog(TAG, "get input method failed");
        }
    }

    /**
     * 去除输入法组合区间内的单引号
     *
     * @param composingString 完整的搜索输入
     * @param composingStart 输入法组合区间的start
     * @param composingEnd 输入法组合区间的end
     * @return 去除组合区间内单引号后的搜索词
     */
    @NonNull
    public String stripQuotesInComposing(@NonNull String composingString, final int composingStart,
        final int composingEnd) {
        // 不含引号时直接返回
        if (!composingString.contains(QUOTE_CHAR)) {
            return composingString;
        }
        // 长度异常直接不处理了
        if (!(composingStart >= 0 && composingStart <= composingEnd && composingEnd <= composingString.length())) {
            return composingString;
        }
        String newComposingString = composingString.substring(composingStart, composingEnd);
        newComposingString = newComposingString.replace(QUOTE_CHAR, "");

        // Example: for "ab'c'd" with range 2..5, the middle "'c'" becomes "c", giving "ab" + "c" +
        // "d" = "abcd". Quotes outside the range are kept.
        return composingString.substring(0, composingStart) + newComposingString + composingString.substring(
            composingEnd);
    }

    /**
     * 获取end的composing位置
     *
     * @param input 完整的搜索输入
     * @return 输入法组合区间的end
     */
    public int getComposingSpanEnd(@Nullable final CharSequence input) {
        // A null input also fails instanceof, so it yields INVALID_POSITION.
        if (!(input instanceof Spannable)) {
            return INVALID_POSITION;
        }
        return BaseInputConnection.getComposingSpanEnd((Spannable) input);
    }

    /**
     * 获取start的composing位置
     *
     * @param input 完整的搜索输入
     * @return 输入法组合区间的start
     */
    public int getComposingSpanStart(@Nullable final CharSequence input) {
        if (!(input instanceof Spannable)) {
            return INVALID_POSITION;
        }
        return BaseInputConnection.getComposingSpanStart((Spannable) input);
    }

    /**
     * get composing mode
     *
     * @param composingStart composing start
     * @param composingEnd composing end
     * @return composing mode
     */
    public int getComposingMode(final int composingStart, final int composingEnd) {
        return isComposingPassThrough(composingStart, composingEnd)
            ? ComposingMode.MODE_PASS_THROUGH
            : ComposingMode.MODE_DEFAULT;
    }

    /**
     * 异步查询默认输入法是否为拉丁输入法
     */
    public void queryInputMethodAsync() {
        // The result arrives later, so getComposingMode called right after this may still see the
        // flag as false.
        AppExecutors.getInstance().getDb().submit(this::queryDefaultInputMethod);
    }

    private boolean hasComposingRange(final int composingStart, final int composingEnd) {
        // Only equality is checked; a start greater than the end still counts as a range.
        return composingStart != composingEnd;
    }
}
