/*
 * Reads and writes a Category as a JSON object with its id under "i" and its name under "c",
 * building a $AutoValue_Category on read. A JSON null maps to a null category in both directions.
 * Unknown keys are skipped and null-valued ones ignored, so a missing field keeps its default, id
 * 0 or name null.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import net.elrilin.wallpapershd.data.services.Category;

/**
 * Category with its Gson adapter, in the form auto-value-gson generates.
 */
public final class $AutoValue_Category extends $$AutoValue_Category {

    $AutoValue_Category(int id, String name) {
        super(id, name);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<Category> {

        /**
         * The Gson argument goes unused: both fields are written and read directly, with no nested
         * adapter.
         */
        public GsonTypeAdapter(Gson gson) {
        }

        @Override
        public void write(JsonWriter out, Category value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            out.name("i").value(value.id());
            out.name("c").value(value.name());
            out.endObject();
        }

        @Override
        public Category read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            int id = 0;
            String name = null;
            in.beginObject();
            while (in.hasNext()) {
                String key = in.nextName();
                // A null value is consumed before the switch, so {"i":5,"c":null} gives id 5 and
                // name null.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                switch (key) {
                    case "i":
                        // nextInt also takes a numeric string such as "7" and throws on a
                        // non-integer.
                        id = in.nextInt();
                        break;
                    case "c":
                        name = in.nextString();
                        break;
                    default:
                        in.skipValue();
                }
            }
            in.endObject();
            return new $AutoValue_Category(id, name);
        }
    }
}
