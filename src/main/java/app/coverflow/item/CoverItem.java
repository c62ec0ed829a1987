/*
 * Holds one cover's drawable and string resource ids.
 */
package app.coverflow.item;

public class CoverItem {

    public int imageRes;

    public int titleRes;

    public CoverItem(int imageRes, int titleRes) {
        this.imageRes = imageRes;
        this.titleRes = titleRes;
    }
}
