package app.melnerel;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Entity class of mourning day policy
 */
public class MelneRelPolicy {
  /**
   * When this object is absent, the refresh number falls back to 2. When it is present without
   * "refreshNumber", 0 is used instead.
   */
  @SerializedName("newsFeedChannelPolicy")
  @Nullable
  private NewsFeedChannelPolicy newsFeedChannelPolicy;

  /**
   * A null or empty list matches no time, so mourning is switched off even when the switch is on.
   */
  @SerializedName("melneRelTimeRange")
  @Nullable
  private List<MelneRelRange> melneRelTimeRange;

  /**
   * The JSON key is "switch", which is a Java keyword, so the field has another name. A missing
   * key leaves 0, which means off.
   */
  @SerializedName("switch")
  private int mourningSwitch;

  /**
   * Get the time ranges of the current mourning.
   *
   * @return The mourning time ranges.
   */
  @Nullable
  public List<MelneRelRange> getMelneRelTimeRange() {
    return melneRelTimeRange;
  }

  /**
   * Get the settings of the news feed channel.
   *
   * @return The news feed channel policy.
   */
  @Nullable
  public NewsFeedChannelPolicy getNewsFeedChannelPolicy() {
    return newsFeedChannelPolicy;
  }

  /**
   * Get the switch value, used as the scenario.
   *
   * <p>0: mourning is switched off.
   *
   * @return The switch value.
   */
  public int getMourningSwitch() {
    return mourningSwitch;
  }

  /**
   * Sets the mourning day time ranges.
   *
   * @param melneRelRangeList The mourning day time range
   */
  public void setMelneRelTimeRange(@Nullable List<MelneRelRange> melneRelRangeList) {
    this.melneRelTimeRange = melneRelRangeList;
  }

  /**
   * Sets the settings of the news feed channel.
   *
   * @param newsFeedChannelPolicy The news feed channel policy
   */
  public void setNewsFeedChannelPolicy(@Nullable NewsFeedChannelPolicy newsFeedChannelPolicy) {
    this.newsFeedChannelPolicy = newsFeedChannelPolicy;
  }

  /**
   * Set the switch value to scenario.
   *
   * @param scenario The scenario.
   */
  public void setMourningSwitch(int scenario) {
    this.mourningSwitch = scenario;
  }

  /** News feed channel policy. */
  public static class NewsFeedChannelPolicy {
    /**
     * Only sent to the feed while a range is active.
     */
    @SerializedName("refreshNumber")
    private int refreshNumber;

    public int getRefreshNumber() {
      return refreshNumber;
    }

    public void setRefreshNumber(int refreshNumber) {
      this.refreshNumber = refreshNumber;
    }
  }
}
