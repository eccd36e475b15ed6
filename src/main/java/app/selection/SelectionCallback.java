package app.selection;

/**
 * Marks a listener that keeps a selection of channels.
 */
public interface SelectionCallback {
}
