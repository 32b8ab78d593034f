/*
 * Carries one int switch status and turns it into a one-entry report map under the key "status",
 * with the int written as its decimal string.
 */
package reportevent;

import com.huawei.directsearch.base.model.data.MetricsData;

import java.util.LinkedHashMap;

/**
 * Data of the event reporting the parent control switch change (0 off, 1 on).
 */
public class ParentControlSwitchEvent implements MetricsData {
    private static final String STATUS_KEY = "status";

    private final int status;

    public ParentControlSwitchEvent(int status) {
        this.status = status;
    }

    @Override
    public LinkedHashMap<String, String> toMap() {
        LinkedHashMap<String, String> data = new LinkedHashMap<>();
        // String.valueOf always gives a non-null string here, e.g. status 1 becomes "1".
        putNonNullToMap(data, STATUS_KEY, String.valueOf(status));
        return data;
    }
}
