/*
 * Adds horizontal gaps between the items of a RecyclerView. The constructor converts the dp value
 * to pixels once. getItemOffsets gives each inner side half the gap, so two neighbours together
 * get the full spacing while the outer edges get none.
 */
package app.home.recommend;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public SpacingItemDecoration(int spacing, Context context) {
        this.spacing = dpToPx(spacing, context);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; for example, 3 dp at density
     * 2.75 gives 8.25 + 0.5 = 8.75, which is cast to 8.
     */
    public int dpToPx(float dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    @Override
    public void getItemOffsets(
        @NonNull Rect outRect,
        @NonNull View view,
        @NonNull RecyclerView parent,
        @NonNull RecyclerView.State state
    ) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        // With a single item, position 0 is also the last one, but only this branch runs, so that
        // item keeps a right half gap.
        if (position == 0) {
            outRect.left = 0;
            outRect.right = spacing / 2;
        } else if (position == itemCount - 1) {
            outRect.left = spacing / 2;
            outRect.right = 0;
        } else {
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
        }
    }
}
