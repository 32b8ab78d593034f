/*
 * Reuses the install card's binding and visible-count logic, changing only the item layout and the
 * item width, which is 100 instead of 76, so fewer items count as visible.
 */
package com.huawei.appgallery.agdprosdk.internal.framework.flexlayout.nativecard.mediahorizontalbigiconfastcard;

import com.huawei.appgallery.agdprosdk.ResourceIds;
import com.huawei.appgallery.agdprosdk.internal.framework.flexlayout.nativecard.mediahorizontalinstall.MediaHorizontalInstallCard;

public class MediaHorizontalBigIconFastCard extends MediaHorizontalInstallCard {

    @Override
    public int getLayoutId() {
        return ResourceIds.layout.agd_bigicon_horizontal_normalcard_item;
    }

    @Override
    public int getItemWidth() {
        return 100;
    }
}
