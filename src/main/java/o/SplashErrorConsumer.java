/*
 * Logs a failed load as a warning, then sets the view model's result to null with setValue, so it
 * must run on the main thread.
 */
package o;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

/**
 * A failed load leaves no reply: the result becomes null.
 */
public class SplashErrorConsumer implements Consumer<Throwable> {
    private final SplashViewModel viewModel;

    public SplashErrorConsumer(SplashViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        Timber.w(throwable, "Catalogue load failed");
        viewModel.result.setValue(null);
    }
}
