/*
 * Bridges a member list's callbacks to the repository callback layer: removal goes through a
 * confirmation dialog before reaching the repository, and loaded member lists are passed on
 * unchanged. Being abstract, it leaves the remaining MemberActions.ListCallback members to
 * subclasses.
 */
package app.member

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.members.ui.MemberActions
import resources.ButtonLabels
import su.fentelin.paymaster.model.family.Member

abstract class MemberCallbackAdapter(
    private val memberRepositoryCallbackLayer: MemberRepositoryCallback,
    private val context: Context
) : MemberActions.ListCallback<Member> {

    // Asks for confirmation before the member is removed
    override fun remove(item: Member) {
        // Only the positive button calls removeMember; cancelling dismisses the dialog and leaves
        // the member in place.
        AlertDialog.Builder(context)
            .setMessage(ButtonLabels.REMOVE_QUESTION)
            .setPositiveButton(ButtonLabels.REMOVE) { _, _ ->
                memberRepositoryCallbackLayer.removeMember(item)
            }
            .setNegativeButton(ButtonLabels.CANCEL) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    override fun onMembersLoaded(members: List<Member>) {
        memberRepositoryCallbackLayer.onMembersLoaded(members)
    }
}
