/*
 * Abstract base that holds Wallpaper's eight values. The constructor sets them once and the
 * accessor overrides return them unchanged. The concrete $AutoValue_Wallpaper builds on it, adding
 * parcel writing and the JSON adapter, and passes every value through this constructor.
 */
package net.elrilin.wallpapershd.data.services;

/**
 * The value class behind Wallpaper, in the form AutoValue generates; Wallpaper's own equals stays.
 */
abstract class $$AutoValue_Wallpaper extends Wallpaper {
    /**
     * id and downloads are primitives, so they are never null; any String field may be null.
     */
    private final long id;
    private final String license;
    private final String author;
    private final String authorUrl;
    private final String name;
    private final String url;
    private final String categoryName;
    private final int downloads;

    /**
     * Parameter order must match the call in $AutoValue_Wallpaper; two String parameters swapped
     * there would compile and silently swap values.
     */
    $$AutoValue_Wallpaper(long id, String license, String author, String authorUrl, String name,
            String url, String categoryName, int downloads) {
        this.id = id;
        this.license = license;
        this.author = author;
        this.authorUrl = authorUrl;
        this.name = name;
        this.url = url;
        this.categoryName = categoryName;
        this.downloads = downloads;
    }

    @Override
    public long id() {
        return id;
    }

    @Override
    public String license() {
        return license;
    }

    @Override
    public String author() {
        return author;
    }

    @Override
    public String authorUrl() {
        return authorUrl;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public String url() {
        return url;
    }

    @Override
    public String categoryName() {
        return categoryName;
    }

    @Override
    public int downloads() {
        return downloads;
    }

    @Override
    public Wallpaper.Builder toBuilder() {
        return new Builder();
    }

    static final class Builder extends Wallpaper.Builder {
    }
}
