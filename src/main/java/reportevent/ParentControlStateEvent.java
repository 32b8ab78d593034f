package reportevent;

import com.huawei.directsearch.base.model.data.MetricsData;

import java.util.LinkedHashMap;

/**
 * Data of the event reporting the parent control state reported at start (0 off, 1 on, 2 account mode).
 */
public class ParentControlStateEvent implements MetricsData {
    private static final String STATUS_KEY = "status";

    private final int status;

    public ParentControlStateEvent(int status) {
        this.status = status;
    }

    @Override
    public LinkedHashMap<String, String> toMap() {
        LinkedHashMap<String, String> data = new LinkedHashMap<>();
        putNonNullToMap(data, STATUS_KEY, String.valueOf(status));
        return data;
    }
}
