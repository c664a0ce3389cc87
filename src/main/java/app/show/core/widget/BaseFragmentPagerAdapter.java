/*
 * Pages of the vertical live-room pager (LivePageV2Activity): one fragment per room, made from the
 * subclass's item data, a video room (type 1) as VideoLiveZegoFragment and a party room as
 * VoiceLiveFragment, with the room under "data". Pages are rebuilt when the list changes.
 */
package app.show.core.widget;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.gartevia.show.bean.LiveList2Bean;
import com.gartevia.show.ui.live.VideoLiveZegoFragment;
import com.gartevia.show.ui.live.VoiceLiveFragment;

public abstract class BaseFragmentPagerAdapter extends FragmentStatePagerAdapter {

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public abstract Object getItemData(int position);

    @NonNull
    @Override
    public Fragment getItem(int position) {
        LiveList2Bean bean = (LiveList2Bean) getItemData(position);
        Fragment fragment = bean != null && bean.getType() != 1 ? new VoiceLiveFragment() : new VideoLiveZegoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
