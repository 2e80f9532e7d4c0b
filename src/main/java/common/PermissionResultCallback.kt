/*
 * Finishes the save that CropResultCallback put off. On the permission answer it reads the cropped
 * path kept in the shared FilterViewModel and saves it, or reports status 1 with the permission
 * message.
 */
package common

import android.util.Pair
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.ViewModelProvider
import net.elrilin.wallpapershd.R
import net.elrilin.wallpapershd.presentation.filters.FilterActivity
import net.elrilin.wallpapershd.presentation.filters.FilterViewModel

/**
 * The storage permission's answer: granted saves the cropped image, refused says why nothing is
 * saved.
 */
class PermissionResultCallback(private val activity: FilterActivity) : ActivityResultCallback<Boolean> {

    override fun onActivityResult(granted: Boolean) {
        val path = ViewModelProvider(activity)[FilterViewModel::class.java].croppedImagePath
        // A grant with no stored path also takes the refusal branch and reports the
        // permission-denied message.
        if (granted && path != null) {
            saveToPictures(activity, path)
        } else {
            activity.handleSaveResult(Pair(activity.getString(R.string.permission_denied), 1))
        }
    }
}
