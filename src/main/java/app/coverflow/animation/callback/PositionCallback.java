package app.coverflow.animation.callback;

/**
 * Lets the list hand removal back to the adapter, which owns the data.
 */
public interface PositionCallback {
    
    /**
     * Called when a removal animation of HorizontalListWithRemovableItems ends,
     * to remove the item at the specified position from the adapter
     * 
     * @param position The position of the item in the adapter
     */
    void removeAt(int position);
}
