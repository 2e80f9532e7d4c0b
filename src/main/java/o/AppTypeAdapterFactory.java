/*
 * Gives Gson the generated adapter for Response, Category, Wallpaper or Payload, and returns null
 * for any other type so Gson falls back to its own adapters.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import net.elrilin.firebase.messaging.model.$AutoValue_Payload;
import net.elrilin.firebase.messaging.model.Payload;
import net.elrilin.wallpapershd.data.services.Category;
import net.elrilin.wallpapershd.data.services.Response;
import net.elrilin.wallpapershd.data.services.Wallpaper;

/**
 * Hands each value class of the app its generated Gson adapter.
 */
public class AppTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // isAssignableFrom on the raw type lets the abstract classes and their generated
        // subclasses, such as $AutoValue_Category, share one adapter; a new value class needs its
        // own branch here.
        Class<? super T> rawType = type.getRawType();
        if (Response.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Response.typeAdapter(gson);
        } else if (Category.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Category.typeAdapter(gson);
        } else if (Wallpaper.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Wallpaper.typeAdapter(gson);
        } else if (Payload.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) new $AutoValue_Payload.GsonTypeAdapter(gson);
        }
        return null;
    }
}
