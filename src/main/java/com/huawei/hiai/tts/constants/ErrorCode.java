/*
 * Declares no fields or methods, only the default constructor.
 */
package com.huawei.hiai.tts.constants;
public class ErrorCode {
}
