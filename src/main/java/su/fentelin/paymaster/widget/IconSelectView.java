/*
 * Picker panel for an account icon and its colour. An IconsViewPager shows the icons. Below it, a
 * WindowViewPager pages through colour cells, five per page, built from the colour repository's
 * LiveData, which is observed only while the view is attached. Picking an icon or a colour reports
 * an AccountIcon through onSelect, apply reports the icons pager's current selection, and cancel
 * reports the icon from the last showIcon call, or null if showIcon has not run.
 */
package su.fentelin.paymaster.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.PagerAdapter;

import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.List;

import su.fentelin.paymaster.AppRepositories;
import app.res2.ColorIds;
import app.res2.DimenIds;
import app.res2.DrawableIds;
import su.fentelin.paymaster.res.IdRes;
import app.res.LayoutIds;
import su.fentelin.paymaster.data.icons.model.AccountIcon;
import su.fentelin.paymaster.data.icons.model.IconCatalog;
import su.fentelin.paymaster.data.icons.model.IconColor;
import su.fentelin.paymaster.model.colors.ColorModel;
import su.fentelin.paymaster.ui.colors.IconColorActivity;
import su.fentelin.paymaster.utils.AnalyticsUtils;
import su.fentelin.paymaster.widget.style.CellStyle;

public class IconSelectView extends FrameLayout {

  /**
   * Style used each time a colour filter is applied to the icons pager; null until setPalette is
   * called.
   */
  private CellStyle cellStyle;

  public interface IconSelectListener {
    void onRevert(AccountIcon icon);
    void onApply(AccountIcon icon);
    void onSelect(AccountIcon icon);
  }

  private LiveData<List<ColorModel>> colorsLiveData;

