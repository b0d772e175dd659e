/*
 * Holds theme ids: lettered fields A to Y with literal values, and app_theme, which is read from
 * R.style.AppTheme when the class is initialized. All fields are public static and not final, so
 * any code may reassign them. Readers see the value current at the time of the read.
 */
package app.resources2;

import su.fentelin.paymaster.R;

/**
 * Abstract, which blocks direct instantiation; only static fields are used.
 */
public abstract class ThemeIds {
    /**
     * Lettered theme ids stop at Y; there is no THEME_Z.
     */
    public static int THEME_A = 2132017164;

    public static int THEME_B = 2132017166;

    public static int THEME_C = 2132017167;

    public static int THEME_D = 2132017168;

    public static int THEME_E = 2132017169;

    public static int THEME_F = 2132017170;

    public static int THEME_G = 2132017171;

    public static int THEME_H = 2132017172;

    public static int THEME_I = 2132017173;

    public static int THEME_J = 2132017174;

    public static int THEME_K = 2132017175;

    public static int THEME_L = 2132017177;

    public static int THEME_M = 2132017179;

    public static int THEME_N = 2132017180;

    public static int THEME_O = 2132017181;

    public static int THEME_P = 2132017185;

    public static int THEME_Q = 2132017187;

    public static int THEME_R = 2132017188;

    public static int THEME_S = 2132017189;

    public static int THEME_T = 2132017190;

    public static int THEME_U = 2132017191;

    public static int THEME_V = 2132017192;

    public static int THEME_W = 2132017193;

    public static int THEME_X = 2132017199;

    public static int THEME_Y = 2132017200;

    // Resources named by the code, resolved through the generated R class.
    public static int app_theme = R.style.AppTheme;
}
