/*
 * Marker interface shared by the request and response values; it declares no members.
 */
package su.fentelin.paymaster.model.requests;

public interface ServerNetworkValue {}
