/*
 * Holds one string in a volatile field, so writes are seen by other threads.
 */
package app.product;

public final class VolatileStringHolder
{
    public volatile String value;
}
