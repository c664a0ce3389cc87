/*
 * Adapter that lists daily live statistics: each row shows the day text as given, a duration in
 * seconds formatted as hh:mm:ss, and the income. The constructor supplies the list and the
 * context. Rows use the item_live_wait layout, and onBindViewHolder fills the holder's three text
 * views.
 */
package app.girl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.bean.LiveStatisticsBean;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class LiveStatsAdapter extends RecyclerView.Adapter {
    public List<LiveStatisticsBean> data;
    public Context context;

    public LiveStatsAdapter(List<LiveStatisticsBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StatsViewHolder statsViewHolder = (StatsViewHolder) holder;
        LiveStatisticsBean bean = data.get(position);
        statsViewHolder.dayText.setText(bean.getStatisticsDay());
        long callTime = bean.getLvbTime();
        // Splits the seconds into whole hours, the minutes left over and the seconds left over.
        // For 3725: hours 1, minutes 62 - 60 = 2, seconds 3725 - 3600 - 120 = 5, shown as
        // 01:02:05.
        long hour = TimeUnit.SECONDS.toHours(callTime);
        long minute = TimeUnit.SECONDS.toMinutes(callTime) - TimeUnit.HOURS.toMinutes(hour);
        long second = callTime - TimeUnit.HOURS.toSeconds(hour) - TimeUnit.MINUTES.toSeconds(minute);
        // %02d pads to two digits but does not cap them, so 100 hours or more shows three hour
        // digits.
        statsViewHolder.waitTimeText.setText(String.format("%02d:%02d:%02d", hour, minute, second));
        statsViewHolder.incomeText.setText(String.valueOf(bean.getIncome()));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_wait, parent, false);
        return new StatsViewHolder(view);
    }

    public class StatsViewHolder extends RecyclerView.ViewHolder {
        public TextView dayText;
        public TextView waitTimeText;
        public TextView incomeText;

        public StatsViewHolder(@NonNull View itemView) {
            super(itemView);
            // The ids do not match the field names: the duration goes into tv_waitTime and the
            // income into tv_callTime.
            dayText = itemView.findViewById(R.id.tv_time);
            waitTimeText = itemView.findViewById(R.id.tv_waitTime);
            incomeText = itemView.findViewById(R.id.tv_callTime);
        }
    }
}
