/*
 * Binds the filter screen's layout. inflate or bind looks up each child once by id and keeps it in
 * a field, so the activity reaches views without further lookups. The included toolbar gets its
 * own ToolbarLayoutBinding, and the root must be a CoordinatorLayout.
 */
package net.elrilin.wallpapershd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import net.elrilin.wallpapershd.R;

/**
 * The view binding of layout activity_filter_image, in the form view binding generates.
 */
public final class ActivityFilterImageBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final ToolbarLayoutBinding toolbarLayout;
    @NonNull
    public final ImageView imagePreview;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final Button applyButton;
    @NonNull
    public final Button cancelButton;

    /**
     * Each lookup searches the whole tree under the root, so each id must be unique in the layout
     * or the first match found is kept.
     */
    private ActivityFilterImageBinding(@NonNull CoordinatorLayout rootView) {
        rootLayout = rootView;
        // The toolbarLayout id sits on the included view itself, which must be a Toolbar because
        // ToolbarLayoutBinding casts its root to one.
        toolbarLayout = ToolbarLayoutBinding.bind(rootView.findViewById(R.id.toolbarLayout));
        imagePreview = rootView.findViewById(R.id.imagePreview);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.viewPager);
        applyButton = rootView.findViewById(R.id.applyButton);
        cancelButton = rootView.findViewById(R.id.cancelButton);
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityFilterImageBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back unattached, so the caller
        // still passes getRoot() to setContentView. Without a parent, the root's layout_width and
        // layout_height attributes are not turned into layout params.
        return bind(inflater.inflate(R.layout.activity_filter_image, null, false));
    }

    @NonNull
    public static ActivityFilterImageBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException when the given root is not a CoordinatorLayout.
        return new ActivityFilterImageBinding((CoordinatorLayout) rootView);
    }
}
