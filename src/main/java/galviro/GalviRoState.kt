/*
 * Holds the list of ThemeMode choices, by default every enum value, and the current selection, by
 * default SYSTEM. An Array property would make data-class equality compare by reference, so equals
 * and hashCode are written out.
 */
package galviro

import app.model.ThemeMode

public data class GalviRoState(
   val formats: Array<ThemeMode> = ThemeMode.values(),
   val selectedFormat: ThemeMode = ThemeMode.SYSTEM
) {
   // Formats are compared and hashed by content
   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false

      other as GalviRoState

      if (selectedFormat != other.selectedFormat) return false
      if (!formats.contentEquals(other.formats)) return false

      return true
   }

   override fun hashCode(): Int {
      var result = formats.contentHashCode()
      // Mixes in the selection with the usual 31 multiplier.
      result = 31 * result + selectedFormat.hashCode()
      return result
   }
}
