/*
 * Wallpaper record parsed from JSON through typeAdapter, with helpers that build image addresses
 * from a base URL, plus a favourite flag that is not among the serialized keys. Both image helpers
 * append url() under "/walls/", and thumbnails add a size folder. Equality uses only the id, so
 * copies that differ in favourite state still compare equal.
 */
package net.elrilin.wallpapershd.data.services;

import android.os.Parcelable;
import android.text.TextUtils;

import o.Identifiable;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;

public abstract class Wallpaper implements Parcelable, Identifiable {

    @SerializedName("i")
    public abstract long id();

    @SerializedName("l")
    public abstract String license();

    @SerializedName("a")
    public abstract String author();

    @SerializedName("au")
    public abstract String authorUrl();

    @SerializedName("n")
    public abstract String name();

    @SerializedName("u")
    public abstract String url();

    @SerializedName("cl")
    public abstract String categoryName();

    @SerializedName("d")
    public abstract int downloads();

    public abstract Builder toBuilder();

    public static Builder builder() {
        return new $$AutoValue_Wallpaper.Builder();
    }

    public static abstract class Builder {
    }

    public static TypeAdapter<Wallpaper> typeAdapter(Gson gson) {
        return new $AutoValue_Wallpaper.GsonTypeAdapter(gson);
    }

    private boolean isFavorite;

    public String getThumbImage(String baseUrl, boolean highResolution) {
        // For base "B" and url() "a.jpg", this gives "B/walls/400/a.jpg" when highResolution is
        // true and "B/walls/200/a.jpg" otherwise.
        return baseUrl.concat("/walls/".concat(highResolution ? "400/" : "200/").concat(url()));
    }

    public String getFullImage(String baseUrl) {
        // An empty or null base returns "" instead of a relative path; the thumbnail helper has no
        // such check.
        return TextUtils.isEmpty(baseUrl) ? "" : baseUrl.concat("/walls/".concat(url()));
    }

    /**
     * The Boolean is unboxed here, so passing null throws NullPointerException.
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
        // Compares only id(), ignoring name, url and the favourite flag.
        return object instanceof Wallpaper && id() == ((Wallpaper) object).id();
    }
}
