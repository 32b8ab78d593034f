/*
 * Builds advertising personalization flags from the device tracking flags held by
 * LppHeaderBuildHelper, the server location and the stored user preferences.
 * checkAdPersonalizedFlagOn gives a single yes/no answer: false unless both the OAID and GAID
 * flags allow tracking, then decided by the domestic preference in China or by the ad consent mode
 * elsewhere. getAdTrackFlag packs eight one-character values into the front of a 32-character
 * string whose other positions stay "N". Most position helpers invert a preference into "0"/"1" in
 * China and return a fixed "Y" outside it. The class keeps no state of its own, so each call reads
 * the current location and preference values.
 */
package com.huawei.feedskit.newsfeedv2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.cache.InfoFlowSelfCfgCommonCache;
import com.huawei.feedskit.common.grs.ServiceLocationManagerApi;
import com.huawei.feedskit.detailpage.data.LppHeaderBuildHelper;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.hicloud.log.Logger;

import java.util.Arrays;

public class PersonalizationTrackFlagHelper {
    private static final String TAG = "PersonalizationTrackFlagHelper";

    /**
     * Values compared with NewsFeedPreferenceManager.getAdConsentMode(); any other stored mode
     * falls into the default branch of both switches, which denies personalization (false here,
     * "1" in getAdConsentFlag).
     */
    private static final int CONSENT_CHINA_MODEL = 0;
    private static final int CONSENT_EUROPEAN_MODEL = 1;

    /**
     * "Y" also stands for a position that does not apply, such as an unknown GAID, TCF mode, or
     * the China-only ad sources outside China.
     */
    private static final String PERSONALIZATION_VALID_VAL = "Y";
    private static final String PERSONALIZATION_INVALID_VAL = "N";

    @Nullable
    private static volatile PersonalizationTrackFlagHelper instance = null;

    /**
     * Double-checked locking: the volatile field lets the unlocked null check see a fully
     * constructed instance, and the second check inside the lock stops two threads from both
     * creating one.
     */
    public static PersonalizationTrackFlagHelper getInstance() {
        if (instance == null) {
            synchronized (PersonalizationTrackFlagHelper.class) {
                if (instance == null) {
                    instance = new PersonalizationTrackFlagHelper();
                }
            }
        }
        return instance;
    }

    public boolean checkAdPersonalizedFlagOn() {
        if (!isSystemFlagOn()) {
            return false;
        }

        // In China only the domestic preference decides; the consent mode is read only outside
        // China.
        if (ServiceLocationManagerApi.getInstance().isInChina()) {
            return NewsFeedPreferenceManager.getInstance().getDomesticAdPersonalization();
        } else {
            int adConsentFlag = NewsFeedPreferenceManager.getInstance().getAdConsentMode();
            switch (adConsentFlag) {
                case CONSENT_CHINA_MODEL:
                    Logger.i(TAG, "AdConsentFlag is China mode, use default value.");
                    // Outside China, China consent mode grants personalization without reading any
                    // preference.
                    return true;
                case CONSENT_EUROPEAN_MODEL:
                    Logger.i(TAG, "AdConsentFlag is European mode.");
                    return NewsFeedPreferenceManager.getInstance().getOverseaAdPersonalization();
                default:
                    Logger.i(TAG, "AdConsentMode is Neither CHINA_MODE nor EUROPEAN_MODE.");
                    return false;
            }
        }
    }

    private boolean isSystemFlagOn() {
        // The GAID passes when it is "1" or the "Y" returned for an unknown GAID, while the OAID
        // must be exactly "1"; for example OAID on with a null GAID gives "1" and "Y", so the
        // result is true.
        boolean isGaidFlagOn = getGaidTrackFlag().equals(PERSONALIZATION_VALID_VAL) || getGaidTrackFlag().equals(
                "1");
        return getOaidTrackFlag().equals("1") && isGaidFlagOn;
    }

