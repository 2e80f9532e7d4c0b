/*
 * Handles the crop screen's result and turns it into a saved picture. The cropped file's path goes
 * into the shared FilterViewModel first, so that PermissionResultCallback can find it if the
 * storage permission must be asked for. saveToPictures decodes the file, inserts it into the media
 * store and reports the outcome through FilterActivity.handleSaveResult.
 */
package common

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Build
import android.provider.MediaStore
import android.util.Pair
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import net.elrilin.wallpapershd.R
import net.elrilin.wallpapershd.presentation.filters.FilterActivity
import net.elrilin.wallpapershd.presentation.filters.FilterViewModel
import java.io.File

/**
 * The crop screen's result: a cropped image is saved to the device's pictures. Below Android 10 that
 * needs the storage permission, which is asked for first when it is missing.
 */
class CropResultCallback(private val activity: FilterActivity) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val path = result.data?.getStringExtra("extra.IMAGE_PATH")
        // A cancelled crop, or a result without the path extra, does nothing: no save and no
        // message.
        if (result.resultCode != Activity.RESULT_OK || path == null) {
            return
        }
        ViewModelProvider(activity)[FilterViewModel::class.java].croppedImagePath = path
        // Launching the request ends this call. The save then happens in PermissionResultCallback,
        // which reads the path stored just above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED
        ) {
            activity.permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else {
            saveToPictures(activity, path)
        }
    }
}

/**
 * Saves the image at the path to the device's pictures: status 2 with its address, or status 1
 * with why it failed.
 */
fun saveToPictures(activity: FilterActivity, path: String) {
    // decodeFile gives null for a missing or undecodable file, and insertImage gives null when the
    // insert fails; either way address is null and the failure message is reported. The file name
    // without its extension becomes the title, e.g. wallpaper-cropped for wallpaper-cropped.png.
    val address = BitmapFactory.decodeFile(path)?.let {
        MediaStore.Images.Media.insertImage(activity.contentResolver, it, File(path).nameWithoutExtension, null)
    }
    activity.handleSaveResult(
        if (address != null) Pair(address, 2) else Pair(activity.getString(R.string.save_image_failed), 1)
    )
}
