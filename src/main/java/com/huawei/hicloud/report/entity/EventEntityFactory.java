package com.huawei.hicloud.report.entity;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * The overload is chosen from the argument's static type. A bare null literal matches both and
 * does not compile.
 */
public class EventEntityFactory {
    /**
     * Wraps the map in {@link EventWithMapEntity}
     * @param detail event values
     * @return EventEntity
     */
    public static EventEntity getEventEntity(Map<String, String> detail) {
        return new EventWithMapEntity(detail);
    }

    /**
     * Wraps the detail in {@link EventWithDetailEntity}
     * @param detail eventDetailEntity
     * @return EventEntity
     */
    public static EventEntity getEventEntity(@Nullable EventDetailEntity detail) {
        return new EventWithDetailEntity(detail);
    }
}
