/*
 * Supplies a card pager screen with its starting position and title from saved state, a page
 * preload limit from remote config and the IDs of favorited wallpapers, and exposes every member
 * of the supplied wallpaper delegate as its own.
 */
package net.elrilin.wallpapershd.presentation.cards

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import common.FavoritesRepository
import common.RemoteConfigRepository
import common.WallpaperDelegate
import kotlinx.coroutines.flow.map

class CardViewModel(
    private val favoritesRepository: FavoritesRepository,
    remoteConfigRepository: RemoteConfigRepository,
    private val delegate: WallpaperDelegate,
    savedStateHandle: SavedStateHandle
) : ViewModel(), WallpaperDelegate by delegate {

    var wallpaperPosition: Int? = savedStateHandle["extra.argument.wallpaper.position"]
    val wallpaperTitle: String? = savedStateHandle["extra.argument.wallpaper.title"]

    /**
     * Read once at construction: if the config value is unset or not an integer, the limit is 3.
     */
    val offScreenPageLimit: Int =
        remoteConfigRepository.config
            .liveValue("app_cards_off_screen_page_limit")
            .value?.toIntOrNull() ?: 3

    init {
        // preview ad settings are read but not kept
        remoteConfigRepository.config.liveValue("ad_is_preview_percentage")
            .value?.toIntOrNull()

        remoteConfigRepository.config.liveValue("ad_is_preview_repeat")
            .value?.toIntOrNull()
    }

    /**
     * Each emitted favorites list becomes a list of their wallpaper IDs, collected only while the
     * LiveData has active observers.
     */
    val favoriteWallpaperIds: LiveData<List<Long>> =
        favoritesRepository.dao.getAllFavorites()
            .map { it.map { favorite -> favorite.wallpaperId } }.asLiveData()
}
