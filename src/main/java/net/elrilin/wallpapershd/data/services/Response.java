package net.elrilin.wallpapershd.data.services;

import androidx.annotation.Nullable;

import java.util.List;

import o.$$AutoValue_Response;
import o.$AutoValue_Response;
import o.gf2;
import o.jf2;
import o.qe2;

/**
 * One server reply; categories, wallpapers and message may each be null, so check before iterating
 * or displaying.
 */
public abstract class Response {

    @jf2("cl")
    @Nullable
    public abstract List<Category> categories();

    @jf2("il")
    @Nullable
    public abstract List<Wallpaper> wallpapers();

    /**
     * Held as an int rather than a boolean flag.
     */
    @jf2("success")
    public abstract int success();

    @jf2("message")
    @Nullable
    public abstract String message();

    public abstract Builder toBuilder();

    public static Builder builder() {
        return new $$AutoValue_Response.Builder();
    }

    public static abstract class Builder {
    }

    public static gf2<Response> typeAdapter(qe2 gson) {
        return new $AutoValue_Response.GsonTypeAdapter(gson);
    }

}
