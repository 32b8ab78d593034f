/*
 * Fence description with a type, an identifier and JSON arguments by name. The class assigns none
 * of its fields, so a fresh instance returns null from each getter.
 */
package com.huawei.hiassistant.platform.base.bean;
import com.google.gson.JsonElement;
import java.util.Map;

public class AwarenessFenceParam {
    private Map<String, JsonElement> args;
    private String identifier;
    private String type;
    public String getType() {
        return type;
    }
    public String getIdentifier() {
        return identifier;
    }
    public Map<String, JsonElement> getArgs() {
        return args;
    }
}
