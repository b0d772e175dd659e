/*
 * Names the three kinds of value that ServerDataFilterItem rows carry.
 */
package su.fentelin.paymaster.model.filter;

public enum DataFilterType {
    WORD_EXCEPTION, SHORT_PHONE_NUMBER, NOTIFICATION_APP_ID;
}
