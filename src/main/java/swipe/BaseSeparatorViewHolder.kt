package swipe

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A header row between the sections of a list; it binds nothing. */
open class BaseSeparatorViewHolder(view: View) : RecyclerView.ViewHolder(view)
