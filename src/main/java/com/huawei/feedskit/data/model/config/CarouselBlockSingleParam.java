/*
 * Gson model with one integer, carouselSpeed, which reads as 0 when the key is missing from the
 * JSON because the field is primitive.
 */
package com.huawei.feedskit.data.model.config;

import com.google.gson.annotations.SerializedName;

public class CarouselBlockSingleParam {
    /**
     * 轮播速度
     */
    @SerializedName("carouselSpeed")
    int carouselSpeed;

    public int getCarouselSpeed() {
        return carouselSpeed;
    }

    public void setCarouselSpeed(int carouselSpeed) {
        this.carouselSpeed = carouselSpeed;
    }
}
