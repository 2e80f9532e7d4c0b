/*
 * Screen where the user filters a wallpaper and then passes the result to the crop screen. The
 * wallpaper URL from the launching intent is loaded with Glide into a bitmap target, and the view
 * model's bitmap feed drives the preview. Each path the view model posts starts CropActivity
 * through a launcher registered at construction. Two filter pages sit in a tabbed pager, and save
 * outcomes arrive in handleSaveResult as a message and a status code.
 */
package net.elrilin.wallpapershd.presentation.filters

import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import common.ApplyClickListener
import common.BaseActivity
import common.CancelClickListener
import common.CropResultCallback
import common.FilterAdvancedFragment
import common.FilterOptionsFragment
import common.FilterPagerAdapter
import common.FilterTabConfigurator
import common.PermissionResultCallback
import common.ResultActionListener
import common.WallpaperBitmapTarget
import net.elrilin.wallpapershd.R
import net.elrilin.wallpapershd.databinding.ActivityFilterImageBinding
import net.elrilin.wallpapershd.presentation.crop.CropActivity

class FilterActivity : BaseActivity() {

    private val viewModel: FilterViewModel by viewModels()

    private var wallpaperId: Long = 0
    private var imageName: String? = null
    private var wallpaperUrl: String? = null
    private lateinit var binding: ActivityFilterImageBinding

    companion object {
        const val DEFAULT_RESULT = 0
    }

    /**
     * Runs when the activity object is constructed, so the native library is loaded before
     * onCreate or any filter code can call into it.
     */
    init {
        System.loadLibrary("NativeImageProcessor")
    }

    /**
     * Both launchers are registered as property initializers, during construction, which the
     * Activity Result API requires to happen before the activity is started.
     */
    private val cropLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CropResultCallback(this))

    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback(this))

    /**
     * Status 1 shows the pair's text as a plain message; status 2 shows a fixed success message
     * with an Open action that receives the whole pair; any other status shows nothing.
     */
    fun handleSaveResult(pair: Pair<String, Int>) {
        val status: Int? = pair.second
        if (status == 1) {
            Snackbar.make(binding.rootLayout, pair.first, Snackbar.LENGTH_LONG).show()
        } else if (status == 2) {
            Snackbar.make(binding.rootLayout, R.string.save_image_success, Snackbar.LENGTH_LONG)
                .setAction(R.string.open, ResultActionListener(2, this, pair)).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFilterImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarLayout.toolbar)
        with(supportActionBar) {
            this?.setTitle(R.string.activity_filter_title)
            this?.setDisplayHomeAsUpEnabled(true)
        }
        // Without this extra nothing is loaded, wallpaperId stays 0 and the preview stays empty.
        if (intent.hasExtra("EXTRA_WALLPAPER_ID")) {
            wallpaperId = intent.getLongExtra("EXTRA_WALLPAPER_ID", 0)
            wallpaperUrl = intent.getStringExtra("EXTRA_WALLPAPER_URL")
            Glide.with(this)
                .asBitmap()
                .load(wallpaperUrl)
                .into(WallpaperBitmapTarget(this))
        }

        if (intent.hasExtra("extra.IMAGE_NAME")) {
            imageName = intent.getStringExtra("extra.IMAGE_NAME")
        }

        // Null values are skipped, so the bitmap already shown stays in place.
        viewModel.bitmapData.observe(this) { bitmap ->

            bitmap?.let {
                binding.imagePreview.setImageBitmap(it)
            }
        }

        // Every posted value is used as the image path for cropping, such as the path savePreview
        // posts after writing the preview, and each one launches a new crop screen.
        viewModel.statusMessageView.observe(this) { message ->
            Intent(this, CropActivity::class.java).apply {
                putExtra("extra.WALLPAPER_ID", wallpaperId)
                putExtra("extra.IMAGE_PATH", message)
                putExtra("extra.IMAGE_NAME", imageName)

                cropLauncher.launch(this)
            }
        }

        // List order sets page order in the pager, so the options page is the first tab.
        val filterOp = FilterOptionsFragment()
        val filterAdv = FilterAdvancedFragment()
        val filterFragments = listOf(filterOp, filterAdv)
        binding.viewPager.adapter = FilterPagerAdapter(filterFragments, this)
        TabLayoutMediator(binding.tabLayout, binding.viewPager, FilterTabConfigurator(this)).attach()

        binding.applyButton.setOnClickListener(ApplyClickListener(this, 1))
        binding.cancelButton.setOnClickListener(CancelClickListener(this, 1))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
