/*
 * A compound view that inflates custom_small_button into itself and fills an image, a main title
 * and a smaller second title from the Small_Button attributes btn_pic, btn_name and
 * btn_name_small. Every value is read once in the constructor.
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

public class CustomSmallButton extends RelativeLayout {
    private ImageView imageView;
    private TextView title,titleSmall;

    public CustomSmallButton(Context context, AttributeSet attrs) {
        super(context,attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_small_button, this, true);
        imageView = findViewById(R.id.img_small_button);
        // The main title reuses the txt_big_title id, so custom_small_button must declare a view
        // with that id; otherwise title is null and the setText calls below throw.
        title = findViewById(R.id.txt_big_title);
        titleSmall = findViewById(R.id.txt_small_title);
        TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.Small_Button);
        if (attributes != null) {
            // A missing or empty string clears that text.
            String titleTxt = attributes.getString(R.styleable.Small_Button_btn_name);
            if (!TextUtils.isEmpty(titleTxt)) {
                title.setText(titleTxt);
            } else {
                title.setText("");
            }
            // The second title follows the same rule as the first: a missing or empty string
            // clears it.
            String titleTxtSmall = attributes.getString(R.styleable.Small_Button_btn_name_small);
            if (!TextUtils.isEmpty(titleTxtSmall)) {
                titleSmall.setText(titleTxtSmall);
            } else {
                titleSmall.setText("");
            }
            // -1 marks an absent attribute, so when btn_pic isn't set the image declared in the
            // layout is kept.
            int imageResource = attributes.getResourceId(R.styleable.Small_Button_btn_pic,-1);
            if (imageResource != -1) {
                imageView.setImageResource(imageResource);
            }
            // Recycling releases the TypedArray, so every attribute must be read before this call.
            attributes.recycle();
        }
    }
}
