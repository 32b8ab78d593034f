// Stand-in for the unserved flexible-layout card SDK: plain stand-in for BaseCardData (a card's type and data).
package com.huawei.flexiblelayout.data;

public class BaseCardData {
    private String type;

    private Object data;

    public BaseCardData() {
    }

    public BaseCardData(java.lang.String type) {
        this.type = type;
    }

    public java.lang.String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public java.lang.String getUniqueKey() {
        return null;
    }
}
