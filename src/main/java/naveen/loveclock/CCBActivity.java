/*
 * Shows a circular menu of six labelled icons and answers each tap with a toast: an item tap shows
 * that item's label, and a center tap shows a fixed message.
 */
package naveen.loveclock;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zhy.view.CircleMenuLayout;

public class CCBActivity extends Activity {

    /**
     * Labels and icons pair by index, so both arrays must keep the same order and length; the
     * click position indexes menuLabels.
     */
    public String[] menuLabels = new String[] { "Live Wallpaper", "Lock Screen",
            "Apply LWP", "Preview Lock", "Rate it", "Share App" };
    public int[] menuIcons = new int[] { R.drawable.mwall3, R.drawable.mlock,
            R.drawable.maply3, R.drawable.mpreviw, R.drawable.mstar3, R.drawable.msharw3};

    public CircleMenuLayout menuLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cractivity_main);

        menuLayout = (CircleMenuLayout) findViewById(R.id.id_menulayout);
        menuLayout.setMenuItemIconsAndTexts(menuIcons, menuLabels);

        menuLayout.setOnMenuItemClickListener(new CircleMenuLayout.OnMenuItemClickListener()
        {

            // pos selects the label shown, e.g. 4 gives "Rate it".
            @Override
            public void itemClick(View view, int pos)
            {
                Toast.makeText(CCBActivity.this, menuLabels[pos],
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void itemCenterClick(View view)
            {
                Toast.makeText(CCBActivity.this, "you can do something just like ccb  ",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }
}
