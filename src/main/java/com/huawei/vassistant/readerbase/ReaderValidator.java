/*
 * Checks the arguments of the reader's init and start calls. It reports the first problem as a
 * Result with a code and a message, or code 0 when everything passes. Codes are grouped by
 * argument: 201 for a missing context or activity, 203 for a missing callback, and 202 for missing
 * or incomplete parameters or content. validateInit also normalizes the person settings inside
 * params, so it changes its input as a side effect.
 */
package com.huawei.vassistant.readerbase;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.huawei.vassistant.readersdk.api.ReaderCallBack;
import com.huawei.vassistant.readersdk.bean.callback.Result;
import com.huawei.vassistant.readersdk.bean.config.ReaderParam;
import com.huawei.vassistant.readersdk.bean.content.Person;
import com.huawei.vassistant.readersdk.bean.content.ReadGroupInfo;
import com.huawei.vassistant.readersdk.bean.content.ReadInfo;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 读取器验证器 校验入参 便于日志打印
 *
 */
public class ReaderValidator {

    /**
     * The accepted person styles; an empty or unlisted style is replaced with "reading".
     */
    private static final Set<String> validStyles = new HashSet<>(Arrays.asList("reading","interaction-oral","interaction-broadcast"));

    /**
     * 检验Init入参
     *
     * @param context 上下文
     * @param params 参数
     * @param callBack 回调
     * @return 检验Init入参
     */
    public static Result validateInit(Context context, ReaderParam params, ReaderCallBack callBack) {
        // Checks run in a fixed order and return on the first failure. For example, a null context
        // together with a null callback reports only 201.
        if (context == null) {
            return new Result(201, "[init]invalid context");
        }
        if (callBack == null) {
            return new Result(203, "[init]empty callback");
        }
        if (params == null) {
            return new Result(202, "[init]empty param");
        }
        // The auth ak, the auth sk and the device id must all be non-empty.
        if (TextUtils.isEmpty(params.getAuthAk()) || TextUtils.isEmpty(params.getAuthSk()) || TextUtils.isEmpty(params.getDeviceId())) {
            return new Result(202, "[init]empty ak or sk or deviceId");
        }
        Result personResult = normalizePerson(params);
        if (personResult.getCode() != 0) {
            return personResult;
        }
        return new Result(0);
    }

    /**
     * Always returns code 0. A missing person becomes tone 0 with style "reading", a negative tone
     * becomes 0, and an empty or unlisted style becomes "reading". The person is written back into
     * params, so later readers of params see the normalized values.
     */
    private static Result normalizePerson(ReaderParam params) {
        Person person = params.getPerson();
        if (person == null) {
            person = new Person(0, "reading");
        } else {
            if (person.getTone() < 0) {
                person.setTone(0);
            }
            if (TextUtils.isEmpty(person.getStyle()) || !validStyles.contains(person.getStyle())) {
                person.setStyle("reading");
            }
        }
        params.setPerson(person);
        return new Result(0);
    }

    /**
     * 检验Start入参
     *
     * @param readGroupInfoList 阅读组信息列表
     * @param callBack 回调
     * @param activity activity
     * @return 检验Start入参
     */
    public static Result validateStart(List<ReadGroupInfo> readGroupInfoList, ReaderCallBack callBack, Activity activity) {
        if (activity == null) {
            return new Result(201, "[start]empty activity");
        }
        if (callBack == null) {
            return new Result(203, "[start]empty callBack");
        }
        if (readGroupInfoList == null || readGroupInfoList.isEmpty()) {
            return new Result(202, "[start]empty readInfoList");
        }
        // A group with a null or empty read-info list fails the whole call. Each entry needs a
        // non-empty id and a non-null title; an empty title passes.
        for (ReadGroupInfo readGroupInfo : readGroupInfoList) {
            if (readGroupInfo.getReadInfoList() == null || readGroupInfo.getReadInfoList().isEmpty()) {
                return new Result(202, "[start]empty readInfoList");
            }
            for (ReadInfo readInfo : readGroupInfo.getReadInfoList()) {
                if (TextUtils.isEmpty(readInfo.getId()) || readInfo.getTitle() == null) {
                    return new Result(202, "[start]empty readInfo");
                }
                // A body is required only when there is no audio. For example, an entry with
                // non-empty audio info and a null body passes, while empty audio with a null body
                // fails with "empty body".
                if (readInfo.getAudioInfo() == null || readInfo.getAudioInfo().isEmpty()) {
                    if (readInfo.getBodyInfo() == null) {
                        return new Result(202, "[start]empty body");
                    }
                }
            }
        }
        return new Result(0);
    }

}
