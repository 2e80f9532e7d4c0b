/*
 * Concrete Wallpaper that adds parcel writing and a Gson TypeAdapter mapping short JSON names onto
 * the fields. writeToParcel and the adapter's write both emit the eight values in the
 * constructor's order, and read rebuilds an instance through that same constructor.
 */
package net.elrilin.wallpapershd.data.services;

import android.os.Parcel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Wallpaper with its Gson adapter and parcel writer, in the form auto-value-gson generates.
 */
final class $AutoValue_Wallpaper extends $$AutoValue_Wallpaper {

    $AutoValue_Wallpaper(long id, String license, String author, String authorUrl, String name,
            String url, String categoryName, int downloads) {
        super(id, license, author, authorUrl, name, url, categoryName, downloads);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel order is id, license, author, authorUrl, name, url, categoryName, downloads. A
        // parcel has no field names, so whatever reads it must take the values in exactly this
        // order.
        dest.writeLong(id());
        // writeString accepts null, so null strings come back as null when the parcel is read.
        dest.writeString(license());
        dest.writeString(author());
        dest.writeString(authorUrl());
        dest.writeString(name());
        dest.writeString(url());
        dest.writeString(categoryName());
        dest.writeInt(downloads());
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    static final class GsonTypeAdapter extends TypeAdapter<Wallpaper> {

        GsonTypeAdapter(Gson gson) {
        }

        @Override
        public void write(JsonWriter out, Wallpaper value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            // Each field goes under a one- or two-letter JSON name, and read uses the same names,
            // so changing a name on one side only breaks the round trip.
            out.name("i").value(value.id());
            // A null string is written as JSON null or left out, depending on the writer's
            // serializeNulls setting; read gives null for both.
            out.name("l").value(value.license());
            out.name("a").value(value.author());
            out.name("au").value(value.authorUrl());
            out.name("n").value(value.name());
            out.name("u").value(value.url());
            out.name("cl").value(value.categoryName());
            out.name("d").value(value.downloads());
            out.endObject();
        }

        @Override
        public Wallpaper read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // id and downloads start at 0, so a missing or JSON-null i or d reads as 0 and cannot
            // be told apart from a real 0.
            long id = 0;
            String license = null;
            String author = null;
            String authorUrl = null;
            String name = null;
            String url = null;
            String categoryName = null;
            int downloads = 0;
            in.beginObject();
            // Members may arrive in any order; a repeated name overwrites the earlier value.
            while (in.hasNext()) {
                String key = in.nextName();
                // JSON null leaves the local at its default, so "d": null gives 0 rather than
                // making nextInt throw.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                switch (key) {
                    case "i":
                        // nextLong accepts numbers and numeric strings; "i": 12.5 throws
                        // NumberFormatException because it is not an exact long.
                        id = in.nextLong();
                        break;
                    case "l":
                        license = in.nextString();
                        break;
                    case "a":
                        author = in.nextString();
                        break;
                    case "au":
                        authorUrl = in.nextString();
                        break;
                    case "n":
                        name = in.nextString();
                        break;
                    case "u":
                        url = in.nextString();
                        break;
                    case "cl":
                        categoryName = in.nextString();
                        break;
                    case "d":
                        // A count beyond int range, e.g. 3000000000, throws NumberFormatException
                        // rather than wrapping.
                        downloads = in.nextInt();
                        break;
                    default:
                        // Unknown names are skipped together with their whole value, nested or
                        // not.
                        in.skipValue();
                }
            }
            in.endObject();
            // Every member is optional: {} gives id 0, downloads 0 and null strings.
            return new $AutoValue_Wallpaper(id, license, author, authorUrl, name, url, categoryName, downloads);
        }
    }
}
