/*
 * Decides whether the mourning mode is on and pushes the outcome through setMourningPolicy.
 * applyMourningPolicy reads a MelneRelPolicy from the cached UI config. When none is cached, it
 * falls back to applyDefaultMourningPolicy, which checks date ranges stored as JSON in
 * preferences. Both paths compare the current time with start and end strings in the form
 * yyyy-MM-dd HH:mm:ss. Apart from an early return when the push check fails, every path ends in
 * setMourningPolicy, and 0, 0 turns the mode off.
 */
package app.melnerel;

import androidx.annotation.Nullable;

import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.configserver.model.ClientDiversionUICommonConfigBody;
import com.huawei.browser.configserver.model.ClientDiversionUIConfigResponse;
import com.huawei.browser.configserver.model.UICommonConfig;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.widget.grayed.EnableGrayedHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

/**
 * The utils of mourning day.
 */
public class MelneRelUtils {
  private static final String TAG = "MelneRelUtils";

  /**
   * This refresh number is used when a policy is on and in range but has no newsFeedChannelPolicy.
   */
  private static final int DEFAULT_REFRESH_NUMBER = 2;

  /**
   * Apply the policy.
   */
  public static void applyMourningPolicy() {
    // On failure the method returns without calling setMourningPolicy, so the scenario set earlier
    // stays in place.
    if (!ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
      Logger.infoLog(TAG, "not in China");
      return;
    }

    // Each map step yields empty when its getter returns null. A missing cache, body, UI config or
    // policy therefore all lead to the default path.
    MelneRelPolicy melneRelPolicy =
        Optional.ofNullable(
                ClientDiversionUiConfigCache.getInstance().getCache())
            .map(ClientDiversionUIConfigResponse::getBody)
            .map(ClientDiversionUICommonConfigBody::getUiCommonConfig)
            .map(UICommonConfig::getMelneRelPolicy)
            .orElse(null);

    if (melneRelPolicy == null) {
      applyDefaultMourningPolicy();
      return;
    }

    // This runs whenever a server policy was found, before the switch and range checks, so it
    // happens even when the result below is off.
    BrowserPreferenceManager.getInstance().clearMelneRel();

    if (melneRelPolicy.getMourningSwitch() == 0) {
      setMourningPolicy(0, 0);
      return;
    }

    // A non-zero switch alone is not enough; the current time must also fall strictly inside one
    // listed range.
    if (!isInMourningRange(melneRelPolicy.getMelneRelTimeRange())) {
      setMourningPolicy(0, 0);
      return;
    }

    MelneRelPolicy.NewsFeedChannelPolicy newsFeedChannelPolicy =
        melneRelPolicy.getNewsFeedChannelPolicy();
    // For example, switch 1 with no channel policy gives (1, 2). With a channel policy whose
    // refreshNumber is 0, it gives (1, 0), because that value is passed through unchecked.
    int refreshNumber =
        newsFeedChannelPolicy == null
            ? DEFAULT_REFRESH_NUMBER
            : newsFeedChannelPolicy.getRefreshNumber();
    setMourningPolicy(melneRelPolicy.getMourningSwitch(), refreshNumber);
  }

  /**
   * Apply the default mourning policy from the mourning days stored in preferences.
   */
  public static void applyDefaultMourningPolicy() {
    if (isInLegacyMourningRange()) {
      // The legacy path sets scenario 1 with refresh number 0, not DEFAULT_REFRESH_NUMBER.
      setMourningPolicy(1, 0);
    } else {
      setMourningPolicy(0, 0);
    }
  }

  /**
   * Check if mourning.
   *
   * @param rangeList range list.
   * @return True if is in range.
   */
  private static boolean isInMourningRange(@Nullable List<MelneRelRange> rangeList) {
    Logger.infoLog(TAG, "checkIfMelneRel");

    if (rangeList == null || rangeList.size() <= 0) {
      Logger.infoLog(TAG, "rangeList is null!");
      return false;
    }

    Date currentDate = new Date();
    // A new formatter is built on each call, and with no time zone set it parses in the device
    // default zone.
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    for (MelneRelRange item : rangeList) {
      // Bad entries are skipped rather than ending the scan, so a valid range later in the list
      // can still match.
      if (item == null) {
        Logger.warnLog(TAG, "null melneRelRange");
        continue;
      }

      String startTime = item.getStartTime();
      String endTime = item.getEndTime();
      if (startTime == null || endTime == null) {
        Logger.warnLog(TAG, "null start-time or end-time");
        continue;
      }

      try {
        Date statTimeDate = dateFormat.parse(startTime);
        Date endTimeDate = dateFormat.parse(endTime);
        // Both ends are exclusive, so a time exactly at the start or end does not match, and a
        // range whose start is after its end never matches.
        if (currentDate.after(statTimeDate) && currentDate.before(endTimeDate)) {
          Logger.infoLog(TAG, "today is mourning day!");
          return true;
        }
      } catch (ParseException parseException) {
        Logger.errorLog(TAG, parseException.getMessage());
      }
    }
    return false;
  }

  /**
   * Check if the mourning day of default.
   *
   * @return True if is in range.
   */
  private static boolean isInLegacyMourningRange() {
    Logger.infoLog(TAG, "checkIfMelneRelOld");

    // applyDefaultMourningPolicy is public, so this check also covers direct calls that bypass the
    // check in applyMourningPolicy.
    if (!ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
      Logger.infoLog(TAG, "is not in China!");
      return false;
    }

    String melneRelStr = BrowserPreferenceManager.getInstance().getMelneRel();
    if (melneRelStr == null) {
      Logger.infoLog(TAG, "melneRelStr is null!");
      return false;
    }

    // Parses the stored string as a JSON list of MelneRelDate through the TypeToken subclass.
    List<MelneRelDate> dateList =
        GsonUtils.instance().fromJson(melneRelStr, new MelneRelDateListToken().getType());

    if (dateList == null || dateList.size() <= 0) {
      Logger.infoLog(TAG, "dateList is null!");
      return false;
    }

    Date currentDate = new Date();
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    // This scan repeats the one in isInMourningRange step for step, over MelneRelDate items
    // instead of MelneRelRange.
    for (MelneRelDate item : dateList) {
      if (item == null) {
        Logger.warnLog(TAG, "null melneRelDate");
        continue;
      }

      String startTime = item.getStartTime();
      String endTime = item.getEndTime();
      if (startTime == null || endTime == null) {
        Logger.warnLog(TAG, "null start-time or end-time");
        continue;
      }

      try {
        Date statTimeDate = dateFormat.parse(startTime);
        Date endTimeDate = dateFormat.parse(endTime);
        if (currentDate.after(statTimeDate) && currentDate.before(endTimeDate)) {
          Logger.infoLog(TAG, "today is mourning day!");
          return true;
        }
      } catch (ParseException parseException) {
        Logger.errorLog(TAG, parseException.getMessage());
      }
    }
    return false;
  }

  /**
   * The same scenario goes to both EnableGrayedHelper and NewsFeedUiSDK, and only the SDK receives
   * the refresh number.
   */
  private static void setMourningPolicy(int scenario, int refreshNumber) {
    EnableGrayedHelper.getInstance().setScenario(scenario);
    NewsFeedUiSDK.setMourningPolicy(scenario, refreshNumber);
  }
}
