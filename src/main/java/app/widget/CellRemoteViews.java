/*
 * A RemoteViews over the widget grid layout, whose cells are addressed by resource names built
 * from a 1-based number, such as cell_3 and cell_3_title, resolved at call time. setCellDetails
 * queues visibility, title, text, icon with its colour filter, and lock visibility for one cell.
 * setCell does the same with the lock hidden, and setCellClickIntent attaches a fill-in intent to
 * the whole cell.
 */
package app.widget;

import app.budget.icon.Icon2;

import app.res.LayoutIds;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class CellRemoteViews extends RemoteViews
{
    private static int getCellId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public CellRemoteViews(Context context) {
        super(context.getPackageName(), LayoutIds.widgetGrid);
    }

    public void setCell(Context context, int position, String str, String str2, Icon2 icon, int iVisibility) {
        setCellDetails(context, position, str, str2, icon, iVisibility, 8);
    }

    public void setCellDetails(Context context, int position, String title, String text, Icon2 icon, int visibility, int lockVisibility) {
        setViewVisibility(getCellId(context, "cell_" + position), visibility);
        setTextViewText(getCellId(context, "cell_" + position + "_title"), title);
        setTextViewText(getCellId(context, "cell_" + position + "_text"), text);
        setTextViewText(getCellId(context, "cell_" + position + "_text"), text);
        if (icon != null) {
            setImageViewResource(getCellId(context, "cell_" + position + "_icon"), icon.getIconRes(context));
            // Calls setColorFilter by name on the icon view when the host applies these actions.
            setInt(getCellId(context, "cell_" + position + "_icon"), "setColorFilter", icon.color());
        }
        setViewVisibility(getCellId(context, "cell_" + position + "_lock"), lockVisibility);
    }

    public void setCellClickIntent(Context context, int position, Intent intent) {
        setOnClickFillInIntent(getCellId(context, "cell_" + position), intent);
    }
}
