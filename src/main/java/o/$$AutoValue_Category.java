/*
 * Holds a category's id and name in final fields and returns them from Category's accessors; the
 * Gson adapter subclass creates instances when it reads JSON.
 */
package o;

import net.elrilin.wallpapershd.data.services.Category;

/**
 * The value class behind Category, in the form AutoValue generates.
 */
public abstract class $$AutoValue_Category extends Category {
    private final int id;
    private final String name;

    /**
     * Takes name as given, null included.
     */
    $$AutoValue_Category(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public int id() {
        return id;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public Category.Builder toBuilder() {
        return new Builder();
    }

    public static final class Builder extends Category.Builder {
    }
}
