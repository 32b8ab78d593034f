// Stand-in for the unserved haptics SDK: plain stand-in for c_2.
package com.apprichtap.haptic.b.a;

public interface c_2 {
    int a();

    int getDuration();
}
