/*
 * States a Resource can report: done, failed, timed out, or in progress.
 */
package su.fentelin.paymaster.model;

public enum Status {
    SUCCESS,
    ERROR,
    TIMEOUT_ERROR,
    LOADING
}
