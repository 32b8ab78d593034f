// Stand-in for an unserved engine SDK type: no engine on this machine; calls do nothing or report an error.
package com.huawei.hiai.pdk.dataservice.kv.impl;
public class EntitiesResMetaDataBuilder {
}
