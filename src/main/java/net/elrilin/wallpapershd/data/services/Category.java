/*
 * Describes a category as JSON with the short keys "i" and "c". Gson reads and writes it through
 * the adapter returned by typeAdapter, and new values start from builder().
 */
package net.elrilin.wallpapershd.data.services;

import o.$$AutoValue_Category;
import o.$AutoValue_Category;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;

public abstract class Category {

    @SerializedName("i")
    public abstract int id();

    @SerializedName("c")
    public abstract String name();

    public abstract Builder toBuilder();

    public static Builder builder() {
        return new $$AutoValue_Category.Builder();
    }

    public static abstract class Builder {
    }

    public static TypeAdapter<Category> typeAdapter(Gson gson) {
        return new $AutoValue_Category.GsonTypeAdapter(gson);
    }

}
