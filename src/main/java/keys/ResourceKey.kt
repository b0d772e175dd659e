package keys

/** A key to one of the app's resources (a string, an image or a style), by its id. */
open class ResourceKey(@JvmField val id: Int)
