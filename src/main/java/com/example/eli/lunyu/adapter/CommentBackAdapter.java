/*
 * Lists CommentBackBean items, each row showing name, content and time, and passes a tap on a row
 * to the registered listener as that row's position. It inflates item_comment_back, and every
 * holder hides the star count and star icon, so the star area shows no data here. The position is
 * stored as the view tag when a row is bound and read back in onClick.
 */
package com.example.eli.lunyu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.eli.lunyu.R;
import com.example.eli.lunyu.data.CommentBackBean;

import java.util.List;

public class CommentBackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private List<CommentBackBean> mDatas;
     Context mContext;

    public CommentBackAdapter(Context context, List<CommentBackBean> datas) {
        super();
        mContext = context;
        this.mDatas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_back, parent, false);
        view.setOnClickListener(this);
        return new MyViewHolder(view);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag is the Integer set in onBindViewHolder, and the cast unboxes it back to an
            // int.
            mOnItemClickListener.onItemClick(v, (int)v.getTag());
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        viewHolder.tvName.setText(mDatas.get(position).getName());
        viewHolder.tvContent.setText(mDatas.get(position).getContent());
        viewHolder.tvTime.setText(mDatas.get(position).getTime());
        // This is the position at bind time and changes only when the row is bound again.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName,tvContent,tvTime,tvStartNum;
        LinearLayout layoutStart;
        ImageView imageViewStart;


        public MyViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.txt_name);
            tvContent = view.findViewById(R.id.txt_content);
            tvTime = view.findViewById(R.id.txt_time);
            tvStartNum = view.findViewById(R.id.txt_start_num);
            // The star count is set to GONE so it takes no space, while the icon is set to
            // INVISIBLE, which keeps its space so the row's layout does not shift.
            tvStartNum.setVisibility(View.GONE);
            imageViewStart = view.findViewById(R.id.img_start);
            imageViewStart.setVisibility(View.INVISIBLE);
            layoutStart = view.findViewById(R.id.layout_start);
        }
    }
}
