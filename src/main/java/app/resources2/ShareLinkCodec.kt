package app.resources2

import android.util.Base64
import ksa.paymaster.shared.entity.ShareProfileItem

/**
 * The payload of a joint-accounting invite link: the inviting profile, the member's row it stands
 * for and when it was made, as URL-safe Base64 of their JSON.
 */
object ShareLinkCodec {
    private const val FLAGS = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING

    fun encode(item: ShareProfileItem): String =
        Base64.encodeToString(JsonProvider.json().encodeToString(ShareProfileItem.serializer(), item).toByteArray(), FLAGS)

    fun decode(payload: String): ShareProfileItem =
        JsonProvider.json().decodeFromString(ShareProfileItem.serializer(), String(Base64.decode(payload, FLAGS)))
}
