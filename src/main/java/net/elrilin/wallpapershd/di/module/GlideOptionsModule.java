/*
 * Configures Glide for the whole app. applyOptions hands the builder default request options for
 * disk caching, no animation and a placeholder drawable. isManifestParsingEnabled returns false,
 * so Glide does not look for modules declared in the manifest.
 */
package net.elrilin.wallpapershd.di.module;

import android.content.Context;

import androidx.annotation.NonNull;

import net.elrilin.wallpapershd.R;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

@GlideModule
public class GlideOptionsModule extends AppGlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // DiskCacheStrategy.ALL keeps both the source data and the decoded resource in the disk
        // cache.
        RequestOptions requestOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL);
        builder.setDefaultRequestOptions(requestOptions);
        // Glide builds the shared no-animation options on first use and reuses them afterwards.
        RequestOptions noAnimationOptions = RequestOptions.noAnimation();
        builder.setDefaultRequestOptions(noAnimationOptions);
        // Shows ic_glide_place_holder while a request is still loading.
        RequestOptions placeHolderRequestOptions = new RequestOptions().placeholder(R.drawable.ic_glide_place_holder);
        builder.setDefaultRequestOptions(placeHolderRequestOptions);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
