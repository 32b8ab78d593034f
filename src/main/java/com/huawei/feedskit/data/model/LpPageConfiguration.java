/*
 * Holds a lpConfigFactor string and an LpConfigFS block parsed from JSON, and answers landing-page
 * questions from them. Static helpers take raw JSON text, parse it with Gson and return null or
 * SKELETON_TYPE_INVALID whenever the text, the block or a nested style is missing. Instance
 * methods split the block's jump option as destination:flags, test the flags through LpConfigFS
 * predicates and return the destination. A destination flagged 32 can itself hold tab|channel.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

import java.util.Optional;
import java.util.function.BiPredicate;

/**
 * The object lpConfigFactor carried by the stroke displayed by the feed stream.
 *
 */
public class LpPageConfiguration {

    private static final String TAG = "LpPageConfiguration";

    @SerializedName("lpConfigFactor")
    @Nullable
    private String lpConfigFactor;

    @SerializedName("lpConfigFS")
    @Nullable
    private LpConfigFS lpConfigFS;

    /**
     * Returns the open URL only for a collection skeleton, parsing the text once and reading type
     * and URL from that one result.
     */
    @Nullable
    public static String getCollectionOpenUrl(@Nullable String lpPageConfiguration) {
        LpPageConfiguration config = parseLpPageConfiguration(lpPageConfiguration);
        if (config == null) {
            return null;
        }

        // Any type other than 1, including 0 from a missing open style, gives null, as does an
        // empty URL.
        if (config.getOpenSkeletonType() != LpOpenStyle.SKELETON_TYPE_COLLECTION
            || !StringUtils.isNotEmpty(config.getOpenUrl())) {
            return null;
        }
        return config.getOpenUrl();
    }

    @Nullable
    public static LpReturnStyle getLpReturnStyle(@Nullable String lpPageConfiguration) {
        return Optional.ofNullable(lpPageConfiguration).map(LpPageConfiguration::parseLpPageConfiguration)
            .map(LpPageConfiguration::getLpConfigFS).map(LpConfigFS::getLpReturnStyle).orElse(null);
    }

    public static int getOpenSkeletonType(@Nullable String configStr) {
        return Optional.ofNullable(configStr).map(LpPageConfiguration::parseLpPageConfiguration)
            .map(LpPageConfiguration::getOpenSkeletonType).orElse(LpOpenStyle.SKELETON_TYPE_INVALID);
    }

    public static int getReturnSkeletonType(@Nullable String configStr) {
        return Optional.ofNullable(configStr).map(LpPageConfiguration::parseLpPageConfiguration)
            .map(LpPageConfiguration::getReturnSkeletonType).orElse(LpOpenStyle.SKELETON_TYPE_INVALID);
    }

    /**
     * True only when a return style exists, its skeleton type equals pageType and its return URL
     * is non-empty.
     */
    public static boolean isLpReturnStyleValid(@Nullable String lpPageConfiguration, int pageType) {
        LpReturnStyle returnStyle = getLpReturnStyle(lpPageConfiguration);
        if (returnStyle == null) {
            return false;
        }

        return returnStyle.getSkeletonType() == pageType && StringUtils.isNotEmpty(returnStyle.getReturnUrl());
    }

    @Nullable
    public static LpPageConfiguration parseLpPageConfiguration(@Nullable String lpPageConfiguration) {
        return Optional.ofNullable(lpPageConfiguration)
            .map(s -> GsonUtils.instance().fromJson(s, LpPageConfiguration.class)).orElse(null);
    }

