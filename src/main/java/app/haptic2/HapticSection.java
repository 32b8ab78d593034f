/*
 * Holds a section's start time and its events; getEndTime works out the latest event end, measured
 * from that start.
 */
package app.haptic2;

import app.region.model.ItemHolder;

import java.util.ArrayList;
import java.util.Iterator;

public class HapticSection {

    public int startTime;
    public ArrayList<ItemHolder> events;

    /**
     * Continuous events end at startOffset + endOffset, all others at startOffset + 48; a
     * continuous 10 + 30 and another event at 100 give 148. An empty list, or any exception such
     * as a null label, gives 0.
     */
    public int getEndTime() {
        try {
            Iterator<ItemHolder> it = events.iterator();
            int lastEnd = 0;
            while (it.hasNext()) {
                ItemHolder next = it.next();
                // non-continuous events count as 48 long
                int eventEnd = next.item.label.equals("continuous") ? next.item.startOffset + next.item.endOffset : next.item.startOffset + 48;
                if (eventEnd > lastEnd) {
                    lastEnd = eventEnd;
                }
            }
            return lastEnd;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

}
