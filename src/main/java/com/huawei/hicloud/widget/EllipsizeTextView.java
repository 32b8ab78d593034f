/*
 * Before each draw, this moves the start of the ellipsis that the platform put on the last line of
 * a StaticLayout. It keeps a surrogate pair whole and, when the line holds a word joiner, backs
 * the cut up to a position next to it. onDraw calls fixEllipsis, which reads the last line's
 * ellipsis start and count and gets a signed offset from calculateOffset. calculateOffset builds
 * on isSameCodePoint, getSplitOffset and canSplit. fixEllipsis then writes the shifted values into
 * the layout's private mLines array by reflection. The three StaticLayout column constants are
 * read by reflection once, with fallbacks of 5, 6 and 7.
 */
package com.huawei.hicloud.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.hicloud.base.reflect.Reflect;
import com.huawei.hicloud.log.Logger;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class EllipsizeTextView extends HwTextView {
    private static final String TAG = "EllipsizedTextView";

    private static final int ELLIPSIS_START = Reflect.getStaticConstValue(
            StaticLayout.class, "ELLIPSIS_START", Integer.class, 5);
    private static final int ELLIPSIS_COUNT = Reflect.getStaticConstValue(
            StaticLayout.class, "ELLIPSIS_COUNT", Integer.class, 6);
    private static final int COLUMNS_ELLIPSIZE = Reflect.getStaticConstValue(
            StaticLayout.class, "COLUMNS_ELLIPSIZE", Integer.class, 7);

    private static final char WORD_JOINER = '\u2060';

    public EllipsizeTextView(@NonNull Context context) {
        super(context);
    }

    public EllipsizeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizeTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @VisibleForTesting
    public static int calculateOffset(@NonNull CharSequence text, int endIndex) {
        // 区分第 endIndex 位字符是否是新字符
        final int offset = isSameCodePoint(text, endIndex) ? 1 : 0;

        // If the cut is at or past the end, there is nothing to search, so only the surrogate step
        // is returned. Example: length 6, endIndex 5 on a low surrogate gives 1.
        if (endIndex + offset >= text.length()) {
            // 到头判定
            return offset;
        }
        // With no joiner anywhere, getSplitOffset returns minus the whole prefix, so the sum is
        // -endIndex. fixEllipsis catches that through its ellipsisStart + offset <= 0 check.
        int newOffset = getSplitOffset(text, endIndex + offset);
        return offset + newOffset;
    }

    @VisibleForTesting
    public static boolean canSplit(@NonNull CharSequence text, int index) {
        int codePoint = Character.codePointAt(text, index);
        int frontCodePoint = Character.codePointAt(text, index - 1);

        // 若该字符与前一位字符都不是 WORD_JOINER，不进行拆分
        boolean result = codePoint == WORD_JOINER || frontCodePoint == WORD_JOINER;
        if (!result) {
            return false;
        }

        // 不能拆分 区分该位是否是 兼容新字符
        return !isSameCodePoint(text, index);
    }

    @VisibleForTesting
    public static boolean isSameCodePoint(@NonNull CharSequence text, int index) {
        // The result is true when the char at index is the second half of a pair whose first half
        // is at index-1, since both ranges then count one code point; otherwise the counts are 1
        // and 2. The index must satisfy 1 <= index < length.
        String stringText = text.toString();
        int start = index - 1;
        int intA = stringText.codePointCount(start, index);
        int intB = stringText.codePointCount(start, index + 1);

        // 若该位为 兼容新字符，
        // 则左侧起算位到该位的 新字符数量 与 左侧起算位到后续字符的 新字符数量 会有不同
        return intA == intB;
    }

    public static int getSplitOffset(CharSequence text, int endIndex) {
        int start = endIndex;
        // The loop stops at 1, so canSplit never reads index -1. Example: joiner at 3, endIndex 5:
        // 5 fails, 4 passes (its left neighbour is the joiner), and the result is -1.
        while (start > 0) {
            if (canSplit(text, start)) {
                return -(endIndex - start);
            }
            start -= 1;
        }
        return -endIndex;
    }

    private void fixEllipsis() {
        Layout layout = getLayout();
        if (!(layout instanceof StaticLayout)) {
            return;
        } else if (ELLIPSIS_COUNT < 0 || ELLIPSIS_START < 0 || COLUMNS_ELLIPSIZE < 0) {
            Logger.e(TAG, "invalid Const");
            return;
        }

        CharSequence text = getText();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        int lineCount = layout.getLineCount();
        int lastLine = lineCount - 1;

        int lineStart = layout.getLineStart(lastLine);
        int ellipsisStart = layout.getEllipsisStart(lastLine);
        int ellipsisCount = layout.getEllipsisCount(lastLine);

        // A zero start means the ellipsis begins the line; this also keeps totalStart - 1 inside
        // the line for isSameCodePoint.
        if (ellipsisStart <= 0 || ellipsisCount <= 0) {
            return;
        }

        int totalStart = lineStart + ellipsisStart;
        // isSameCodePoint counts up to totalStart + 1, so that index must not pass the text
        // length.
        if (totalStart + 1 > text.length()) {
            return;
        }

        int offset = calculateOffset(text, totalStart);
        if (ellipsisStart + offset <= 0) {
            // 本行内没有可拆分位置，只处理 兼容新字符
            offset = isSameCodePoint(text, totalStart) ? 1 : 0;
        }
        if (offset == 0) {
            // 不需要处理
            Logger.d(TAG, "don't need to adjust");
            return;
        }

        // mLines holds COLUMNS_ELLIPSIZE ints per line; the cells at the two ellipsis columns are
        // compared with the getter values before anything is written.
        Object object = Reflect.getFieldValue(layout, Reflect.getDeclaredField(layout.getClass(), "mLines"));
        if (!(object instanceof int[])) {
            Logger.e(TAG, "fixEllipsis getObject fail");
            return;
        }
        int[] intArray = (int[]) object;
        // Example with the fallback constants: lastLine 2 gives cells 19 (start) and 20 (count).
        int pointStart = COLUMNS_ELLIPSIZE * lastLine + ELLIPSIS_START;
        int pointCount = COLUMNS_ELLIPSIZE * lastLine + ELLIPSIS_COUNT;

        if (intArray.length <= pointCount
                || ellipsisStart != intArray[pointStart] || ellipsisCount != intArray[pointCount]) {
            Logger.e(TAG, "fixEllipsis lines value mistake");
            return;
        }

        // Adding to the start and subtracting from the count keeps the ellipsis end fixed: start
        // 10, count 4, offset -1 become 9 and 5.
        intArray[pointStart] += offset; // ELLIPSIS_START
        intArray[pointCount] -= offset; // ELLIPSIS_COUNT
        Logger.i(TAG, "fixEllipsis totalStart = [" + totalStart + "]");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This must run before super.onDraw so the text is drawn with the adjusted ellipsis.
        fixEllipsis();
        super.onDraw(canvas);
    }
}
