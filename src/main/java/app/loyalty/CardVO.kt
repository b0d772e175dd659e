/*
 * Holds a card's id, number, image URL and bank name, with hand-written value equality: two
 * instances with the same four fields compare equal and hash alike.
 */
package app.loyalty

class CardVO(
    val id: String,
    val cardNumber: String,
    val cardImageUrl: String?,
    val bankName: String?
) {
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        else if(other !is CardVO) return false

        return id == other.id
             && cardNumber == other.cardNumber
             && cardImageUrl == other.cardImageUrl
             && bankName == other.bankName
    }

    /**
     * Mixes the fields in equals order with 31 as the multiplier; a null image URL or bank name
     * adds 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + cardNumber.hashCode()
        result = 31 * result + (cardImageUrl?.hashCode() ?: 0)
        result = 31 * result + (bankName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = buildString {
        append("CardVO(id=").append(id)
        append(", cardNumber=").append(cardNumber)
        append(", cardImageUrl=").append(cardImageUrl)
        append(", bankName=").append(bankName)
        append(')')
    }
}
