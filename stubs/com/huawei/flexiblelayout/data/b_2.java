// Stand-in for the unserved flexible-layout card SDK: plain stand-in for b_2.
package com.huawei.flexiblelayout.data;

public class b_2 {

}
