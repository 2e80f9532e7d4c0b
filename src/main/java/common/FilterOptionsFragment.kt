/*
 * Shows one button per filter from the activity's shared FilterViewModel in a horizontal scroller,
 * rebuilding the buttons whenever the filter list changes.
 */
package common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import net.elrilin.wallpapershd.presentation.filters.FilterViewModel

/**
 * A row with a button for each filter; a tap applies that filter to the wallpaper.
 */
class FilterOptionsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(requireActivity())[FilterViewModel::class.java]
        val row = LinearLayout(requireContext())
        // viewLifecycleOwner ties the observer to this view, so it stops when the view is
        // destroyed and a recreated view does not leave a second observer on an old row.
        viewModel.filters.observe(viewLifecycleOwner) { filters ->
            row.removeAllViews()
            for (item in filters) {
                row.addView(Button(requireContext()).apply {
                    text = item.name
                    // Each listener captures its own item, so a tap applies exactly that button's
                    // filter.
                    setOnClickListener { viewModel.applyFilter(item) }
                })
            }
        }
        return HorizontalScrollView(requireContext()).apply { addView(row) }
    }
}
