package tags

import android.content.SharedPreferences
import com.google.gson.Gson
import tag.Tag2

/**
 * The tags put on every transaction recognised from a message, kept in the settings as JSON;
 * null while none were ever stored.
 */
class TagsStorage(private val prefs: SharedPreferences, private val gson: Gson) {

    fun loadTags(): List<Tag2>? =
        prefs.getString(KEY, null)?.let { gson.fromJson(it, Array<Tag2>::class.java).toList() }

    private companion object {
        const val KEY = "recognition_tags"
    }
}
