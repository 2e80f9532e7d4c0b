/*
 * Application that at startup plants a Timber debug tree, builds the app component, records one
 * launch and publishes itself through the static injector field for screens that need the
 * component.
 */
package net.elrilin.wallpapershd.di;

import android.app.Application;

import o.AppComponent;
import timber.log.Timber;

/**
 * The Application: builds the app's component once and counts each launch.
 */
public class App extends Application {
    public static App injector;

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new Timber.DebugTree());
        appComponent = new AppComponent(this);
        appComponent.preferences.countLaunch();
        // injector is set only after appComponent is assigned, so code reading
        // App.injector.appComponent() gets the built component.
        injector = this;
    }

    public AppComponent appComponent() {
        return appComponent;
    }
}
