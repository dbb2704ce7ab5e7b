/*
 * Grid span rule for a card's nested list: position 0 fills the whole row using the grid's current
 * span count, and every other position takes one column.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

public class CardSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

  public final CardBinder.CardViewHolder holder;

  public CardSpanSizeLookup(CardBinder.CardViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public int getSpanSize(int position) {
    int pos = position;
    if (pos == 0) {
      return ((GridLayoutManager) holder.recyclerView.getLayoutManager()).getSpanCount();
    }
    return 1;
  }
}
