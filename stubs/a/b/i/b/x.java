// Stand-in for the unserved account SDK (obfuscated names): status of an account call (code, operation code,
// message, success).
package a.b.i.b;

public class x {
    private final int statusCode;
    private final int operateCode;
    private final String message;

    x(int statusCode, int operateCode, String message) {
        this.statusCode = statusCode;
        this.operateCode = operateCode;
        this.message = message;
    }

    public int b() {
        return statusCode;
    }

    public int a() {
        return operateCode;
    }

    public String c() {
        return message;
    }

    public boolean d() {
        return statusCode == 0;
    }
}
