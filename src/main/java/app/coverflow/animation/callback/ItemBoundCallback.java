package app.coverflow.animation.callback;

import android.view.View;

/**
 * Receives a list item view together with its position.
 */
public interface ItemBoundCallback {
    
    /**
     * Receives a view and the adapter position it was bound to.
     */
    void onItemBound(View view, int position);
}
