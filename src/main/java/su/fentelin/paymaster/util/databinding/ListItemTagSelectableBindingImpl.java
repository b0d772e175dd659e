/*
 * Binds one selectable tag row to a ProjectEntry, a selection handler and two Boolean flags.
 * Setters and observable callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, recomputes just the values
 * whose inputs changed, and writes them to the views. On each pass the entry's selected, title and
 * subtitle observables are registered again under local ids 0 to 2, and onFieldChange maps their
 * changes back to dirty bits. A click on the content layout goes through ClickHandler to
 * _internalCallbackOnClick, which hands the current entry to the handler.
 */
package su.fentelin.paymaster.util.databinding;

import su.fentelin.paymaster.model.account.SeparatorListItemType;

import app.res2.ColorIds;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.colors.ColorUtilsKt;

import app.budget.icon.Icon2;

import app.binding.BindingAdapters;

import tag.Tag2;

import app.categories.ProjectEntry;
import app.categories.TagSelection;

import ksa.paymaster.shared.ui.theme.ColorType;

import res.BindingVariables;
import app.res.ViewIds;

import callback.ClickHandler;


import su.fentelin.paymaster.widget.PMImageView;

public class ListItemTagSelectableBindingImpl extends ListItemTagSelectableBinding implements
		ClickHandler.ClickCallback {

	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
			null;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;

	static {
		// Maps each of these view ids to its slot (11 to 15) in the array that mapBindings fills,
		// so the constructor can fetch them by index.
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(ViewIds.tag_image, 11);
		sViewsWithIds.put(ViewIds.tag_more, 12);
		sViewsWithIds.put(ViewIds.tag_action, 13);
		sViewsWithIds.put(ViewIds.tag_action_alt, 14);
		sViewsWithIds.put(ViewIds.tag_action_extra, 15);
	}

	@Nullable
	private final View.OnClickListener mCallback1;
	private final PMImageView mboundView10;
	private final android.widget.TextView mboundView8;
	/**
	 * Dirty bits: 0x1 selected, 0x2 title, 0x4 subtitle, 0x8 handler, 0x10 tagData, 0x20 primary
	 * flag, 0x40 secondary flag, 0x80 full refresh. It starts as -1 with every bit set, and the
	 * constructor's invalidateAll then replaces that with 0x80.
	 */
	private long mDirtyFlags = -1L;

	public ListItemTagSelectableBindingImpl(
			@NonNull androidx.databinding.DataBindingComponent bindingComponent,
			@NonNull View root) {
		// The array has 16 slots (0 to 15), which covers every index the private constructor
		// reads.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes,
				sViewsWithIds));
	}

	private ListItemTagSelectableBindingImpl(
			androidx.databinding.DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// The 3 lines up with the three local field ids 0 to 2 that onFieldChange and
		// updateRegistration use.
		super(bindingComponent, root, 3
				, (android.widget.FrameLayout) bindings[0]
				, (android.widget.LinearLayout) bindings[1]
				, (android.widget.ImageButton) bindings[13]
				, (android.widget.ImageButton) bindings[15]
				, (android.widget.ImageButton) bindings[14]
				, (android.widget.TextView) bindings[9]
				, (android.widget.ImageView) bindings[7]
				, (android.widget.ImageView) bindings[5]
				, (android.widget.ImageView) bindings[3]
				, (android.widget.ImageView) bindings[4]
				, (android.widget.ImageButton) bindings[12]
				, (android.widget.FrameLayout) bindings[2]
				, (View) bindings[6]
				, (android.widget.ImageView) bindings[11]
		);
		// initialize components
		this.rootLayout.setTag(null);
		// mapBindings has already placed these views in the array, so their tags are cleared here.
		this.contentLayout.setTag(null);
		this.titleText.setTag(null);
		this.iconLeft.setTag(null);
		this.iconRight.setTag(null);
		this.badgeIcon.setTag(null);
		this.checkIcon.setTag(null);
		// These two bound views are kept only in this class, because the superclass constructor
		// takes no slot 8 or slot 10.
		this.mboundView10 = (PMImageView) bindings[10];
		this.mboundView10.setTag(null);
		this.mboundView8 = (android.widget.TextView) bindings[8];
		this.mboundView8.setTag(null);
		this.extraLayout.setTag(null);
		this.dividerView.setTag(null);
		setRootTag(root);
		// listeners
		mCallback1 = new ClickHandler(
				this, 1);
		// Sets the full-refresh state so that the first executeBindings pass fills every view.
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		// The check is made under the same lock the setters and change callbacks use, so it sees
		// bits set from other threads.
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// The value is assigned rather than ORed in. 0x80 is part of every group mask in
			// executeBindings (0xf7, 0x91, 0xf6, 0x90), so all views are rewritten, and the
			// 0x80-only block installs the click listener and the fixed title style.
			mDirtyFlags = 128L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId says which registered observable fired: 0 is selected, 1 is title, 2 is
		// subtitle. A true result means a dirty bit was set. Any other id returns false.
		switch (localFieldId) {
			case 0:
				return onSelectedChanged((androidx.databinding.ObservableBoolean) object,
						fieldId);
			case 1:
				return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object,
						fieldId);
			case 2:
				return onSubtitleChanged(
						(androidx.databinding.ObservableField<java.lang.String>) object,
						fieldId);
		}
		return false;
	}

	private boolean onSubtitleChanged(
			androidx.databinding.ObservableField<java.lang.String> Subtitle, int fieldId) {
		// Only the whole-object id _all marks the row dirty. A change reported under any other
		// property id returns false and is ignored.
		if (fieldId == BindingVariables._all) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	private boolean onTitleChanged(
			androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
		if (fieldId == BindingVariables._all) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	private boolean onSelectedChanged(
			androidx.databinding.ObservableBoolean Selected, int fieldId) {
		if (fieldId == BindingVariables._all) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		if (BindingVariables.selectionHandler == variableId) {
			setSelectionHandler((TagSelection.SelectionHandler) variable);
		} else if (BindingVariables.tagData == variableId) {
			setTagData((ProjectEntry) variable);
		} else if (BindingVariables.primaryFlag == variableId) {
			setPrimaryFlag((java.lang.Boolean) variable);
		} else if (BindingVariables.secondaryFlag == variableId) {
			setSecondaryFlag((java.lang.Boolean) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setSelectionHandler(
			@Nullable TagSelection.SelectionHandler SelectionHandler) {
		this.mSelectionHandler = SelectionHandler;
		synchronized (this) {
			// Bit 0x8 is in none of the executeBindings masks, so a new handler triggers a pass
			// that changes no view. The click reads the field when it happens, so no rebind is
			// needed for it.
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(BindingVariables.selectionHandler);
		super.requestRebind();
	}

	@Override
	public void setTagData(@Nullable ProjectEntry TagData) {
		this.mTagData = TagData;
		synchronized (this) {
			// Bit 0x10 is in every group mask, so a new entry recomputes the whole row and
			// registers its observables again.
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(BindingVariables.tagData);
		super.requestRebind();
	}

	public void setPrimaryFlag(@Nullable java.lang.Boolean PrimaryFlag) {
		this.mSelection = PrimaryFlag;
		synchronized (this) {
			// The primary flag is stored in mSelection. Its bit 0x20 is only in mask 0xf6, so it
			// affects only the setTitleAndSubtitle call.
			mDirtyFlags |= 0x20L;
		}
		notifyPropertyChanged(BindingVariables.primaryFlag);
		super.requestRebind();
	}

	public void setSecondaryFlag(@Nullable java.lang.Boolean SecondaryFlag) {
		this.mEnable = SecondaryFlag;
		synchronized (this) {
			// The secondary flag is stored in mEnable, and its bit 0x40 likewise only drives
			// setTitleAndSubtitle.
			mDirtyFlags |= 0x40L;
		}
		notifyPropertyChanged(BindingVariables.secondaryFlag);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// The bits are copied and cleared in one locked step. A change that arrives during the
			// pass sets new bits and causes another pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// Each field is read once, so the whole pass works from one consistent set of inputs even
		// if a setter runs meanwhile.
		ProjectEntry tagData = mTagData;
		java.lang.Boolean primaryFlag = mSelection;
		java.lang.Boolean secondaryFlag = mEnable;
		Tag2 tagDataTag = null;
		boolean tagDataTagHighlighted = false;
		boolean tagDataTagCheckable = false;
		int tagBadgeVisibility = 0;
		int titleGravity = 0;
		int selectedVisibility = 0;
		int backgroundColor = 0;
		java.lang.String tagDataTagTitle = null;
		boolean isEntity = false;
		java.lang.String tagDataTitleGet = null;
		boolean isBaseSeparator = false;
		int tagIconLeftVisibility = 0;
		int tagTopDividerVisibility = 0;
		Icon2 tagDataTagIcon = null;
		java.lang.String tagDataSubtitleGet = null;
		boolean primaryFlagUnboxed = false;
		boolean secondaryFlagUnboxed = false;
		int titleTextColor = 0;
		int tagExtraVisibility = 0;
		boolean tagDataTagChecked = false;
		boolean tagDataTagNotChecked = false;
		int tagCheckVisibility = 0;
		int tagIconRightVisibility = 0;

		// 0xf7 is every input bit except the handler bit 0x8.
		if ((dirtyFlags & 0xf7L) != 0) {

			// Values that come from the tag are recomputed only when tagData changes or on a full
			// refresh. The tag's fields are read directly, not observed, so a change inside the
			// tag shows only after tagData is set again.
			if ((dirtyFlags & 0x90L) != 0) {

				// read tagData.tag
				if (tagData != null) {
					tagDataTag = tagData.tag;
				} else {
					tagDataTag = null;
				}

				SeparatorListItemType tagDataTagType = null;
				java.lang.String tagDataTagDescription = null;
				if (tagDataTag != null) {
					tagDataTagHighlighted = tagDataTag.isHighlighted();
					tagDataTagType = tagDataTag.getTagListItemType();
					tagDataTagTitle = tagDataTag.getTitle();
					tagDataTagDescription = tagDataTag.description;
					tagDataTagCheckable = tagDataTag.checkable;
					tagDataTagIcon = tagDataTag.getIcon();
				}
				if ((dirtyFlags & 0x90L) != 0) {
					if (tagDataTagHighlighted) {
						dirtyFlags |= 0x80000L;
					} else {
						dirtyFlags |= 0x40000L;
					}
				}
				if ((dirtyFlags & 0x90L) != 0) {
					if (tagDataTagCheckable) {
						// These high bits exist only in the local copy. When the tag is checkable
						// they include 0x80020000, which later enables reading the checked flag.
						// When it is not checkable, 0x40410000 shares no bit with that mask, so
						// checked is never read.
						dirtyFlags |= 0x80820000L;
					} else {
						dirtyFlags |= 0x40410000L;
					}
				}

				// A null tag or null type leaves both flags false, so the row then gets the
				// default title centering, no left icon, and visible extras.
				isBaseSeparator = tagDataTagType == SeparatorListItemType.BASE_SEPARATOR;
				isEntity = tagDataTagType == SeparatorListItemType.ENTITY;
				boolean hasDescription = tagDataTagDescription != null;
				// 0 is View.VISIBLE and 8 is View.GONE. The badge shows only for tags that are not
				// checkable.
				tagBadgeVisibility = tagDataTagCheckable ? 8 : 0;
				if ((dirtyFlags & 0x90L) != 0) {
					if (isBaseSeparator) {
						dirtyFlags |= 0x2000000L;
					} else {
						dirtyFlags |= 0x1000000L;
					}
				}
				if ((dirtyFlags & 0x90L) != 0) {
					if (isEntity) {
						dirtyFlags |= 0x20008000L;
					} else {
						dirtyFlags |= 0x10004000L;
					}
				}
				if ((dirtyFlags & 0x90L) != 0) {
					if (hasDescription) {
						dirtyFlags |= 0x800L;
					} else {
						dirtyFlags |= 0x400L;
					}
				}

				// Gravity.CENTER for base separators, otherwise Gravity.CENTER_VERTICAL
				titleGravity = isBaseSeparator ? 17 : 16;
				tagIconLeftVisibility = isEntity ? 0 : 8;
				// Any non-null description shows the divider, an empty string included.
				tagTopDividerVisibility = hasDescription ? 0 : 8;
			}
			// Runs when selected changed (0x1), when tagData changed, or on a full refresh.
			if ((dirtyFlags & 0x91L) != 0) {

				// read tagData.selected
				ObservableBoolean tagDataSelected;
				if (tagData != null) {
					tagDataSelected = tagData.selected;
				} else {
					tagDataSelected = null;
				}
				// Local id 0 now points at the current entry's observable, so later toggles come
				// back through onSelectedChanged.
				updateRegistration(0, tagDataSelected);

				// read tagData.selected.get()
				boolean tagDataSelectedGet;
				if (tagDataSelected != null) {
					tagDataSelectedGet = tagDataSelected.get();
				} else {
					// A missing entry or a missing observable counts as unselected.
					tagDataSelectedGet = false;
				}
				if ((dirtyFlags & 0x91L) != 0) {
					if (tagDataSelectedGet) {
						dirtyFlags |= 0x8000200L;
					} else {
						dirtyFlags |= 0x4000100L;
					}
				}

				if (tagDataSelectedGet) {
					// For example, a selected row gets the ListItemSelected color and shows the
					// overlay in mboundView10. An unselected row gets ListItem and the overlay is
					// hidden.
					backgroundColor = ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.ListItemSelected);
				} else {
					backgroundColor = ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.ListItem);
				}
				selectedVisibility = tagDataSelectedGet ? 0 : 8;
			}
			// 0xf6 also covers the two flag bits, because setTitleAndSubtitle needs the title, the
			// subtitle and both flags together.
			if ((dirtyFlags & 0xf6L) != 0) {

				// read tagData.title and tagData.subtitle
				ObservableField<java.lang.String> tagDataTitle;
				ObservableField<java.lang.String> tagDataSubtitle;
				if (tagData != null) {
					tagDataTitle = tagData.title;
					tagDataSubtitle = tagData.subtitle;
				} else {
					tagDataSubtitle = null;
					tagDataTitle = null;
				}
				updateRegistration(1, tagDataTitle);
				updateRegistration(2, tagDataSubtitle);

				tagDataTitleGet = tagDataTitle != null ? tagDataTitle.get() : null;
				tagDataSubtitleGet = tagDataSubtitle != null ? tagDataSubtitle.get() : null;
			}
		}

		if ((dirtyFlags & 0xf6L) != 0) {
			// safeUnbox turns a null flag into false.
			primaryFlagUnboxed = ViewDataBinding.safeUnbox(primaryFlag);
			secondaryFlagUnboxed = ViewDataBinding.safeUnbox(secondaryFlag);
		}
		if ((dirtyFlags & 0x90L) != 0) {
			// For example, a highlighted tag or a base separator gets the accent color in
			// mboundView8, and any other row gets Text1. Entities and base separators hide
			// extraLayout.
			boolean accentTitle = tagDataTagHighlighted || isBaseSeparator;
			boolean hideExtra = isEntity || isBaseSeparator;
			if ((dirtyFlags & 0x90L) != 0) {
				if (accentTitle) {
					dirtyFlags |= 0x2000L;
				} else {
					dirtyFlags |= 0x1000L;
				}
			}
			if ((dirtyFlags & 0x90L) != 0) {
				if (hideExtra) {
					dirtyFlags |= 0x200000L;
				} else {
					dirtyFlags |= 0x100000L;
				}
			}

			if (accentTitle) {
				titleTextColor = ViewDataBinding.getColorFromResource(mboundView8, ColorIds.accent);
			} else {
				titleTextColor = ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text1);
			}
			tagExtraVisibility = hideExtra ? 8 : 0;
		}
		// This is reached only when the tag is checkable, through the bits set earlier. For a tag
		// with checked true, tagDataTagChecked becomes true and tagDataTagNotChecked becomes
		// false.
		if ((dirtyFlags & 0x80020000L) != 0) {

			// read tagData.tag.checked
			if (tagDataTag != null) {
				tagDataTagChecked = tagDataTag.checked;
			}
			if ((dirtyFlags & 0x20000L) != 0) {
				tagDataTagNotChecked = !tagDataTagChecked;
			}
		}
		if ((dirtyFlags & 0x90L) != 0) {
			// A non-checkable tag forces both icons hidden, whatever its checked field holds.
			if (!tagDataTagCheckable) {
				tagDataTagNotChecked = false;
			}
			if (!tagDataTagCheckable) {
				tagDataTagChecked = false;
			}
			if ((dirtyFlags & 0x90L) != 0) {
				if (tagDataTagNotChecked) {
					dirtyFlags |= 0x200000000L;
				} else {
					dirtyFlags |= 0x100000000L;
				}
			}
			if ((dirtyFlags & 0x90L) != 0) {
				if (tagDataTagChecked) {
					dirtyFlags |= 0x800000000L;
				} else {
					dirtyFlags |= 0x400000000L;
				}
			}

			// So a checkable, checked tag shows iconRight and hides checkIcon. A checkable,
			// unchecked tag does the reverse. A non-checkable tag hides both and shows the badge.
			tagCheckVisibility = tagDataTagNotChecked ? 0 : 8;
			tagIconRightVisibility = tagDataTagChecked ? 0 : 8;
		}
		// batch finished
		if ((dirtyFlags & 0x91L) != 0) {
			ViewBindingAdapter.setBackground(this.contentLayout, Converters.convertColorToDrawable(backgroundColor));
			this.mboundView10.setVisibility(selectedVisibility);
		}
		// This runs only on a full refresh. These settings do not depend on any variable, so they
		// are applied once and not on every change.
		if ((dirtyFlags & 0x80L) != 0) {
			this.contentLayout.setOnClickListener(mCallback1);
			BindingAdapters.setSingleLine(this.titleText, true);
			this.titleText.setTextColor(ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text2));
		}
		if ((dirtyFlags & 0xf6L) != 0) {
			BindingAdapters.setTitleAndSubtitle(this.titleText, tagDataTitleGet, tagDataSubtitleGet,
					secondaryFlagUnboxed, primaryFlagUnboxed);
		}
		if ((dirtyFlags & 0x90L) != 0) {
			BindingAdapters.bindAccountIcon(this.iconLeft, tagDataTagIcon);
			this.iconLeft.setVisibility(tagIconLeftVisibility);
			this.iconRight.setVisibility(tagIconRightVisibility);
			this.badgeIcon.setVisibility(tagBadgeVisibility);
			this.checkIcon.setVisibility(tagCheckVisibility);
			this.mboundView8.setGravity(titleGravity);
			TextViewBindingAdapter.setText(this.mboundView8, tagDataTagTitle);
			this.mboundView8.setTextColor(titleTextColor);
			this.extraLayout.setVisibility(tagExtraVisibility);
			this.dividerView.setVisibility(tagTopDividerVisibility);
		}
	}

	@Override
	public final void _internalCallbackOnClick(int sourceId,
			@Nullable View tagSelectableItem) {
		// Fields are read at click time. With no handler the click is ignored, and a null tagData
		// is passed on as is.
		ProjectEntry tagData = mTagData;
		TagSelection.SelectionHandler selectionHandler = mSelectionHandler;
		if (selectionHandler != null) {
			selectionHandler.onSelect(tagData);
		}
	}
}
