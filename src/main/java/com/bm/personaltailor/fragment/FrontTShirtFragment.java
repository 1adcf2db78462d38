/*
 * Shows the front T-shirt artwork, decoded from a file path, and opens it in a full-screen popup
 * with a DrawingView2 when tapped. The three paths come from the constructor that takes them and
 * are read back from the fragment arguments in onCreateView, so a fragment recreated through the
 * no-arg constructor still finds them. Of the three, only artworkPositivePath is decoded: once for
 * the preview and once more on each tap. openPopWindow2 is a separate popup that shows a bitmap
 * with drag and pinch-zoom handled in a touch interceptor, using mid and distance for the
 * two-finger geometry.
 */
package com.bm.personaltailor.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.personaltailor.R;
import com.bm.personaltailor.bean.CustomBitmap;
import com.bm.personaltailor.view.DrawingView2;

/**
 * 文件名：FrontTShirtFragment
 * 功能描述：设计T恤的正面的Fragment
 */
@SuppressLint("ValidFragment")
public class FrontTShirtFragment extends Fragment implements View.OnClickListener {
    /**
     * Package-private rather than private because the generated binder assigns and clears it
     * directly.
     */
    @Bind(R.id.id_product_details_page_imageview)
    ImageView idProductDetailsPageImageview;
    /**
     * The one path actually decoded, both for the preview and for the popup opened on tap.
     */
    public String artworkPositivePath;
    public String enlargePositivePath;
    public String thumbnailPositivePath;
    /**
     * Preview bitmap, null when the file is missing or cannot be decoded; the image view then
     * shows nothing.
     */
    public Bitmap mBitmap;

    /**
     * Drawing view of the most recently opened popup; each tap replaces it with a new one.
     */
    public DrawingView2 topView;
    /**
     * Needed when the system recreates the fragment; the paths are then filled from the arguments
     * in onCreateView.
     */
    public FrontTShirtFragment() {
    }

    /**
     * The paths are set here and kept in the arguments, which a fragment recreated through the
     * no-arg constructor reads back. The ValidFragment lint warning on the class covers this
     * constructor with arguments.
     */
    public FrontTShirtFragment(String thumbnailPositivePath, String artworkPositivePath,String enlargePositivePath) {
        this.thumbnailPositivePath = thumbnailPositivePath;
        this.artworkPositivePath = artworkPositivePath;
        this.enlargePositivePath = enlargePositivePath;
        Bundle args = new Bundle();
        args.putString("thumbnailPositivePath", thumbnailPositivePath);
        args.putString("artworkPositivePath", artworkPositivePath);
        args.putString("enlargePositivePath", enlargePositivePath);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root and not attached here; the fragment manager adds the returned
        // view to its container.
        View view = inflater.inflate(R.layout.t_shirt_preview_fragment, null);
        // Must run before the image view is used below, or the field would still be null.
        ButterKnife.bind(this, view);
        // Argument values overwrite the fields set by the constructor; without arguments the
        // fields keep whatever they held.
        if (getArguments() != null) {
            thumbnailPositivePath = getArguments().getString("thumbnailPositivePath");
            artworkPositivePath = getArguments().getString("artworkPositivePath");
            enlargePositivePath = getArguments().getString("enlargePositivePath");
        }
        // Decoded at full size with no sampling options; the result is null for a missing or
        // undecodable file.
        mBitmap = BitmapFactory.decodeFile(artworkPositivePath);
        idProductDetailsPageImageview.setImageBitmap(mBitmap);
        // FIT_CENTER scales the image to fit inside the view while keeping its aspect ratio.
        idProductDetailsPageImageview.setScaleType(ImageView.ScaleType.FIT_CENTER);


        idProductDetailsPageImageview.setOnClickListener(this);


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound image field, so nothing may use it after the view is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // The preview image is the only view this fragment registers as a click target.
        switch (v.getId()) {
            case R.id.id_product_details_page_imageview:
                // A fresh bitmap is decoded on every tap instead of reusing mBitmap. A missing or
                // undecodable file opens nothing.
                Bitmap bitmap = BitmapFactory.decodeFile(artworkPositivePath);

                if (bitmap != null) {
                    readSdcardPath(bitmap);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Inflates the popup layout, shows it full screen, adds a DrawingView2 that receives the popup
     * and the bitmap's pixel width, and hands that view the bitmap wrapped with the display width
     * and height.
     */
    public void readSdcardPath(Bitmap bit) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.custom_fast_picture, null);
        // The last argument makes the popup focusable, so it receives key input such as back while
        // it is shown.
        PopupWindow mPopupWindow  = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);

        // Because the popup is MATCH_PARENT in both directions, the bottom gravity with zero
        // offsets makes it cover the window.
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        RelativeLayout idButtomRelative = (RelativeLayout) view.findViewById(R.id.id_relativeLayout);
        topView = new DrawingView2(getActivity(),mPopupWindow,bit.getWidth());
        idButtomRelative.addView(topView);


            // This local mBitmap shadows the field, so the preview bitmap field is left unchanged.
            CustomBitmap mBitmap = new CustomBitmap(bit,getActivity().getWindowManager().getDefaultDisplay().getWidth(),
                    (getActivity().getWindowManager().getDefaultDisplay().getHeight()));
            //储存到容器中
            topView.addBitmap(mBitmap);
    }
    /*点击整个页面退出当前详情
	 */
    public void openPopWindow2(Bitmap bitmap){

        //LayoutInflater来创建PopupWindow视图
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.custom_fast_picture, null);
        // The same popup layout is reused, but here only its ImageView is filled, with the bitmap
        // passed in.
        final ImageView imageView = (ImageView) view.findViewById(R.id.id_imageView);

