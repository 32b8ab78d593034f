/*
 * Holds no fields or methods; only the type itself can be used.
 */
package com.huawei.hiassistant.platform.base.bean;
public class CommandContextType {
}
