/*
 * Lists the four reading speeds in display order, each with a normal and a mirror drawable, and
 * maps between speed values, list indexes, labels and icons. Lookups use exact float equality, and
 * each one falls back to a default when nothing matches.
 */
package com.huawei.vassistant.readerbase;

import com.huawei.vassistant.readersdk.R;

import java.util.ArrayList;
import java.util.List;

public class SpeedOptions {
    /**
     * List position is the index that speedAt, speedLabels and indexOfSpeed share.
     */
    private static List<SpeedItem> options = new ArrayList<>();

    static {
        options.add(new SpeedItem(0.75f, R.drawable.ic_reader_speed_low, R.drawable.ic_reader_speed_low_mirror));
        options.add(new SpeedItem(1.0f, R.drawable.ic_reader_speed_normal, R.drawable.ic_reader_speed_normal_mirror));
        options.add(new SpeedItem(1.25f, R.drawable.ic_reader_speed_high, R.drawable.ic_reader_speed_high_mirror));
        options.add(new SpeedItem(1.5f, R.drawable.ic_reader_speed_max, R.drawable.ic_reader_speed_max_mirror));
    }

    /**
     * An out-of-range index gives 1.0, which sits at index 1, not 0.
     */
    public static float speedAt(int i) {
        if (i < 0 || i >= options.size()) {
            return 1.0f;
        }
        return options.get(i).getSpeed();
    }

    /**
     * Returns the matching item's mirror drawable, falling back to the normal speed's mirror
     * drawable; e.g. 1.1f matches nothing and gets that fallback.
     */
    public static int getIconRes(float speed) {
        return options.stream()
                .filter(p -> speed == p.getSpeed())
                .map(SpeedItem::getMirrorIcon)
                .findAny()
                .orElse(R.drawable.ic_reader_speed_normal_mirror);
    }

    /**
     * Gives "0.75", "1.0", "1.25" and "1.5", in list order, from String.valueOf on each float.
     */
    public static String[] speedLabels() {
        return options.stream()
                .map(SpeedOptions::formatSpeed)
                .toArray(String[]::new);
    }

    private static String formatSpeed(SpeedItem p) {
        return String.valueOf(p.getSpeed());
    }

    /**
     * Returns the matching item's normal (non-mirror) drawable, falling back to the normal speed's
     * drawable.
     */
    public static int getMirrorIconRes(float speed) {
        return options.stream()
                .filter(p -> speed == p.getSpeed())
                .map(SpeedItem::getNormalIcon)
                .findAny()
                .orElse(R.drawable.ic_reader_speed_normal);
    }

    /**
     * An unmatched speed returns 0, the 0.75 entry, even though speedAt falls back to 1.0.
     */
    public static int indexOfSpeed(float speed) {
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getSpeed() == speed) {
                return i;
            }
        }
        return 0;
    }
}
