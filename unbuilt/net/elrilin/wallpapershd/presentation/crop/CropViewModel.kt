/*
 * View model for the crop screen that holds an analytics helper and a web service; the remote
 * config repository is taken but not stored.
 */
package net.elrilin.wallpapershd.presentation.crop

import androidx.lifecycle.ViewModel
import common.AnalyticsHelper
import common.RemoteConfigRepository
import net.elrilin.wallpapershd.data.network.WebService

class CropViewModel(
    private val analyticsHelper: AnalyticsHelper,
    remoteConfigHelper: RemoteConfigRepository,
    private val api: WebService
) : ViewModel()
