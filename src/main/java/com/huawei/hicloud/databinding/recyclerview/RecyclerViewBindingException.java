/*
 * Unchecked exception that carries a message string.
 */
package com.huawei.hicloud.databinding.recyclerview;

public class RecyclerViewBindingException extends RuntimeException {
    public RecyclerViewBindingException(String detailMessage) {
        super(detailMessage);
    }
}
