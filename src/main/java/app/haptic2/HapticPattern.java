package app.haptic2;

import app.region.model.ItemHolder;

import java.util.ArrayList;
import java.util.Iterator;

public class HapticPattern implements com.apprichtap.haptic.b.a.c_2 {
    public HapticPatternMeta pattern;
    public ArrayList<HapticSection> sections;

    @Override
    public int a() {
        return this.pattern.version;
    }

    /**
     * Returns the first section starting at or before i whose start plus some event offset is at
     * least i. If a section starting after i comes first, the one before it is returned, which is
     * -1 for the first section. Sections without events are skipped, and no match or an exception
     * gives Integer.MIN_VALUE.
     */
    public int findSectionIndex(int i) {
        try {
            for (int i2 = 0; i2 < sections.size(); i2++) {
                for (int i3 = 0; i3 < sections.get(i2).events.size(); i3++) {
                    if (sections.get(i2).startTime <= i && sections.get(i2).startTime + sections.get(i2).events.get(i3).item.startOffset >= i) {
                        return i2;
                    }
                    if (sections.get(i2).startTime > i) {
                        return i2 - 1;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return Integer.MIN_VALUE;
    }

    @Override
    public int getDuration() {
        int i;
        try {
            HapticSection hapticSection = sections.get(sections.size() - 1);
            Iterator<ItemHolder> it = hapticSection.events.iterator();
            i = 0;
            while (it.hasNext()) {
                ItemHolder next = it.next();
                // non-continuous events count as 48 long
                int i2 = next.item.label.equals("continuous") ? next.item.startOffset + next.item.endOffset : next.item.startOffset + 48;
                if (i2 > i) {
                    i = i2;
                }
            }
            return i + hapticSection.startTime;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
