package app.config;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.configserver.model.Client;

/**
 * Body of a config server request that names only the client and a scene (e.g. the stop-service
 * request); it is sent as JSON.
 */
public class ConfigRequest {
    @SerializedName("client")
    @Nullable
    private Client client;

    @SerializedName("scene")
    private int scene;

    public void setClient(@Nullable Client client) {
        this.client = client;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }
}
