/*
 * Builds a fixed set of ResourceKey objects once, during class initialization, and hands the same
 * objects to every caller. Each key wraps a StyleIds field read at that moment, and names map by
 * case: an uppercase key such as KEY_R reads STYLE_R_ALT, a lowercase one such as KEY_r reads
 * STYLE_R. Callers reach the shared keys through instance accessors on INSTANCE, while three
 * static methods build fresh keys from R string ids on every call. The first use of INSTANCE,
 * KEY_LIMIT or a static method runs the whole initialization, which in turn initializes StyleIds.
 */
package app.resources2;

import keys.EmptyKey;
import keys.ResourceKey;
import su.fentelin.paymaster.R;

/*
Shared keys, each built once from an id in StyleIds and handed out by the accessors below.
 */
public final class ResourceKeys {

    /**
     * The only instance, since the constructor is private; the accessors are instance methods, so
     * callers go through ResourceKeys.INSTANCE. It is created before the key fields below are
     * assigned, which is harmless because the constructor reads none of them.
     */
    public static final ResourceKeys INSTANCE = new ResourceKeys();

    /**
     * Private, so no second instance can be made from outside; it must keep reading no static key
     * field, because it runs while those fields are still null.
     */
    private ResourceKeys() {

    }

    private static final EmptyKey EMPTY_KEY = new EmptyKey();

    /**
     * Static fields are initialized top to bottom, so this is the first key built, and its read of
     * StyleIds triggers StyleIds initialization, including its R lookups. Each key captures the
     * int value held at that moment; reassigning a StyleIds field later leaves a key already built
     * unchanged.
     */
    private static final ResourceKey KEY_R = new ResourceKey(StyleIds.STYLE_R_ALT);

    private static final ResourceKey KEY_f = new ResourceKey(StyleIds.STYLE_F);

    private static final ResourceKey KEY_c0 = new ResourceKey(StyleIds.STYLE_C0);

    private static final ResourceKey KEY_Z = new ResourceKey(StyleIds.STYLE_Z_ALT);

    private static final ResourceKey KEY_a0 = new ResourceKey(StyleIds.STYLE_A0);

    private static final ResourceKey KEY_b0 = new ResourceKey(StyleIds.STYLE_B0);

    private static final ResourceKey KEY_p0 = new ResourceKey(StyleIds.STYLE_P0);

    private static final ResourceKey KEY_b = new ResourceKey(StyleIds.STYLE_B);

    private static final ResourceKey KEY_d = new ResourceKey(StyleIds.STYLE_D);

    private static final ResourceKey KEY_A = new ResourceKey(StyleIds.STYLE_A_ALT);

    private static final ResourceKey KEY_n0 = new ResourceKey(StyleIds.STYLE_N0);

    private static final ResourceKey KEY_z = new ResourceKey(StyleIds.STYLE_Z);

    private static final ResourceKey KEY_m0 = new ResourceKey(StyleIds.STYLE_M0);

    /**
     * KEY_W0 and KEY_w0 are distinct keys differing only by case: KEY_W0 wraps STYLE_W0_ALT,
     * KEY_w0 wraps STYLE_W0. The same split holds for every letter, so a slip in case quietly
     * selects the other style.
     */
    private static final ResourceKey KEY_W0 = new ResourceKey(StyleIds.STYLE_W0_ALT);

    private static final ResourceKey KEY_e = new ResourceKey(StyleIds.STYLE_E);

    private static final ResourceKey KEY_P0 = new ResourceKey(StyleIds.STYLE_P0_ALT);

    private static final ResourceKey KEY_i = new ResourceKey(StyleIds.STYLE_I);

    private static final ResourceKey KEY_Q = new ResourceKey(StyleIds.STYLE_Q_ALT);

    private static final ResourceKey KEY_h0 = new ResourceKey(StyleIds.STYLE_H0);

    private static final ResourceKey KEY_I0 = new ResourceKey(StyleIds.STYLE_I0_ALT);

    private static final ResourceKey KEY_x0 = new ResourceKey(StyleIds.STYLE_X0);

    private static final ResourceKey KEY_r = new ResourceKey(StyleIds.STYLE_R);

    private static final ResourceKey KEY_A0 = new ResourceKey(StyleIds.STYLE_A0_ALT);

    private static final ResourceKey KEY_U = new ResourceKey(StyleIds.STYLE_U_ALT);

    private static final ResourceKey KEY_O0 = new ResourceKey(StyleIds.STYLE_O0_ALT);

    private static final ResourceKey KEY_T0 = new ResourceKey(StyleIds.STYLE_T0_ALT);

    private static final ResourceKey KEY_u0 = new ResourceKey(StyleIds.STYLE_U0);

