/*
 * Shows the member editor full-screen, giving MemberFragment the "memberId" and "payload" extras
 * of the launching intent; start is an entry point that sets only "memberId".
 */
package su.fentelin.paymaster.ui.member

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.member.MemberFragment
import su.fentelin.paymaster.ServiceBoundActivity

/** Hosts the member editor: the member [start] names, or a new one (with an invite link's "payload"). */
class MemberActivity : ServiceBoundActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The editor is added only on first creation; after recreation the fragment manager brings
        // back the existing editor, and replacing it would start a fresh one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, MemberFragment.newInstance(intent.getStringExtra("memberId"), intent.getStringExtra("payload")))
                .commit()
        }
    }

    companion object {
        /**
         * A null activity starts nothing; "payload" is never set here, so the editor gets null for
         * it.
         */
        fun start(activity: Activity?, memberId: String?) {
            activity?.startActivity(Intent(activity, MemberActivity::class.java).putExtra("memberId", memberId))
        }
    }
}
