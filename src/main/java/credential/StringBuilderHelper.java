package credential;

/**
 * StringBuilderHelper.
 */
public final class StringBuilderHelper {

    /**
     * create StringBuilder.
     *
     * @param msg message
     * @return StringBuilder
     */
    public static StringBuilder newBuilder(String msg) {
        // A null msg is appended as the text "null".
        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append(msg);
        return keyBuilder;
    }
}
