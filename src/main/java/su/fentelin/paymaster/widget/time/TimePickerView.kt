/*
 * A time picker made of three snapping RecyclerView wheels (hours, minutes and an am/pm wheel)
 * whose positions are read back as milliseconds since midnight. Scroll-idle events and snap
 * settles both go through postTimeChanged, which reports the current time to the callback 300 ms
 * later. Apply reports the time read from the wheels, while Cancel reports openTime, which the
 * caller sets. Switching the hour format rebuilds the hour list and shows or hides the am/pm
 * wheel. Setting time splits milliseconds into hour and minute and scrolls each wheel so that its
 * position equals that value.
 */
package su.fentelin.paymaster.widget.time

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import su.fentelin.paymaster.adapters.list.CurrencyListAdapter
import su.fentelin.paymaster.utils.SnapHolder
import su.fentelin.paymaster.R

class TimePickerView : FrameLayout, SnapHolder.SnapListener {

    interface TimeCallback {

        /**
         * Every time value passed to these callbacks is in milliseconds since midnight.
         */
        fun onTimeChanged(time: Int)

        fun onCancel(time: Int)

        fun onApply(time: Int)

    }

    /**
     * The setter uses dayIntervalList and hoursAdapter, so set24HourFormat must not be called
     * before initViews. The initial false never runs the setter, so 12-hour mode starts with hours
     * from its own initializer.
     */
    private var use24HourFormat = false
        set(value) {
            field = value
            // The list index equals the hour, so wheel position 7 is hour 7.
            hours = if (field) (0..23).toList() else (0..11).toList()
            if (use24HourFormat) {
                dayIntervalList.visibility = View.GONE
            } else {
                dayIntervalList.visibility = View.VISIBLE
            }
            hoursAdapter.setItems(hours)
        }

    lateinit var hoursAdapter: CurrencyListAdapter
    lateinit var minutesAdapter: CurrencyListAdapter

    lateinit var hoursSnapHolder: SnapHolder
    lateinit var minutesSnapHolder: SnapHolder
    lateinit var dayIntervalSnapHolder: SnapHolder

    lateinit var hoursList: RecyclerView
    lateinit var minutesList: RecyclerView
    lateinit var dayIntervalList: RecyclerView

    lateinit var apply: View

    var hours: List<Int> = (0..11).toList()
    lateinit var minutes: IntArray

