/*
 * Fixed palette of named colors, each tied to one hex string, looked up by exact text or picked at
 * random.
 */
package app.budget.icon

import java.util.Random

enum class AppColor(val hexColor: String) {
    BLUE("#395caa"),
    GREEN("#239384"),
    RED("#d04634"),
    YELLOW("#c58920"),
    PURPLE("#7e4cba"),
    RED_2("#a33046"),
    YELLOW_2("#dbc84b"),
    GREEN_2("#89a739"),
    BLUE_2("#3eb0c8"),
    PURPLE_2("#ab468d"),
    GRAY("#898989"),
    NONE("#FFFFFF");

    companion object {
        /**
         * Lookup is case-sensitive: "#FFFFFF" finds NONE, while "#ffffff" returns null.
         */
        private val map: Map<String, AppColor> = entries.associateBy(AppColor::hexColor)

        fun findByHex(hexColor: String): AppColor? {
            return map[hexColor]
        }

        fun randomColor(): AppColor {
            // Draws from all 12 entries, NONE included.
            return entries[Random().nextInt(entries.size)]
        }
    }

}
