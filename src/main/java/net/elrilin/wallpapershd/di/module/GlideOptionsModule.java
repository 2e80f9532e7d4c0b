package net.elrilin.wallpapershd.di.module;

import android.content.Context;

import androidx.annotation.NonNull;

import net.elrilin.wallpapershd.R;

import o.c2;
import o.ha;
import o.i9;
import o.q4;
import o.xa;

public class GlideOptionsModule extends ha {

    @Override
    public void a(@NonNull Context context, @NonNull c2 builder) {
        // Three option sets are applied to the builder in turn.
        xa requestOptions = xa.A(q4.a);
        builder.a(requestOptions);
        // The shared instance in xa.B is built on first use and reused afterwards.
        xa requestOptionsCache = xa.B;
        if (requestOptionsCache == null) {
            requestOptionsCache =
                    ((xa) new xa().s(i9.b, Boolean.TRUE)).b();
            xa.B = requestOptionsCache;
        }
        builder.a(requestOptionsCache);
        xa placeHolderRequestOptions = new xa().o(R.drawable.ic_glide_place_holder);
        builder.a(placeHolderRequestOptions);
    }

    @Override
    public boolean c() {
        return false;
    }
}
