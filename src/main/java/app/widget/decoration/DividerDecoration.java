/*
 * Keeps DividerItemDecoration's spacing for every item except, by default, the last one, so a list
 * ends without a trailing divider gap.
 */
package app.widget.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/** A list divider that leaves the last item without one unless told to draw it there too. */
public class DividerDecoration extends DividerItemDecoration {
    public final boolean drawAfterLast;

    public DividerDecoration(Context context, int orientation, boolean drawAfterLast) {
        super(context, orientation);
        this.drawAfterLast = drawAfterLast;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (!drawAfterLast && position == state.getItemCount() - 1) {
            // With ten items only position 9 gets an empty rect, which zeroes all four offsets;
            // every other item goes through the parent's offsets.
            outRect.setEmpty();
            return;
        }
        super.getItemOffsets(outRect, view, parent, state);
    }
}
