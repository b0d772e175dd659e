/*
 * Keeps the card list and the selected card in two state flows, starting empty and null. setCards
 * replaces the list, and selectCard finds a card only in that list, so cards must be set first. A
 * found card is stored as selected and announced to the payment method selector.
 */
package app.cards.data

import app.cards.domain.CardsRepository
import app.payments.PaymentCard
import app.payments.PaymentEvents
import app.payments.selector.PaymentMethodSelector
import kotlinx.coroutines.flow.MutableStateFlow

class CardsRepositoryImpl(
    private val paymentMethodSelector: PaymentMethodSelector
) : CardsRepository {

    private val cardsFlow = MutableStateFlow<List<PaymentCard>>(emptyList())
    private val selectedCardFlow = MutableStateFlow<PaymentCard?>(null)

    override fun getCardsFlow(): MutableStateFlow<List<PaymentCard>> = cardsFlow

    override fun getSelectedCardFlow(): MutableStateFlow<PaymentCard?> = selectedCardFlow

    override fun setCards(cards: List<PaymentCard>) {
        getCardsFlow().value = cards
    }

    override fun findCardById(id: String): PaymentCard? {
        return getCardsFlow().value.firstOrNull { it.id == id }
    }

    override fun selectCard(id: String) {
        // With an unknown id nothing changes and no event is sent.
        findCardById(id)?.let { card ->
            getSelectedCardFlow().value = card
            paymentMethodSelector.send(PaymentEvents.PaymentMethodSelected(card.id))
        }
    }
}
