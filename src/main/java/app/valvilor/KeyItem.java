/*
 * Mutable holder pairing a key string with a JSON array of image sources.
 */
package app.valvilor;

import org.json.JSONArray;

public class KeyItem {
    public String key;
    public JSONArray images;

    public KeyItem(String key, JSONArray images) {
        this.key = key;
        this.images = images;
    }
}
