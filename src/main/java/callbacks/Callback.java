/*
 * Single-method handler given a callback source and its data.
 */
package callbacks;

public interface Callback
{
    void handle(CallbackSource source, CallbackData data);
}
