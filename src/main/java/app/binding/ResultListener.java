/*
 * Callback that receives an integer result code with an arbitrary payload object.
 */
package app.binding;

public interface ResultListener {
    void onResult(int code, Object data);
}
