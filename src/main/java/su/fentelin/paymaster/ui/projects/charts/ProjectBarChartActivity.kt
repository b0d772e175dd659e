/*
 * Shows a project bar chart for one date range and period inside a single fragment container.
 * createIntent packs the range start, range end and period name into extras, and onCreate reads
 * them back and passes them to ProjectBarChartFragment. Every title change goes to the toolbar's
 * own TextView, and the action bar title is kept empty. Both the toolbar up arrow and system back
 * go through DateUtils.beforeBack before the activity finishes.
 */
package su.fentelin.paymaster.ui.projects.charts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.res.LayoutIds
import app.res.ViewIds
import insets.applySystemWindowInsets
import app.res2.DrawableIds
import app.res2.StringIds
import su.fentelin.paymaster.ServiceBoundActivity
import su.fentelin.paymaster.model.Period
import app.category.DateUtils

class ProjectBarChartActivity : ServiceBoundActivity() {

    companion object {
        fun createIntent(
            context: Context,
            dateStart: Long,
            dateEnd: Long,
            period: Period
        ): Intent {
            val intent = Intent(context, ProjectBarChartActivity::class.java)
            // These extra keys must match the ones onCreate reads: "dateStart", "dateEnd" and
            // "period".
            intent.putExtra("dateStart", dateStart)
            intent.putExtra("dateEnd", dateEnd)
            // The period is stored by its enum name, and onCreate rebuilds it with Period.valueOf.
            intent.putExtra("period", period.name)
            return intent
        }
    }

    override fun setTitle(title: CharSequence?) {
        // The platform title is blanked so that text only appears in toolbar_title.
        super.setTitle("")
        setToolbarTitle(title as String?)
    }

    override fun setTitle(titleId: Int) {
        super.setTitle(null as CharSequence?)
        val titleString = getString(titleId)
        setToolbarTitle(titleString)
    }

    private fun setToolbarTitle(title: String?) {
        findViewById<TextView>(ViewIds.toolbar_title).text = title
    }

    override fun onBackPressed() {
        DateUtils.beforeBack(this)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.activity_project_bar_chart)
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.title = null
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(
                DrawableIds.home_up_indicator
            )
        }

        findViewById<TextView>(ViewIds.toolbar_title).text = getString(StringIds.chart_title)

        findViewById<View>(ViewIds.root_linear_layout).applySystemWindowInsets(top = true, bottom = true)

        val dateStart = intent.getLongExtra("dateStart", 0)
        // If an extra is missing, the range is open: start 0, end Long.MAX_VALUE.
        val dateEnd = intent.getLongExtra("dateEnd", Long.MAX_VALUE)
        val fragment = ProjectBarChartFragment.newInstance(
            dateStart = dateStart,
            dateEnd = dateEnd,
            period = Period.valueOf(intent.getStringExtra("period")!!)
        )

        val ft = supportFragmentManager.beginTransaction()
        ft.replace(ViewIds.fragment_container, fragment)
        ft.commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up arrow is routed through onBackPressed so that DateUtils.beforeBack also runs
            // for it.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
