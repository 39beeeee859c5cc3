/*
 * Shows a list of Chapter rows in a RecyclerView, one name per row, and reports taps to one
 * optional listener. onCreateViewHolder inflates each row and registers the adapter itself as its
 * click handler, onBindViewHolder writes the name and stores the row's Chapter as the view's tag,
 * and onClick reads that tag and passes its detailid on. The list is held by reference, so later
 * changes to it appear only after the adapter is notified.
 */
package com.example.eli.lunyu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.eli.lunyu.R;
import com.example.eli.lunyu.data.Chapter;

import java.util.List;

/**
 * Section list of one chapter. A tap hands the listener the row's detailid.
 */
public class DetailChapterAdapter extends RecyclerView.Adapter<DetailChapterAdapter.MyViewHolder> implements View.OnClickListener {

    /**
     * Null until setOnItemClickListener is called; taps before that are ignored.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private List<Chapter> mDatas;
    private LayoutInflater inflater;

    public DetailChapterAdapter(Context context, List<Chapter> mDatas) {
        super();
        this.mDatas = mDatas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.txtName.setText(mDatas.get(position).getName());
        // onClick reads the row's Chapter back from this tag.
        holder.itemView.setTag(mDatas.get(position));
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_detail_chapter, parent, false);
        // One shared handler serves every row; it finds the row from the view's tag, not the
        // holder position, so a recycled view reports whichever Chapter was bound to it last.
        view.setOnClickListener(this);
        return new MyViewHolder(view);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag was set in onBindViewHolder, so it holds the Chapter bound to this view when
            // the tap happens.
            mOnItemClickListener.onItemClick(v, ((Chapter) v.getTag()).getDetailid());
        }
    }

    /**
     * Callback given the tapped view and that row's detailid string.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String data);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtName;

        public MyViewHolder(View view) {
            super(view);
            // The TextView is looked up once per holder and reused on every rebind.
            txtName = view.findViewById(R.id.txt_chapter_name);
        }
    }
}
