/*
 * Builds a column of three labelled sliders in code. On any change it reads all three and sends
 * one combined FilterItem to the activity's shared FilterViewModel, so each change sets all three
 * values from the sliders' positions rather than adding to earlier changes.
 */
package common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import net.elrilin.wallpapershd.R
import net.elrilin.wallpapershd.presentation.filters.FilterViewModel

/**
 * Sliders for brightness, contrast and saturation, each from 0 to 200 with 100 leaving the image
 * as it is; every change applies all three to the wallpaper.
 */
class FilterAdvancedFragment : Fragment(), SeekBar.OnSeekBarChangeListener {

    /**
     * Holds the sliders in label order (brightness, contrast, saturation); onProgressChanged
     * destructures them by that order.
     */
    private val seekBars = mutableListOf<SeekBar>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view can be created again for the same fragment, so old sliders are dropped;
        // otherwise they would stay first in the list and the destructuring would read them.
        seekBars.clear()
        val column = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        for (label in intArrayOf(R.string.brightness, R.string.contrast, R.string.saturation)) {
            column.addView(TextView(requireContext()).apply { setText(label) })
            val seekBar = SeekBar(requireContext()).apply {
                max = 200
                progress = 100
                // The listener is attached after progress is set to 100, so building a slider
                // fires no change.
                setOnSeekBarChangeListener(this@FilterAdvancedFragment)
            }
            seekBars.add(seekBar)
            column.addView(seekBar)
        }
        return column
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Progress 0..200 becomes a factor of 0..2, and brightness becomes a shift of -100..100.
        // For example, progress 150 gives 1.5 and (1.5 - 1) * 100 = 50, while 100 on all three
        // gives the neutral values 0, 1, 1.
        val (brightness, contrast, saturation) = seekBars.map { it.progress / 100f }
        ViewModelProvider(requireActivity())[FilterViewModel::class.java]
            .applyFilter(FilterItem("Adjusted", (brightness - 1) * 100, contrast, saturation))
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
