/*
 * Maps recognition error codes from the server and client to the smaller set reported upward. Any
 * code not in the table maps to 6.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * 识别错误码映射，未列出的错误码映射为6
 *
 */
public class ErrorCodeMapper {

    /**
     * An anonymous HashMap subclass filled by an instance initializer; it declares its own
     * serialVersionUID because the subclass is serializable.
     */
    private static Map<Integer, Integer> codeMap = new HashMap<Integer, Integer>() {
        private static final long serialVersionUID = 4571019951635926242L;

        {
            put(801009, 99);
            put(1, 1);
            put(2, 1);
            put(-10000, 1);
            put(20002, 1);
            put(801999, 6);
            put(802001, 6);
            put(105, 6);
            put(19, 6);
            put(18, 6);
            put(17, 6);
            put(20, 6);
            put(13, 6);
            put(16, 6);
            put(10, 2);
            put(-10002, 2);
            put(3, 3);
            put(9, 4);
            put(40001, 15);
            put(503, 503);
            put(507001503, 507001503);
        }
    };

    /**
     * Looks the code up and falls back to 6; for example, 802001 gives 6, -10000 gives 1, 12345
     * (not listed) gives 6, and 503 maps to itself.
     */
    public static int mapErrorCode(int errorCode) {
        return Optional.ofNullable(codeMap.get(errorCode)).orElse(6);
    }
}
