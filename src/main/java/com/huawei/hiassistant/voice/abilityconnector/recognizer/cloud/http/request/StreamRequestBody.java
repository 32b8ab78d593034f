/*
 * An empty class with no fields, methods or state.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.http.request;
public class StreamRequestBody {
}
