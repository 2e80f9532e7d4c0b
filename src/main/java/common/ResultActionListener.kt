/*
 * Opens the saved image in an app that handles image viewing, using the media store address
 * carried as the pair's first value.
 */
package common

import android.content.Intent
import android.net.Uri
import android.util.Pair
import android.view.View
import net.elrilin.wallpapershd.presentation.filters.FilterActivity

/**
 * The Open action of a save result: shows the saved image, whose address is the pair's first.
 */
class ResultActionListener(
    private val status: Int,
    private val activity: FilterActivity,
    private val result: Pair<String, Int>
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The read-grant flag lets the receiving app open the content address.
        activity.startActivity(
            Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.parse(result.first), "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        )
    }
}
