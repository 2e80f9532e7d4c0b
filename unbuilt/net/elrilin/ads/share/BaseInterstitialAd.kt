/*
 * Base for interstitial ads tied to an activity's lifecycle: construction registers the object as
 * an observer and sets up the ad network through the abstract hook. A timestamp taken at
 * construction is compared on each resume with the cache time from the options, and once it is
 * older the timestamp is reset.
 */
package net.elrilin.ads.share

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import common.AdLogger
import common.AdNetwork
import common.AdOptions
import common.AdShowable
import common.NetworkInitialization
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

abstract class BaseInterstitialAd(
    private val networkInitialization: NetworkInitialization,
    val adOptions: AdOptions, adNetwork: AdNetwork
) : AdShowable, DefaultLifecycleObserver {

    private var lastLoadTime: Long = System.currentTimeMillis()
    private val activityRef: WeakReference<Activity> = adOptions.requireActivityRef()

    /**
     * setupAdNetwork runs inside the base constructor, before a subclass's own properties are
     * initialized, so an override must not depend on them.
     */
    init {
        adOptions.activity.lifecycle.addObserver(this)
        setupAdNetwork(adNetwork.name, adNetwork.enabled)
    }

    abstract fun setupAdNetwork(network: String, enabled: Boolean)

    open fun resetLoadTime() {
        lastLoadTime = System.currentTimeMillis()
    }

    final override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    final override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    final override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        val diffLoad = System.currentTimeMillis() - lastLoadTime

        AdLogger.log("[AD-INT] diffLoad $diffLoad")

        val unit = TimeUnit.MINUTES
        val cacheTime = adOptions.cacheTimeInMinutes.toLong()

        // With cacheTimeInMinutes 30 the limit is 1,800,000 ms, so a resume 1,800,001 ms after the
        // last reset logs expiry and resets; a resume at exactly the limit does not.
        if (diffLoad > unit.toMillis(cacheTime)) {
            AdLogger.log("[AD-INT] ad expired, load for a new one")
            resetLoadTime()
        }
    }

    final override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    final override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun show() {
    }


}
