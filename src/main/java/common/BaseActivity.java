/*
 * Base for the app's screens: whenever one asks for its default view-model factory, it gets the
 * factory held by the app component that App builds at startup.
 */
package common;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import net.elrilin.wallpapershd.di.App;
import net.elrilin.wallpapershd.presentation.splash.SplashActivity;

/**
 * The app's base activity: each screen gets its view models from the app's view-model factory.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // SplashActivity gets the factory in its field before super.onCreate runs, because that
        // call may already restore fragments or view models. App.onCreate has run by then, so
        // App.injector is set.
        if (this instanceof SplashActivity) {
            ((SplashActivity) this).viewModelFactory = getDefaultViewModelProviderFactory();
        }
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Every ViewModelProvider built on one of these activities therefore uses the app
        // component's factory.
        return App.injector.appComponent().viewModelFactory;
    }
}
