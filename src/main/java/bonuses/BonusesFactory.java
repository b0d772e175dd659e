/*
 * Maps a payment card to one BonusState outcome.
 */
package bonuses;

import cards.PaymentCard;

public interface BonusesFactory
{
    BonusState create(PaymentCard card);
}
