/*
 * Hands a loaded reply unchanged to the splash view model's result through setValue, so it must
 * run on the main thread.
 */
package o;

import io.reactivex.functions.Consumer;
import net.elrilin.wallpapershd.data.services.Response;

public class SplashLoadConsumer implements Consumer<Response> {
    private final SplashViewModel viewModel;

    public SplashLoadConsumer(SplashViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Response response) {
        viewModel.result.setValue(response);
    }
}
