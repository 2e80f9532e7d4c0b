/*
 * Binding for the toolbar layout, whose root view is the Toolbar itself, so the binding holds that
 * one view and returns it as its root.
 */
package net.elrilin.wallpapershd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * The view binding of layout toolbar_layout, in the form view binding generates.
 */
public final class ToolbarLayoutBinding implements ViewBinding {
    @NonNull
    public final Toolbar toolbar;

    private ToolbarLayoutBinding(@NonNull Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public Toolbar getRoot() {
        return toolbar;
    }

    @NonNull
    public static ToolbarLayoutBinding bind(@NonNull View rootView) {
        // Only a Toolbar root is accepted, and any other view makes the cast throw
        // ClassCastException. There is no inflate method here, so the binding is always built from
        // a view that already exists.
        return new ToolbarLayoutBinding((Toolbar) rootView);
    }
}
