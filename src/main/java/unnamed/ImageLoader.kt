/*
 * Loads images into an ImageView with Glide, either cropped to a circle or with a gray
 * placeholder. Both methods do nothing when the context is null.
 */
package unnamed

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.example.library_mvvm.R

object ImageLoader {
    /**
     * Built once and reused by every placeholder load, so the gray colour shows while loading and
     * when loading fails.
     */
    private var placeholderOptions = RequestOptions()
        .placeholder(R.color.gray)
        .error(R.color.gray)
        .fallback(R.color.gray)

    /**
     * The circle variant applies only the circle transform and sets no placeholder or error image.
     */
    fun loadCircle(context: Context?, url: Any, imageView: ImageView) {
        context?.let {
            // Glide.with(context) ties the request to that context's lifecycle.
            Glide.with(it)
                .load(url)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(imageView)
        }
    }

    fun loadWithPlaceholder(context: Context?, url: Any, imageView: ImageView) {
        context?.let {
            Glide.with(it)
                .load(url)
                .apply(placeholderOptions)
                .into(imageView)
        }
    }
}
