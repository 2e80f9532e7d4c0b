/*
 * Gson fills payload from the "payload" key by reflection; with no such key getPayload returns
 * null.
 */
package o;

import com.google.gson.annotations.SerializedName;

import net.elrilin.firebase.messaging.model.Payload;

/**
 * The JSON that a push message carries in its "data" entry.
 */
public class PushEnvelope {
    @SerializedName("payload")
    private Payload payload;

    public Payload getPayload() {
        return payload;
    }
}
