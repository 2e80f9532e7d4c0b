/*
 * Glide target that receives the decoded wallpaper bitmap and passes it as the source image to the
 * activity's shared FilterViewModel.
 */
package common

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import net.elrilin.wallpapershd.presentation.filters.FilterViewModel

/**
 * Hands the wallpaper that Glide loaded to the filter screen's view model.
 */
class WallpaperBitmapTarget(private val activity: FragmentActivity) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        ViewModelProvider(activity)[FilterViewModel::class.java].setSource(resource)
    }

    /**
     * This target keeps no reference to the bitmap, so there is nothing to release when Glide
     * clears the load.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
