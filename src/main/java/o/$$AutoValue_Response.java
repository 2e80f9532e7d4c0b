/*
 * Stores a reply's category list, wallpaper list, success code and message in final fields and
 * hands them back unchanged; the lists are the caller's own objects, not copies.
 */
package o;

import androidx.annotation.Nullable;

import java.util.List;

import net.elrilin.wallpapershd.data.services.Category;
import net.elrilin.wallpapershd.data.services.Response;
import net.elrilin.wallpapershd.data.services.Wallpaper;

/**
 * The value class behind Response, in the form AutoValue generates.
 */
public abstract class $$AutoValue_Response extends Response {
    private final List<Category> categories;
    private final List<Wallpaper> wallpapers;
    /**
     * SplashObserver treats 1 as success; 0 is what the adapter leaves when the JSON has no
     * success entry.
     */
    private final int success;
    private final String message;

    /**
     * Only success can't be null; the adapter passes null for each absent or JSON-null entry.
     */
    $$AutoValue_Response(@Nullable List<Category> categories, @Nullable List<Wallpaper> wallpapers,
            int success, @Nullable String message) {
        this.categories = categories;
        this.wallpapers = wallpapers;
        this.success = success;
        this.message = message;
    }

    @Nullable
    @Override
    public List<Category> categories() {
        return categories;
    }

    @Nullable
    @Override
    public List<Wallpaper> wallpapers() {
        return wallpapers;
    }

    @Override
    public int success() {
        return success;
    }

    @Nullable
    @Override
    public String message() {
        return message;
    }

    @Override
    public Response.Builder toBuilder() {
        return new Builder();
    }

    public static final class Builder extends Response.Builder {
    }
}