    /**
     * Moves the return style's URL, skeleton type and first-screen type into the open style,
     * creating one if absent, then resets the return style to type 0 with no URL. The LpConfigFS
     * is changed in place and shared by the input and the new wrapper, so the caller's object
     * changes too. If the input, its block or its return style is null, the input comes back
     * untouched.
     */
    @Nullable
    public static LpPageConfiguration replaceLpOpenStyle(@Nullable LpPageConfiguration lpPageConfiguration) {
        if (lpPageConfiguration == null) {
            return lpPageConfiguration;
        }
        LpConfigFS lpConfigFS = lpPageConfiguration.getLpConfigFS();
        if (lpConfigFS == null) {
            return lpPageConfiguration;
        }
        LpReturnStyle lpReturnStyle = lpConfigFS.getLpReturnStyle();
        if (lpReturnStyle == null) {
            return lpPageConfiguration;
        }
        LpOpenStyle lpOpenStyle = lpConfigFS.getLpOpenStyle();
        if (lpOpenStyle == null) {
            lpOpenStyle = new LpOpenStyle(LpOpenStyle.SKELETON_TYPE_INVALID);
        }
        lpOpenStyle.setOpenUrl(lpReturnStyle.getReturnUrl());
        lpOpenStyle.setSkeletonType(lpReturnStyle.getSkeletonType());
        lpOpenStyle.setFirstScreenType(lpReturnStyle.getFirstScreenType());
        lpConfigFS.setLpOpenStyle(lpOpenStyle);
        lpConfigFS.setLpReturnStyle(new LpReturnStyle(LpOpenStyle.SKELETON_TYPE_INVALID));

        LpPageConfiguration configuration = new LpPageConfiguration();
        configuration.setLpConfigFactor(lpPageConfiguration.getLpConfigFactor());
        configuration.setLpConfigFS(lpConfigFS);
        return configuration;
    }
    /**
     * For jump option "newsfeedPage|sports:32" with str "newsfeedPage", the tab part matches and
     * "sports" is returned.
     */
    @Nullable
    private String getJumpChannelBit5WhenMatch(String str) {
        return optJumpTabBit5WhenMatch(str).filter(arr -> arr.length >= 2).map(arr -> arr[1]).orElse(null);
    }

    @Nullable
    private String getJumpDestinationWhenMatch(BiPredicate<LpConfigFS, String> biPredicate) {
        return optJumpOptionWhenMatch(biPredicate).filter(arr -> arr.length >= 1).map(arr -> arr[0]).orElse(null);
    }

    /**
     * Splits the jump option on ':' and tests only index 1 as flags. "news:4" gives ["news", "4"],
     * and a single-part option yields empty.
     */
    private Optional<String[]> optJumpOptionWhenMatch(BiPredicate<LpConfigFS, String> biPredicate) {
        return Optional.ofNullable(lpConfigFS).map(LpConfigFS::getJumpOption).map(s -> s.split(":"))
            .filter(arr -> arr.length >= 2).filter(arr -> biPredicate.test(lpConfigFS, arr[1]));
    }

    /**
     * Matches str against the tab part, index 0 of the tab|channel pair.
     */
    private Optional<String[]> optJumpTabBit5WhenMatch(String str) {
        return optJumpTabAndChannelBit5().filter(arr -> StringUtils.equals(arr[0], str));
    }

    /**
     * With jump option "home:2", returns "home"; returns null if flag 2 is absent.
     */
    @Nullable
    public String getBackJumpDestination() {
        return getJumpDestinationWhenMatch(LpConfigFS::isSupportBackJumpChannel);
    }

    @Nullable
    public String getBackJumpTab() {
        return getJumpDestinationWhenMatch(LpConfigFS::isSupportBackJumpTab);
    }

    @Nullable
    public Integer getFirstScreenType() {
        Integer firstScreenType = Optional.ofNullable(lpConfigFS).map(LpConfigFS::getLpOpenStyle)
            .map(LpOpenStyle::getFirstScreenType).orElse(null);
        Logger.i(TAG, "firstScreenType: " + firstScreenType);
        return firstScreenType;
    }

    @Nullable
    public String getJumpOption() {
        return Optional.ofNullable(lpConfigFS).map(LpConfigFS::getJumpOption).orElse(null);
    }

    @Nullable
    public LpConfigFS getLpConfigFS() {
        return lpConfigFS;
    }

    @Nullable
    public String getLpConfigFactor() {
        return lpConfigFactor;
    }

    /**
     * A navigation-card destination comes first; if there is none, it falls back to the channel of
     * an H5 tab option whose tab is "newsfeedPage".
     */
    @Nullable
    public String getNavigationJumpDestination() {
        return Optional
            .ofNullable(getJumpDestinationWhenMatch(LpConfigFS::isNavigationCard))
            .orElseGet(() -> getJumpChannelBit5WhenMatch("newsfeedPage"));
    }

