package su.fentelin.paymaster.adapters.list

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The rows of a wheel list (currencies of a pair, hours, minutes): one line of text a value,
 * aligned to the given side and written by the formatter (the value's own text by default).
 */
class CurrencyListAdapter(
    items: List<Any?>,
    private val gravity: Int,
) : RecyclerView.Adapter<CurrencyListAdapter.ValueHolder>() {

    private var items: List<Any?> = items
    private var formatter: (Any?) -> String = { it.toString() }

    fun setFormatter(formatter: (Any?) -> String) {
        this.formatter = formatter
        notifyDataSetChanged()
    }

    fun setItems(items: List<Any?>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ValueHolder {
        val text = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = this@CurrencyListAdapter.gravity
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            val padding = (8 * resources.displayMetrics.density).toInt()
            setPadding(padding * 2, padding, padding * 2, padding)
        }
        return ValueHolder(text)
    }

    override fun onBindViewHolder(holder: ValueHolder, position: Int) {
        holder.text.text = formatter(items[position])
    }

    override fun getItemCount(): Int = items.size

    class ValueHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
