/*
 * Shows CustomListBean items with the same row layout and view ids as the chapter list, filling
 * name, text and label from each bean. The bean is kept as the row's view tag, and the single
 * click handler reads it back and passes it to the listener. The listener may throw IOException,
 * which the adapter catches and prints, so the exception does not leave onClick.
 */
package com.example.eli.lunyu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.eli.lunyu.R;
import com.example.eli.lunyu.data.CustomListBean;

import java.io.IOException;
import java.util.List;

public class CustomListAdapter extends RecyclerView.Adapter<CustomListAdapter.MyViewHolder> implements View.OnClickListener {

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private List<CustomListBean> mDatas;
    private Context mContext;
    private LayoutInflater inflater;

    public CustomListAdapter(Context context, List<CustomListBean> mDatas) {
        super();
        mContext = context;
        this.mDatas = mDatas;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.txtName.setText(mDatas.get(position).getName());
        holder.txtNameTwo.setText(mDatas.get(position).getText());
        // Unlike the chapter list, the small label on each row comes from that row's own bean.
        holder.txtNameTap.setText(mDatas.get(position).getLabel());
        holder.itemView.setTag(mDatas.get(position));
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses item_all_chapter, so MyViewHolder looks up the same three ids as the chapter
        // adapter's holder.
        View view = inflater.inflate(R.layout.item_all_chapter, parent, false);
        view.setOnClickListener(this);
        return new MyViewHolder(view);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // Only an IOException from the listener is caught and printed here; unchecked
            // exceptions still reach the caller of onClick.
            try {
                mOnItemClickListener.onItemClick(v, (CustomListBean) v.getTag());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, CustomListBean data) throws IOException;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtName,txtNameTwo,txtNameTap;

        public MyViewHolder(View view) {
            super(view);
            txtName = view.findViewById(R.id.item_name);
            txtNameTwo = view.findViewById(R.id.item_name_text);
            txtNameTap = view.findViewById(R.id.item_name_small);
        }
    }
}
