/*
 * Immutable response value carrying only the integer code passed to its constructor, exposed
 * through getCode.
 */
package su.fentelin.paymaster.model.requests;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public class ServerResponseValue implements ServerNetworkValue {

    public final static int $stable = 0;

    private final int code;

    public ServerResponseValue(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
