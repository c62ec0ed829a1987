/*
 * Holds an offset starting at zero; update does nothing.
 */
package app.gesture;

public class GestureState {

    public int offset;

    public GestureState(){
        offset = 0;
    }

    public void update(int dx, int dy, int curleft, int curtop, boolean detract) {

    }
}
