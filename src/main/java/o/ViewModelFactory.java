/*
 * Builds view models by exact class: SplashViewModel gets the shared repository, FilterViewModel
 * gets a fresh FilterRepository and ImageProcessor on each call, and any other class throws.
 */
package o;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import common.FilterRepository;
import common.ImageProcessor;
import net.elrilin.wallpapershd.data.network.CatalogueRepository;
import net.elrilin.wallpapershd.presentation.filters.FilterViewModel;

/**
 * Builds the app's view models with what each needs.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {
    private final CatalogueRepository repository;

    public ViewModelFactory(CatalogueRepository repository) {
        this.repository = repository;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Classes are compared with ==, so even a subclass of these view models ends in the
        // IllegalArgumentException below.
        if (modelClass == SplashViewModel.class) {
            return (T) new SplashViewModel(repository);
        } else if (modelClass == FilterViewModel.class) {
            return (T) new FilterViewModel(new FilterRepository(), new ImageProcessor());
        }
        throw new IllegalArgumentException("Unknown view model " + modelClass);
    }
}
