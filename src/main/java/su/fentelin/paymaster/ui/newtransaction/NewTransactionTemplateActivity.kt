/*
 * Runs the new-transaction screen for a template. The intent's id, account id and copy flag go to
 * a TemplateTransactionViewModel, and start builds that intent with copy false unless told
 * otherwise. onCreate sets the title and locks the category, tag and type controls, tinting them
 * with the disabled colour.
 */
package su.fentelin.paymaster.ui.newtransaction

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.form.BaseTransactionViewModel
import form.TemplateTransactionViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import app.res2.ColorIds
import app.resources2.StyleIds

class NewTransactionTemplateActivity : NewTransactionActivity() {
    override fun createViewModel(): BaseTransactionViewModel {
        val id = intent.getStringExtra("id")
        val accountId = intent.getStringExtra("su.fentelin.paymaster.ui.newtransaction.NewTransactionActivity.ARG_ACCOUNT_ID")
        val copy = intent.getBooleanExtra("copy", false)
        return getViewModel<TemplateTransactionViewModel> {
            parametersOf(id, accountId, copy)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One tint list built from the disabled colour is shared by all four locked controls.
        val color = ColorStateList.valueOf(ContextCompat.getColor(this, ColorIds.disabledTint))

        binding.toolbarTitle.setText(StyleIds.templateTitle)
        binding.categoryText.run {
            isEnabled = false
            isClickable = false
            compoundDrawableTintList = color
        }
        binding.tagText.run {
            isEnabled = false
            isClickable = false
            compoundDrawableTintList = color
        }
        binding.typeIcon.run {
            // The type and tag icons are cleared as well as disabled, so no image shows in them.
            setImageDrawable(null)
            isEnabled = false
            isClickable = false
            imageTintList = color
        }
        binding.tagIcon.run {
            setImageDrawable(null)
            isEnabled = false
            isClickable = false
            imageTintList = color
        }
        binding.iconImage.visibility = View.GONE
        // Loading is marked as done only after every control has been locked.
        viewModel.isLoading.set(false)
    }

    companion object {
        fun start(context: Context, id: String?, accountId: String?, copy: Boolean = false) {
            val intent = Intent(context, NewTransactionTemplateActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("su.fentelin.paymaster.ui.newtransaction.NewTransactionActivity.ARG_ACCOUNT_ID", accountId)
            intent.putExtra("copy", copy)
            context.startActivity(intent)
        }
    }
}
