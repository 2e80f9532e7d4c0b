package net.elrilin.wallpapershd.presentation.filters

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import common.FilterItem
import common.FilterRepository
import common.ImageProcessor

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
}
