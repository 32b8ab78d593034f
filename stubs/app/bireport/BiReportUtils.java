// Stand-in for the unserved companion module: plain stand-in for BiReportUtils.
package app.bireport;

public class BiReportUtils {
    public static java.lang.String generateTransId() {
        return null;
    }

    public static java.lang.Object report(android.app.Activity p0, int p1, int p2, java.lang.String p3, java.lang.String p4, java.lang.String p5, java.lang.String p6) {
        return null;
    }
}
