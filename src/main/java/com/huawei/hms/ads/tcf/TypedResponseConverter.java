/*
 * Response converter subtype adding no members; it only names the response type parameter.
 */
package com.huawei.hms.ads.tcf;

public interface TypedResponseConverter<RESPONSE> extends ResponseConverter<RESPONSE> {
}
