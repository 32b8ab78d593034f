package com.huawei.hicloud.databinding.handler;

/**
 * Diff Contents Handler
 *
 * @param <T> item type
 */
public interface DiffContentsHandler<T> {
    /**
     * Whether the contents of two items are the same
     *
     * @param oldItem The item before the update operation
     * @param newItem The item after the update operation is completed.
     *                This is the same instance passed into submitList
     * @return True, if the contents of the items are the same
     */
    boolean isTheSame(T oldItem, T newItem);
}
