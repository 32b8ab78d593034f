// Stand-in for the unserved account SDK (obfuscated names): failure of an account call.
package a.b.i.b;

public class q extends Exception {
}
