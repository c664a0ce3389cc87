/*
 * Shows a short nation list as tiles with flag and name only, using the same selection scheme as
 * CountryAdapter. The tile at selectedPosition shows a check icon. HotCountryClickListener moves
 * the selection and forwards the nation to clickListener. A null list is shown as empty.
 */
package app.login.country;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.NationBean;

import app.util.ImageLoader;

import java.util.List;

public class HotCountryAdapter extends RecyclerView.Adapter {
    public List<NationBean> nations;
    /**
     * The constructor does not set it; onCreateViewHolder takes it from the parent, which happens
     * before any bind uses it.
     */
    public Context context;
    public HotCountryAdapter.OnHotCountryClickListener clickListener;
    /**
     * -1 means no tile is checked; only HotCountryClickListener changes it.
     */
    public int selectedPosition = -1;

    public HotCountryAdapter(List<NationBean> nations) {
        this.nations = nations;

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so no bind ever reads it.
        return nations == null ? 0 : nations.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotCountryAdapter.HotCountryViewHolder viewHolder = (HotCountryAdapter.HotCountryViewHolder) holder;
        NationBean nationBean = nations.get(position);

        // Uses the same flag address as the full list: resource base URL, then /upload/, then the
        // flag file name.
        ImageLoader.getInstance().load(context, viewHolder.flagImage, MyApplication.instance.getInitBean().getUrl().getResUrl() + "/upload/" + nationBean.getNationFlag());
        viewHolder.nameText.setText(nationBean.getAreaName().get(1));

        // Both visibilities are set because holders are recycled; a reused tile would otherwise
        // keep an old check icon.
        if (position == selectedPosition) {
            viewHolder.checkedIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkedIcon.setVisibility(View.GONE);
        }
        // A new listener is made on each bind so that it carries this tile's position.
        viewHolder.itemView.setOnClickListener(new HotCountryClickListener(this, position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Taking the context from the parent means the adapter needs none when it is built.
        context = parent.getContext();
        return new HotCountryAdapter.HotCountryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_country_hot, parent, false));
    }

    /**
     * Gets the nation the user tapped. The owner sets it on clickListener.
     */
    public interface OnHotCountryClickListener {
        void onHotCountryClick(NationBean nation);
    }

    public class HotCountryViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView checkedIcon;
        public ImageView flagImage;

        public HotCountryViewHolder(View itemView) {
            super(itemView);
            flagImage = (ImageView) itemView.findViewById(R.id.iv_img);
            nameText = (TextView) itemView.findViewById(R.id.tv);
            checkedIcon = (TextView) itemView.findViewById(R.id.tv_countryYes);
        }
    }
}