    private static final ResourceKey KEY_o0 = new ResourceKey(StyleIds.STYLE_O0);

    private static final ResourceKey KEY_y = new ResourceKey(StyleIds.STYLE_Y);

    private static final ResourceKey KEY_c = new ResourceKey(StyleIds.STYLE_C);

    private static final ResourceKey KEY_g0 = new ResourceKey(StyleIds.STYLE_G0);

    private static final ResourceKey KEY_f0 = new ResourceKey(StyleIds.STYLE_F0);

    private static final ResourceKey KEY_t0 = new ResourceKey(StyleIds.STYLE_T0);

    private static final ResourceKey KEY_T = new ResourceKey(StyleIds.STYLE_T_ALT);

    private static final ResourceKey KEY_g = new ResourceKey(StyleIds.STYLE_G);

    private static final ResourceKey KEY_K0 = new ResourceKey(StyleIds.STYLE_K0_ALT);

    private static final ResourceKey KEY_N = new ResourceKey(StyleIds.STYLE_N_ALT);

    private static final ResourceKey KEY_l = new ResourceKey(StyleIds.STYLE_L);

    private static final ResourceKey KEY_M = new ResourceKey(StyleIds.STYLE_M_ALT);

    private static final ResourceKey KEY_Y = new ResourceKey(StyleIds.STYLE_Y_ALT);

    private static final ResourceKey KEY_s0 = new ResourceKey(StyleIds.STYLE_S0);

    private static final ResourceKey KEY_V0 = new ResourceKey(StyleIds.STYLE_V0_ALT);

    private static final ResourceKey KEY_h = new ResourceKey(StyleIds.STYLE_H);

    private static final ResourceKey KEY_U0 = new ResourceKey(StyleIds.STYLE_U0_ALT);

    private static final ResourceKey KEY_S = new ResourceKey(StyleIds.STYLE_S_ALT);

    private static final ResourceKey KEY_x = new ResourceKey(StyleIds.STYLE_X);

    private static final ResourceKey KEY_p = new ResourceKey(StyleIds.STYLE_P);

    /**
     * KEY_a1 wraps STYLE_A1; only a to g have a 1 variant, ending with KEY_g1.
     */
    private static final ResourceKey KEY_a1 = new ResourceKey(StyleIds.STYLE_A1);

    private static final ResourceKey KEY_J0 = new ResourceKey(StyleIds.STYLE_J0_ALT);

    private static final ResourceKey KEY_w0 = new ResourceKey(StyleIds.STYLE_W0);

    private static final ResourceKey KEY_m = new ResourceKey(StyleIds.STYLE_M);

    private static final ResourceKey KEY_P = new ResourceKey(StyleIds.STYLE_P_ALT);

    private static final ResourceKey KEY_V = new ResourceKey(StyleIds.STYLE_V_ALT);

    private static final ResourceKey KEY_r0 = new ResourceKey(StyleIds.STYLE_R0);

    private static final ResourceKey KEY_M0 = new ResourceKey(StyleIds.STYLE_M0_ALT);

    private static final ResourceKey KEY_d1 = new ResourceKey(StyleIds.STYLE_D1);

    private static final ResourceKey KEY_c1 = new ResourceKey(StyleIds.STYLE_C1);

    private static final ResourceKey KEY_e1 = new ResourceKey(StyleIds.STYLE_E1);

    private static final ResourceKey KEY_i0 = new ResourceKey(StyleIds.STYLE_I0);

    private static final ResourceKey KEY_b1 = new ResourceKey(StyleIds.STYLE_B1);

    private static final ResourceKey KEY_n = new ResourceKey(StyleIds.STYLE_N);

    private static final ResourceKey KEY_o = new ResourceKey(StyleIds.STYLE_O);

    private static final ResourceKey KEY_Y0 = new ResourceKey(StyleIds.STYLE_Y0_ALT);

    private static final ResourceKey KEY_a = new ResourceKey(StyleIds.STYLE_A);

    private static final ResourceKey KEY_v0 = new ResourceKey(StyleIds.STYLE_V0);

    private static final ResourceKey KEY_j0 = new ResourceKey(StyleIds.STYLE_J0);

    private static final ResourceKey KEY_u = new ResourceKey(StyleIds.STYLE_U);

    private static final ResourceKey KEY_g1 = new ResourceKey(StyleIds.STYLE_G1);

    private static final ResourceKey KEY_f1 = new ResourceKey(StyleIds.STYLE_F1);

    private static final ResourceKey KEY_j = new ResourceKey(StyleIds.STYLE_J);

    private static final ResourceKey KEY_k0 = new ResourceKey(StyleIds.STYLE_K0);

