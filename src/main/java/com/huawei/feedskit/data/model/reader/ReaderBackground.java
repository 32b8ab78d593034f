/*
 * Turns a ReaderBackgroundConfig of integer color IDs into the reader's background state as
 * strings: the colors offered, the selected one, and the dark-mode flag. The constructor checks
 * the selected color against the list. The getters add fallbacks, so they return "1", the list
 * ["1"] or "0" rather than null.
 */
package com.huawei.feedskit.data.model.reader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class ReaderBackground {
    /**
     * 默认颜色
     */
    public static final String DEFAULT_COLOR = "1";

    /**
     * 棕色
     */
    public static final String BROWN = "2";

    /**
     * 绿色
     */
    public static final String GREEN = "3";

    /**
     * 蓝色
     */
    public static final String BLUE = "4";

    /**
     * 颜色ID，格式如下:
     * 1  白色
     * 2  棕色
     * 3  绿色
     * 4  蓝色
     */
    public static final String WHITE = "1";

    /**
     * 黑暗模式->0 不跟随
     */
    public static final String DARK_MODE_UN_FOLLOW = "0";

    /**
     * 黑暗模式->1 跟随
     */
    public static final String DARK_MODE_FOLLOW = "1";
    /**
     * Shared fallback list holding only "1". It comes from Arrays.asList, so it is fixed-size and
     * must not be added to. getAllColor hands out this same instance.
     */
    private static final List<String> DEFAULT_COLOR_LIST = Arrays.asList(DEFAULT_COLOR);

    /**
     * 全部颜色
     */
    @SerializedName("allColor")
    @Nullable
    private List<String> allColor;

    /**
     * 当前颜色
     */
    @SerializedName("currentColor")
    @Nullable
    private String currentColor;

    /**
     * 黑暗模式->0 不跟随 1 跟随
     */
    @SerializedName("followDarkMode")
    @Nullable
    private String followDarkMode;

    public ReaderBackground(@NonNull ReaderBackgroundConfig readerBackgroundConfig) {
        List<Integer> colorList = readerBackgroundConfig.getColorList();
        // A null or empty config list means only the default color "1" is offered. For example,
        // colorList [2, 3] becomes ["2", "3"].
        if (colorList == null || ArrayUtils.isEmpty(colorList)) {
            allColor = DEFAULT_COLOR_LIST;
        } else {
            allColor = colorList.stream().map(String::valueOf).collect(Collectors.toList());
        }

        // The selected color must appear in the offered list. A defaultColor of 4 against ["2",
        // "3"] gives "1", and an unset defaultColor of 0 also becomes "1" unless 0 is listed.
        String defaultColor = String.valueOf(readerBackgroundConfig.getDefaultColor());
        if (allColor.contains(defaultColor)) {
            currentColor = defaultColor;
        } else {
            currentColor = DEFAULT_COLOR;
        }
        // Values 0 and 1 become "0" and "1". Any other integer keeps its text form, which
        // isFollowDarkMode treats as not following.
        followDarkMode = String.valueOf(readerBackgroundConfig.getFollowDarkMode());
    }

    @NonNull
    public List<String> getAllColor() {
        if (allColor == null || ArrayUtils.isEmpty(allColor)) {
            return DEFAULT_COLOR_LIST;
        }
        return allColor;
    }

    @NonNull
    public String getCurrentColor() {
        if (currentColor == null || StringUtils.isEmpty(currentColor)) {
            return DEFAULT_COLOR;
        }
        return currentColor;
    }

    @NonNull
    public String getFollowDarkMode() {
        if (followDarkMode == null || StringUtils.isEmpty(followDarkMode)) {
            return DARK_MODE_UN_FOLLOW;
        }
        return followDarkMode;
    }

    public boolean isFollowDarkMode() {
        // Reads the raw field rather than getFollowDarkMode, so only exactly "1" means follow.
        // Null, "" and "0" all return false.
        return DARK_MODE_FOLLOW.equals(followDarkMode);
    }

    public void setAllColor(@NonNull List<String> allColor) {
        this.allColor = allColor;
    }

    public void setCurrentColor(@NonNull String currentColor) {
        this.currentColor = currentColor;
    }

    public void setFollowDarkMode(String followDarkMode) {
        this.followDarkMode = followDarkMode;
    }
}
