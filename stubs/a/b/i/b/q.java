// Stand-in for the unserved account SDK (obfuscated names): plain stand-in for q.
package a.b.i.b;

public class q {

}
