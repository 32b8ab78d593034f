// Stand-in for the unserved account SDK (obfuscated names): result of an account call (status, authorization code).
package a.b.i.b;

public class v {
    /** Status code of every stand-in result: no account service, not signed in. */
    static final int NOT_SIGNED_IN = 1;

    private final x status;

    v(x status) {
        this.status = status;
    }

    static v notSignedIn() {
        return new v(new x(NOT_SIGNED_IN, 0, "not signed in"));
    }

    public x getStatus() {
        return status;
    }

    /** The authorization code; none without a sign-in. */
    public String a() {
        return null;
    }
}
