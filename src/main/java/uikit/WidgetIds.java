package uikit;

import su.fentelin.paymaster.R;

/**
 * Resource ids under the names the code reads. Fields are public static but not
 * final, like the other holders.
 */
public abstract class WidgetIds {
    public static int allowButton = R.id.allowButton;
    public static int buttonsPanel = R.id.buttonsPanel;
    public static int closeButton = R.id.closeButton;
    public static int denyButton = R.id.denyButton;
    public static int titleText = R.id.title_text;
    public static int webView = R.id.webView;
}
