/*
 * Stateless abstract base of only abstract methods: boolean and int queries, one returning a
 * SnapperLayoutItemInfo, and one taking a float, a DecayAnimationSpec and a limit.
 */
package snapper;

import androidx.compose.animation.core.DecayAnimationSpec;

public abstract class h_2 {
    public abstract boolean a();

    public abstract boolean b();

    public abstract int c(float value, DecayAnimationSpec decayAnimationSpec, float limit);

    public abstract int d(int value);

    public abstract SnapperLayoutItemInfo e();

    public abstract int f();

    public abstract int g();

    public abstract int h();
}
