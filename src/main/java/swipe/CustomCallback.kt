package swipe

/** The row actions of a list whose rows hold items of type [T]. */
interface CustomCallback<T> : BaseItemAdapter.BaseItemCallback
