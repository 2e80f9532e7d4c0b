/*
 * Immutable holder of a message payload's nine optional fields, plus a Gson TypeAdapter that reads
 * and writes them as a flat JSON object. The JSON names match the fields except in two places: the
 * package name goes under package and the image address under img. Reading builds
 * AutoValue_Payload, so that subclass, this constructor and read must keep the same argument
 * order.
 */
package net.elrilin.firebase.messaging.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The value class behind Payload, with its Gson adapter, in the form auto-value(-gson) generates.
 */
public abstract class $AutoValue_Payload extends Payload {
    /**
     * Any field may be null: read leaves every absent or JSON-null member as null. The Integer
     * fields are boxed, so a missing value differs from 0.
     */
    final String packageName;
    final String title;
    final Integer trigger;
    final Integer key;
    final Integer version;
    final String website;
    final String team;
    final String imageUrl;
    final String param1;

    /**
     * Arguments come in the order read passes them; swapping two String parameters would still
     * compile and silently swap their values.
     */
    $AutoValue_Payload(String packageName, String title, Integer trigger, Integer key, Integer version,
            String website, String team, String imageUrl, String param1) {
        this.packageName = packageName;
        this.title = title;
        this.trigger = trigger;
        this.key = key;
        this.version = version;
        this.website = website;
        this.team = team;
        this.imageUrl = imageUrl;
        this.param1 = param1;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public Integer getTrigger() {
        return trigger;
    }

    @Override
    public Integer getKey() {
        return key;
    }

    @Override
    public Integer getVersion() {
        return version;
    }

    @Override
    public String getWebsite() {
        return website;
    }

    @Override
    public String getTeam() {
        return team;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getParam1() {
        return param1;
    }

    /**
     * Works field by field with no reflection, so the names written in write must match those read
     * in read for a round trip.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<Payload> {

        public GsonTypeAdapter(Gson gson) {
        }

        @Override
        public void write(JsonWriter out, Payload value) throws IOException {
            // A null payload is written as JSON null, which read turns back into a null payload.
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            // A null field is written as JSON null or left out, depending on the writer's
            // serializeNulls setting; read gives null for both.
            out.name("package").value(value.getPackageName());
            out.name("title").value(value.getTitle());
            // The Integer getters pick the value(Number) overload, so a null trigger is written as
            // null, not 0.
            out.name("trigger").value(value.getTrigger());
            out.name("key").value(value.getKey());
            out.name("version").value(value.getVersion());
            out.name("website").value(value.getWebsite());
            out.name("team").value(value.getTeam());
            out.name("img").value(value.getImageUrl());
            out.name("param1").value(value.getParam1());
            out.endObject();
        }

        @Override
        public Payload read(JsonReader in) throws IOException {
            // A JSON null in place of the object gives a null payload, not one with every field
            // null.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            String packageName = null;
            String title = null;
            Integer trigger = null;
            Integer key = null;
            Integer version = null;
            String website = null;
            String team = null;
            String imageUrl = null;
            String param1 = null;
            // Members may come in any order and may repeat; a later duplicate overwrites the
            // earlier value.
            in.beginObject();
            while (in.hasNext()) {
                String jsonName = in.nextName();
                // A member whose value is JSON null is consumed and leaves its field at null, so
                // {"trigger": null} gives a null trigger instead of nextInt throwing.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                switch (jsonName) {
                    case "package":
                        // nextString also accepts a number and returns its text, e.g. "title": 42
                        // gives "42".
                        packageName = in.nextString();
                        break;
                    case "title":
                        title = in.nextString();
                        break;
                    case "trigger":
                        // nextInt accepts a number that fits in an int or a numeric string such as
                        // "3"; a fraction like 3.5 or a non-numeric value throws
                        // NumberFormatException.
                        trigger = in.nextInt();
                        break;
                    case "key":
                        key = in.nextInt();
                        break;
                    case "version":
                        version = in.nextInt();
                        break;
                    case "website":
                        website = in.nextString();
                        break;
                    case "team":
                        team = in.nextString();
                        break;
                    case "img":
                        imageUrl = in.nextString();
                        break;
                    case "param1":
                        param1 = in.nextString();
                        break;
                    // Unknown members are skipped whole, nested objects included, so extra fields
                    // in the message do not break parsing.
                    default:
                        in.skipValue();
                }
            }
            in.endObject();
            // No field is required: an empty object {} gives a payload with every field null.
            return new AutoValue_Payload(packageName, title, trigger, key, version, website, team,
                    imageUrl, param1);
        }
    }
}
