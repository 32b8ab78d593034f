package app.melnerel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * The mourning day time range contains the start time and the end time.
 */
public class MelneRelRange {
  /** The start time. */
  @SerializedName("startTime")
  @Nullable
  private String startTime;

  /** The end time. */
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
    // Parsed with pattern yyyy-MM-dd HH:mm:ss in the device time zone. Any other shape makes the
    // range be skipped.
    return endTime;
  }

  /**
   * Gets the mourning day's start time.
   *
   * @return The mourning day's start time.
   */
  @Nullable
  public String getStartTime() {
    // Null start or end makes the whole range be skipped, not treated as open-ended.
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
    // Unset times print as the text "null".
    return "MelneRelRange{" + "startTime=" + startTime + ", endTime=" + endTime + '}';
  }
}
