/*
 * Home-screen widget whose add button opens the main activity. updateWidgets builds the widget
 * layout for each widget id and points the button at a broadcast sent back to this same provider
 * with a fixed action string. onReceive catches that action and starts the activity in a new task.
 * onUpdate passes every id the system supplies to updateWidgets.
 */
package su.fentelin.paymaster.ui.widget.add;

import app.res.LayoutIds;
import app.res.ViewIds;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import su.fentelin.paymaster.ui.main.MainActivity;

/**
 * Implementation of App Widget functionality.
 */
public class VoiceAddTransactionWidget extends AppWidgetProvider {
    /**
     * The request code keeps one PendingIntent per widget apart from the others;
     * FLAG_UPDATE_CURRENT refreshes an existing matching one, and FLAG_IMMUTABLE stops the sender
     * from filling in the intent.
     */
    static void setActionClickIntent(RemoteViews views, Context context, int viewId, String action, int requestCode) {
        Intent addIntent = new Intent(context, VoiceAddTransactionWidget.class);
        addIntent.setAction(action);
        PendingIntent mAddPendingIntent = PendingIntent.getBroadcast(context, requestCode, addIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(viewId, mAddPendingIntent);
    }

    public static void updateWidgets(Context context, AppWidgetManager appWidgetManager, int... appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            // Construct the RemoteViews object
            RemoteViews views = new RemoteViews(context.getPackageName(), LayoutIds.widgetLayout);

            // The widget id serves as the request code, and this action string must match the one
            // tested in onReceive exactly.
            setActionClickIntent(views, context, ViewIds.addButton, "ACTION_ADD_CLICK", appWidgetId);
            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class turns the standard widget broadcasts into calls such as onUpdate, so it
        // runs before the custom action check.
        super.onReceive(context, intent);
        String action = intent.getAction();

        // A broadcast with no action carries nothing for this provider to handle.
        if (action == null) {
            return;
        }

        if (action.equals("ACTION_ADD_CLICK")) {
            Intent activityIntent = MainActivity.createIntent(context);
            // NEW_TASK is needed because the receiver's context is not an activity.
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(activityIntent);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // There may be multiple widgets active, so update all of them
        updateWidgets(context, appWidgetManager, appWidgetIds);
    }
}
