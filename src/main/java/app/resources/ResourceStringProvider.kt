/*
 * Supplies strings by resource id by delegating to Android Resources.
 */
package app.resources

import android.content.res.Resources

class ResourceStringProvider(private val resources: Resources) :
    StringProvider {

    override fun getString(id: Int): String = resources.getString(id)
}
