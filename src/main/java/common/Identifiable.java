package common;

/**
 * Something a list can tell apart from its neighbours by a stable key, such as an entity's id.
 */
public interface Identifiable {
    Object getIdentifier();
}
