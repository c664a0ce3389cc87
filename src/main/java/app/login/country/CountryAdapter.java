/*
 * Shows the full nation list as rows with flag, name and dialing code, and marks the row at
 * selectedPosition with a check icon. Each row gets a CountryItemClickListener. That listener
 * moves the selection, redraws the list and forwards the picked nation to clickListener, which the
 * owner sets on the public field.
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

public class CountryAdapter extends RecyclerView.Adapter {

    /**
     * Must not be null, because getItemCount reads its size directly.
     */
    public List<NationBean> nations;
    public Context context;
    public OnCountryClickListener clickListener;
    /**
     * -1 means no row is checked; only CountryItemClickListener changes it.
     */
    public int selectedPosition = -1;

    public CountryAdapter(List<NationBean> nations, Context context) {
        this.nations = nations;
        this.context = context;

    }

    @Override
    public int getItemCount() {
        return nations.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CountryViewHolder viewHolder = (CountryViewHolder) holder;
        NationBean nationBean = nations.get(position);
        // The flag address is the resource base URL, then /upload/, then the nation's flag file
        // name.
        ImageLoader.getInstance().load(context, viewHolder.flagImage, MyApplication.instance.getInitBean().getUrl().getResUrl() + "/upload/" + nationBean.getNationFlag());
        viewHolder.nameText.setText(nationBean.getAreaName().get(1));
        viewHolder.phoneText.setText("+" + nationBean.getCountryCode());
        // A new listener is made on each bind so that it carries this row's position; a rebind
        // replaces it.
        viewHolder.itemView.setOnClickListener(new CountryItemClickListener(this, position));

        // Both visibilities are set because holders are recycled; a reused row would otherwise
        // keep an old check icon.
        if (selectedPosition == position) {
            viewHolder.checkedIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkedIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // so the layout's size parameters apply.
        return new CountryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_country, parent, false));
    }

    /**
     * Gets the nation the user tapped. The owner sets it on clickListener.
     */
    public interface OnCountryClickListener {
        void onCountryClick(NationBean nation);
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView phoneText;
        public TextView checkedIcon;
        public ImageView flagImage;

        public CountryViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_countryName);
            phoneText = (TextView) itemView.findViewById(R.id.tv_countryPhone);
            checkedIcon = (TextView) itemView.findViewById(R.id.tv_countryYes);
            flagImage = (ImageView) itemView.findViewById(R.id.iv_country);
        }
    }
}
