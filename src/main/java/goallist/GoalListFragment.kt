/*
 * The goals come from the view model's LiveData, which is filled by refresh on every resume, and
 * the adapter swaps in each new list whole. Each row shows the goal's title, its progress as "put
 * aside of amount" with one currency symbol, and the remainder with its symbol.
 */
package goallist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.category.AmountParser
import app.res.LayoutIds
import app.res2.StringIds
import app.view.viewBinding
import base.BaseFragment
import currency.CurrencyFormatter
import org.koin.androidx.viewmodel.ext.android.viewModel
import su.fentelin.paymaster.databinding.ItemListBinding
import su.fentelin.paymaster.databinding.ListItemGoalBinding
import su.fentelin.paymaster.model.goal.GoalDetailed

/** The goal list: a ListItemGoalBinding row a goal, with its title, what is put aside of its amount, and what remains. */
class GoalListFragment : BaseFragment(LayoutIds.item_list) {
    private val binding by viewBinding(ItemListBinding::bind)
    private val viewModel by viewModel<GoalListViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val goalsAdapter = GoalsAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = goalsAdapter
        viewModel.goals.observe(viewLifecycleOwner) { goalsAdapter.goals = it }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume, not just once, lets goals changed on another screen show when
        // the user returns. Until the first load finishes, the LiveData holds nothing and the list
        // is empty.
        viewModel.refresh()
    }

    private class GoalsAdapter : RecyclerView.Adapter<GoalsAdapter.Holder>() {
        var goals: List<GoalDetailed> = emptyList()
            set(value) {
                field = value
                // Every row is rebound on each new list, with no diffing.
                notifyDataSetChanged()
            }

        override fun getItemCount() = goals.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ListItemGoalBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = goals[position]
            val code = item.goal.currencyCode
            // The goal amount is parsed once by AmountParser and used for both the progress text
            // and the remainder.
            val goalAmount = AmountParser.parse(item.goal.amount)
            with(holder.binding) {
                subtitleText.text = item.goal.title
                // Both amounts are formatted without a symbol and placed into the goalProgress
                // string. One space and the currency's symbol are then appended once after the
                // whole text.
                amountText.setText(root.resources.getString(
                    StringIds.goalProgress,
                    CurrencyFormatter.format(item.accumulatedAmount, code, withSymbol = false),
                    CurrencyFormatter.format(goalAmount, code, withSymbol = false)
                ) + " ${CurrencyFormatter.currencySymbol(code)}")
                // The remainder is the goal minus what is put aside. A goal of 1000 with 300 put
                // aside shows 700 with the symbol, and a goal already exceeded gives a negative
                // value.
                titleText.text = CurrencyFormatter.format(goalAmount - item.accumulatedAmount, code)
            }
        }

        class Holder(val binding: ListItemGoalBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
