// Stand-in for the unserved app-store SDK: plain stand-in for CardListener.
package com.huawei.appgallery.agdprosdk;

public interface CardListener {

}
