package com.huawei.hicloud.database.room.utils;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

import java.io.IOException;
import java.io.Reader;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 简单的 SQL 解析器，用于解析以数据库版本升级为目的的 SQL 脚本。
 */
public class SimpleSqlParser implements AutoCloseable {
    private static final String TAG = "SimpleSqlParser";

    private static final int STATE_NONE = -1;
    private static final int STATE_CODE = 0;
    private static final int STATE_STRING = 1;
    private static final int STATE_STRING_SINGLE_QUOTE = 2;
    private static final int STATE_BLOCK_COMMENT_PRE = 3;
    private static final int STATE_BLOCK_COMMENT = 4;
    private static final int STATE_BLOCK_COMMENT_END_PRE = 5;
    private static final int STATE_LINE_COMMENT_PRE = 6;
    private static final int STATE_LINE_COMMENT = 7;
    /**
     * Skipped while between statements, so leading whitespace and empty ";;" never start a
     * statement.
     */
    private static final Set<Character> PASS_BY_CHARS = new HashSet<>(Arrays.asList(';', ' ', '\t', '\r', '\n'));
    private final StringBuilder mStatementBuilder = new StringBuilder(2048); // 默认缓存长度：2KB
    private final Reader mSource;
    private boolean mEscaping = false;
    private int mState = STATE_NONE;
    /**
     * The state to return to once a comment or a lone '-' or '/' is done, so a comment inside a
     * statement resumes CODE.
     */
    private int mLastState = STATE_NONE;

    // 用于 debug 的位置变量
    private int mRow = 0;
    private int mColumn = 0;

    public SimpleSqlParser(Reader source) {
        mSource = source;
    }

    /**
     * 描述：切换至指定状态并记录上一状态
     *
     * @param state 即将切换到的新状态
     * @param lastState 本次切换之前的上一状态
     */
    private void setState(int state, int lastState) {
        this.mLastState = lastState;
        this.mState = state;
    }

    /**
     * 描述：设置状态时使用当前状态作为前次状态，多为一般情况
     *
     * @param state 新的要切换到的状态
     */
    private void setState(int state) {
        this.setState(state, this.mState);
    }

    /**
     * 描述：处理接收的每个字符，必须在无错误的情况下同步生成 SQL 语句并返回
     *
     * @return 是否已生成 SQL 语句
     */
    private boolean feed(char c, StringBuilder builder) throws ParserException {
        // Only CODE can finish a statement, because a ';' inside a string or comment never reaches
        // handleCodeState.
        switch (mState) {
            case STATE_NONE:
                handleNoneState(c, builder);
                break;
            case STATE_CODE:
                return handleCodeState(c, builder);
            case STATE_STRING:
                handleStringState(c, builder);
                break;
            case STATE_STRING_SINGLE_QUOTE:
                handleStringSingleQuoteState(c, builder);
                break;
            case STATE_LINE_COMMENT_PRE:
                handleLineCommentPreState(c, builder);
                break;
            case STATE_LINE_COMMENT:
                handleLineCommentState(c);
                break;
            case STATE_BLOCK_COMMENT_PRE:
                handleBlockCommentPreState(c, builder);
                break;
            case STATE_BLOCK_COMMENT:
                handleBlockCommentState(c);
                break;
            case STATE_BLOCK_COMMENT_END_PRE:
                handleBlockCommentEndPreState(c);
                break;
            default:
                Logger.i(TAG, "invalid state: " + mState);
                throw new ParserException("invalid state: " + mState);
        }
        return false;
    }

    /**
     * 描述：处理无状态下接收到的字符
     *
     * @param c 字符
     */
    private void handleNoneState(char c, StringBuilder builder) {
        if (c == '"') {
            setState(STATE_STRING);
            builder.append(c);
        } else if (c == '\'') {
            setState(STATE_STRING_SINGLE_QUOTE);
            builder.append(c);
        } else if (c == '/') {
            setState(STATE_BLOCK_COMMENT_PRE);
        } else if (c == '-') {
            setState(STATE_LINE_COMMENT_PRE);
        } else if (!PASS_BY_CHARS.contains(c)) { // 除分号和缩进字符外的非分隔符接收
            builder.append(c);
            setState(STATE_CODE);
        }
    }

    /**
     * 描述：处理处于源代码处理状态时接收的字符
     *
     * @param c 字符
     */
    private boolean handleCodeState(char c, StringBuilder builder) {
        if (c == '"') {
            setState(STATE_STRING);
            builder.append(c);
        } else if (c == '\'') {
            setState(STATE_STRING_SINGLE_QUOTE);
            builder.append(c);
        } else if (c == '/') {
            // 块注释
            setState(STATE_BLOCK_COMMENT_PRE);
        } else if (c == '-') {
            // 行注释
            setState(STATE_LINE_COMMENT_PRE);
        } else if (c == '\r') {
            // 回车符在代码状态下忽略，字符串中仍会保留
        } else if (c == ';') {
            // 分号处理
            setState(STATE_NONE);
            // The ';' itself is not appended, e.g. "DROP TABLE t;" yields "DROP TABLE t".
            return true;
        } else {
            // 普通代码接收
            builder.append(c);
        }

        return false;
    }

