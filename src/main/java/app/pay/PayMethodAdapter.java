/*
 * Lists payment methods with icon and name, and highlights the one at selectedPosition. The layout
 * mode chooses whether rows keep the item layout's width or take a third of the screen width. Each
 * bound row gets a PayMethodClickListener that reads the listener and context here, writes
 * selectedPosition back, and then refreshes the list.
 */
package app.pay;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.bean.PayMethodBean;

import app.util.ImageLoader;

import java.util.List;

public class PayMethodAdapter extends RecyclerView.Adapter {
    public Context context;
    //0 使用布局宽度 其他 屏幕宽度的1/3
    public int layoutMode = 0;
    /**
     * -1 matches no row, so nothing is highlighted until a method is clicked.
     */
    public int selectedPosition = -1;
    public List<PayMethodBean> methods;
    public OnPayMethodSelectedListener listener;

    public PayMethodAdapter(List<PayMethodBean> beans, Context context, int mode) {
        methods = beans;
        this.context = context;
        layoutMode = mode;
    }


    public void refresh() {
        notifyDataSetChanged();
    }


    public class PayMethodViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView label;
        public LinearLayout background;

        public PayMethodViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.iv);
            label = itemView.findViewById(R.id.tv);
            background = itemView.findViewById(R.id.lin_bg);
        }
    }


    /**
     * Inflates with the stored context rather than the parent's.
     */
    public PayMethodViewHolder createViewHolder(ViewGroup container) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_paymeth, container, false);
        if (layoutMode == 0) {
            return new PayMethodViewHolder(view);
        } else {
            // These params are non-null because inflating with a parent and attachToRoot false
            // sets them from the parent.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Needs an Activity context because of the cast. Integer division drops the remainder,
            // so a display 1080 or 1081 pixels wide gives rows 360 pixels wide.
            params.width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() / 3;
            view.setLayoutParams(params);
            return new PayMethodViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        return methods.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PayMethodViewHolder viewHolder = (PayMethodViewHolder) holder;
        PayMethodBean method = methods.get(position);
        ImageLoader.getInstance().displayImage(context, viewHolder.icon, method.getPayImg());
        viewHolder.label.setText(method.getName());

        // Each bind sets one of the two backgrounds, so a recycled row never keeps a stale
        // highlight.
        if (selectedPosition == position) {
            viewHolder.background.setBackgroundResource(R.drawable.top_select_bg);
        } else {
            viewHolder.background.setBackgroundResource(R.drawable.top_unselect_bg);
        }

        // A new listener is made on each bind, holding this method and position.
        viewHolder.itemView.setOnClickListener(new PayMethodClickListener(this, method, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }


    public interface OnPayMethodSelectedListener {
        /**
         * The value passed is the method's pay id, not a row position.
         */
        void onSelected(int payMethod);
    }

    public void setOnItemClickListener(OnPayMethodSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * This constructor leaves layoutMode at 0, so rows keep the layout's own width.
     */
    public PayMethodAdapter(List<PayMethodBean> beans, Context context) {
        methods = beans;
        this.context = context;
    }
}