    private static final ResourceKey KEY_D = new ResourceKey(StyleIds.STYLE_D_ALT);

    private static final ResourceKey KEY_C = new ResourceKey(StyleIds.STYLE_C_ALT);

    private static final ResourceKey KEY_s = new ResourceKey(StyleIds.STYLE_S);

    private static final ResourceKey KEY_B = new ResourceKey(StyleIds.STYLE_B_ALT);

    private static final ResourceKey KEY_X = new ResourceKey(StyleIds.STYLE_X_ALT);

    private static final ResourceKey KEY_O = new ResourceKey(StyleIds.STYLE_O_ALT);

    private static final ResourceKey KEY_Z0 = new ResourceKey(StyleIds.STYLE_Z0_ALT);

    private static final ResourceKey KEY_e0 = new ResourceKey(StyleIds.STYLE_E0);

    private static final ResourceKey KEY_W = new ResourceKey(StyleIds.STYLE_W_ALT);

    private static final ResourceKey KEY_t = new ResourceKey(StyleIds.STYLE_T);

    private static final ResourceKey KEY_L0 = new ResourceKey(StyleIds.STYLE_L0_ALT);

    private static final ResourceKey KEY_z0 = new ResourceKey(StyleIds.STYLE_Z0);

    private static final ResourceKey KEY_X0 = new ResourceKey(StyleIds.STYLE_X0_ALT);

    private static final ResourceKey KEY_l0 = new ResourceKey(StyleIds.STYLE_L0);

    private static final ResourceKey KEY_H0 = new ResourceKey(StyleIds.STYLE_H0_ALT);

    private static final ResourceKey KEY_D0 = new ResourceKey(StyleIds.STYLE_D0_ALT);

    private static final ResourceKey KEY_C0 = new ResourceKey(StyleIds.STYLE_C0_ALT);

    private static final ResourceKey KEY_E0 = new ResourceKey(StyleIds.STYLE_E0_ALT);

    private static final ResourceKey KEY_G0 = new ResourceKey(StyleIds.STYLE_G0_ALT);

    private static final ResourceKey KEY_F0 = new ResourceKey(StyleIds.STYLE_F0_ALT);

    private static final ResourceKey KEY_B0 = new ResourceKey(StyleIds.STYLE_B0_ALT);

    private static final ResourceKey KEY_w = new ResourceKey(StyleIds.STYLE_W);

    private static final ResourceKey KEY_k = new ResourceKey(StyleIds.STYLE_K);

    private static final ResourceKey KEY_N0 = new ResourceKey(StyleIds.STYLE_N0_ALT);

    private static final ResourceKey KEY_v = new ResourceKey(StyleIds.STYLE_V);

    private static final ResourceKey KEY_y0 = new ResourceKey(StyleIds.STYLE_Y0);

    private static final ResourceKey KEY_Q0 = new ResourceKey(StyleIds.STYLE_Q0_ALT);

    private static final ResourceKey KEY_S0 = new ResourceKey(StyleIds.STYLE_S0_ALT);

    private static final ResourceKey KEY_R0 = new ResourceKey(StyleIds.STYLE_R0_ALT);

    private static final ResourceKey KEY_d0 = new ResourceKey(StyleIds.STYLE_D0);

    private static final ResourceKey KEY_q = new ResourceKey(StyleIds.STYLE_Q);

    private static final ResourceKey KEY_q0 = new ResourceKey(StyleIds.STYLE_Q0);

    private static final ResourceKey KEY_E = new ResourceKey(StyleIds.STYLE_E_ALT);

    private static final ResourceKey KEY_F = new ResourceKey(StyleIds.STYLE_F_ALT);

    private static final ResourceKey KEY_G = new ResourceKey(StyleIds.STYLE_G_ALT);

    private static final ResourceKey KEY_H = new ResourceKey(StyleIds.STYLE_H_ALT);

    private static final ResourceKey KEY_I = new ResourceKey(StyleIds.STYLE_I_ALT);

    private static final ResourceKey KEY_J = new ResourceKey(StyleIds.STYLE_J_ALT);

    private static final ResourceKey KEY_K = new ResourceKey(StyleIds.STYLE_K_ALT);

    private static final ResourceKey KEY_L = new ResourceKey(StyleIds.STYLE_L_ALT);

    /**
     * Blank final assigned in the static block, so it is not a compile-time constant. Readers in
     * other classes fetch it at run time, and the first read triggers ResourceKeys initialization
     * and with it all key construction.
     */
    public static final int KEY_LIMIT;

    static {
        // Must be assigned exactly once here; the compiler rejects a second assignment or a path
        // that leaves it unassigned.
        KEY_LIMIT = 8;
    }

