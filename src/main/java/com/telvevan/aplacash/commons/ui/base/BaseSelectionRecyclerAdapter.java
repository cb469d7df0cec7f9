package com.telvevan.aplacash.commons.ui.base;

import java.util.List;

/**
 * Adapter that tracks a selected flag per item position, parallel to the item list.
 */
public abstract class BaseSelectionRecyclerAdapter<
    Item, Holder extends BaseRecyclerAdapter.BaseViewHolder<Item>>
    extends BaseRecyclerAdapter<Item, Holder> {
  //region CONSTANTS
  private static final String TAG = "BaseSelectionRecyclerAdapter";
  //endregion

  //region MEMBERS
  private boolean[] mSelectedPositions = new boolean[0];
  //endregion

  //region CONSTRUCTORS
  /**
   * Constructor method.
   */
  public BaseSelectionRecyclerAdapter(final OnEmptyStateListener onEmptyStateListener) {
    super(onEmptyStateListener);
  }
  //endregion

  //region PUBLIC METHODS
  /**
   * Set {@link List<Item>} to adapter.
   *
   * @param items {@link List<Item>}.
   */
  @Override
  public void setItems(List<Item> items) {
    super.setItems(items);
    // Resetting items clears all selections and sizes the flags to the new list.
    mSelectedPositions = new boolean[mItems.size()];
  }

  /**
   * Remove all elements.
   */
  @Override
  public void clearItems() {
    super.clearItems();
    mSelectedPositions = new boolean[0];
  }

  /**
   * Method to verify if item in some position it's selected or not.
   *
   * @param position {@link Integer} with item position to verify.
   * @return true if the item at the passed position is selected.
   */
  public boolean isItemSelected(int position) {
    // Out-of-range positions report unselected instead of throwing.
    return (position >= 0 && position < mSelectedPositions.length) && mSelectedPositions[position];
  }

  /**
   * Method to select item in some position.
   *
   * @param position {@link Integer} with position to select.
   */
  public void selectItem(int position) {
    // No bounds check and no redraw; callers must pass a valid position and notify the adapter
    // themselves.
    mSelectedPositions[position] = true;
  }

  /**
   * Method to deselect item in some position.
   *
   * @param position {@link Integer} with position to deselect.
   */
  public void deselectItem(int position) {
    mSelectedPositions[position] = false;
  }

  /**
   * Method to select all items.
   */
  public void selectAll() {
    for (int i = 0; i < mSelectedPositions.length; i++) {
      mSelectedPositions[i] = true;
    }
    notifyDataSetChanged();
  }

  /**
   * Method to deselect all items.
   */
  public void deselectAll() {
    for (int i = 0; i < mSelectedPositions.length; i++) {
      mSelectedPositions[i] = false;
    }
    notifyDataSetChanged();
  }

  /**
   * Returns the first selected item, or null when none is selected.
   */
  public Item getSelectedItem() {
    for (int i = 0; i < mSelectedPositions.length; i++) {
      if (mSelectedPositions[i]) {
        return mItems.get(i);
      }
    }
    return null;
  }

  public int getSelectedPosition() {
    for (int i = 0; i < mSelectedPositions.length; i++) {
      if (mSelectedPositions[i]) {
        return i;
      }
    }
    // -1 means nothing is selected.
    return -1;
  }
  //endregion
}
