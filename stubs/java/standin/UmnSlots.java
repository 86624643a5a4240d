/*
 * Stand-in helper for the ad server, not the real server: the UMN part of stubs/java/standin/AdServer, a plain
 * placeholder so that UMN runs here. GET /umn/slot?slotId=... answers with the slot's entry under "umnSlots" in
 * stubs/adserver.json: {"sources": [{"adapter": "<custom adapter class>", "appId": "...", "slotId": "<network slot
 * id>", "bidType": 1, "price": 0}]}; a slot it does not know has no sources.
 */
package standin;

import org.json.JSONObject;

public final class UmnSlots {
    private UmnSlots() {
    }

    /** The response body for slotId, from adserver.json's root object. */
    public static String response(JSONObject adServerJson, String slotId) {
        JSONObject slots = adServerJson.optJSONObject("umnSlots");
        JSONObject slot = slots != null && slotId != null ? slots.optJSONObject(slotId) : null;
        return slot != null ? slot.toString() : "{\"sources\":[]}";
    }
}
