/*
 * Converts a Response to and from a JSON object holding the category list under "cl", the
 * wallpaper list under "il", and "success" and "message". The list adapters are fetched from Gson
 * once, at construction, so each element goes through whatever adapter Gson has for Category or
 * Wallpaper, which AppTypeAdapterFactory routes to their generated adapters. Reading tolerates
 * missing, null and unknown keys.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import net.elrilin.wallpapershd.data.services.Category;
import net.elrilin.wallpapershd.data.services.Response;
import net.elrilin.wallpapershd.data.services.Wallpaper;

/**
 * Response with its Gson adapter, in the form auto-value-gson generates.
 */
public final class $AutoValue_Response extends $$AutoValue_Response {

    $AutoValue_Response(List<Category> categories, List<Wallpaper> wallpapers, int success, String message) {
        super(categories, wallpapers, success, message);
    }

    @SuppressWarnings("unchecked")
    public static final class GsonTypeAdapter extends TypeAdapter<Response> {
        private final TypeAdapter<List<Category>> categoriesAdapter;
        private final TypeAdapter<List<Wallpaper>> wallpapersAdapter;

        public GsonTypeAdapter(Gson gson) {
            // getParameterized gives a TypeToken of unknown type, so the adapter comes back with a
            // wildcard type and is cast; this is why the class suppresses unchecked warnings.
            categoriesAdapter = (TypeAdapter<List<Category>>) gson.getAdapter(TypeToken.getParameterized(List.class, Category.class));
            wallpapersAdapter = (TypeAdapter<List<Wallpaper>>) gson.getAdapter(TypeToken.getParameterized(List.class, Wallpaper.class));
        }

        @Override
        public void write(JsonWriter out, Response value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            // Null lists and a null message go through JsonWriter's null handling, so whether
            // their keys appear depends on the writer's serializeNulls setting.
            out.beginObject();
            out.name("cl");
            categoriesAdapter.write(out, value.categories());
            out.name("il");
            wallpapersAdapter.write(out, value.wallpapers());
            out.name("success").value(value.success());
            out.name("message").value(value.message());
            out.endObject();
        }

        @Override
        public Response read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            List<Category> categories = null;
            List<Wallpaper> wallpapers = null;
            int success = 0;
            String message = null;
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                switch (name) {
                    case "cl":
                        // The list adapter consumes the whole array, leaving the reader at the
                        // next key for the loop.
                        categories = categoriesAdapter.read(in);
                        break;
                    case "il":
                        wallpapers = wallpapersAdapter.read(in);
                        break;
                    case "success":
                        success = in.nextInt();
                        break;
                    case "message":
                        message = in.nextString();
                        break;
                    default:
                        in.skipValue();
                }
            }
            in.endObject();
            // An empty object {} gives null lists, success 0 and a null message, which
            // SplashObserver treats as not successful.
            return new $AutoValue_Response(categories, wallpapers, success, message);
        }
    }
}
