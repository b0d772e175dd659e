/*
 * Moves a touched RecyclerView item view using translation only. onDraw shifts the view by the two
 * offsets it is given, and clearView puts it back at zero on both axes. onSelected and onDrawOver
 * are empty, so nothing else about the view changes.
 */
package app.res;

import android.graphics.Canvas;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchUIUtil;
import androidx.recyclerview.widget.RecyclerView;

abstract class DefaultItemTouchUI implements ItemTouchUIUtil {
    @Override // androidx.recyclerview.widget.ItemTouchUIUtil
    public void onSelected(View view) {
    }

    @Override // androidx.recyclerview.widget.ItemTouchUIUtil
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, View view, float f, float f2, int actionState, boolean z) {
    }

    @Override // androidx.recyclerview.widget.ItemTouchUIUtil
    public void clearView(View view) {
        // Resetting both axes undoes the offsets onDraw applied, so a view that is reused does not
        // keep an old shift.
        ViewCompat.setTranslationX(view, 0.0f);
        ViewCompat.setTranslationY(view, 0.0f);
    }

    @Override // androidx.recyclerview.widget.ItemTouchUIUtil
    public void onDraw(Canvas canvas, RecyclerView recyclerView, View view, float f, float f2, int actionState, boolean z) {
        ViewCompat.setTranslationX(view, f);
        ViewCompat.setTranslationY(view, f2);
    }
}