    /**
     * Generate Ad Track Flag according to user's Ad settings
     * Note: GaidFlag and OaidFlag is determined by {@link LppHeaderBuildHelper}
     *
     * @return Ad Track Flag of 32 characters, unused positions are filled with "N"
     */
    @NonNull
    public String getAdTrackFlag() {
        // Worked example in China with OAID on, GAID unknown, domestic, Huawei and search
        // personalization on, third-party off and recommendations not disabled: the first eight
        // positions are "1", "Y", "Y", "0", "0", "0", "1", "0", so the result is "1YY00010"
        // followed by 24 "N".
        String[] adTrackStr = new String[32];
        Arrays.fill(adTrackStr, PERSONALIZATION_INVALID_VAL);
        adTrackStr[0] = getOaidTrackFlag();
        adTrackStr[1] = getGaidTrackFlag();
        adTrackStr[2] = "Y";
        adTrackStr[3] = getAdConsentFlag();
        adTrackStr[4] = getDisablePersonalRecommFlag();
        adTrackStr[5] = getHwDspNpa();
        adTrackStr[6] = getThirdDspNpa();
        adTrackStr[7] = isQueryUseEnable();

        Logger.d(TAG, "adTrackStr = " + Arrays.toString(adTrackStr));

        // Entries are joined with no separator, so each position is fixed only because every
        // helper returns exactly one character.
        StringBuilder adLog32 = new StringBuilder();
        for (String flag : adTrackStr) {
            adLog32.append(flag);
        }
        return adLog32.toString();
    }

    @NonNull
    private String getAdConsentFlag() {
        // A preference that is on maps to "0" and off to "1". Outside China, China mode and
        // European mode with TCF support both give "Y" without reading a preference; European mode
        // without TCF inverts the overseas preference, and an unknown mode gives "1".
        boolean isChinaServer = ServiceLocationManagerApi.getInstance().isInChina();
        if (isChinaServer) {
            return NewsFeedPreferenceManager.getInstance().getDomesticAdPersonalization() ? "0" : "1";
        } else {
            int adConsentFlag = NewsFeedPreferenceManager.getInstance().getAdConsentMode();
            switch (adConsentFlag) {
                case CONSENT_CHINA_MODEL:
                    Logger.i(TAG, "AdConsentMode is 0, AdConsentFlag is China mode.");
                    return "Y";
                case CONSENT_EUROPEAN_MODEL:
                    Logger.i(TAG, "AdConsentMode is 1, AdConsentFlag is European mode.");
                    boolean isSupportTcfMode = InfoFlowSelfCfgCommonCache.instance().isSupportTcf();
                    if (isSupportTcfMode) {
                        Logger.i(TAG, "use tcf mode");
                        return PERSONALIZATION_VALID_VAL;
                    } else {
                        return NewsFeedPreferenceManager.getInstance().getOverseaAdPersonalization() ? "0" : "1";
                    }
                default:
                    Logger.i(TAG, "AdConsentMode is Neither CHINA_MODEL nor EUROPEAN_MODEL.");
                    return "1";
            }
        }
    }

    @NonNull
    private String getOaidTrackFlag() {
        return LppHeaderBuildHelper.getInstance().getOaidTrackFlag() ? "1" : "0";
    }

    @NonNull
    private String getGaidTrackFlag() {
        // A null GAID flag maps to "Y", which isSystemFlagOn accepts the same as "1".
        Boolean gaidTrackFlag = LppHeaderBuildHelper.getInstance().getGaidTrackFlag();
        if (gaidTrackFlag == null) {
            return PERSONALIZATION_VALID_VAL;
        } else {
            return gaidTrackFlag ? "1" : "0";
        }
    }

    @NonNull
    private String getDisablePersonalRecommFlag() {
        // 根据用户在设置内勾选的选项来确认下发开关
        return NewsFeedPreferenceManager.getInstance().getDisablePersonalRecommend() ? "1" : "0";
    }

    @NonNull
    private String getHwDspNpa() {
        // 华为自营广告源
        boolean isChinaServer = ServiceLocationManagerApi.getInstance().isInChina();
        // Outside China this position, like the third-party and search suggestion positions, is
        // always "Y".
        if (isChinaServer) {
            return NewsFeedPreferenceManager.getInstance().getHuaweiAdPersonalization() ? "0" : "1";
        } else {
            return PERSONALIZATION_VALID_VAL;
        }
    }

    @NonNull
    private String getThirdDspNpa() {
        // 第三方广告源
        boolean isChinaServer = ServiceLocationManagerApi.getInstance().isInChina();
        if (isChinaServer) {
            return NewsFeedPreferenceManager.getInstance().getThirdPartyAdPersonalization() ? "0" : "1";
        } else {
            return PERSONALIZATION_VALID_VAL;
        }
    }

    @NonNull
    private String isQueryUseEnable() {
        boolean isChinaServer = ServiceLocationManagerApi.getInstance().isInChina();
        if (isChinaServer) {
            return NewsFeedPreferenceManager.getInstance().getPersonalizedSearchSuggestionAd() ? "0" : "1";
        } else {
            return PERSONALIZATION_VALID_VAL;
        }
    }
}
