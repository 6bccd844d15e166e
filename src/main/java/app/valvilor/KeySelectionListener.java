/*
 * Callback that receives the chosen key and its images once any ad step has finished.
 */
package app.valvilor;

import org.json.JSONArray;

public interface KeySelectionListener {
    void onItemSelected(String key, JSONArray images);
}
