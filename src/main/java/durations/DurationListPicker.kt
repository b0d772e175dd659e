package durations

/** A list of durations to pick from, labelled by a [LabelFormatter]. */
class DurationListPicker(private val options: List<Any>) {

    fun interface LabelFormatter {
        fun format(item: Any): String
    }

    private var labelFormatter = LabelFormatter { it.toString() }

    fun setLabelFormatter(formatter: LabelFormatter) {
        labelFormatter = formatter
    }

    fun labels(): Array<String> = options.map { labelFormatter.format(it) }.toTypedArray()
}
