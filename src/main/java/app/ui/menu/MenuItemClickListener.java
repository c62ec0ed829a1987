/*
 * Forwards a click on a circle menu item to the layout's item-click listener, passing the view and
 * this item's fixed position, and does nothing while no listener is set.
 */
package app.ui.menu;

import android.view.View;

import com.zhy.view.CircleMenuLayout;

public class MenuItemClickListener implements View.OnClickListener {
   public final int position;
   public final CircleMenuLayout layout;

   @Override
   public void onClick(View view) {
      CircleMenuLayout.OnMenuItemClickListener listener = this.layout.menuItemClickListener;
      if(listener != null) {
         listener.itemClick(view, this.position);
      }

   }

   public MenuItemClickListener(CircleMenuLayout layout, int position) {
      this.layout = layout;
      this.position = position;
   }
}
