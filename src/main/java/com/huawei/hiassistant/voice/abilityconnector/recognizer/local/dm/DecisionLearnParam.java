/*
 * A parameter type with no fields or methods of its own.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.local.dm;
public class DecisionLearnParam {
}
