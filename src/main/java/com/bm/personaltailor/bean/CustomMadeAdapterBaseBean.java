/*
 * Holds the state of one item in the customisation editor: its kind, text or photo url, the loaded
 * bitmap, colours, the chosen typeface and the movable CustomBitmap placed on the canvas. Every
 * field is public and also has a plain accessor, so the two are interchangeable.
 */
package com.bm.personaltailor.bean;

import android.graphics.Bitmap;
import android.graphics.Typeface;

public class CustomMadeAdapterBaseBean {

    /**
     * Tells whether the item is text or an image; the other fields are read according to this
     * value.
     */
    public int type; //代表文本图片

    public String textTitle;

    public String photourl;  //代表图片地址
    /**
     * Stores the original width and height setting as a single int.
     */
    public int temp; //设置原始宽高

    public Bitmap bitmap; //保存图片

    /**
     * Stores a colour value as an int, separately from textViewColor.
     */
    public int phoneColor; // 保存字体

    /**
     * Starts at 0, so the first item counts as clicked until it is set.
     */
    public int clickIndex=0; // 保存被点击的Item项

    public int showXingNumber; // *隐藏星星数量

    public int textViewColor; // 保存颜色

    /**
     * Typeface chosen for the input text; null until set.
     */
    public Typeface mTypeface; //保存输入字体类型

    /**
     * Links the item to its on-canvas bitmap, which carries that bitmap's own matrix and gesture
     * state.
     */
    public CustomBitmap moveBitmap; // 移动的Bitmap

    public Typeface getmTypeface() {
        return mTypeface;
    }

    public void setmTypeface(Typeface mTypeface) {
        this.mTypeface = mTypeface;
    }

    public int getTextViewColor() {
        return textViewColor;
    }

    public void setTextViewColor(int textViewColor) {
        this.textViewColor = textViewColor;
    }

    public CustomBitmap getMoveBitmap() {
        return moveBitmap;
    }

    public void setMoveBitmap(CustomBitmap moveBitmap) {
        this.moveBitmap = moveBitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }


    public void setPhoneColor(int phoneColor) {
        this.phoneColor = phoneColor;
    }

    public int getPhoneColor() {
        return phoneColor;
    }


    public String getPhotourl() {
        return photourl;
    }

    public void setPhotourl(String photourl) {
        this.photourl = photourl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }


    public void setTextTitle(String title) {
        textTitle = title;
    }

    public String getTextTitle() {
        return textTitle;
    }


}
