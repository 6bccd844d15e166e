// Receives the colour picked in a ColorAdapter ("#AARRGGBB" or "#RRGGBB").
package app.editor.listeners;

public interface ColorPickListener {
    void onColorSelected(String color);
}
