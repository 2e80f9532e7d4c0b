package net.elrilin.wallpapershd.data.services;

import o.$$AutoValue_Category;
import o.$AutoValue_Category;
import o.gf2;
import o.jf2;
import o.qe2;

/**
 * Abstract, so instances come only from subclasses such as those behind builder() and
 * typeAdapter().
 */
public abstract class Category {

    @jf2("i")
    public abstract int id();

    @jf2("c")
    public abstract String name();

    public abstract Builder toBuilder();

    public static Builder builder() {
        return new $$AutoValue_Category.Builder();
    }

    public static abstract class Builder {
    }

    public static gf2<Category> typeAdapter(qe2 gson) {
        return new $AutoValue_Category.GsonTypeAdapter(gson);
    }

}
