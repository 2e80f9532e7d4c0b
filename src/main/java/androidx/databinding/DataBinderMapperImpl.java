/*
 * Turns a layout id and root view into its binding. Only activity_splash is known, and its root
 * must carry SPLASH_TAG. Any other layout id, any multi-root layout and any other tag gives null
 * or 0.
 */
package androidx.databinding;

import android.view.View;

import net.elrilin.wallpapershd.R;

import o.ActivitySplashBinding;

/**
 * The mapper that DataBindingUtil loads, in the form the data-binding compiler generates: it knows
 * the app's one data-bound layout, activity_splash.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String SPLASH_TAG = "layout/activity_splash_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_splash) {
            // A splash root with a different or null tag throws rather than returning null, so the
            // caller cannot mistake a wrong view for an unknown layout.
            if (!SPLASH_TAG.equals(view.getTag())) {
                throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + view.getTag());
            }
            return new ActivitySplashBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Any other tag, including null, maps to 0.
        return SPLASH_TAG.equals(tag) ? R.layout.activity_splash : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