    /**
     * Accessors return the shared static key, so repeated calls yield the same object and
     * reference comparisons between them hold. keyy0 gives KEY_y0, built from STYLE_Y0, not KEY_Y0
     * from STYLE_Y0_ALT.
     */
    public final ResourceKey keyy0() {
        return KEY_y0;
    }

    public final ResourceKey keyz0() {
        return KEY_z0;
    }

    /**
     * keyB0 through keyH0 return uppercase keys, so their ids come from the _ALT fields
     * STYLE_B0_ALT to STYLE_H0_ALT.
     */
    public final ResourceKey keyB0() {
        return KEY_B0;
    }

    public final ResourceKey keyC0() {
        return KEY_C0;
    }

    public final ResourceKey keyD0() {
        return KEY_D0;
    }

    public final ResourceKey keyE0() {
        return KEY_E0;
    }

    public final ResourceKey keyF0() {
        return KEY_F0;
    }

    public final ResourceKey keyG0() {
        return KEY_G0;
    }

    public final ResourceKey keyH0() {
        return KEY_H0;
    }

    /**
     * keyX0 and keyZ0 likewise read STYLE_X0_ALT and STYLE_Z0_ALT.
     */
    public final ResourceKey keyX0() {
        return KEY_X0;
    }

    public final ResourceKey keyZ0() {
        return KEY_Z0;
    }

    /**
     * Single lowercase letters such as keyi, keyj and keyk map to the plain fields, here STYLE_I,
     * STYLE_J and STYLE_K.
     */
    public final ResourceKey keyi() {
        return KEY_i;
    }

    public final ResourceKey keyj() {
        return KEY_j;
    }

    public final ResourceKey keyk() {
        return KEY_k;
    }

    public final ResourceKey keys() {
        return KEY_s;
    }

    public final ResourceKey keyt() {
        return KEY_t;
    }

    public final ResourceKey keyv() {
        return KEY_v;
    }

    public final ResourceKey keyw() {
        return KEY_w;
    }

    /**
     * keyB to keyL return uppercase single-letter keys, each built from the _ALT field of that
     * letter, for example keyB from STYLE_B_ALT.
     */
    public final ResourceKey keyB() {
        return KEY_B;
    }

    public final ResourceKey keyC() {
        return KEY_C;
    }

    public final ResourceKey keyD() {
        return KEY_D;
    }

    public final ResourceKey keyE() {
        return KEY_E;
    }

    public final ResourceKey keyF() {
        return KEY_F;
    }

    public final ResourceKey keyG() {
        return KEY_G;
    }

    public final ResourceKey keyH() {
        return KEY_H;
    }

    public final ResourceKey keyI() {
        return KEY_I;
    }

    public final ResourceKey keyJ() {
        return KEY_J;
    }

    public final ResourceKey keyK() {
        return KEY_K;
    }

    public final ResourceKey keyL() {
        return KEY_L;
    }

    /**
     * keyO, keyQ, keyW and keyX follow the same uppercase rule, reading STYLE_O_ALT, STYLE_Q_ALT,
     * STYLE_W_ALT and STYLE_X_ALT.
     */
    public final ResourceKey keyO() {
        return KEY_O;
    }

    public final ResourceKey keyQ() {
        return KEY_Q;
    }

    public final ResourceKey keyW() {
        return KEY_W;
    }

    public final ResourceKey keyX() {
        return KEY_X;
    }

    /**
     * keye0, keyk0, keyl0 and keys0 return lowercase 0 keys built from the plain fields, for
     * example keye0 from STYLE_E0.
     */
    public final ResourceKey keye0() {
        return KEY_e0;
    }

    public final ResourceKey keyk0() {
        return KEY_k0;
    }

    public final ResourceKey keyl0() {
        return KEY_l0;
    }

    /**
     * Differs from keys() above only by the trailing 0: keys() returns KEY_s from STYLE_S, keys0()
     * returns KEY_s0 from STYLE_S0.
     */
    public final ResourceKey keys0() {
        return KEY_s0;
    }

    /** The colour picker's title and its buttons. */
    public static ResourceKey title() {
        // Unlike the accessors, this builds a new key on every call, so two calls give two
        // different objects wrapping the same string id.
        return new ResourceKey(R.string.color_picker_title);
    }

    /**
     * Static and needs no INSTANCE, though the first call still initializes the class and builds
     * every shared key before returning.
     */
    public static ResourceKey confirm() {
        return new ResourceKey(R.string.color_picker_confirm);
    }

    /**
     * Wraps the general R.string.cancel rather than a colour-picker string, and also returns a
     * fresh key per call.
     */
    public static ResourceKey cancel() {
        return new ResourceKey(R.string.cancel);
    }
}
