/*
 * Presents a haptic effect and its ordered events as a c_2. It reports the effect's id and a total
 * duration taken from the last event.
 */
package app.haptic;

import app.region.model.ItemHolder;
import app.region.model.ItemInfo;

import com.apprichtap.haptic.b.a.c_2;

import java.util.ArrayList;

public class HapticSequence implements c_2 {
    public HapticConfig effect;
    public ArrayList<ItemHolder> events;

    @Override
    public int a() {
        return this.effect.effectId;
    }

    @Override
    public int getDuration() {
        // Adds the last event's startOffset to its endOffset for a continuous event, so 100 and
        // 300 give 400, and otherwise to 48, so 100 gives 148. An empty or null list throws here
        // and yields 0.
        try {
            ItemHolder itemHolder = this.events.get(this.events.size() - 1);
            ItemInfo itemInfo = itemHolder.item;
            if ("continuous".equals(itemInfo.label)) {
                return itemInfo.startOffset + itemInfo.endOffset;
            }
            // Other event types add a fixed length of 48.
            return itemInfo.startOffset + 48;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
