package reportevent;

import com.huawei.directsearch.base.model.data.MetricsData;

import java.util.LinkedHashMap;

/**
 * Data of the event reporting the black/white list type in use (0 none, 1 white list, 2 black list).
 */
public class BlackWhiteListEvent implements MetricsData {
    private static final String TYPE_KEY = "type";

    private final int type;

    public BlackWhiteListEvent(int type) {
        this.type = type;
    }

    @Override
    public LinkedHashMap<String, String> toMap() {
        LinkedHashMap<String, String> data = new LinkedHashMap<>();
        putNonNullToMap(data, TYPE_KEY, String.valueOf(type));
        return data;
    }
}
