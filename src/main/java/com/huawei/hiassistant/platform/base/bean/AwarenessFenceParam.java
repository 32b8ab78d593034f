package com.huawei.hiassistant.platform.base.bean;
import java.util.Map;

public class AwarenessFenceParam {
    private Map<String, Object> args;
    private String identifier;
    private String type;
    public String getType() {
        return type;
    }
    public String getIdentifier() {
        return identifier;
    }
    public Map<String, Object> getArgs() {
        return args;
    }
}
