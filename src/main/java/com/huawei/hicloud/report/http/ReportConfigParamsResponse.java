/*
 * Gson-mapped reply to a report-configuration request: a "head" object and a list of "body"
 * entries. If a key is missing from the JSON, its getter returns null.
 */
package com.huawei.hicloud.report.http;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportConfigParamsResponse {
    @SerializedName("head")
    @Nullable
    private EventClientHead head;

    /**
     * A null body means the key was missing, which is not the same as an empty list, so callers
     * should check both.
     */
    @SerializedName("body")
    @Nullable
    private List<ReportConfigParamsBody> body;

    @Nullable
    public List<ReportConfigParamsBody> getBody() {return body;}

    @Nullable
    public EventClientHead getHead() {return head;}

    public void setBody(List<ReportConfigParamsBody> body) {this.body = body;}

    public void setHead(EventClientHead head) {this.head = head;}
}
