package pushreport;

import androidx.annotation.NonNull;

import com.huawei.directsearch.base.model.data.MetricsData;

import java.util.LinkedHashMap;

/**
 * Data of the event reported when a push snack bar is dismissed: the dismiss scene and the push
 * source.
 */
public class DismissReportData implements MetricsData {
    private static final String SCENE_KEY = "scene";
    private static final String SOURCE_KEY = "source";

    @NonNull
    private final String scene;

    @NonNull
    private final String source;

    public DismissReportData(@NonNull String scene, @NonNull String source) {
        this.scene = scene;
        this.source = source;
    }

    @Override
    public LinkedHashMap<String, String> toMap() {
        LinkedHashMap<String, String> data = new LinkedHashMap<>();
        putNonNullToMap(data, SCENE_KEY, scene);
        putNonNullToMap(data, SOURCE_KEY, source);
        return data;
    }
}
