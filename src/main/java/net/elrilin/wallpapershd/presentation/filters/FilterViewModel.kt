package net.elrilin.wallpapershd.presentation.filters

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import common.FilterItem
import common.FilterRepository
import common.ImageProcessor
import java.io.File

class FilterViewModel(
    private val repository: FilterRepository,
    private val imageProcessor: ImageProcessor
) : ViewModel() {

    var sourceBitmap: Bitmap? = null
    var previewBitmap: Bitmap? = null

    val isLoading = MutableLiveData<Boolean>()

    val filters = MutableLiveData<List<FilterItem>>()

    /**
     * Observed by FilterActivity for the preview, which skips null values.
     */
    val bitmapData = MutableLiveData<Bitmap>()

    /**
     * Kept private so the activity only gets the read-only statusMessageView.
     */
    private val statusMessage = MutableLiveData<String>()
    val statusMessageView: LiveData<String> = statusMessage

    /**
     * The crop screen's result, kept while the storage permission is asked for.
     */
    var croppedImagePath: String? = null

    init {
        filters.value = repository.getFilters()
    }

    /**
     * A software copy of the loaded wallpaper becomes the source and the preview.
     */
    fun setSource(bitmap: Bitmap) {
        sourceBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false)
        previewBitmap = sourceBitmap
        bitmapData.value = previewBitmap
    }

    fun applyFilter(item: FilterItem) {
        val source = sourceBitmap ?: return
        previewBitmap = imageProcessor.apply(source, item)
        bitmapData.value = previewBitmap
    }

    /**
     * Writes the preview into the folder and posts the file's path.
     */
    fun savePreview(folder: File) {
        val preview = previewBitmap ?: return
        statusMessage.value = imageProcessor.save(preview, File(folder, "filtered.png")).path
    }
}
