// Stand-in for the unserved Glide WebP integration's animated WebP drawable. No WebP frame decoder is
// registered with Glide here, so none is ever made; the callers only name the class for a transform option.
package com.bumptech.glide.integration.webp.decoder;

import android.graphics.drawable.Drawable;

public abstract class WebpDrawable extends Drawable {
}
