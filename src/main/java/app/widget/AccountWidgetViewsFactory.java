/*
 * Supplies accounts to the seven-cell grid widget. loadItems reads rows from
 * WidgetContentProvider.accountUri and wraps each account in a WidgetItem whose state follows the
 * stored selection and lock setting; the base class then lays them out in rows. bindCell writes
 * balance, shortened title, tinted icon and lock marker into each RemoteViews cell. It also
 * attaches a fill-in intent with the account id and locked flag. bindCells paints the same fields
 * for the preview, which appears only when one account is selected.
 */
package app.widget;

import app.category.BlankChecker;

import app.res.SettingsStore;

import app.res2.ColorIds;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import su.fentelin.paymaster.data.contentprovider.WidgetContentProvider;
import su.fentelin.paymaster.model.Account;
import su.fentelin.paymaster.services.WidgetBalanceUpdateWorker;

public class AccountWidgetViewsFactory extends AbstractWidgetViewsFactory
{
    /**
     * Settings read through WidgetSettings.load on each preview check and reload.
     */
    private final SettingsStore store;


    @Override
    public void onDestroy() {
    }

    @Override
    public void onDataSetChanged() {
        super.onDataSetChanged();
    }

    @Override
    public boolean showsPreview() {
        // With no selected account id the widget draws no preview.
        return WidgetSettings.load(getContext(), this.store).getSelectedAccountId() != null;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void bindCells(List itemList, View rootView) {
        Context context = getContext();
        int loopInt = 0;
        while (loopInt < itemList.size()) {
            WidgetItem widgetItem = (WidgetItem) itemList.get(loopInt);
            int i = loopInt + 1;
            if (widgetItem == null) {
                rootView.findViewById(getViewIdentifier(context, "cell_" + i)).setVisibility(8);
            } else {
                rootView.findViewById(getViewIdentifier(context, "cell_" + i)).setVisibility(0);
                ((TextView) rootView.findViewById(getViewIdentifier(context, "cell_" + i + "_title"))).setText(((Account) widgetItem.getData()).getCellFormattedBalance(context));
                ((TextView) rootView.findViewById(getViewIdentifier(context, "cell_" + i + "_text"))).setText(shortenTitle(((Account) widgetItem.getData()).getTitle()));
                ((ImageView) rootView.findViewById(getViewIdentifier(context, "cell_" + i + "_icon"))).setImageResource(((Account) widgetItem.getData()).getIcon().getIconRes(context));
                ((ImageView) rootView.findViewById(getViewIdentifier(context, "cell_" + i + "_icon"))).setColorFilter(((Account) widgetItem.getData()).getIcon().color());
                if (widgetItem.getState() == WidgetItem.SelectionState.SELECTED) {
                    ((ImageView) rootView.findViewById(getViewIdentifier(context, "cell_" + i + "_background"))).setColorFilter(ContextCompat.getColor(context, app.res2.ColorIds.selectedBackground));
                } else {
                    ((ImageView) rootView.findViewById(getViewIdentifier(context, "cell_" + i + "_background"))).setColorFilter(ContextCompat.getColor(context, ColorIds.color15));
                }
                if (widgetItem.getState() == WidgetItem.SelectionState.LOCKED || widgetItem.getState() == WidgetItem.SelectionState.LOCKED_DESELECTED) {
                    rootView.findViewById(getViewIdentifier(context, "cell_" + i + "_lock")).setVisibility(0);
                } else {
                    rootView.findViewById(getViewIdentifier(context, "cell_" + i + "_lock")).setVisibility(8);
                }
            }
            // i is already loopInt + 1, so this moves to the next entry.
            loopInt = i;
        }
    }

    public AccountWidgetViewsFactory(Context context, Intent intent, SettingsStore settingsStore) {
        super(context, intent);
        this.store = settingsStore;
    }

    /**
     * Same name-based lookup as the base class's helper, which is private there.
     */
    private static int getViewIdentifier(Context context, String viewName) {
        return context.getResources().getIdentifier(viewName, "id", context.getPackageName());
    }

    @Override
    public void bindCell(WidgetItem item, CellRemoteViews cell, int position) {
        if (item != null) {
            Account account = (Account) item.getData();
            String formattedBalance = account.getCellFormattedBalance(getContext());
            WidgetItem.SelectionState state = item.getState();
            // Both locked states show the lock view; 0 is visible and 8 is gone.
            boolean isLocked = state == WidgetItem.SelectionState.LOCKED || item.getState() == WidgetItem.SelectionState.LOCKED_DESELECTED;
            cell.setCellDetails(getContext(), position, formattedBalance, shortenTitle(account.getTitle()), account.getIcon(), 0, isLocked ? 0 : 8);
            Intent intent = new Intent();
            intent.putExtra("account_id", account.getId());
            // True only for LOCKED, so a LOCKED_DESELECTED account sends false even though its
            // lock view is shown.
            intent.putExtra("account_locked", state == WidgetItem.SelectionState.LOCKED);
            cell.setCellClickIntent(getContext(), position, intent);
            return;
        }
        // Empty cell: both texts set to null, icon left untouched, whole cell hidden.
        cell.setCell(getContext(), position, null, null, null, 8);
    }

    @Override
    public List loadItems() {
        // Enqueued on every reload, before the query runs.
        WidgetBalanceUpdateWorker.enqueueWork(getContext());
        ArrayList arrayList = new ArrayList();
        WidgetSettings wSettings = WidgetSettings.load(getContext(), this.store);
        String selectedAccount = wSettings.getSelectedAccountId();
        boolean hasLock = wSettings.isLockEnabled();
        // A null selected id means no single account is chosen.
        boolean isAllSelected = selectedAccount == null;
        try {
            Cursor cursorQuery = getContext().getContentResolver().query(WidgetContentProvider.accountUri, null, null, null, null);
            // A null cursor leaves the list empty.
            if (cursorQuery != null) {
                int loopInt = 0;
                while (cursorQuery.moveToNext()) {
                    ContentValues contentValues = new ContentValues();
                    DatabaseUtils.cursorRowToContentValues(cursorQuery, contentValues);
                    Account account = Account.fromContentValues(contentValues);
                    // With lock on, each account from the cursor's third row onward counts as
                    // locked; four accounts and no selection give ALL, ALL, LOCKED, LOCKED.
                    boolean isPaidVersion = loopInt > 1 && hasLock;
                    if (isAllSelected) {
                        if (isPaidVersion) {
                            arrayList.add(new WidgetItem(account, WidgetItem.SelectionState.LOCKED));
                        } else {
                            arrayList.add(new WidgetItem(account, WidgetItem.SelectionState.ALL));
                        }
                    } else if (BlankChecker.areEqual(account.getId(), selectedAccount)) {
                        arrayList.add(new WidgetItem(account, WidgetItem.SelectionState.SELECTED));
                    } else if (isPaidVersion) {
                        arrayList.add(new WidgetItem(account, WidgetItem.SelectionState.LOCKED_DESELECTED));
                    } else {
                        arrayList.add(new WidgetItem(account, WidgetItem.SelectionState.DESELECTED));
                    }
                    loopInt++;
                }
                cursorQuery.close();
            }
        } catch (SQLiteCantOpenDatabaseException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return arrayList;
    }
}
