/*
 * Shows a fixed list of guard privileges: one row per entry of the guard_text string array, with
 * the matching guard_text_content entry as its description and one of six drawable icons. style
 * chooses between two row layouts, and both must provide the same three view ids.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;

import java.util.ArrayList;
import java.util.List;

public class GuardPrivilegeAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * The icon at index i pairs with the title and content at index i. The constructor fills six
     * entries in order.
     */
    public List<Integer> iconIds;
    public String[] titles;
    public String[] contents;
    /**
     * 1 selects the dialog row layout and any other value the regular one.
     */
    public int style = 0;

    public GuardPrivilegeAdapter(Context context, int style) {
        this.context = context;
        this.style = style;
        this.iconIds = new ArrayList();
        this.titles = context.getResources().getStringArray(R.array.guard_text);
        this.contents = context.getResources().getStringArray(R.array.guard_text_content);
        this.iconIds.add(Integer.valueOf(R.drawable.guard1));
        this.iconIds.add(Integer.valueOf(R.drawable.guard2));
        this.iconIds.add(Integer.valueOf(R.drawable.guard3));
        this.iconIds.add(Integer.valueOf(R.drawable.guard4));
        this.iconIds.add(Integer.valueOf(R.drawable.guard5));
        this.iconIds.add(Integer.valueOf(R.drawable.guard6));
    }

    @Override
    public int getItemCount() {
        // The count comes from titles, so contents and iconIds are read at the same positions and
        // need at least as many entries.
        return this.titles.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        PrivilegeHolder privilegeHolder = (PrivilegeHolder) holder;
        privilegeHolder.icon.setImageResource(this.iconIds.get(i).intValue());
        privilegeHolder.title.setText(this.titles[i]);
        privilegeHolder.content.setText(this.contents[i]);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Example: style 1 inflates item_dialog_guard_privilege, while style 0 or 2 inflates
        // item_guard_privilege.
        return new PrivilegeHolder(this.style == 1 ? LayoutInflater.from(this.context).inflate(R.layout.item_dialog_guard_privilege, parent, false) : LayoutInflater.from(this.context).inflate(R.layout.item_guard_privilege, parent, false));
    }

    /**
     * Holds the icon, title and content views, found by ids that both row layouts share.
     */
    public class PrivilegeHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView content;

        public PrivilegeHolder(View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.iv);
            this.title = (TextView) itemView.findViewById(R.id.tv_1);
            this.content = (TextView) itemView.findViewById(R.id.tv_2);
        }
    }
}
