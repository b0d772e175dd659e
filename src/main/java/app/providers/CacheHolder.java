/*
 * Holds five separate CharsetCoder instances, created once when the class loads and shared across
 * the whole process. Each getter returns its own instance, the same one on every call.
 */
package app.providers;

import coding.CharsetCoder;

public abstract class CacheHolder {
    private static final CharsetCoder alpha = new CharsetCoder();
    private static final CharsetCoder beta = new CharsetCoder();
    private static final CharsetCoder gamma = new CharsetCoder();
    private static final CharsetCoder delta = new CharsetCoder();
    private static final CharsetCoder epsilon = new CharsetCoder();

    public static final CharsetCoder getAlpha() {
        return alpha;
    }

    public static final CharsetCoder getBeta() {
        return beta;
    }

    public static final CharsetCoder getEpsilon() {
        return epsilon;
    }

    public static final CharsetCoder getDelta() {
        return delta;
    }

    public static final CharsetCoder getGamma() {
        return gamma;
    }
}
