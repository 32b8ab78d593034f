/*
 * Block record for the weather block, with Weather items and a WeatherConfig. The constructor
 * fixes the type to TYPE_WEATHER and the origin type string to "125".
 */
package com.huawei.feedskit.block.record;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.block.config.WeatherConfig;
import com.huawei.feedskit.data.model.block.Weather;

import java.util.List;

public class WeatherBlockRecord extends BaseBlockRecord<Weather, WeatherConfig> {
    public WeatherBlockRecord(@Nullable String blockUd, @Nullable String blockId,
            @Nullable List<Weather> data, @Nullable WeatherConfig config) {
        super(blockUd, blockId, BaseBlockRecord.TYPE_WEATHER, "125", data, config);
    }

    @NonNull
    public static WeatherBlockRecord createFakeRecord() {
        // Builds a record with a null ud, id and data and a config made by WeatherConfig(true).
        // Because data is null, addData ignores items until setData is called.
        WeatherConfig config = new WeatherConfig(true);
        return new WeatherBlockRecord(null, null, null, config);
    }
}
