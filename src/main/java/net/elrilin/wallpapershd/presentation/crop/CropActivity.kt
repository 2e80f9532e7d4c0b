/*
 * Crop screen built in code: the image fills the space above a single button. Crop decodes the
 * file again, cuts a centred rectangle with the display's width-to-height ratio, writes it as PNG
 * into the cache and returns that file's path.
 */
package net.elrilin.wallpapershd.presentation.crop

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import common.BaseActivity
import common.ImageProcessor
import net.elrilin.wallpapershd.R
import java.io.File
import kotlin.math.roundToInt

/**
 * Shows the image at extra.IMAGE_PATH; Crop cuts its centre to the screen's proportions and returns
 * the cropped file's path, back returns nothing.
 */
class CropActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val path = intent.getStringExtra("extra.IMAGE_PATH")
        // decodeFile gives null for a missing path or an undecodable file, so the view stays empty
        // and a later crop tap does nothing.
        val image = ImageView(this).apply { setImageBitmap(BitmapFactory.decodeFile(path)) }
        val cropButton = Button(this).apply {
            setText(R.string.crop)
            setOnClickListener { cropAndFinish(path) }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(image, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(cropButton)
        })
    }

    private fun cropAndFinish(path: String?) {
        // If the file cannot be decoded, the tap returns early, leaving the screen open with no
        // result set.
        val source = BitmapFactory.decodeFile(path) ?: return
        val screen = resources.displayMetrics
        val ratio = screen.widthPixels.toFloat() / screen.heightPixels
        // On a 1080 x 1920 screen the ratio is 0.5625. A 4000 x 3000 source gives width min(4000,
        // 1688) = 1688, cropped from x = 1156. A 1000 x 3000 source gives width 1000, height 1778,
        // cropped from y = 611.
        val width = minOf(source.width, (source.height * ratio).roundToInt())
        // The second minOf keeps rounding from pushing height past the source: 1688 / 0.5625
        // rounds to 3001, clamped to 3000.
        val height = minOf(source.height, (width / ratio).roundToInt())
        val cropped = Bitmap.createBitmap(source, (source.width - width) / 2, (source.height - height) / 2, width, height)
        val name = intent.getStringExtra("extra.IMAGE_NAME") ?: "wallpaper"
        // The name comes from extra.IMAGE_NAME or falls back to wallpaper, so crops with the same
        // name overwrite the same cache file.
        val file = ImageProcessor().save(cropped, File(cacheDir, "$name-cropped.png"))
        setResult(RESULT_OK, Intent().putExtra("extra.IMAGE_PATH", file.path))
        finish()
    }
}
