/*
 * Wraps one service reply that Gson fills from the keys "cl", "il", "success" and "message"
 * through the adapter returned by typeAdapter. The two lists and the message are nullable, so a
 * reply may carry categories, wallpapers, both or neither.
 */
package net.elrilin.wallpapershd.data.services;

import androidx.annotation.Nullable;

import java.util.List;

import o.$$AutoValue_Response;
import o.$AutoValue_Response;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;

public abstract class Response {

    /**
     * Null when the reply has no category list; callers must check before iterating.
     */
    @SerializedName("cl")
    @Nullable
    public abstract List<Category> categories();

    @SerializedName("il")
    @Nullable
    public abstract List<Wallpaper> wallpapers();

    @SerializedName("success")
    public abstract int success();

    @SerializedName("message")
    @Nullable
    public abstract String message();

    public abstract Builder toBuilder();

    public static Builder builder() {
        return new $$AutoValue_Response.Builder();
    }

    public static abstract class Builder {
    }

    public static TypeAdapter<Response> typeAdapter(Gson gson) {
        return new $AutoValue_Response.GsonTypeAdapter(gson);
    }

}
