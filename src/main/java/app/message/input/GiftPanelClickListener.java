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
    if (holder.activity.giftListFragment == null) {
      if (MyApplication.instance.getUserDataBean().getSex() == 1) {
        holder.activity.giftListFragment = new GiftListFragment(2, Integer.valueOf(holder.activity.peerId));
      } else {
        holder.activity.giftListFragment = new GiftListFragment(14, Integer.valueOf(holder.activity.peerId));
      }
    }
    morePanel.setVisibility( View.VISIBLE );
    FragmentManager fragmentManager = holder.activity.getSupportFragmentManager();
    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.replace( R.id.more_groups, holder.activity.giftListFragment );
    transaction.commit();
  }

  public GiftPanelClickListener( InputLayoutUI layout ) {
    this.layout = layout;
  }
}
