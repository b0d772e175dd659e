package keys

/** The key to no resource. */
class EmptyKey : ResourceKey(0)
