package su.fentelin.paymaster.model.category

/** A category id ([first]) with the text of its title, color and image ([second]), as a query reads them. */
data class IdPair(
    val first: String?,
    val second: String?,
)
