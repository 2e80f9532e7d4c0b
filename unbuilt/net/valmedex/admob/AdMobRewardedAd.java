/*
 * Adds nothing to BaseRewardedAd beyond implementing DefaultLifecycleObserver with its default
 * methods.
 */
package net.valmedex.admob;

import androidx.lifecycle.DefaultLifecycleObserver;

import net.elrilin.ads.share.BaseRewardedAd;

public class AdMobRewardedAd extends BaseRewardedAd implements DefaultLifecycleObserver {

}
