/*
 * Grid of wallpaper thumbnails, three per row, built in code. The catalogue comes from the shared
 * CatalogueRepository: a value already in lastLoaded is used at once, otherwise a new load is
 * subscribed and its disposable kept so onDestroy can cancel it. Each cell loads its thumbnail
 * through Glide from an address built with the server address resource.
 */
package net.elrilin.wallpapershd.presentation.main

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import common.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import net.elrilin.wallpapershd.R
import net.elrilin.wallpapershd.data.services.Response
import net.elrilin.wallpapershd.data.services.Wallpaper
import net.elrilin.wallpapershd.di.App
import timber.log.Timber

/**
 * Shows the catalogue's wallpapers as thumbnails. Opened by the splash, it shows the catalogue the
 * splash loaded; opened any other way, it loads the catalogue itself.
 */
class MainActivity : BaseActivity() {

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val grid = RecyclerView(this).apply { layoutManager = GridLayoutManager(this@MainActivity, 3) }
        setContentView(grid)
        val repository = App.injector.appComponent().repository
        // lastLoaded is read once, so a load that finishes later elsewhere does not update this
        // grid.
        val loaded = repository.lastLoaded
        if (loaded != null) {
            show(grid, loaded)
        } else {
            // observeOn delivers the result on the main thread because setting the adapter touches
            // views. A failed load is only logged, leaving the grid empty with no retry.
            disposables.add(
                repository.load().observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ show(grid, it) }, { Timber.w(it, "Catalogue load failed") })
            )
        }
    }

    private fun show(grid: RecyclerView, response: Response) {
        // A null wallpaper list becomes an empty grid through orEmpty().
        grid.adapter = ThumbnailAdapter(response.wallpapers().orEmpty(), getString(R.string.server_address))
    }

    override fun onDestroy() {
        // Disposing cancels a pending load, so its callback cannot touch the destroyed activity's
        // views.
        disposables.dispose()
        super.onDestroy()
    }

    private class ThumbnailAdapter(
        private val wallpapers: List<Wallpaper>,
        private val serverAddress: String
    ) : RecyclerView.Adapter<ThumbnailAdapter.Holder>() {

        class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

        override fun getItemCount(): Int = wallpapers.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val image = ImageView(parent.context).apply {
                // Each cell is half as tall as the grid is wide, e.g. 540 px for a 1080 px grid,
                // while three columns make it 360 px wide, so thumbnails are centre-cropped to
                // portrait.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.width / 2)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            return Holder(image)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // Glide.with(view) ties the request to the view's lifecycle, and into(holder.image)
            // cancels the earlier load of a recycled holder, so a scrolled cell does not show a
            // stale thumbnail.
            Glide.with(holder.image).load(wallpapers[position].getThumbImage(serverAddress, false)).into(holder.image)
        }
    }
}