        imageView.setImageBitmap(bitmap);
        //宽高填充屏幕
        final PopupWindow mPopupWindow  = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //触摸外部是否消失
        mPopupWindow.setFocusable(true);

        //显示 参照父View
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0,0);
        // Holds the gesture state for this popup only: the mode becomes DRAGMODE on the first
        // finger, ZOOMMODE on a second finger, and 0 when any extra finger lifts.
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener(){
            private ImageView mImageView = imageView;
            private Matrix mMatrix;
            private PointF mStarPt;
            private int mMode;
            private final int DRAGMODE = 1;
            private final int ZOOMMODE = 2;
            private float mStarDis;
            private PointF mMidPt;
            private Matrix mCurrMatrix;


            private PointF mDowmPt;  // 记录Down时候的点

            {
                mStarPt = new PointF(); // 我们要分什么模式先定义变量
                mMidPt = new PointF();
                mMatrix = new Matrix();
                mCurrMatrix = new Matrix();
                mDowmPt = new PointF();
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Masking removes the pointer index bits, so ACTION_POINTER_DOWN and
                // ACTION_POINTER_UP match whichever finger caused them.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {


                    case MotionEvent.ACTION_DOWN:                 // 一点触屏就会执行这里
                        // MATRIX scale type makes the view draw with the matrix set on each move
                        // instead of its layout scaling.
                        mImageView.setScaleType(ImageView.ScaleType.MATRIX); // 设置imageview的
                        // scaleType属性
                        mMode = DRAGMODE;
                        mStarPt.set(event.getX(), event.getY());  // 记录拖动的点
                        mCurrMatrix = mImageView.getImageMatrix(); // 记录当前图片的matrix

                        mDowmPt.set(event.getX(), event.getY());  // 記錄down時的點
                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:         // 二点触屏就会执行这里
                        mMode = ZOOMMODE;
                        // Starting finger gap; each zoom step divides the new gap by this value.
                        mStarDis = distance(event);
                        mMidPt = mid(event);
                        mCurrMatrix = mImageView.getImageMatrix();
                        break;

                    case MotionEvent.ACTION_MOVE:

                        if (mMode == DRAGMODE) {                  // 拖动的时候执行这里
                            // The offset is measured from the previous move event because mStarPt
                            // is reset after each move. For example, a move from (100,200) to
                            // (110,205) gives dx 10 and dy 5.
                            float dx = event.getX() - mStarPt.x;
                            float dy = event.getY() - mStarPt.y;
                            mMatrix.set(mCurrMatrix);
                            mMatrix.postTranslate(dx, dy);
                            mStarPt.set(event.getX(), event.getY());
                        } else if (mMode == ZOOMMODE) {
                            float endDis = distance(event);

                            // Gaps of 10 pixels or less are ignored, so a tiny or zero starting
                            // distance never becomes the base of a scale ratio.
                            if (endDis > 10f) {
                                // For example, fingers 200 px apart that move to 250 px give 1.25.
                                // Storing endDis at the end of the step makes the next ratio
                                // relative to this move.
                                float fScale = endDis / mStarDis; // 得到缩放倍数
                                mMatrix.set(mCurrMatrix);
                                int dw = mImageView.getDrawable().getBounds().width();//获取的是Drawable的宽度

                                //获取图片现在的宽度
                                Matrix m = mImageView.getImageMatrix();
                                // getValues fills the first nine entries, and values[0] is the
                                // horizontal scale.
                                float[] values = new float[10];
                                m.getValues(values);
                                float sx = values[0];
                                int cw = (int)(dw * sx);
                                // Integer division sets the cap. With dw 400, a scale of 3.5 gives
                                // cw 1400 and 1400/400 = 3, so any zoom is applied; a scale of 4
                                // gives 4, so only shrinking (fScale < 1) is allowed.
                                if(cw/dw<=3){
                                    mMatrix.postScale(fScale, fScale, mMidPt.x,mMidPt.y);  // 缩放点为中心
                                }else{
                                    if(fScale<1){

                                        mMatrix.postScale(fScale, fScale, mMidPt.x, mMidPt.y);
                                    }
                                }



                                mStarDis = endDis;
                            }
                        }

                        // Applied on every move; in mode 0 mMatrix keeps its last value, so the
                        // image stays where it was.
                        mImageView.setImageMatrix(mMatrix);
                        break;


                    case MotionEvent.ACTION_POINTER_UP:           // 多点松开的时候执行这里
                        // After one finger of a pinch lifts, the remaining finger neither drags
                        // nor zooms until a new ACTION_DOWN.
                        mMode = 0;
                        break;

                    case MotionEvent.ACTION_UP:

                        // Exact float equality, so only an up event at exactly the down position
                        // dismisses the popup; any movement keeps it open.
                        if (mDowmPt.x == event.getX() && mDowmPt.y == event.getY()) {

                            mPopupWindow.dismiss();
                        }
                        break;
                }
                // Returning false leaves the touch for the popup's normal handling as well.
                return false;
            }
        });
    }

    // 求中点
    public PointF mid(MotionEvent event) {
        // Uses pointers 0 and 1 only; for example (100,100) and (300,200) give (200,150).
        float x = event.getX(1) + event.getX(0);
        float y = event.getY(1) + event.getY(0);
        return new PointF(x / 2, y / 2);
    }
    // 触屏两点时计算相距多少个像素点
    public float distance(MotionEvent event) {
        // Straight-line gap between pointers 0 and 1; for example (0,0) and (30,40) give 50.
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }
            /**
             * Display height in pixels; it needs the fragment to be attached, since it goes
             * through getActivity.
             */
            public int getWindomHeight(){
                return getActivity().getWindowManager().getDefaultDisplay().getHeight();
    }
}
