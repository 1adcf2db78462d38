/*
 * Pairs a bitmap with a Matrix and the touch-gesture state used to move, scale and rotate it. Each
 * constructor places the image centred in a screen-sized area by translating the matrix by half
 * the spare width and height. For example, a 400x600 image in a 1080x1920 area shifts by 340 and
 * 660. The gesture fields are public for outside code to update.
 */
package com.bm.personaltailor.bean;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;

/**
 * 存放正反面的Bitmap
 */
public class CustomBitmap {


    /**
     * Screen size comes first here and the image last, the reverse of the other constructors; the
     * centring result is the same.
     */
    public CustomBitmap(int screenWidth, int screenHeight, Bitmap image) {
        this.bitmap = image;
        int wid = screenWidth - image.getWidth();
        int hei = screenHeight - image.getHeight();
        // Integer division truncates toward zero: a spare width of 5 shifts by 2, and a spare
        // width of -5, when the image is wider than the area, shifts by -2.
        matrix.postTranslate(wid / 2, hei / 2);
    }

    public CustomBitmap(Bitmap image, int screenWidth, int screenHeight) {
        this.bitmap = image;

        int wid = image.getWidth();
        int hei = image.getHeight();
        matrix.postTranslate((screenWidth - wid) / 2, (screenHeight - hei) / 2);
    }

    public float oldRotation = 0.0F;// 用于第二个手指按下时候记录图片的旋转
    public float rotation = 0.0F;// 旋转角度

    public PointF startPoint = new PointF();// 手指按下去的原始坐标
    /**
     * The field initializers run before any constructor body, so the matrix exists when the
     * constructors above call postTranslate, even though it is declared after them.
     */
    public Matrix matrix = new Matrix();// 移动需要的矩阵
    private int id;// 图片的id 当被触摸时，要显示某些东西得用到该id
    /**
     * 0 for ordinary pictures, 1 for a template, 2 for stickers and similar added images.
     */
    public int type = 0; // 当type为0时，表示各种图片，type为1时，表示模板.type为2时代表贴图以及类似的添加图片
    public PointF midPoint;// 两个点之间的中心点
    public float startDis;// 两个点之间的距离变化
    /**
     * Defaults to false; only the five-argument constructor sets it together with its XingBean.
     */
    public boolean isShowPictureXing = false;// 位于该图片上的一定有一个星星，判断真否被选中,只有type为0时候该属性才能为true
    public XingBean xingBean;// 星星对象

    public CustomBitmap(Bitmap image, int screenWidth, int screenHeight, boolean isShowPictureXing, XingBean xingBean) {
        this.bitmap = image;
        this.isShowPictureXing = isShowPictureXing;
        this.xingBean = xingBean;
        int wid = image.getWidth();
        int hei = image.getHeight();
        matrix.postTranslate((screenWidth - wid) / 2, (screenHeight - hei) / 2);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Replacing the matrix discards the centring translation applied by the constructor.
     */
    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

}
