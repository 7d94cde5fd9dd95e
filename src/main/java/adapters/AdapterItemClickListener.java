package adapters;

import android.view.View;

/**
 * Row click callback. view is the clicked child, so listeners tell controls apart by its id;
 * position may be -1 (RecyclerView.NO_POSITION).
 */
public interface AdapterItemClickListener {
    void onItemClickListener(View view, int position);
}
