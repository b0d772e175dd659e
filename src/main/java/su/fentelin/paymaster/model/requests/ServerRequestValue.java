/*
 * Request value with no instance fields; the annotation and $stable constant carry Compose
 * stability information.
 */
package su.fentelin.paymaster.model.requests;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public class ServerRequestValue implements ServerNetworkValue {

    public final static int $stable = 0;
}
