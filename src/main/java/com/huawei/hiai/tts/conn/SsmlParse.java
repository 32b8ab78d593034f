/*
 * An eager singleton whose parseSsmlSpeakText returns 0 for any text, Bundle and SpeakTask.
 */
package com.huawei.hiai.tts.conn;
import android.os.Bundle;

public class SsmlParse {
    private static final com.huawei.hiai.tts.conn.SsmlParse GET_INSTANCE_INSTANCE = new com.huawei.hiai.tts.conn.SsmlParse();
    public static com.huawei.hiai.tts.conn.SsmlParse getInstance() {
        return GET_INSTANCE_INSTANCE;
    }
    public int parseSsmlSpeakText(String arg0, Bundle arg1, SpeakTask arg2) {
        return 0;
    }
}
