/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.huawei.hms.ads.tcf;

public abstract class AbstractTcfComponent {
}
