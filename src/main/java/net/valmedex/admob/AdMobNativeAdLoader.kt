/*
 * AdMob native loader that overrides only onDestroy, and only to call the base handler.
 */
package net.valmedex.admob

import androidx.lifecycle.LifecycleOwner
import net.elrilin.ads.share.BaseNativeAdLoader

class AdMobNativeAdLoader : BaseNativeAdLoader() {

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

}
