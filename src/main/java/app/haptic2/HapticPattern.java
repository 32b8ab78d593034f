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
     * Returns the first section starting at or before time whose start plus some event offset is
     * at least time. If a section starting after time comes first, the one before it is returned,
     * which is -1 for the first section. Sections without events are skipped, and no match or an exception
     * gives Integer.MIN_VALUE.
     */
    public int findSectionIndex(int time) {
        try {
            for (int sectionIndex = 0; sectionIndex < sections.size(); sectionIndex++) {
                for (int eventIndex = 0; eventIndex < sections.get(sectionIndex).events.size(); eventIndex++) {
                    if (sections.get(sectionIndex).startTime <= time && sections.get(sectionIndex).startTime + sections.get(sectionIndex).events.get(eventIndex).item.startOffset >= time) {
                        return sectionIndex;
                    }
                    if (sections.get(sectionIndex).startTime > time) {
                        return sectionIndex - 1;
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
        int lastEnd;
        try {
            HapticSection hapticSection = sections.get(sections.size() - 1);
            Iterator<ItemHolder> it = hapticSection.events.iterator();
            lastEnd = 0;
            while (it.hasNext()) {
                ItemHolder next = it.next();
                // non-continuous events count as 48 long
                int eventEnd = next.item.label.equals("continuous") ? next.item.startOffset + next.item.endOffset : next.item.startOffset + 48;
                if (eventEnd > lastEnd) {
                    lastEnd = eventEnd;
                }
            }
            return lastEnd + hapticSection.startTime;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
