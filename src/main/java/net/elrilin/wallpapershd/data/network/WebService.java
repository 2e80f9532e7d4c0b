/*
 * Retrofit interface with one GET of api/catalogue, relative to the base URL it is built with,
 * returning the parsed Response as a single emission.
 */
package net.elrilin.wallpapershd.data.network;

import io.reactivex.Single;
import net.elrilin.wallpapershd.data.services.Response;
import retrofit2.http.GET;

/**
 * The wallpaper server's API.
 */
public interface WebService {

    @GET("api/catalogue")
    Single<Response> catalogue();
}
