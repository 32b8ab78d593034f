/*
 * A class with no fields or methods of its own.
 */
package com.huawei.hiassistant.voice.abilityconnector.upload;
public class UploadWakeupWordsAbilityProxy {
}
