/*
 * Defines request-body converters and a static lookup: forType returns the converter registered
 * for an exact class and falls back to the shared JSON converter for anything unregistered.
 */
package com.huawei.hms.ads.tcf;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public interface Converter<P> {

    public static class ConverterFactory {
        private static JsonConverter jsonConverter = new JsonConverter();
        private static Map<Type, Converter> sConverters = new HashMap();
        private static PlainTextConverter textConverter = new PlainTextConverter();

        static {
            // Static initializers run in textual order, so textConverter is already set when this
            // block runs; placing the block above that field would register nulls.
            registerDefaults();
        }

        /**
         * Lookup is by exact Class key, so subclasses are not matched; e.g. forType(int.class)
         * gives the text converter, while forType(Object.class) or any bean class gives JSON.
         */
        public static Converter forType(Class type) {
            Converter converter = sConverters.get(type);
            return converter == null ? jsonConverter : converter;
        }

        private static void registerDefaults() {
            sConverters.put(String.class, new StringConverter());
            // Primitive and boxed forms share one text converter instance, which holds no fields.
            sConverters.put(Integer.TYPE, textConverter);
            sConverters.put(Integer.class, textConverter);
            sConverters.put(Float.TYPE, textConverter);
            sConverters.put(Float.class, textConverter);
            sConverters.put(Long.TYPE, textConverter);
            sConverters.put(Long.class, textConverter);
            sConverters.put(Double.TYPE, textConverter);
            sConverters.put(Double.class, textConverter);
            sConverters.put(Short.TYPE, textConverter);
            sConverters.put(Short.class, textConverter);
            sConverters.put(Byte.TYPE, textConverter);
            sConverters.put(Byte.class, textConverter);
            sConverters.put(Character.TYPE, textConverter);
            sConverters.put(Character.class, textConverter);
            sConverters.put(Boolean.TYPE, textConverter);
            sConverters.put(Boolean.class, textConverter);
        }
    }

    String convert(P p, ResponseCallback responseCallback) throws JSONException;

    String getContentType();
}
