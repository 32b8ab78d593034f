// Stand-in for the unserved UI-kit widget library (Hw* widgets): plain stand-in for HwLoadingDrawableImpl.
package com.huawei.uikit.hwprogressbar.graphics.drawable;

public class HwLoadingDrawableImpl extends com.huawei.uikit.animations.drawable.HwGravitationalLoadingDrawable {

}
