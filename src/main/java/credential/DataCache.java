/*
 * A single static map from string keys to byte arrays, backed by a ConcurrentHashMap and visible
 * to all threads.
 */
package credential;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DataCache {

    public static Map<String, byte[]> cache = new ConcurrentHashMap<String, byte[]>();
}
