/*
 * Requires getId, a long key for each item.
 */
package o;

/**
 * An item that lists tell apart by its id.
 */
public interface Identifiable {
    long getId();
}
