/*
 * Holds one log record's level, tag and message as nullable strings, with plain getters and
 * setters.
 */
package log;

import androidx.annotation.Nullable;

/**
 * A log entry holding level, tag and message.
 *
 */
public class LogEntry {
    @Nullable
    private String level;

    @Nullable
    private String tag;

    @Nullable
    private String msg;

    public LogEntry() {

    }

    public LogEntry(String level, String tag, String msg) {
        this.level = level;
        // The three-argument constructor appends the calling thread's id in parentheses, so tag
        // "Net" on thread 1234 becomes "Net(1234)". setTag stores its value unchanged.
        this.tag = (tag + "(" + android.os.Process.myTid() + ")");
        this.msg = msg;
    }

    @Nullable
    public String getLevel() {
        return level;
    }

    @Nullable
    public String getMessage() {
        return msg;
    }

    @Nullable
    public String getTag() {
        return tag;
    }

    public void setLevel(@Nullable String level) {
        this.level = level;
    }

    public void setMessage(@Nullable String msg) {
        this.msg = msg;
    }

    public void setTag(@Nullable String tag) {
        this.tag = tag;
    }

}
