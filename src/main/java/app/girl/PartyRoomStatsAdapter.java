/*
 * Adapter that lists daily party room statistics. Each row shows the day formatted as yyyy-MM-dd,
 * the party time in seconds as hh:mm:ss, and the party income. It uses the same item_live_wait
 * layout and view ids as LiveStatsAdapter, so both lists look alike.
 */
package app.girl;

import app.util.AppUtils;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.bean.PartyRoomStatisticsBean;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PartyRoomStatsAdapter extends RecyclerView.Adapter {
    public List<PartyRoomStatisticsBean> data;
    public Context context;

    public PartyRoomStatsAdapter(List<PartyRoomStatisticsBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PartyStatsViewHolder statsViewHolder = (PartyStatsViewHolder) holder;
        PartyRoomStatisticsBean bean = data.get(position);
        // The day value goes through AppUtils.formatTimestampSec with a date pattern, so it is a
        // timestamp, not ready-made text as in LiveStatsAdapter.
        statsViewHolder.dayText.setText(AppUtils.formatTimestampSec("yyyy-MM-dd", bean.getStatisticsDay()));
        long partyTime = bean.getPartyTime();
        // Same split as the live adapter. For 7384: hours 2, minutes 123 - 120 = 3, seconds 7384 -
        // 7200 - 180 = 4, shown as 02:03:04.
        long hour = TimeUnit.SECONDS.toHours(partyTime);
        long minute = TimeUnit.SECONDS.toMinutes(partyTime) - TimeUnit.HOURS.toMinutes(hour);
        long second = partyTime - TimeUnit.HOURS.toSeconds(hour) - TimeUnit.MINUTES.toSeconds(minute);
        statsViewHolder.timeText.setText(String.format("%02d:%02d:%02d", hour, minute, second));
        statsViewHolder.incomeText.setText(String.valueOf(bean.getPartyIncome()));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_wait, parent, false);
        return new PartyStatsViewHolder(view);
    }

    public class PartyStatsViewHolder extends RecyclerView.ViewHolder {
        public TextView dayText;
        public TextView timeText;
        public TextView incomeText;

        public PartyStatsViewHolder(@NonNull View itemView) {
            super(itemView);
            dayText = itemView.findViewById(R.id.tv_time);
            // The duration view is tv_waitTime and the income goes into tv_callTime, as the field
            // names in this holder do not say.
            timeText = itemView.findViewById(R.id.tv_waitTime);
            incomeText = itemView.findViewById(R.id.tv_callTime);
        }
    }
}
