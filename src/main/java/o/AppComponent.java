/*
 * Builds the app's shared objects once from a context, each from the ones before it: Gson with the
 * app's adapter factory, then preferences and analytics, then a Retrofit web service that decodes
 * with that Gson, the repository over the service, and the view-model factory over the repository.
 */
package o;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import common.AnalyticsHelper;
import net.elrilin.wallpapershd.R;
import net.elrilin.wallpapershd.data.network.CatalogueRepository;
import net.elrilin.wallpapershd.data.network.WebService;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's shared objects, built once by App.
 */
public class AppComponent {
    public final Context context;
    public final Gson gson;
    public final AppPreferences preferences;
    public final AnalyticsHelper analytics;
    public final CatalogueRepository repository;
    public final ViewModelProvider.Factory viewModelFactory;

    public AppComponent(Context context) {
        this.context = context;
        gson = new GsonBuilder().registerTypeAdapterFactory(new AppTypeAdapterFactory()).create();
        preferences = new AppPreferences(context);
        analytics = new AnalyticsHelper(context);
        // A slash is appended to the server_address string because Retrofit requires a base URL
        // ending in one; createAsync makes each call enqueue on OkHttp's dispatcher rather than
        // block the subscribing thread.
        WebService webService = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.server_address) + "/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .build()
                .create(WebService.class);
        repository = new CatalogueRepository(webService);
        viewModelFactory = new ViewModelFactory(repository);
    }
}
