package mcp;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The MCP sub-app white list config ("McpSubAppWhiteConfig") of the UI common config. The browser
 * only stores it for the MCP side, so it is kept as the JSON the server sent, unchanged.
 */
@JsonAdapter(McpConfig.Adapter.class)
public class McpConfig {
    @NonNull
    private final JsonElement content;

    McpConfig(@NonNull JsonElement content) {
        this.content = content;
    }

    /**
     * Reads and writes the config as its raw JSON.
     */
    static class Adapter extends TypeAdapter<McpConfig> {
        @Override
        public void write(JsonWriter out, McpConfig value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            Streams.write(value.content, out);
        }

        @Override
        public McpConfig read(JsonReader in) throws IOException {
            JsonElement element = JsonParser.parseReader(in);
            return element.isJsonNull() ? null : new McpConfig(element);
        }
    }
}
