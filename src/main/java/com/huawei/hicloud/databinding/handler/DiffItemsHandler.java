package com.huawei.hicloud.databinding.handler;

/**
 * Diff Function
 *
 * @param <T> item type
 */
public interface DiffItemsHandler<T> {
    /**
     * Whether two items represent the same Object
     * <p>
     * 检查两个条目是否表示同一个项目，即ID是否相同
     *
     * @param oldItem The item in the old list
     * @param newItem The item in the new list
     * @return True if the two items represent the same object or false if they are different.
     */
    boolean isTheSame(T oldItem, T newItem);
}
