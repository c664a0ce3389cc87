/*
 * RecyclerView adapter that shows one row per entry of a list supplied by the caller, inflating
 * the same item layout as the choiceness list.
 */
package app.live.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.gartevia.show.R;
import com.gartevia.show.bean.ListDataBean;

import java.util.List;

public class ChoicenessPreviewAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<ListDataBean> items;

    /**
     * The list is kept by reference, so the caller's later changes show up once the adapter is
     * notified. A null list makes getItemCount throw.
     */
    public ChoicenessPreviewAdapter(Context context, List<ListDataBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChoicenessPreviewViewHolder h = (ChoicenessPreviewViewHolder) holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context, not the parent's. attachToRoot is false
        // because RecyclerView attaches the view.
        View itemView = LayoutInflater.from(context).inflate(R.layout.fragment_choiceness_item, parent, false);
        return new ChoicenessPreviewViewHolder(itemView);
    }

    public class ChoicenessPreviewViewHolder extends RecyclerView.ViewHolder {

        public ChoicenessPreviewViewHolder(View itemView) {
            super(itemView);

            ImageView headImg = itemView.findViewById(R.id.iv_headImg);
            ImageView status = itemView.findViewById(R.id.iv_status);
            TextView name = itemView.findViewById(R.id.tv_name);
            TextView countryName = itemView.findViewById(R.id.tv_countryName);
            LottieAnimationView callView = itemView.findViewById(R.id.lottie_call);
            ImageView smallImg = itemView.findViewById(R.id.iv_smallImg);
            CardView cardView = itemView.findViewById(R.id.cardView);
        }
    }
}
