/*
 * Shows AllChapterData rows in a RecyclerView and reports taps on them. Each row shows the chapter
 * name, a second line taken by position from the chapter_text string array, and the label given to
 * the constructor. Each row keeps its data object as the view tag, and the shared click handler
 * reads it back and hands it to the registered listener.
 */
package com.example.eli.lunyu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.eli.lunyu.R;
import com.example.eli.lunyu.data.AllChapterData;

import java.util.List;

public class AllChapterAdapter extends RecyclerView.Adapter<AllChapterAdapter.MyViewHolder> implements View.OnClickListener {

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private List<AllChapterData> mDatas;
    private Context mContext;
    private String mLabel;
    private LayoutInflater inflater;
    String[] text;

    public AllChapterAdapter(Context context, List<AllChapterData> mDatas,String label) {
        super();
        mContext = context;
        this.mDatas = mDatas;
        mLabel = label;
        inflater = LayoutInflater.from(mContext);
        // Loaded once; row i takes entry i of this array as its second line.
        text = context.getResources().getStringArray(R.array.chapter_text);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.txtName.setText(mDatas.get(position).getChaptername());
        // Rows past the end of the array, such as position 5 when the array holds 5 entries,
        // repeat the chapter name instead.
        if(position < text.length) {
            holder.txtNameTwo.setText(text[position]);
        }else{
            holder.txtNameTwo.setText(mDatas.get(position).getChaptername());
        }
        // Every row gets the same label, the one passed to the constructor.
        holder.txtNameTap.setText(mLabel);
        // onClick reads this tag back, so it is reset on every bind to match the row now shown in
        // a reused view.
        holder.itemView.setTag(mDatas.get(position));
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.mOnItemClickListener = listener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_all_chapter, parent, false);
        // One adapter-wide handler serves every row, and the row is told apart by its tag, not by
        // its position.
        view.setOnClickListener(this);
        return new MyViewHolder(view);
    }

    @Override
    public void onClick(View v) {
        // Taps made before a listener is set are ignored.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (AllChapterData) v.getTag());
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, AllChapterData data);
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
