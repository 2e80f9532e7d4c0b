/*
 * Labels the tabs of the filter screen's pager: position 0 gets the filters title and any other
 * position gets the adjust title.
 */
package common

import android.content.Context
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import net.elrilin.wallpapershd.R

/**
 * Names the filter screen's tabs: the filters, then the adjustments.
 */
class FilterTabConfigurator(private val context: Context) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = context.getString(if (position == 0) R.string.tab_filters else R.string.tab_adjust)
    }
}
