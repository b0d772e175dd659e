/*
 * Node contract with a nested child contract; both only extend NodeBase.
 */
package app.base;

public interface NodeContract extends NodeBase {
    public interface ChildContract extends NodeBase {}
}
