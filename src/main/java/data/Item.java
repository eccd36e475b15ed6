package data;

/**
 * An entry of LTVApp's item lists; the lists are kept for the screens and nothing reads a field
 * of an entry yet.
 */
public class Item {
}
