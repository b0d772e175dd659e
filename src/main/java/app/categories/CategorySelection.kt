package app.categories

import androidx.databinding.BaseObservable

/**
 * The selection of a selectable category list; a row registers on it and is redrawn when it
 * notifies a change.
 */
class CategorySelection : BaseObservable()
