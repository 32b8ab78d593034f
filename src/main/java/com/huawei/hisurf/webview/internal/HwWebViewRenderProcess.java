package com.huawei.hisurf.webview.internal;

import com.huawei.hisurf.webview.annotation.ApiVersion;

/**
 * HwWebviewRenderProcess
 */
 public abstract class HwWebViewRenderProcess {

     /**
      * HwWebviewRenderProcess Terminate method
      * @return the result true or false
      */
     @ApiVersion(2)
     public abstract boolean terminate();
 }
