/*
 * Gives the splash layout's root view a data binding with nothing to bind: the 0 passed up is the
 * number of observed local fields, and every variable set or field change is reported as not
 * handled.
 */
package o;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout activity_splash, in the form the data-binding compiler generates; the
 * layout declares no variables, so there is nothing to bind.
 */
public class ActivitySplashBinding extends ViewDataBinding {

    public ActivitySplashBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        // Schedules a rebind pass, which changes nothing here since executeBindings is empty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
