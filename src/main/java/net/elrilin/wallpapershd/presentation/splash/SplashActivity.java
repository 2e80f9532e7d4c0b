/*
 * Splash screen that inflates its layout with data binding and gets SplashViewModel from
 * viewModelFactory. On first creation it starts repository.load(), delivering results on the main
 * thread to SplashLoadConsumer or SplashErrorConsumer. The subscription is held in the view
 * model's disposables. SplashObserver then watches result for this activity.
 */
package net.elrilin.wallpapershd.presentation.splash;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import common.BaseActivity;
import io.reactivex.android.schedulers.AndroidSchedulers;
import net.elrilin.wallpapershd.R;

import o.ActivitySplashBinding;
import o.SplashErrorConsumer;
import o.SplashLoadConsumer;
import o.SplashObserver;
import o.SplashViewModel;

public class SplashActivity extends BaseActivity {

    /**
     * Must be set before onCreate runs, because ViewModelProviders.of uses it to create the view
     * model.
     */
    public ViewModelProvider.Factory viewModelFactory;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivitySplashBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        SplashViewModel viewModel = ViewModelProviders.of(this, viewModelFactory).get(SplashViewModel.class);
        // Start loading only once; the live data outlives configuration changes.
        if (viewModel.result == null) {
            viewModel.result = new MutableLiveData<>();
            // observeOn moves both consumer callbacks onto the main thread.
            viewModel.disposables.add(viewModel.repository.load().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SplashLoadConsumer(viewModel), new SplashErrorConsumer(viewModel)));
        }
        // Registered with this activity as lifecycle owner, so a recreated activity observes again
        // and receives the latest value.
        viewModel.result.observe(this, new SplashObserver(this, viewModel));
    }
}
