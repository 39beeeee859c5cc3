/*
 * A compound view that inflates custom_big_button into itself and fills its image and title from
 * the Big_Button attributes btn_pic and btn_name. Both are read once in the constructor, and
 * nothing here changes them afterwards.
 */
package com.example.eli.lunyu.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.eli.lunyu.R;

public class CustomBigButton extends RelativeLayout {
    private ImageView imageView;
    private TextView title;
    /**
     * The only constructor takes an AttributeSet, so code that creates this view must supply
     * attributes, as XML inflation does.
     */
    public CustomBigButton(Context context, AttributeSet attrs ) {
        super(context,attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_big_button, this, true);
        imageView = findViewById(R.id.img_big_button);
        title = findViewById(R.id.txt_big_title);
        TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.Big_Button);
        if (attributes != null) {
            // A missing or empty title clears the text.
            String titleTxt = attributes.getString(R.styleable.Big_Button_btn_name);
            if (!TextUtils.isEmpty(titleTxt)) {
                title.setText(titleTxt);
            } else {
                title.setText("");
            }
            // -1 marks an absent attribute, so when btn_pic isn't set the image declared in the
            // layout is kept.
            int imageResource = attributes.getResourceId(R.styleable.Big_Button_btn_pic,-1);
            if (imageResource != -1) {
                imageView.setImageResource(imageResource);
            }
            // Returns the TypedArray to the framework, so every attribute must be read before this
            // call.
            attributes.recycle();
        }
    }
}
