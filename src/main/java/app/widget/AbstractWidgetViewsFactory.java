/*
 * Feeds an app widget collection whose rows are seven cells each. onDataSetChanged arranges the
 * subclass's loadItems result with buildGridLayout into a list padded to a multiple of 7, and
 * getCount reports one row per seven entries. getViewAt binds a row through bindCell. When
 * showsPreview is true, it also renders the same entries with bindCells into a preview bitmap.
 * Null entries are empty cells.
 */
package app.widget;

import app.category.BitmapTransformer;

import app.res.LayoutIds;
import app.res.ViewIds;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWidgetViewsFactory implements RemoteViewsService.RemoteViewsFactory
{
    private final Context context;
    /**
     * Holds a WidgetItem or null for each cell. onDataSetChanged leaves its size a multiple of 7,
     * which getViewAt needs to read a full row.
     */
    protected List items = new ArrayList();
    private int widgetId;
    
    
    /**
     * Fills cell i, numbered 1 to 7 within the row; item may be null.
     */
    public abstract void bindCell(WidgetItem item, CellRemoteViews cellRemoteViews, int i);

    public abstract void bindCells(List list, View rootView);

    public abstract List loadItems();

    public abstract boolean showsPreview();


    /**
     * Pads to the next multiple of 7: 9 entries get 5 nulls, making 14.
     */
    private void padToGridSize(List paddedItems) {
        int sizeInGrid = paddedItems.size() % 7;
        if (sizeInGrid != 0) {
            int sizeToAdd = 7 - sizeInGrid;
            if (sizeToAdd != 0) {
                padWithNulls(paddedItems, sizeToAdd);
            }
        }
    }

    public AbstractWidgetViewsFactory(Context context, Intent intent) {
        Log.d("widget___", "AbsRemoteViewsFactory");
        this.context = context;
        this.widgetId = intent.getIntExtra("appWidgetId", 0);
    }


    private static int getViewIdentifier(Context context, String viewName) {
        return context.getResources().getIdentifier(viewName, "id", context.getPackageName());
    }

    private void padWithNulls(List nulls, int count) {
        for (int i = 0; i < count; i++) {
            nulls.add(null);
        }
    }

    @Override
    public boolean hasStableIds() {
        Log.d("widget___", "hasStableIds");
        return true;
    }

    @Override
    public int getCount() {
        Log.d("widget___", "getCount");
        return this.items.size() / 7;
    }

    /**
     * Each row of 7 repeats the previous group's last two items and then adds five new ones; the
     * first row opens with two nulls. For items 1 to 7, items 1-3 go to indexes 2-4, item 4 to 5
     * and 7, item 5 to 6 and 8, and items 6 and 7 to 9 and 10. That gives rows [null, null, 1, 2,
     * 3, 4, 5] and [4, 5, 6, 7, null, null, null].
     */
    public List buildGridLayout(List originalItems) {
        List initialList = new ArrayList();
        initialList.add(null);
        initialList.add(null);
        int currentInsertionIndex = 2;
        int currentInsertionLoop = 0;
        for (int i = 0; i < originalItems.size(); i++) {
            WidgetItem currentItem = (WidgetItem) originalItems.get(i);
            // Grows the list to size target + 1, since set() past the end would throw.
            int paddingNeeded = currentInsertionIndex - (initialList.size() - 1);
            if (paddingNeeded > 0) {
                padWithNulls(initialList, paddingNeeded);
            }
            initialList.set(currentInsertionIndex, currentItem);
            currentInsertionLoop++;
            int followingInsertionIndex = currentInsertionIndex + 1;
            // the 4th and 5th item of each group also fill the cell two places further on
            if (currentInsertionLoop > 3) {
                int nextInsertionIndex = currentInsertionIndex + 2;
                int paddingNeeded2 = nextInsertionIndex - (initialList.size() - 1);
                if (paddingNeeded2 > 0) {
                    padWithNulls(initialList, paddingNeeded2);
                }
                initialList.set(nextInsertionIndex, currentItem);
                if (currentInsertionLoop == 5) {
                    currentInsertionIndex += 3;
                    currentInsertionLoop = 0;
                    continue;
                }
            }
            currentInsertionIndex = followingInsertionIndex;
        }
        padToGridSize(initialList);
        return initialList;
    }

    /**
     * Keeps at most two whitespace-separated words on separate lines, cutting any word longer than
     * 5 characters to its first 5 plus a dot; "Grocery store items" becomes "Groce." over "store".
     */
    public String shortenTitle(String title) {
        String[] words = title.split("\\s+");
        StringBuilder result = new StringBuilder();
        int currentLine = 0;
        for (String word : words) {
            String shortenedWord = word.length() > 5 ? word.substring(0, 5) + "." : word;
            result.append(shortenedWord);
            // Breaks before appending the newline, so the second word ends the text, while a
            // single word keeps a trailing newline.
            if (++currentLine > 1) {
                break;
            }
            result.append("\n");
        }
        return result.toString();
    }

    public Context getContext() {
        return this.context;
    }

    @Override
    public RemoteViews getViewAt(int position) {
        Log.d("widget___", "getViewAt");
        CellRemoteViews cellRemoteViews = new CellRemoteViews(this.context);
        // Row p covers entries 7p to 7p+6.
        int startPos = position * 7;
        for (int i = startPos; i < startPos + 7; i++) {
            bindCell((WidgetItem) this.items.get(i), cellRemoteViews, (i - startPos) + 1);
        }
        if (showsPreview()) {
            Bitmap bitmap = renderBitmap(this.items.subList(startPos, startPos + 7), this.context);
            cellRemoteViews.setImageViewBitmap(ViewIds.previewImage, bitmap);
        } else {
            cellRemoteViews.setImageViewBitmap(ViewIds.previewImage, null);
        }
        return cellRemoteViews;
    }

    @Override
    public RemoteViews getLoadingView() {
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id that hasStableIds declares stable.
        return position;
    }

    /**
     * Draws the row twice. The first pass goes into a fresh bitmap that
     * BitmapTransformer.transform turns into the returned bitmap. The second pass draws onto that
     * returned bitmap after hiding every cell whose item is null or neither SELECTED nor ALL.
     */
    public Bitmap renderBitmap(List gridItems, Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(LayoutIds.widgetGrid, null);
        bindCells(gridItems, rootView);
        // Mode 0 is UNSPECIFIED, so the bitmap gets the view's natural width and height.
        rootView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        int width = rootView.getMeasuredWidth();
        int height = rootView.getMeasuredHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        rootView.layout(0, 0, width, height);
        rootView.draw(canvas);
        Bitmap roundCornersBitmap = BitmapTransformer.transform(context, bitmap);
        for (int i = 0; i < gridItems.size(); i++) {
            WidgetItem item = (WidgetItem) gridItems.get(i);
            if (item == null || (item.getState() != WidgetItem.SelectionState.SELECTED && item.getState() != WidgetItem.SelectionState.ALL)) {
                // 8 is View.GONE and 0 is View.VISIBLE.
                rootView.findViewById(getViewIdentifier(context, "cell_" + (i + 1))).setVisibility(8);
            } else {
                rootView.findViewById(getViewIdentifier(context, "cell_" + (i + 1))).setVisibility(0);
            }
        }
        Canvas roundCornersCanvas = new Canvas(roundCornersBitmap);
        rootView.layout(0, 0, roundCornersBitmap.getWidth(), roundCornersBitmap.getHeight());
        rootView.draw(roundCornersCanvas);
        return roundCornersBitmap;
    }

    @Override
    public void onDataSetChanged() {
        Log.d("widget___", "onDataSetChanged");
        this.items = buildGridLayout(loadItems());
    }
}
