/*
 * Shows a Compose appearance screen inside a fragment: newInstance packs an account and a category
 * into the argument bundle, and onCreateView reads them back, maps them to entity types and
 * renders AppearanceScreen under the app theme, with preferences built from the context. Both
 * arguments must be present, so create the fragment through newInstance.
 */
package appearance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.mapper.toEntityAccount
import app.mapper.toEntityCategory
import app.res.AppearancePrefs
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Category
import ui.theme.AppTheme

class AppearanceFragment : Fragment() {

    companion object {
        fun newInstance(
            account: Account,
            category: Category,
        ) = AppearanceFragment().apply {
            // The keys "account" and "category" must match the ones read in onCreateView, and
            // fragment arguments are kept when the system recreates the fragment.
            arguments = Bundle().apply {
                putParcelable("account", account)
                putParcelable("category", category)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(inflater.context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )

        // The !! throws a NullPointerException if the fragment was created without these
        // arguments.
        val account: Account = requireArguments().getParcelable("account")!!
        val category: Category = requireArguments().getParcelable("category")!!
        val appearancePrefs = AppearancePrefs(requireContext())
        setContent {
            AppTheme.Theme {
                AppearanceScreen(
                    account = account.toEntityAccount(),
                    initialCategory = category.toEntityCategory(),
                    appearancePrefs = appearancePrefs,
                    onFinish = requireActivity()::onBackPressed,
                )
            }
        }
    }
}
