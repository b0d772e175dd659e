/*
 * Lets an implementer report whether the X and V buttons show.
 */
package app.binding;

public interface XAndVButtonsToggle {
    boolean showXAndVButtons();
}
