/*
 * Shows a comment list with one extra leading row: position 0 uses item_first_recycler and holds
 * no data, and position n shows comment n - 1, so the count is the data size plus one. Each
 * comment row shows name, content, time and a star count, with a filled star when the comment's
 * objectId is in a list read from SaveStartListUtil at construction. Tapping the star area of a
 * comment not in that list shows the count plus one, fills the icon and calls the star listener.
 * Tapping a row passes its position to the row listener.
 */
package com.example.eli.lunyu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.eli.lunyu.R;
import com.example.eli.lunyu.data.CommentBean;
import com.example.eli.lunyu.utils.SaveStartListUtil;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private OnStartImageItemClickListener onStartImageItemClickListener = null;
    /**
     * Holds the objectIds that decide each row's star icon; it is assigned only in the
     * constructor, and this adapter never adds to it.
     */
    private ArrayList<String> list = new ArrayList<>();
    private List<CommentBean> mDatas;
    Context mContext;

    /**
     * Only position 0 gets FIRST_ITEM. Every other position gets OTHER_ITEM.
     */
    private static final int FIRST_ITEM = 1;
    private static final int OTHER_ITEM = 2;

    public RecyclerViewAdapter(Context context, List<CommentBean> datas) {
        super();
        mContext = context;
        this.mDatas = datas;
        list = SaveStartListUtil.getSearchArrayList(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view = null;
        // The header view also gets the click handler, so tapping it reports position 0 to the row
        // listener.
        if (viewType == FIRST_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_first_recycler, parent, false);
            view.setOnClickListener(this);
            holder = new MyFirstViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler, parent, false);
            view.setOnClickListener(this);
            holder = new MyViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int)v.getTag());
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.mOnItemClickListener = listener;
    }
    public void setOnStartImgItemClickListener(OnStartImageItemClickListener listener){
        this.onStartImageItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return FIRST_ITEM;
        }
        return OTHER_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            // The data index is position - 1 because position 0 is the header; for example,
            // position 3 shows mDatas.get(2).
            viewHolder.tvName.setText(mDatas.get(position - 1).getName());
            viewHolder.tvContent.setText(mDatas.get(position - 1).getContent());
            viewHolder.tvTime.setText(mDatas.get(position - 1).getTime());
            viewHolder.tvStartNum.setText(mDatas.get(position - 1).getStartNum());
            String numStr =  mDatas.get(position - 1).getStartNum();
            // An empty star count is read as 0 so parseInt has a number to parse; any other text
            // must already be a valid integer.
            if(numStr.length() == 0){
                numStr = "0";
            }
            Log.e("numStart","--------" + numStr);
            Log.e("numStart----1","--------" + Integer.parseInt(numStr));
            // The count this row shows once starred, fixed at bind time; for example, a stored "4"
            // gives 5.
            final int numStart = Integer.parseInt(numStr) + 1;
            Log.e("numStart----2","--------" + numStart);
            // A new listener is set on each bind so that it captures this row's position and
            // numStart.
            viewHolder.layoutStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击数字改变，图标改变。
                    if (!list.contains(mDatas.get(position - 1).getObjectId())) {
                        // Only the views change here; mDatas and the id list are left as they
                        // were, so a later rebind shows the stored values unless the listener
                        // updates them.
                        viewHolder.tvStartNum.setText("" + numStart);
                        viewHolder.imageViewStart.setImageResource(R.drawable.start_yes);
                        // The star listener must be set before any star tap reaches this point; it
                        // receives the adapter position, so the comment is at position - 1.
                        onStartImageItemClickListener.onStartItemClick(v, position, numStart);
                    }
                }
            });
            // The icon is set both ways on every bind, because a reused view may still show
            // another row's filled star.
            if (list.contains(mDatas.get(position - 1).getObjectId())) {
                viewHolder.imageViewStart.setImageResource(R.drawable.start_yes);
            } else {
                viewHolder.imageViewStart.setImageResource(R.drawable.start);
            }
            // Both row kinds store their adapter position as the tag, and onClick unboxes it for
            // the row listener.
            viewHolder.itemView.setTag(position);

        } else if (holder instanceof MyFirstViewHolder) {
            holder.itemView.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the header row, so an empty list still shows the header.
        return mDatas.size() + 1;
    }

    public interface OnStartImageItemClickListener {
        void onStartItemClick(View view, int position, int numStart);
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    class MyFirstViewHolder extends RecyclerView.ViewHolder {

        public MyFirstViewHolder(View view) {
            super(view);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvContent, tvTime, tvStartNum;
        LinearLayout layoutStart;
        ImageView imageViewStart;

        public MyViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.txt_name);
            tvContent = view.findViewById(R.id.txt_content);
            tvTime = view.findViewById(R.id.txt_time);
            tvStartNum = view.findViewById(R.id.txt_start_num);
            imageViewStart = view.findViewById(R.id.img_start);
            layoutStart = view.findViewById(R.id.layout_start);
        }
    }
}
