/*
 * Extends f_2 and overrides d to handle highlight markers. For each highlight it looks up a
 * matching data set and entry, then checks the x value against a bound. It converts the
 * highlight's values into pixel coordinates, stores them on the highlight and passes them to j.
 */
package pelnotor.categories

import L0.a_2
import Q0.c_2
import R0.d
import W0.f_2
import X0.g_2
import android.graphics.Canvas

class CategoryChartRenderer(
    chart: d,
    animator: a_2,
    viewPortHandler: g_2,
) : f_2(
    chart, animator, viewPortHandler
) {
    /** Draws the highlight lines on the highlighted positions. */
    override fun d(c: Canvas, indices: Array<c_2>) {
        val xChartMax = i.xChartMax
        val data = i.data
        // Saving here pairs with the restore at 226, so changes j makes to the canvas do not
        // outlast this call.
        c.save()
        for (highlight in indices) {
            // Highlights whose set is missing or is not an S0.d are skipped.
            val set = data.e(highlight.c()) as? S0.d
            if (set != null && set.t()) {
                val e = set.e0(
                    highlight.g(),
                    highlight.i()
                )
                if (e != null && h(e, set)) {
                    val x = highlight.g()
                    val y = highlight.i() * b.b()

                    // check outofbounds
                    if (!(x > b.a() * xChartMax)) {
                        // x is shifted by half a unit before conversion; for example, x = 3 is
                        // converted as 3.5.
                        val pos =
                            i
                                .d(set.z())
                                .b(
                                    x + 0.5f,
                                    y
                                )
                        // The highlight keeps the pixel position that is also passed to j.
                        highlight.k(
                            pos.c.toFloat(),
                            pos.d_3.toFloat()
                        )
                        j(
                            c,
                            pos.c.toFloat(),
                            pos.d_3.toFloat(),
                            set
                        )
                    }
                }
            }
        }
        c.restore()
    }
}
