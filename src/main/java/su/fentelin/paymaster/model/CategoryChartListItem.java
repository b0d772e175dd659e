/*
 * Builds one row of the category chart list from a category joined with its family member,
 * together with a chart color and a selection flag. Room fills the embedded category and member
 * plus the two color strings, and the constructor derives the AppColor from the chart color string
 * and may recolor the category icon. Selection changes never mutate an item: createSelected and
 * createDeselected return new items that keep the category and member but replace the color and
 * flag.
 */
package su.fentelin.paymaster.model;

import androidx.room.Embedded;
import androidx.room.Ignore;

import java.util.Objects;

import app.budget.icon.AppColor;
import app.budget.icon.Icon2;
import su.fentelin.paymaster.model.family.Member;

import selection.Selectable;

public class CategoryChartListItem implements Selectable, Colored {

    @Embedded
    private final Category categoryWithParent;
    @Embedded
    private final Member member;
    /**
     * Icon color to apply to the category, where an empty string leaves the icon as it is. It must
     * not be null, because the constructor calls isEmpty on it.
     */
    private final String categoryColor;
    private final String colorChartIcon;
    @Ignore
    private final AppColor colorIcon;
    private final boolean selected;
    @Ignore
    private final Category category;

    /**
     * Null maps to NONE, and a string containing '#' is looked up as a hex value. Any other string
     * must be an exact AppColor constant name, or valueOf throws IllegalArgumentException.
     */
    private static AppColor toIconColor(String color) {
        return color == null ? AppColor.NONE : (color.contains("#") ? AppColor.Companion.findByHex(color) : AppColor.valueOf(color));
    }

    @Override
    public CategoryChartListItem createDeselected() {
        return new CategoryChartListItem(
                categoryWithParent,
                AppColor.NONE.getHexColor(),
                "",
                false,
                member
        );
    }

    @Override
    public CategoryChartListItem createSelected(AppColor color) {
        return new CategoryChartListItem(
                categoryWithParent,
                color.getHexColor(),
                "",
                true,
                member
        );
    }

    public CategoryChartListItem(Category categoryWithParent, String colorChartIcon, String categoryColor, boolean selected, Member member) {
        this.categoryColor = categoryColor;
        // Replaces the icon on the passed Category itself, keeping its image, so the caller's
        // object changes too.
        if(!categoryColor.isEmpty()) {
            categoryWithParent.setIcon(new Icon2(categoryWithParent.getIcon().image, categoryColor));
        }
        this.categoryWithParent = categoryWithParent;
        this.colorChartIcon = colorChartIcon;
        this.colorIcon = toIconColor(colorChartIcon);
        this.selected = selected;
        this.member = member;
        // category and categoryWithParent hold the same reference, so equals, hashCode and
        // toString see one object twice.
        this.category = categoryWithParent;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (object == null || getClass() != object.getClass())
            return false;
        // Member and the raw color strings are not compared, so items whose strings resolve to the
        // same AppColor are equal.
        CategoryChartListItem item = (CategoryChartListItem) object;
        return selected == item.selected
                && Objects.equals(categoryWithParent, item.categoryWithParent)
                && colorIcon == item.colorIcon
                && Objects.equals(category, item.category);
    }

    public Category getCategory() {
        return category;
    }

    public String getCategoryColor() {
        return categoryColor;
    }

    public Category getCategoryWithParent() {
        return categoryWithParent;
    }

    @Override
    public AppColor getColor() {
        return colorIcon;
    }

    public String getColorChartIcon() {
        return colorChartIcon;
    }

    public AppColor getColorIcon() {
        return colorIcon;
    }

    public Member getMember() {
        return member;
    }

    public String getTitle() {
        return category.getTitle();
    }

    @Override
    public int hashCode() {
        return Objects.hash(categoryWithParent, colorIcon, selected, category);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public boolean isSubCategory() {
        return category.isSubCategory();
    }

    @Override
    public String toString() {
        return "CategoryChartListItem{" +
                "categoryWithParent=" + categoryWithParent +
                ", color=" + colorIcon +
                ", selected=" + selected +
                ", category=" + category +
                '}';
    }
}
