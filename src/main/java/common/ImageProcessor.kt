/*
 * Applies a FilterItem to a bitmap by drawing it through a colour filter into a new ARGB_8888
 * bitmap, and writes bitmaps to files as PNG.
 */
package common

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import java.io.File

/**
 * The filter screen's pixel work.
 */
class ImageProcessor {

    /**
     * Draws the source through one colour matrix: saturation first, then contrast about mid-grey
     * and the brightness shift.
     */
    fun apply(source: Bitmap, item: FilterItem): Bitmap {
        val matrix = ColorMatrix().apply { setSaturation(item.saturation) }
        val scale = item.contrast
        // Contrast scales each channel about 127.5, so mid-grey stays put: with contrast 1.5 the
        // shift is 127.5 * (1 - 1.5) = -63.75, and 127.5 * 1.5 - 63.75 = 127.5. Brightness 40 then
        // adds 40 to every channel.
        val shift = item.brightness + 127.5f * (1 - scale)
        // postConcat makes this matrix act after the saturation matrix.
        matrix.postConcat(
            ColorMatrix(
                floatArrayOf(
                    scale, 0f, 0f, 0f, shift,
                    0f, scale, 0f, 0f, shift,
                    0f, 0f, scale, 0f, shift,
                    0f, 0f, 0f, 1f, 0f
                )
            )
        )
        // Drawing into a fresh bitmap means the source is never modified.
        val result = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        Canvas(result).drawBitmap(source, 0f, 0f, Paint().apply { colorFilter = ColorMatrixColorFilter(matrix) })
        return result
    }

    fun save(bitmap: Bitmap, file: File): File {
        // use closes the stream even when compress throws; PNG is lossless, so the quality value
        // 100 is ignored.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
