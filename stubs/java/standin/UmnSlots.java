/*
 * Stand-in helper for the ad server, not the real server: the UMN part of stubs/java/standin/AdServer, a plain
 * placeholder so that UMN runs here. GET /umn/slot?slotId=... answers with the slot's entry under "umnSlots" in
 * stubs/adserver.json: {"sources": [{"adapter": "<custom adapter class>", "appId": "...", "slotId": "<network slot
 * id>", "bidType": 1, "price": 0}]}; a slot it does not know has no sources.
 */
package standin;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public final class UmnSlots {
    private UmnSlots() {
    }

    /** The response body for the request's query (its slotId parameter), from adserver.json's root object. */
    public static byte[] response(JSONObject adServerJson, String query) throws UnsupportedEncodingException {
        String slotId = null;
        for (String parameter : query == null ? new String[0] : query.split("&")) {
            if (parameter.startsWith("slotId=")) {
                slotId = URLDecoder.decode(parameter.substring("slotId=".length()), "UTF-8");
            }
        }
        JSONObject slots = adServerJson.optJSONObject("umnSlots");
        JSONObject slot = slots != null && slotId != null ? slots.optJSONObject(slotId) : null;
        return (slot != null ? slot.toString() : "{\"sources\":[]}").getBytes(StandardCharsets.UTF_8);
    }
}
