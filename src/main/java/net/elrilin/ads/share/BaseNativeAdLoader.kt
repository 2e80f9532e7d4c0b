/*
 * Base for native ad loaders that observe a lifecycle; each callback only forwards to the default
 * observer, and all but onDestroy are final, so subclasses can hook only destruction.
 */
package net.elrilin.ads.share

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

abstract class BaseNativeAdLoader : DefaultLifecycleObserver {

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
    }

    final override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    final override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }


}