    var callback: TimeCallback? = null
    /**
     * Starts at 0, which is midnight, until the caller assigns it.
     */
    var openTime: Int = 0

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    private fun initViews() {
        val root = View.inflate(context, R.layout.time_picker_layout, null)
        addView(root)
        val dayIntervals = listOf("am", "pm")
        val dayIntervalAdapter = CurrencyListAdapter(dayIntervals, Gravity.START)
        // Minute values 0..59 are stored in order, so position i is minute i.
        minutes = (0..59).toList().toIntArray()
        hoursAdapter = CurrencyListAdapter(hours.toList(), Gravity.END)
        minutesAdapter = CurrencyListAdapter(minutes.toList(), Gravity.START)
        // The flag is read on every call, so later format switches apply. In 12-hour mode 0 is
        // shown as "12", and every other value is padded, so 5 shows as "05".
        hoursAdapter.setFormatter { value ->
            if (!is24HourFormat() && value == 0) {
                "12"
            } else {
                String.format("%02d", value)
            }
        }
        minutesAdapter.setFormatter(TwoDigitFormatter)
        hoursList = root.findViewById(R.id.hour_list)
        minutesList = root.findViewById(R.id.minutes_list)
        dayIntervalList = root.findViewById(R.id.interval_list)
        apply = root.findViewById(R.id.apply)
        val cancelButton = root.findViewById<View>(R.id.cancel)
        hoursList.isNestedScrollingEnabled = false
        minutesList.isNestedScrollingEnabled = false
        dayIntervalList.isNestedScrollingEnabled = false

        hoursSnapHolder = SnapHolder(context, hoursList, hoursAdapter, this@TimePickerView)
        minutesSnapHolder = SnapHolder(context, minutesList, minutesAdapter, this@TimePickerView)
        dayIntervalSnapHolder = SnapHolder(context, dayIntervalList, dayIntervalAdapter, this@TimePickerView)

        // time is read when the click happens, so the callback gets the wheels' positions at that
        // moment.
        apply.setOnClickListener { callback?.onApply(time) }
        cancelButton.setOnClickListener { callback?.onCancel(openTime) }

        hoursList.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            private val handler = Handler()

            // The first idle state reports at once; later ones are re-checked after a delay
            private var canSettle: Boolean = true
                set(value) {
                    field = value
                }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The first idle reports at once and closes the gate. Each later idle waits
                    // 2000 ms, reports only if the list is still idle, and then reopens the gate.
                    if (canSettle) {
                        postTimeChanged()
                        canSettle = false
                    } else {
                        handler.postDelayed(object : Runnable {
                            override fun run() {
                                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                                    postTimeChanged()
                                }
                                canSettle = true
                            }
                        }, 2000)
                    }
                }
            }

        })

        // This listener works the same way with its own gate and handler. The am/pm wheel has no
        // scroll listener and reports only through onSnapSettled.
        minutesList.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            private val handler = Handler()

            // The first idle state reports at once; later ones are re-checked after a delay
            private var canSettle: Boolean = true
                set(value) {
                    field = value
                }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (canSettle) {
                        postTimeChanged()
                        canSettle = false
                    } else {
                        handler.postDelayed(object : Runnable {
                            override fun run() {
                                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                                    postTimeChanged()
                                }
                                canSettle = true
                            }
                        }, 2000)
                    }
                }
            }

        })

    }

    /**
     * The position is ignored because time reads all three wheels again.
     */
    override fun onSnapSettled(position: Int) {
        postTimeChanged()
    }

    private fun postTimeChanged() {
        // time is read when the delayed runnable runs, not when it is posted, so it reflects the
        // wheels 300 ms later.
        postDelayed({ callback?.onTimeChanged(time) }, 300)
    }

    fun is24HourFormat(): Boolean {
        return use24HourFormat
    }

    fun set24HourFormat(enable: Boolean) {
        use24HourFormat = enable
    }

    fun scrollToTime(hourValue: Int, minuteValue: Int) {
        if (use24HourFormat) {
            hoursSnapHolder.layoutManager().scrollToPositionWithOffset(hourValue, 0)
        } else {
            // With hourValue 15, the hour wheel moves to position 3 and the am/pm wheel to
            // position 1 (pm). Values from 0 to 23 are expected.
            hoursSnapHolder.layoutManager().scrollToPositionWithOffset(hourValue % 12, 0)
            dayIntervalSnapHolder.layoutManager().scrollToPositionWithOffset(hourValue / 12, 0)
        }
        minutesSnapHolder.layoutManager().scrollToPositionWithOffset(minuteValue, 0)
    }

    var time: Int
        get() {
            val hour = hours[hoursSnapHolder.currentPosition()]
            val minute = minutes[minutesSnapHolder.currentPosition()]
            val hours: Long
            val minutes: Long
            if (use24HourFormat) {
                hours = TimeUnit.HOURS.toMillis(hour.toLong())
                minutes = TimeUnit.MINUTES.toMillis(minute.toLong())
            } else {
                // In 12-hour mode, hour 3 with am/pm position 1 becomes 15 h, or 54,000,000 ms;
                // adding minute 30 (1,800,000 ms) gives 55,800,000.
                hours = TimeUnit.HOURS.toMillis((hour + 12 * dayIntervalSnapHolder.currentPosition()).toLong())
                minutes = TimeUnit.MINUTES.toMillis(minute.toLong())
            }
            // The largest value, 23:59, is 86,340,000 ms, which fits in an Int.
            return (hours + minutes).toInt()
        }
        set(value) {
            // h holds the minutes within the hour and m holds whole hours. For 9,000,000 ms, h is
            // 9,000,000 % 3,600,000 / 60,000 = 30 and m is 2, so the wheels scroll to 2:30.
            val h = value % TimeUnit.HOURS.toMillis(1) / TimeUnit.MINUTES.toMillis(1)
            val m = value / TimeUnit.HOURS.toMillis(1)
            scrollToTime(m.toInt(), h.toInt())
        }

    /**
     * Used for the minutes wheel, turning values 0..59 into "00" through "59".
     */
    private object TwoDigitFormatter : (Any?) -> String {

        override fun invoke(value: Any?): String {
            return String.format("%02d", value)
        }

    }

}
