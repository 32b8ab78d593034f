package app.melnerel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * The mourning day date who contains the start date and the end date.
 */
public class MelneRelDate {
    /**
     * The start time.
     */
    @SerializedName("startTime")
    @Nullable
    private String startTime;

    /**
     * The end time.
     */
    @SerializedName("endTime")
    @Nullable
    private String endTime;

    /**
     * Gets the mourning day's end time.
     *
     * @return The mourning day's end time.
     */
    @Nullable
    public String getEndTime() {
        // Null when the JSON has no "endTime" key. A value that does not match yyyy-MM-dd HH:mm:ss
        // makes the date be logged and skipped when checked.
        return endTime;
    }

    /**
     * Gets the mourning day's start time.
     *
     * @return The mourning day's start time.
     */
    @Nullable
    public String getStartTime() {
        // Compared as an exclusive lower bound, so the exact start instant does not count as
        // mourning.
        return startTime;
    }

    /**
     * Sets the mourning day's end time.
     *
     * @param endTime The mourning day's end time.
     */
    public void setEndTime(@Nullable String endTime) {
        this.endTime = endTime;
    }

    /**
     * Sets the mourning day's start time.
     *
     * @param startTime The mourning day's start time.
     */
    public void setStartTime(@Nullable String startTime) {
        this.startTime = startTime;
    }

    @NonNull
    @Override
    public String toString() {
        // Unset fields print as the text "null" rather than being left out.
        return "MelneRelDate{"
                + "startTime="
                + startTime
                + ", endTime="
                + endTime
                + '}';
    }
}
