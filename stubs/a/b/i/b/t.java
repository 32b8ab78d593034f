// Stand-in for the unserved account SDK (obfuscated names): receives the result of an account call.
package a.b.i.b;

public interface t<T> {
    void a(T result);
}