    @Nullable
    public String getNavigationToVideoDestination() {
        return Optional
            .ofNullable(getJumpDestinationWhenMatch(LpConfigFS::isNavigationToVideo))
            .orElseGet(() -> getJumpChannelBit5WhenMatch("videofeedPage"));
    }

    @Nullable
    public String getOpenUrl() {
        return Optional.ofNullable(lpConfigFS).map(LpConfigFS::getLpOpenStyle).map(LpOpenStyle::getOpenUrl)
            .orElse(null);
    }

    @Nullable
    public String getReturnUrl() {
        return Optional.ofNullable(lpConfigFS).map(LpConfigFS::getLpReturnStyle).map(LpReturnStyle::getReturnUrl)
            .orElse(null);
    }

    /**
     * Same two routes as getNavigationJumpDestination, but only tests for a match.
     */
    public boolean isNavigationCard() {
        return optJumpOptionWhenMatch(LpConfigFS::isNavigationCard).isPresent()
            || optJumpTabBit5WhenMatch("newsfeedPage").isPresent();
    }

    public boolean isNavigationToVideo() {
        return optJumpOptionWhenMatch(LpConfigFS::isNavigationToVideo).isPresent()
            || optJumpTabBit5WhenMatch("videofeedPage").isPresent();
    }

    public boolean isSupportBackJumpChannel() {
        return optJumpOptionWhenMatch(LpConfigFS::isSupportBackJumpChannel).isPresent();
    }

    public boolean isSupportBackJumpTab() {
        return optJumpOptionWhenMatch(LpConfigFS::isSupportBackJumpTab).isPresent();
    }

    /**
     * Needs flag 32 and a destination holding '|'. "videofeedPage|music:32" gives
     * ["videofeedPage", "music"].
     */
    public Optional<String[]> optJumpTabAndChannelBit5() {
        return Optional.ofNullable(getJumpDestinationWhenMatch(LpConfigFS::isToTabWithChannel))
            .map(s -> s.split("\\|")).filter(arr -> arr.length >= 2);
    }

    public void setLpConfigFS(@Nullable LpConfigFS lpConfigFS) {
        this.lpConfigFS = lpConfigFS;
    }

    public void setLpConfigFactor(@Nullable String lpConfigFactor) {
        this.lpConfigFactor = lpConfigFactor;
    }

    /**
     * Creates the block and open style on demand; the return style is left alone.
     */
    public void setSkeletonType(int skeletonType) {
        if (lpConfigFS == null) {
            lpConfigFS = new LpConfigFS();
        }
        LpOpenStyle openStyle = lpConfigFS.getLpOpenStyle();
        if (openStyle == null) {
            lpConfigFS.setLpOpenStyle(new LpOpenStyle(skeletonType));
        } else {
            openStyle.setSkeletonType(skeletonType);
        }
    }

    public LpPageConfiguration() {
    }

    /**
     * Only the open style is set; the factor and the return style stay null.
     */
    public LpPageConfiguration(int skeletonType) {
        LpConfigFS lpConfigFS = new LpConfigFS();
        lpConfigFS.setLpOpenStyle(new LpOpenStyle(skeletonType));
        this.lpConfigFS = lpConfigFS;
    }

    /**
     * Gives 0 when the block or the open style is missing.
     */
    public int getOpenSkeletonType() {
        int skeletonType = Optional.ofNullable(lpConfigFS).map(LpConfigFS::getLpOpenStyle)
            .map(LpOpenStyle::getSkeletonType).orElse(LpOpenStyle.SKELETON_TYPE_INVALID);
        Logger.d(TAG, "skeletonType: " + skeletonType);
        return skeletonType;
    }

    /**
     * Falls back to the open-style constant 0 when no return style exists.
     */
    public int getReturnSkeletonType() {
        int returnSkeletonType = Optional.ofNullable(lpConfigFS).map(LpConfigFS::getLpReturnStyle)
            .map(LpReturnStyle::getSkeletonType).orElse(LpOpenStyle.SKELETON_TYPE_INVALID);
        Logger.i(TAG, "returnSkeletonType: " + returnSkeletonType);
        return returnSkeletonType;
    }
}
