package com.huawei.feedskit.data.model;

/**
 * One entry of the personal information the service has collected about the user, as returned in
 * {@link CollectedPersonInfoResponse}. The kit only passes the entries on; it reads no field.
 */
public class CollectedPersonInfo {
}
