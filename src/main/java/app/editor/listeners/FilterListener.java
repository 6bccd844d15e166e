// The host of a FilterAdapter (the editor screen).
package app.editor.listeners;

public interface FilterListener {
}
