/*
 * Builds the colour set for the news-feed channel tab bar. Selected and unselected text colours
 * come from config-provider strings, each falling back to a theme resource colour, and become one
 * state list. The add-channel icon is tinted with the unselected colour, and background and
 * divider colours come straight from resources before all are packed into a ChannelColorConfig.
 */
package com.huawei.browser.cache;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

import com.huawei.browser.R;
import com.huawei.browser.headimage.impl.HeadImageManager;
import com.huawei.browser.utils.ColorUtil;
import com.huawei.feedskit.data.model.ChannelColorConfig;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ResUtils;

public final class ChannelColorFactory {
    private ChannelColorFactory() {
    }


    public static ChannelColorConfig getChannelColorConfig(@NonNull Context context) {
        String feedChannelColor = HeadImageManager.getConfigProvider().getNewsFeedChannelColor();
        String feedChannelDefaultColor = HeadImageManager.getConfigProvider().getNewsfeedChannelDefaultColor();

        // The resource colour is used as the fallback twice: once when the string is empty, and
        // again through parseColorOrDefault when the string is present but cannot be parsed.
        int channelTextColorWhenSelected = StringUtils.isEmpty(feedChannelColor) ?
                ResUtils.getColor(context, R.color.hwsubtab_subtab_text_on) :
                ColorUtil.parseColorOrDefault(feedChannelColor,
                        ResUtils.getColor(context, R.color.hwsubtab_subtab_text_on));
        int channelTextColorWhenUnSelected = StringUtils.isEmpty(feedChannelDefaultColor) ?
                ResUtils.getColor(context, R.color.hwsubtab_subtab_text_off) :
                ColorUtil.parseColorOrDefault(feedChannelDefaultColor,
                        ResUtils.getColor(context, R.color.hwsubtab_subtab_text_off));

        ColorStateList channelTextColor = createTabTextColorList(channelTextColorWhenSelected, channelTextColorWhenUnSelected);
        Drawable drawableManageChannel = ResourcesUtil.getDrawable(context, R.drawable.feedskit_ic_news_tab_add);
        // The icon is tinted only when a default colour string was configured. mutate() gives the
        // icon its own state, so the tint does not spread to other drawables loaded from the same
        // resource.
        if (drawableManageChannel != null && StringUtils.isNotEmpty(feedChannelDefaultColor)) {
            DrawableCompat.setTint(DrawableCompat.wrap(drawableManageChannel.mutate()), channelTextColorWhenUnSelected);
        }
        int bgColor = ResourcesUtil.getColor(context, R.color.emui_color_bg);
        int dividerColor = ResourcesUtil.getColor(context, R.color.feedskit_hwsubtab_divider_color);
        return new ChannelColorConfig(bgColor, channelTextColorWhenSelected,
                channelTextColor, drawableManageChannel, dividerColor, 0);

    }

    @NonNull
    private static ColorStateList createTabTextColorList(@ColorInt int channelTextColorWhenSelected,
                                                         @ColorInt int channelTextColorWhenUnSelected) {
        int[] colors = new int[]{channelTextColorWhenSelected, channelTextColorWhenUnSelected};
        // Order matters because a ColorStateList uses the first entry that matches. A selected tab
        // matches the first set, and the empty set matches every other state, so it must come
        // last.
        int[][] states = new int[][]{{android.R.attr.state_selected}, {}};
        return new ColorStateList(states, colors);
    }
}
