// What a text sticker shows: the text, its colour and its style (font, shadow).
package sticker;

import text.TextSettings;

public class TextInfo {
    public String text = "";
    public int textColor = 0xFFFFFFFF;
    public TextSettings textSettings = new TextSettings();

    public TextInfo() {
    }

    public TextInfo(String text, int textColor, TextSettings textSettings) {
        this.text = text;
        this.textColor = textColor;
        this.textSettings = textSettings;
    }
}
