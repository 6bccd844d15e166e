// The host of a MagicBrushAdapter (the editor screen).
package callbacks;

public interface MagicBrushListener {
}
