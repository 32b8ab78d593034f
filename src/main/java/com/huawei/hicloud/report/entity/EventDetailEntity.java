/*
 * Empty marker interface for structured event payloads, used in place of maps.
 */
package com.huawei.hicloud.report.entity;

public interface EventDetailEntity {
}