  /**
   * Feeds repository colours into the colour pager; each change rebuilds every page, because
   * getItemPosition returns POSITION_NONE.
   */
  Observer<List<ColorModel>> colorsObserver = new Observer<List<ColorModel>>() {
    @Override public void onChanged(List<ColorModel> colors) {
      pagerAdapter.setColors(colors);
    }
  };

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // observeForever is used because the view has no lifecycle owner; the matching removeObserver
    // is in onDetachedFromWindow.
    colorsLiveData.observeForever(colorsObserver);
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    colorsLiveData.removeObserver(colorsObserver);
  }

  private int cellPadding;

  IconsViewPager iconsPager;
  private IconPagerAdapter pagerAdapter;
  private IconSelectListener callback;
  private SwipeLayout swipeLayout;
  /**
   * Icon given to the last showIcon call; cancel reports it.
   */
  private AccountIcon originalIcon;
  /**
   * When true, showIcon closes the swipe layout rather than opening it from the top edge.
   */
  private boolean keepClosed;
  /**
   * Icon last shown or reported; colour cells combine its catalog with the tapped colour.
   */
  private AccountIcon selectedIcon;


  public IconSelectView(@NonNull Context context) {
    super(context);
    setupViews();
  }

  public IconSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    setupViews();
  }

  public void setCallback(IconSelectListener callback) {
    this.callback = callback;
  }

  public void setIcons(IconCatalog.IconGroup[] iconGroups) {
    iconsPager.setIcons(iconGroups);
  }

  public IconSelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setupViews();
  }

  public IconSelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    setupViews();
  }

  private void setupViews() {
    // Taken here so it exists before onAttachedToWindow starts observing it.
    colorsLiveData = AppRepositories.ColorRepository.getColors();
    cellPadding = getResources().getDimensionPixelOffset(DimenIds.color_cell_padding);
    View view =
        inflate(getContext(), LayoutIds.layout_account_icons, null);
    addView(view);
    WindowViewPager viewPager = view.findViewById(IdRes.colors_view_pager);
    pagerAdapter = new IconPagerAdapter(getContext());
    viewPager.setAdapter(pagerAdapter);
    swipeLayout = view.findViewById(IdRes.swipe_color_layout);

    View applyButton = view.findViewById(IdRes.apply);
    applyButton.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        if(callback != null) {
          // Reports whatever the icons pager has selected at this moment.
          callback.onApply(iconsPager.getSelectedIcon());
        }
      }
    });

    View cancelButton = view.findViewById(IdRes.cancel);
    cancelButton.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        if(callback != null) {
          callback.onRevert(originalIcon);
        }
      }
    });

    iconsPager = view.findViewById(IdRes.icons_layout);
    // The pick index is ignored; only the icon is forwarded.
    iconsPager.setSelectIconListener((icon, index) -> notifyIconChanged(icon));
  }

  /**
   * selectedIcon is updated only when a callback is set, and the callback receives the same icon.
   */
  private void notifyIconChanged(AccountIcon icon) {
    if(callback != null) {
      selectedIcon = icon;
      callback.onSelect(icon);
    }
  }

  public void setPalette(IconColor iconColor, CellStyle cellStyle) {
    this.cellStyle = cellStyle;
    // Tints the icons pager with the colour's hex value.
    iconsPager.applyFilter(iconColor.getHex(), cellStyle);
  }

  public void setKeepClosed(boolean keepClosed) {
    this.keepClosed = keepClosed;
  }

  private class IconPagerAdapter extends PagerAdapter {

    private Context context;

    /**
     * Empty until the first LiveData emission, so the only page then shows the add cell and four
     * empty cells.
     */
    private List<ColorModel> colors = new ArrayList<>();

    public IconPagerAdapter(Context context) {
      this.context = context;
    }

    private FrameLayout createEmptyCell() {
      FrameLayout layout = new FrameLayout(context);

      ImageView colorImage = new ImageView(context);
      colorImage.setPadding(cellPadding,cellPadding,cellPadding,cellPadding);
      colorImage.setBackgroundColor(Color.TRANSPARENT);
      layout.addView(colorImage);

      return layout;
    }

    private FrameLayout createColorCell(int position) {
      FrameLayout layout = new FrameLayout(context);

      ImageView colorImage = new ImageView(context);
      colorImage.setPadding(cellPadding,cellPadding,cellPadding,cellPadding);

      String colorHex = colorAt(position);
      int colorInt = Color.parseColor(colorHex);
      colorImage.setImageDrawable(new ColorDrawable(colorInt));

      colorImage.setOnClickListener(new OnClickListener() {
        @Override public void onClick(View v) {
          // Without an icon shown or picked earlier, nothing is reported, but the pager tint still
          // changes.
          if(selectedIcon != null)
            notifyIconChanged(new AccountIcon(selectedIcon.catalog, colorHex));
          iconsPager.applyFilter(colorHex, cellStyle);

          AnalyticsUtils.logColorPicked();
        }
      });

      layout.addView(colorImage);

      View divider = new View(context);
      divider.setBackgroundResource(ColorIds.keyboardDividerColor);
      FrameLayout.LayoutParams dividerParams =
          new FrameLayout.LayoutParams(1, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.END);
      layout.addView(divider,dividerParams);

      return layout;
    }

    private FrameLayout createAddCell() {
      FrameLayout layout = new FrameLayout(context);

      ImageView colorImage = new ImageView(context);
      colorImage.setPadding(cellPadding,cellPadding,cellPadding,cellPadding);
      colorImage.setImageResource(DrawableIds.ic_add_white_24dp);
      layout.addView(colorImage);

      View divider = new View(context);
      divider.setBackgroundResource(ColorIds.keyboardDividerColor);
      FrameLayout.LayoutParams dividerParams =
          new FrameLayout.LayoutParams(1, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.END);
      layout.addView(divider,dividerParams);

      layout.setOnClickListener(new OnClickListener() {
        @Override public void onClick(View v) {
          // Opens IconColorActivity.
          IconColorActivity.Companion.start(getContext());
        }
      });

      return layout;
    }

    @NonNull
    public FrameLayout createCell(final int position) {
      // Cells below the colour count are colours, the cell at exactly the count is the add cell,
      // and any later cell on the last page is empty.
      if (position < getColors().size()) {
       return createColorCell(position);
      } else if (position == getColors().size()) {
        return createAddCell();
      } else {
        return createEmptyCell();
      }
    }
      private String colorAt(int position) {
      // Falls back to the gray hex when Color.parseColor rejects the stored string.
      String color = colors.get(position).color;
      try {
        Color.parseColor(color);
      } catch (IllegalArgumentException e) {
        color = IconColor.GRAY.getHex();
      }
      return color;
    }

    private List<ColorModel> getColors() {
      return colors;
    }

    public void setColors(
        List<ColorModel> colors) {
      // The list is kept as given; notifyDataSetChanged together with POSITION_NONE makes every
      // page rebuild.
      this.colors = colors;
      notifyDataSetChanged();
    }

    @Override
    public int getCount() {
      // One slot per colour plus the add cell, five per page. For example, 7 colours give 8 cells
      // and ceil(8 / 5.0) = 2 pages; the second page holds colours 5 and 6, the add cell and two
      // empty cells.
      return (int)Math.ceil((getColors().size() + 1) / 5.0F);
    }

    @Override
    public boolean isViewFromObject(View view, @NonNull Object object) {
      return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

      LinearLayout layout = new LinearLayout(context);
      layout.setOrientation(LinearLayout.HORIZONTAL);

      // Zero width with weight 1 splits the page into five equal cells.
      for (int i = 0; i < 5; i++) {
        int cellNum = position * 5 + i;

        FrameLayout cellLayout = createCell(cellNum);

        LinearLayout.LayoutParams params =
            new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        layout.addView(cellLayout, params);
      }

      container.addView(layout);

      return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }

    @Override
    public int getItemPosition( Object object) {
      // POSITION_NONE makes the pager destroy and recreate all pages on each data change.
      return POSITION_NONE;
    }
  }

  public void showIcon(AccountIcon icon) {

    if (keepClosed) {
      swipeLayout.close();
    } else {
      swipeLayout.open(SwipeLayout.DragEdge.Top);
    }


    IconCatalog catalog = icon.catalog;
    // Selects the icon's group, name and position in the icons pager, then tints the pager with
    // the icon's colour.
    iconsPager.setSelectedValues(catalog.getGroup(),
        catalog.getName(), catalog.getPosition());
    iconsPager.applyFilter(icon.color, cellStyle);

    // Both remembered icons are reset here, so cancel reverts to this icon and colour taps apply
    // to it.
    originalIcon = icon;
    selectedIcon = icon;

  }
}
