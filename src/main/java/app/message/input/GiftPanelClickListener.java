/*
 * Opens the gift list in the more panel. It hides the keyboard, creates the activity's gift
 * fragment on first use, shows the panel and swaps the fragment into the more_groups container.
 * The layout's input handler must be an InputLayoutHolder.
 */
package app.message.input;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.im.view.InputLayoutUI;
import com.gartevia.show.ui.message.gift.GiftListFragment;

import app.message.InputLayoutHolder;

public class GiftPanelClickListener implements View.OnClickListener {
  public final InputLayoutUI layout;
  public void onClick( View v ) {
    InputLayoutUI l = this.layout;

    InputLayoutUI.InputHandler handler = l.inputHandler;
    View morePanel = l.morePanel;

    InputLayoutHolder holder = (InputLayoutHolder)handler;
    holder.activity.inputLayout.hideSoftInput();
    // The fragment is cached on the activity, so the sex check runs only when it is first created.
    // Sex 1 gets argument 2 and any other value gets 14, each with toId passed through
    // Integer.valueOf.
    if (holder.activity.giftFragment == null) {
      if (MyApplication.instance.getUserDataBean().getSex() == 1) {
        holder.activity.giftFragment = new GiftListFragment(2, Integer.valueOf(holder.activity.toId));
      } else {
        holder.activity.giftFragment = new GiftListFragment(14, Integer.valueOf(holder.activity.toId));
      }
    }
    morePanel.setVisibility( View.VISIBLE );
    FragmentManager fragmentManager = holder.activity.getSupportFragmentManager();
    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.replace( R.id.more_groups, holder.activity.giftFragment );
    transaction.commit();
  }

  public GiftPanelClickListener( InputLayoutUI layout ) {
    this.layout = layout;
  }
}
