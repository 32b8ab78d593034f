// Stand-in for the unserved account SDK (obfuscated names): plain stand-in for v.
package a.b.i.b;

public class v {

}
