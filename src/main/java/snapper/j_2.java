/*
 * Stateless class with a private constructor and one shared instance, a.
 */
package snapper;

public final class j_2 {
    public static final j_2 a = new j_2();

    private j_2() {
    }
}
