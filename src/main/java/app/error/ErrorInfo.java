/*
 * Error-code constants plus a holder for one code. The constants are declared partly as int and
 * partly as long. An int constant widens when passed to the long constructor, so ERROR_CODE_1006
 * still yields getCode() == 1006L.
 */
package app.error;

public class ErrorInfo {
    public static final int ERROR_CODE_0 = 0;
    public static final int ERROR_CODE_2001 = 2001;
    public static final long ERROR_CODE_1001 = 1001;
    public static final long ERROR_CODE_1002 = 1002;
    public static final long ERROR_CODE_1003 = 1003;
    public static final long ERROR_CODE_1004 = 1004;
    public static final long ERROR_CODE_1005 = 1005;
    public static final int ERROR_CODE_1006 = 1006;
    public static final long ERROR_CODE_1007 = 1007;
    public static final long ERROR_CODE_1008 = 1008;
    public static final long ERROR_CODE_1009 = 1009;
    public static final long ERROR_CODE_1010 = 1010;

    public static final long ERROR_CODE_1011 = 1011;
    public static final long ERROR_CODE_1012 = 1012;
    public static final long ERROR_CODE_1013 = 1013;
    public static final long ERROR_CODE_1014 = 1014;
    public static final int ERROR_CODE_1015 = 1015;
    public static final int ERROR_CODE_1016 = 1016;
    public static final int ERROR_CODE_1017 = 1017;
    /**
     * No constants exist for 1018 and 1019; the sequence jumps from 1017 to 1020.
     */
    public static final int ERROR_CODE_1020 = 1020;
    public static final int ERROR_CODE_1021 = 1021;
    public static final int ERROR_CODE_1022 = 1022;
    public static final int ERROR_CODE_1023 = 1023;
    public static final long ERROR_CODE_1024 = 1024;
    public static final long ERROR_CODE_1025 = 1025;
    public static final int ERROR_CODE_1026 = 1026;


    /**
     * Written only by the constructor, since the class has no setter.
     */
    private long code;

    public ErrorInfo(long code) {
        this.code = code;
    }

    public long getCode() {
        return code;
    }
}
