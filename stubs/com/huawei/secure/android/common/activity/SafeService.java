// Stand-in for the unserved secure-component library: a Service base for the project's services.
package com.huawei.secure.android.common.activity;

import android.app.Service;

public abstract class SafeService extends Service {
}
