/*
 * Keeps the repository and the RxJava subscriptions of the splash load; onCleared disposes them
 * all once the view model is discarded, so a reply arriving later doesn't reach a closed screen.
 */
package o;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import net.elrilin.wallpapershd.data.network.CatalogueRepository;
import net.elrilin.wallpapershd.data.services.Response;

/**
 * Holds the splash screen's load: its result is the reply, or null when the server could not be
 * reached.
 */
public class SplashViewModel extends ViewModel {
    public MutableLiveData<Response> result;
    /**
     * Once onCleared has disposed it, anything added later is disposed at once.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final CatalogueRepository repository;

    public SplashViewModel(CatalogueRepository repository) {
        this.repository = repository;
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
    }
}
