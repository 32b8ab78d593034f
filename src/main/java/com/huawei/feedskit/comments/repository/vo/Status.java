/*
 * Three states a Resource can report: success, failure, or still loading.
 */
package com.huawei.feedskit.comments.repository.vo;

/**
 * Resource status
 *
 */
public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
