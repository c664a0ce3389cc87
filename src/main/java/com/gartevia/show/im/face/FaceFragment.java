/*
 * The emoji panel of the chat input: pages of rowCount x columnCount cells, the emojis of
 * EmojiHelper.emojis and, in each page's last cell, a delete key. A tap is handed to
 * app.photo.emoji.EmojiItemClickListener, which edits the input through the listener set here.
 */
package com.gartevia.show.im.face;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import app.photo.emoji.EmojiHelper;
import app.photo.emoji.EmojiItem;
import app.photo.emoji.EmojiItemClickListener;
import app.photo.emoji.EmojiPageListener;

public class FaceFragment extends Fragment {

    public interface OnEmojiClickListener {
    }

    public interface SelectListener extends OnEmojiClickListener {
    }

    public OnEmojiClickListener listener;
    public int columnCount = 7;
    public int rowCount = 3;

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewPager viewPager = new ViewPager(inflater.getContext());
        viewPager.setId(View.generateViewId());
        final List<List<EmojiItem>> pages = new ArrayList<>();
        int perPage = columnCount * rowCount - 1;
        List<EmojiItem> emojis = EmojiHelper.emojis;
        for (int i = 0; i < emojis.size(); i += perPage) {
            pages.add(new ArrayList<>(emojis.subList(i, Math.min(i + perPage, emojis.size()))));
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup pager, int position) {
                GridView gridView = createPage(pages.get(position));
                pager.addView(gridView);
                return gridView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup pager, int position, @NonNull Object object) {
                pager.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new EmojiPageListener(this));
        return viewPager;
    }

    public GridView createPage(final List<EmojiItem> items) {
        GridView gridView = new GridView(getContext());
        gridView.setNumColumns(columnCount);
        final int cellSize = EmojiHelper.emojiSize;
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return columnCount * rowCount;
            }

            @Override
            public Object getItem(int position) {
                return position < items.size() ? items.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, cellSize));
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                if (position == getCount() - 1) {
                    imageView.setImageResource(android.R.drawable.ic_input_delete);
                } else if (position < items.size()) {
                    imageView.setImageBitmap(items.get(position).getIcon());
                } else {
                    imageView.setImageDrawable(null);
                }
                return imageView;
            }
        });
        final EmojiItemClickListener clickListener = new EmojiItemClickListener(this, items);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            if (position < items.size() || position == columnCount * rowCount - 1) {
                clickListener.onItemClick(parent, view, position, id);
            }
        });
        return gridView;
    }
}
