/*
 * Wraps one document under the JSON key infoFlowDoc, either the base type or a subclass such as
 * InfoFlowDocUpStatus. The getter and setter read and replace that single field.
 */
package com.huawei.feedskit.data.model.js;

import com.google.gson.annotations.SerializedName;

public class InfoFlowStatus {
    @SerializedName("infoFlowDoc")
    InfoFlowBaseDoc infoFlowDoc;

    public InfoFlowStatus(InfoFlowBaseDoc infoFlowDoc) {
        this.infoFlowDoc = infoFlowDoc;
    }

    public InfoFlowBaseDoc getInfoFlowDocChangedStatus() {
        return infoFlowDoc;
    }

    public void setInfoFlowDocChangedStatus(InfoFlowBaseDoc infoFlowDoc) {
        this.infoFlowDoc = infoFlowDoc;
    }
}
