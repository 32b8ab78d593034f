/*
 * Holds no members, and the private constructor prevents instantiation.
 */
package app.brirario;

public final class BriraRioUtil {
    private BriraRioUtil() {
    }
}
