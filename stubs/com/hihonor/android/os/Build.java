// Stand-in for the unserved system extension API: plain stand-in for Build.
package com.hihonor.android.os;

public class Build {
    public static final int VERSION = 97568;
}
