package app.budget.icon

import android.content.Context

/**
 * The pictures an icon can show. Each is stored by its name and drawn from the drawable of the
 * same name in lower case (IC_WALLET -> ic_wallet); a picture without its drawable shows the
 * generic one (ic_1).
 */
enum class IconImage {
    IC_1,
    IC_E,
    IC_WALLET,
    IC_BANK_CARD_1,
    IC_COIN_KEEPER_1,
    IC_MAN_1,
    IC_KEYBORD_FOOD,
    IC_KEYBORD_BASKET,
    IC_REMOVED_CATEGORIES,
    IC_DIVIDER,
    IC_EXPAND,
    IC_COLLAPSE;

    fun getResId(context: Context): Int {
        val id = context.resources.getIdentifier(name.lowercase(), "drawable", context.packageName)
        return if (id != 0 || this == IC_1) id else IC_1.getResId(context)
    }

    companion object {
        private val byOrdinal = entries.toTypedArray()

        /**
         * The pictures in stored (ordinal) order, for looking a picture up by its stored ordinal.
         */
        @JvmStatic
        fun colorsByHex(): Array<IconImage> = byOrdinal
    }

    /**
     * A group of pictures offered together in the icon picker.
     */
    enum class TagItem(val images: List<IconImage>) {
        COMMON(IconImage.entries.filter { it !in listOf(IC_REMOVED_CATEGORIES, IC_DIVIDER, IC_EXPAND, IC_COLLAPSE) });

        companion object {
            /** The groups an editor offers unless it narrows them. */
            @JvmStatic
            fun defaults(): Array<TagItem> = arrayOf(COMMON)

            @JvmStatic
            fun all(): Array<TagItem> = entries.toTypedArray()
        }
    }
}