    /**
     * 描述：处理接收字符串状态时的自动机状态转换
     *
     * @param c 字符
     */
    private void handleStringState(char c, StringBuilder builder) {
        // Quotes are copied into the statement so string literals reach execSQL intact.
        if (mEscaping) {
            mEscaping = false;
        } else if (c == '"') {
            setState(STATE_CODE);
        }
        builder.append(c);
    }

    /**
     * 描述：处理接收字符串状态时的自动机状态转换（单引号字符串）
     *
     * @param c 字符
     */
    private void handleStringSingleQuoteState(char c, StringBuilder builder) {
        if (mEscaping) {
            mEscaping = false;
        } else if (c == '\'') {
            setState(STATE_CODE);
        }
        builder.append(c);
    }

    /**
     * 描述：处理接收注释初始化状态时的自动机转换
     *
     * @param c 字符
     */
    private void handleLineCommentPreState(char c, StringBuilder builder) {
        // 此处是针对行注释初始化状态的处理
        if (c != '-') {
            // 仅仅是一个减号，而非行注释的第二个减号
            builder.append('-');
            // A lone '-' was held back one character, so it is written out together with the
            // current one, e.g. "a-b" stays "a-b".
            builder.append(c);
            // Returns to the state saved before the '-' was seen, keeping mLastState unchanged.
            setState(mLastState, mLastState);
        } else {
            // 注释状态进入
            setState(STATE_LINE_COMMENT, mLastState);
        }
    }

    /**
     * 描述：处理块注释初始化状态时的自动机转换
     *
     * @param c 字符
     */
    private void handleBlockCommentPreState(char c, StringBuilder builder) {
        // 此处是块注释初始化状态的处理
        if (c != '*') {
            // 仅仅是一个除号
            builder.append('/');
            builder.append(c);
            // Same lookahead as for '-', e.g. "x/2" is written out as "x/2".
            setState(mLastState, mLastState);
        } else {
            // 注释状态进入
            setState(STATE_BLOCK_COMMENT, mLastState);
        }
    }

    /**
     * 描述：处理块注释状态时的自动机
     *
     * @param c 字符
     */
    private void handleBlockCommentState(char c) {
        // 块注释状态处理，此时不需要接收字符
        if (c == '*') {
            // 进入注释结尾的过渡状态
            setState(STATE_BLOCK_COMMENT_END_PRE, mLastState);
        }
    }

    /**
     * 描述：行注释状态时的自动机处理
     *
     * @param c 字符
     */
    private void handleLineCommentState(char c) {
        // 行注释状态下，需要处理换行符
        if (c == '\n') {
            // 注释结束, 恢复原来的状态
            setState(mLastState, mLastState);
        }
    }

    /**
     * 描述：用于处理块注释在语句中的预结束状态，即遇到星号（*）时的状态机切换
     *
     * @param c 字符
     */
    private void handleBlockCommentEndPreState(char c) {
        // 块注释预结束状态处理
        if (c == '/') {
            // 块注释结束
            setState(mLastState, mLastState);
        }
    }

    /**
     * 描述：更新行列以方便调试
     *
     * @param c 字符
     */
    private void updateDebugInfo(char c) {
        // Row and column are only used in the unfinished-statement message.
        if (c == '\n') {
            // 处理换行
            mRow++;
            mColumn = 0; // 重置为零
        } else {
            mColumn += 1;
        }
    }

    /**
     * 描述：关闭内部的输入流，这是必须的行为。
     */
    @Override
    public void close() {
        // Closes the Reader passed in, so the caller's reader is closed too.
        if (mSource == null) {
            return;
        }
        try {
            mSource.close();
        } catch (IOException ignored) {
            Logger.e(TAG, "IOException while closing");
        }
    }

    /**
     * 描述：获取下一个可执行的 SQL 语句。函数是同步的，若果没有下一条 SQL 语句可解析，则返回 null
     *
     * @return SQL 语句，或无下一条语句时的 null
     * @throws ParserException 存在未结束的语句时
     * @throws IOException IO 错误
     */
    @Nullable
    public synchronized String getStatement() throws ParserException, IOException {
        // 清空 buffer
        mStatementBuilder.setLength(0);
        // The builder is reused for every statement, so the returned String must be taken before
        // the next call.
        Reader source = this.mSource;
        int inputChar;
        char currentChar;

        while (true) {
            // A result of 0 or less ends the input, whether it is -1 at end of stream or a NUL
            // character.
            if ((inputChar = source.read()) <= 0) {
                break;
            }
            currentChar = (char) inputChar;
            updateDebugInfo(currentChar);
            if (feed(currentChar, mStatementBuilder)) {
                break;
            }
            source = this.mSource;
        }

        // At end of input only NONE or CODE is complete. An open string or comment throws
        // ParserException.
        if (mState != STATE_NONE && mState != STATE_CODE) {
            throw new ParserException(String.format(Locale.ENGLISH, "unfinished statement, pos=(row=%d, col=%d)",
                    mRow, mColumn));
        }

        // 生成SQL语句，并返回
        if (mStatementBuilder.length() <= 0) {
            // Null means no further statement. A final statement without a trailing ';' is still
            // returned.
            return null;
        }
        String statementString = mStatementBuilder.toString();
        Logger.d(TAG, "parsed statement: [" + statementString + "]");
        return statementString;
    }

    public static class ParserException extends Exception {
        ParserException(String reason) {
            super(reason);
        }
    }
}
