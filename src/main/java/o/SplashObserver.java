/*
 * Reacts to each splash result: a non-null reply with success 1 starts MainActivity and finishes
 * the splash activity, and anything else leaves the user there with a message in txtMessage.
 */
package o;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import net.elrilin.wallpapershd.R;
import net.elrilin.wallpapershd.data.services.Response;
import net.elrilin.wallpapershd.presentation.main.MainActivity;

/**
 * Opens the main screen on a successful reply; otherwise shows why on the splash screen.
 */
public class SplashObserver implements Observer<Response> {
    private final Activity activity;
    private final SplashViewModel viewModel;

    public SplashObserver(Activity activity, SplashViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Response response) {
        if (response != null && response.success() == 1) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
            return;
        }
        TextView message = activity.findViewById(R.id.txtMessage);
        // Null means the load failed and shows connection_error; a reply with another success code
        // shows its own message, which can be null.
        message.setText(response == null ? activity.getString(R.string.connection_error) : response.message());
    }
}
