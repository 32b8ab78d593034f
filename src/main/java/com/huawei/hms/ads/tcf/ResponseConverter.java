/*
 * Defines response converters and a factory that picks one by target class. Int, float, double and
 * long (primitive or boxed) get fresh numeric converters, and String gets one shared instance.
 * Other primitives are rejected, and every remaining class is parsed from JSON into that class.
 */
package com.huawei.hms.ads.tcf;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;

public interface ResponseConverter<R> {

    public static class ResponseConverterFactory {
        private static final StringResponseConverter stringConverter = new StringResponseConverter();

        public static <RD> ResponseConverter<RD> forClass(Class<RD> cls) {
            if (cls == Integer.TYPE || cls == Integer.class) {
                return new IntegerResponseConverter();
            }
            if (cls == Float.TYPE || cls == Float.class) {
                return new FloatResponseConverter();
            }
            if (cls == Double.TYPE || cls == Double.class) {
                return new DoubleResponseConverter();
            }
            if (cls == Long.TYPE || cls == Long.class) {
                return new LongResponseConverter();
            }
            if (cls == String.class) {
                // This instance is shared, so its timestamp reflects the latest parse by any
                // caller.
                return stringConverter;
            }
            // Reached only by primitives not matched above, e.g. boolean.class, char.class,
            // short.class, byte.class or void.class.
            if (cls.isPrimitive()) {
                throw new IllegalArgumentException("Response type: " + cls + " not supported!");
            }
            return new ObjectResponseConverter(cls);
        }
    }

    long getTimestamp();

    R parse(int status, InputStream inputStream, long len, ResponseCallback responseCallback) throws IOException, JSONException;
}
