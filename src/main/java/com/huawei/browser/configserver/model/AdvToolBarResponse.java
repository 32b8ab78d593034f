/*
 * Wraps a server reply of AdvToolBar entries under "body" and a ClientHead under "head", and
 * filters those entries down to the ones that are currently in force. getValidData builds its
 * result fresh on each call, so it reflects the clock at call time rather than at parse time.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AdvToolBarResponse {
    @SerializedName("body")
    private List<AdvToolBar> body = null;

    @SerializedName("head")
    private ClientHead head = null;

    @Nullable
    public List<AdvToolBar> getBody() {
        return body;
    }

    @Nullable
    public ClientHead getHead() {
        return head;
    }

    /**
     * Never returns null: a null or empty body yields an empty list, and the result is a new list
     * separate from body. Entries keep their original order. An entry missing either date is
     * dropped before DateUtils.isNowBetween is asked. For example, of three entries where one
     * lacks an expiration and isNowBetween rejects another, only the third remains.
     */
    public List<AdvToolBar> getValidData() {
        List<AdvToolBar> result = new ArrayList<>();
        if (body != null && body.size() != 0) {
            for (AdvToolBar data : body) {
                if (data.getEffectiveDate() != null && data.getExpirationDate() != null
                        && DateUtils.isNowBetween(data.getEffectiveDate(), data.getExpirationDate())) {
                    result.add(data);
                }
            }
        }
        return result;
    }

    public void setBody(@Nullable List<AdvToolBar> body) {
        this.body = body;
    }

    public void setHead(@Nullable ClientHead head) {
        this.head = head;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        AdvToolBarResponse o = (AdvToolBarResponse) other;
        return Objects.equals(this.body, o.body) && Objects.equals(this.head, o.head);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + (body == null ? 0 : body.hashCode());
        result = 31 * result + (head == null ? 0 : head.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "class AdvToolBarResponse {" + System.lineSeparator()
            + "  body: " + body + System.lineSeparator()
            + "  head: " + head + System.lineSeparator()
            + "}" + System.lineSeparator();
    }
}
