/*
 * Fetches the catalogue through WebService and stores each successful result in lastLoaded. The
 * field is volatile, so a value written on the network thread is seen on the main thread.
 */
package net.elrilin.wallpapershd.data.network;

import io.reactivex.Single;
import net.elrilin.wallpapershd.data.services.Response;

/**
 * Loads the catalogue from the wallpaper server and keeps the last one loaded for the screens that
 * open after the splash.
 */
public class CatalogueRepository {
    private final WebService webService;
    public volatile Response lastLoaded;

    public CatalogueRepository(WebService webService) {
        this.webService = webService;
    }

    public Single<Response> load() {
        // The value is stored only when the returned Single is subscribed and succeeds; a failure
        // leaves the previous value in place.
        return webService.catalogue().doOnSuccess(response -> lastLoaded = response);
    }
}
