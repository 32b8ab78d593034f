// Stand-in for the unserved account SDK (obfuscated names): plain stand-in for t.
package a.b.i.b;

public class t<T> {

}
