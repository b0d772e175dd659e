package core

/** The animations of the intro's step changes. */
object TransitionAnims {
    val enter = android.R.anim.slide_in_left
    val exit = android.R.anim.slide_out_right
    val popEnter = android.R.anim.slide_in_left
    val popExit = android.R.anim.slide_out_right
}
