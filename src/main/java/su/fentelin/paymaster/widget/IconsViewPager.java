/*
 * Shows one icon grid page per TagItem and remembers the chosen icon across pages. Pages are found
 * by the tag "adapter" plus their index, so only pages the ViewPager currently holds can be
 * reached. User picks arrive through internalListener, which forwards them to the outside
 * listener, clears the other live pages and records the choice in primaryValue, secondaryValue and
 * selectedItem. instantiateItem reads those fields, along with the stored color and filter, back
 * into every page it builds. setIcons must be called before any page exists, because it is what
 * attaches the adapter.
 */
package su.fentelin.paymaster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.budget.icon.AppColor;
import app.budget.icon.Icon2;
import app.budget.icon.IconImage;
import su.fentelin.paymaster.ui.newaccount.IconsGridBinder;
import su.fentelin.paymaster.widget.style.CellStyle;

/**
 * A ViewPager with one IconsGridView per IconImage.TagItem. At most one page keeps a selected icon,
 * and the selection is stored here so pages that are destroyed and recreated can restore it.
 */
public class IconsViewPager extends ViewPager {
    private IconImage.TagItem[] icons;
    private IconsGridView.OnSelectIconListener internalListener;
    /**
     * Index of the page holding the selection; set by updateSelection and findPageByItem, and read
     * when an icon is picked or fetched.
     */
    private int currentPage;
    private IconsGridView.OnSelectIconListener selectIconListener;
    /**
     * Color handed to every page through applyFilter; red until applyFilter sets another.
     */
    private String selectedColor = AppColor.RED.getHexColor();
    private CellStyle filter;
    /**
     * Ordinal of the selected image when the pick comes from a tap; each tap also resets
     * secondaryValue to 0.
     */
    private int primaryValue;
    private int secondaryValue;
    private IconsPagerAdapter adapter;
    private IconImage.TagItem selectedItem;

    public IconsViewPager(@NonNull Context context) {
        super(context);
        init();
    }

    /**
     * Reads the selection from the live page at currentPage, so it returns null when that page
     * isn't instantiated, nothing is selected, or the selected view has no IconImage tag.
     */
    public Icon2 getSelectedIcon() {
        IconsGridView page = getPage(currentPage);
        if (page == null) return null;
        View selectedView = page.getSelectedView();
        if (selectedView == null) return null;
        IconImage tag = (IconImage) selectedView.getTag();
        if (tag == null) return null;
        return new Icon2(tag, page.getIconColor());
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        super.setAdapter(adapter);
    }

    /**
     * A fresh adapter drops all old pages and rebuilds them from the new array; applyFilter then
     * reaches any page that already exists.
     */
    public void setIcons(IconImage.TagItem[] icons) {
        this.icons = icons;
        this.adapter = new IconsPagerAdapter(getContext());

        setAdapter(adapter);
        applyFilter(selectedColor, filter);
    }

    public void setSelectIconListener(IconsGridView.OnSelectIconListener selectIconListener) {
        this.selectIconListener = selectIconListener;
    }

    private void init() {
        // Empty until setIcons, so getCount is 0 and loops over pages do nothing; the adapter made
        // here is not attached to the pager.
        icons = new IconImage.TagItem[0];
        adapter = new IconsPagerAdapter(getContext());

        internalListener = new IconsGridView.OnSelectIconListener() {
            @Override
            public void onIconSelected(Icon2 icon, IconsGridView sender) {
                // Order matters: updateSelection sets currentPage to the sender's index, and the
                // lines after it read that index to store which TagItem holds the pick.
                if (selectIconListener != null)
                    selectIconListener.onIconSelected(icon, sender);
                updateSelection(sender);
                primaryValue = icon.image.ordinal();
                secondaryValue = 0;
                selectedItem = adapter.getItemKey(currentPage);
            }
        };
    }


    public IconsViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Clears every live page other than selectedPage and records selectedPage's index; pages not
     * instantiated are skipped, and if selectedPage isn't found, currentPage is left as it was.
     */
    public void updateSelection(IconsGridView selectedPage) {
        if (selectedPage == null || adapter == null) return;
        int nPages = adapter.getCount();
        for (int i = 0; i < nPages; i++) {
            IconsGridView page = getPage(i);
            if ((selectedPage != page) && (page != null)) {
                page.clearSelection();
            } else if (selectedPage == page) {
                currentPage = i;
            }
        }

    }

    /**
     * Values are stored first so that a page built later in instantiateItem restores them even
     * when findPageByItem finds no live page now.
     */
    public void setSelectedValues(int primaryValue, int secondaryValue, IconImage.TagItem item) {
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.selectedItem = item;
        IconsGridView page = findPageByItem(item);
        if (page != null) {
            page.setSelectedValues(primaryValue, secondaryValue);
            updateSelection(page);
        }
    }

    /**
     * Matches by reference, so item must be the same instance held in icons. On a match it also
     * scrolls the pager there; it returns null if the item is absent or its page is not live.
     */
    private IconsGridView findPageByItem(IconImage.TagItem item) {
        int nPages = adapter.getCount();
        for (int i = 0; i < nPages; i++) {
            if (item == adapter.getItemKey(i)) {
                currentPage = i;
                setCurrentItem(i);
                return getPage(i);
            }
        }
        return null;
    }

    /**
     * Color and filter are stored for pages built later; live pages are updated now.
     */
    public void applyFilter(String color, CellStyle filter) {
        this.selectedColor = color;
        this.filter = filter;
        int nPages = adapter.getCount();
        for (int i = 0; i < nPages; i++) {
            IconsGridView page = getPage(i);
            if (page != null) {
                page.applyFilter(color, filter);
            }
        }
    }

    @Nullable
    public IconsGridView getPage(int index) {
        // Null for any index whose page the ViewPager does not currently hold.
        return findViewWithTag("adapter" + index);
    }


    private class IconsPagerAdapter extends PagerAdapter {

        private Context context;

        public IconsPagerAdapter(Context context) {
            this.context = context;
        }

        public IconImage.TagItem getItemKey(int position) {
            // Throws ArrayIndexOutOfBoundsException for a position outside icons.
            return icons[position];
        }

        @Override
        public void destroyItem(ViewGroup view, int position, Object object) {
            // Only the view is removed; the selection lives in the outer fields and comes back
            // when the page is rebuilt.
            view.removeView((View) object);
        }

        @Override
        public int getCount() {
            return icons.length;
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            IconsGridView iconsGrid = new IconsGridView(context);
            IconsGridBinder.bind(iconsGrid, icons[position].getImages());
            view.addView(iconsGrid);

            // This is the tag getPage searches for.
            iconsGrid.setTag("adapter" + position);
            iconsGrid.applyFilter(selectedColor, filter);
            // Reference comparison, as in findPageByItem.
            if (icons[position] == selectedItem) {
                iconsGrid.setSelectedValues(primaryValue, secondaryValue);
            }

            iconsGrid.setSelectIconListener(internalListener);
            return iconsGrid;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page view is its own key object, as returned by instantiateItem.
            return view == object;
        }
    }
}
