package net.elrilin.wallpapershd.data.services;

import android.os.Parcelable;
import android.text.TextUtils;

import o.Identifiable;
import o.gf2;
import o.jf2;
import o.qe2;

public abstract class Wallpaper implements Parcelable, Identifiable {

    @jf2("i")
    public abstract long id();

    @jf2("l")
    public abstract String license();

    @jf2("a")
    public abstract String author();

    @jf2("au")
    public abstract String authorUrl();

    @jf2("n")
    public abstract String name();

    @jf2("u")
    public abstract String url();

    @jf2("cl")
    public abstract String categoryName();

    @jf2("d")
    public abstract int downloads();

    public abstract Builder toBuilder();

    public static Builder builder() {
        return new $$AutoValue_Wallpaper.Builder();
    }

    public static abstract class Builder {
    }

    public static gf2<Wallpaper> typeAdapter(qe2 gson) {
        return new $AutoValue_Wallpaper.GsonTypeAdapter(gson);
    }

    /**
     * Not an annotated property; changed only through setFavorite.
     */
    private boolean isFavorite;

    /**
     * Example: base "B", url "a.jpg" and high resolution give "B/walls/400/a.jpg"; a null base
     * throws.
     */
    public String getThumbImage(String baseUrl, boolean highResolution) {
        return baseUrl.concat("/walls/".concat(highResolution ? "400/" : "200/").concat(url()));
    }

    public String getFullImage(String baseUrl) {
        // A null or empty base yields "" rather than a path starting with "/walls/".
        return TextUtils.isEmpty(baseUrl) ? "" : baseUrl.concat("/walls/".concat(url()));
    }

    /**
     * A null argument throws when unboxed.
     */
    public void setFavorite(Boolean value) {
        isFavorite = value;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    @Override
    public long getId() {
        return id();
    }

    @Override
    public boolean equals(Object object) {
        // Id alone decides equality; favorite state and every other field are ignored.
        return object instanceof Wallpaper && id() == ((Wallpaper) object).id();
    }
}
