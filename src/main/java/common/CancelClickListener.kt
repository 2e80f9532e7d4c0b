/*
 * Ends the filter screen without saving, setting the result code first because finish delivers
 * whatever result is set at that moment.
 */
package common

import android.view.View
import net.elrilin.wallpapershd.presentation.filters.FilterActivity

/**
 * Cancel: closes the filter screen with its default result.
 */
class CancelClickListener(private val activity: FilterActivity, private val buttonId: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.setResult(FilterActivity.DEFAULT_RESULT)
        activity.finish()
    }
}
