/*
 * Data-binding adapter that loads a URL into an ImageView through the shared ImageLoader, with
 * WebP decoding, a placeholder, an error fallback, automatic caching and optional circular
 * cropping.
 */
package directsearch;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.imageloader.ImageLoader;
import com.huawei.hicloud.imageloader.cachestrategy.CacheStrategy;
import com.huawei.hicloud.imageloader.schema.ImageLoadRequest;
import com.huawei.hicloud.log.Logger;

public class DirectSearchImageBindingAdapter {
    private static final String TAG = "DirectSearchBindingAdapter";

    /**
     * All four attributes sit in one value set, so data binding applies this adapter only when a
     * layout sets every one of them.
     */
    @BindingAdapter(value = {"directSearchImageUrl", "directSearchPlaceHolder", "directSearchError",
            "directSearchCircleCrop"})
    public static void loadImage(ImageView imageView, String imageUrl, Drawable placeHolder, Drawable error,
                                 boolean circleCrop) {
        if (Logger.isDebuggable()) {
            Logger.d(TAG, "loadImage: circleCrop = " + circleCrop);
        }
        // A null view or empty URL logs an error and leaves the view's current image untouched.
        if (imageView == null || StringUtils.isEmpty(imageUrl)) {
            Logger.e(TAG, "loadImage error!");
            return;
        }
        Context context = imageView.getContext();
        ImageLoadRequest.Builder<Drawable> builder = new ImageLoadRequest.Builder<>(context, Drawable.class)
                .load(imageUrl)
                .enableWebp(true)
                .holder(placeHolder)
                .fallback(error)
                .cacheStrategy(CacheStrategy.AUTO)
                .into(imageView);
        // The crop decoration is added before build(), so it becomes part of the request handed to
        // the loader.
        if (circleCrop) {
            builder.decorate(CircleCrop::new);
        }

        ImageLoader.instance().load(builder.build());
    }
}
