/*
 * Declares no members of its own and is an abstract subclass of FlowExtensions.
 */
package flow;

public abstract class BaseFlowHelper extends FlowExtensions {

}
