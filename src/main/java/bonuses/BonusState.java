/*
 * Three outcomes for a payment card's bonuses.
 */
package bonuses;

public enum BonusState
{
    BONUSES_AVAILABLE,
    LOYALTY_NOT_AVAILABLE,
    NO_BONUSES,
}
