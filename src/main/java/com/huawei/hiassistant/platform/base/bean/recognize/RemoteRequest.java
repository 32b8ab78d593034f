/*
 * Carries a remote request's command data, exec type, upload flag and response list, all read-only
 * through getters. The upload flag defaults to false.
 */
package com.huawei.hiassistant.platform.base.bean.recognize;
import com.huawei.hiassistant.platform.base.bean.recognize.common.Response;
import java.util.List;

public class RemoteRequest {
    private CommandData commandData;
    private String execType;
    /**
     * A raw List of the generic Response, so elements come back without a type argument.
     */
    private List<Response> responses;
    private boolean uploadFlag;
    public CommandData getCommandData() {
        return commandData;
    }
    public boolean isUploadFlag() {
        return uploadFlag;
    }
    public List<Response> getResponses() {
        return responses;
    }
    public String getExecType() {
        return execType;
    }
}
