// Stand-in for the unserved dynamic-animation library: plain stand-in for m_2.
package com.huawei.dynamicanimation;

public class m_2 {
    public m_2() {
    }

    public m_2(float p0, float p1) {
    }
}
