package app.ui.common

import android.view.Menu
import android.view.MenuItem

/** Clicks of menu items' action views. */
object MenuActions {

    /** A click on the item's action view runs [action] and closes [menu]; a plain selection of the item is left to the screen. */
    fun setActionClick(item: MenuItem, menu: Menu, action: () -> Unit) {
        item.actionView?.setOnClickListener {
            action()
            menu.close()
        }
    }
}
