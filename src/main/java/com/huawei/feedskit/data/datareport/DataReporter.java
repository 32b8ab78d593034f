/*
 * Declares DataReporter, a class with no members.
 */
package com.huawei.feedskit.data.datareport;

public class DataReporter {
}
