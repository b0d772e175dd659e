package presentation

import androidx.lifecycle.ViewModel

/**
 * The presenter variable of the free-plan card (layout_card_subscription_free); the card binds
 * none of its members.
 */
class PaymentViewModel : ViewModel()
