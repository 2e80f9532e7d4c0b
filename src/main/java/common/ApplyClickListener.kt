/*
 * Handles the filter screen's Apply tap by asking the activity's FilterViewModel to write the
 * current preview into the app's cache directory.
 */
package common

import android.view.View
import androidx.lifecycle.ViewModelProvider
import net.elrilin.wallpapershd.presentation.filters.FilterActivity
import net.elrilin.wallpapershd.presentation.filters.FilterViewModel

/**
 * Apply: the filtered preview goes to a file in the app's cache, whose path the screen hands on to
 * the crop screen.
 */
class ApplyClickListener(private val activity: FilterActivity, private val buttonId: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // ViewModelProvider keyed on the activity returns the same FilterViewModel instance that
        // the filter fragments and result callbacks use.
        ViewModelProvider(activity)[FilterViewModel::class.java].savePreview(activity.cacheDir)
    }
}
