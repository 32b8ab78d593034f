package com.huawei.feedskit.data.model;

/**
 * Common base of the kit's page and feed item models.
 */
public abstract class ModelBase {
}
