// Stand-in for the unserved QQ share SDK: plain stand-in for e_2.
package com.tencent.tauth;

public class e_2 {

}
