/*
 * Shows the back-side preview image for a T-shirt design and opens a full-screen editor popup when
 * the image is tapped. The constructor with arguments stores its paths in the arguments Bundle,
 * and onCreateView reads them back from there. When minId is empty the artwork file is shown;
 * otherwise the file named by maxId is shown. A tap decodes the chosen file again and
 * readSdcardPath places it in a DrawingView2 inside a PopupWindow. openPopWindow2 shows a popup
 * with drag and pinch zoom, using the mid and distance helpers.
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
import android.text.TextUtils;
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
import com.bm.personaltailor.util.BitmapUtils;
import com.bm.personaltailor.view.DrawingView2;

public class BackTShirtFragment extends Fragment implements View.OnClickListener{
    /**
     * Set by the ButterKnife binder in onCreateView and cleared in onDestroyView, so it is null
     * outside that span.
     */
    @Bind(R.id.id_product_details_page_imageview)
    ImageView idProductDetailsPageImageview;
    public String path;
    public DrawingView2 topView;
    public Bitmap mBitmap;
    public String artworkNoPositivePath;
    public String enlargeNoPositivePath;
    /**
     * Used as a file path to decode when minId is non-empty.
     */
    public String maxId;
    /**
     * Only tested for emptiness, to choose between maxId and artworkNoPositivePath.
     */
    public String minId;

    /**
     * Sets an empty Bundle, so every string read in onCreateView is null, minId counts as empty
     * and the null artworkNoPositivePath is what gets decoded.
     */
    public static BackTShirtFragment getInstance(){
        BackTShirtFragment fragment =new BackTShirtFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needed so the system can re-create the fragment; the values then come only from the
     * arguments Bundle.
     */
    public BackTShirtFragment() {
    }

    /**
     * These values are also put in the arguments Bundle, which a fragment re-created through the
     * no-arg constructor reads back.
     */
    @SuppressLint("ValidFragment")
    public BackTShirtFragment(String path, String pathId, String artworkNoPositivePath, String maxId, String enlargeNoPositivePath){
        // The caller's pathId is kept as minId, matching the "minId" argument key below.
        this.minId = pathId;
        this.maxId = maxId;
        this.path = path;
        this.artworkNoPositivePath = artworkNoPositivePath;
        this.enlargeNoPositivePath = enlargeNoPositivePath;
        Bundle args = new Bundle();
        args.putString("path", path);
        args.putString("minId", pathId);
        args.putString("artworkNoPositivePath", artworkNoPositivePath);
        args.putString("maxId", maxId);
        args.putString("enlargeNoPositivePath", enlargeNoPositivePath);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.t_shirt_preview_back_fragment,null);
        // Must run before idProductDetailsPageImageview is used below, or that field is still
        // null.
        ButterKnife.bind(this,view);
        // Argument values overwrite the fields, so a re-created fragment gets the same paths the
        // constructor set.
        if (getArguments() != null) {
            path = getArguments().getString("path");
            minId = getArguments().getString("minId");
            artworkNoPositivePath = getArguments().getString("artworkNoPositivePath");
            maxId = getArguments().getString("maxId");
            enlargeNoPositivePath = getArguments().getString("enlargeNoPositivePath");
        }
        // Example: minId "" shows artworkNoPositivePath; minId "12" shows the file at maxId.
        if (TextUtils.isEmpty(minId)){
            mBitmap = BitmapFactory.decodeFile(artworkNoPositivePath);
        }else {
            mBitmap = BitmapFactory.decodeFile(maxId);
        }

        // If decoding failed, mBitmap is null and the view shows no image.
        idProductDetailsPageImageview.setImageBitmap(mBitmap);
        idProductDetailsPageImageview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        idProductDetailsPageImageview.setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        Bitmap bit;
        switch (v.getId()){
            case R.id.id_product_details_page_imageview:
                // Decodes the file again rather than reusing mBitmap; only the maxId image is
                // resized, to screen width by 7/10 of screen height, e.g. 1080×1920 gives
                // 1080×1344.
                if (TextUtils.isEmpty(minId)) {
                    bit = BitmapFactory.decodeFile(artworkNoPositivePath);
                }else {
                    bit = BitmapFactory.decodeFile(maxId);
                    if (bit != null) {
                        bit = BitmapUtils.zoomImage(bit,getActivity().getWindowManager().getDefaultDisplay().getWidth(),getWindomHeight()*7/10);
                    }
                }
                // A file that fails to decode opens no popup.
                if (bit != null) {
                    readSdcardPath(bit);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The focusable full-screen popup is shown first, then a new DrawingView2 is added into its
     * layout. The view gets the bitmap width and the popup, and receives the bitmap wrapped in
     * CustomBitmap with the screen size; topView is replaced on each tap.
     */
    public void readSdcardPath(Bitmap bit) {
        final View view = getActivity().getLayoutInflater().inflate(R.layout.custom_fast_picture, null);
        final PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        final RelativeLayout idButtomRelative = (RelativeLayout) view.findViewById(R.id.id_relativeLayout);
        topView = new DrawingView2(getActivity(), mPopupWindow, bit.getWidth());

        idButtomRelative.addView(topView);
        CustomBitmap mBitmap = new CustomBitmap(bit, getActivity().getWindowManager().getDefaultDisplay().getWidth(), getActivity().getWindowManager().getDefaultDisplay().getHeight());
        topView.addBitmap(mBitmap);
    }

    /**
     * Shows the bitmap in a full-screen popup. A tap with no movement closes it, one finger drags
     * the image and two fingers zoom around their midpoint.
     */
    public void openPopWindow2(Bitmap bitmap) {
        View view =  LayoutInflater.from(getActivity()).inflate(R.layout.custom_fast_picture, null);
        final ImageView imageView=(ImageView) view.findViewById(R.id.id_imageView);
        imageView.setImageBitmap(bitmap);
        final PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            // Drag and zoom modes; 0 means neither, set when a second finger lifts.
            private final int DRAGMODE = 1;
            private final int ZOOMMODE = 2;
            private int mMode; // 当前模式
            private float mStarDis; // 手势双点之间的距离
            private PointF mStarPt = new PointF(); // 拖动平移初始点
            private PointF mMidPt = new PointF();
            private ImageView mImageView = imageView;

            private Matrix mMatrix = new Matrix(); // 当前矩阵
            private Matrix mCurrMatrix = new Matrix(); // 当前矩阵
            private PointF mDowmPt = new PointF();

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Masking drops the pointer index bits so the POINTER_DOWN and POINTER_UP cases
                // match for any finger.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
                        mMode = DRAGMODE;
                        mStarPt.set(event.getX(), event.getY());
                        // Baseline matrix that each move applies its change on top of.
                        mCurrMatrix = mImageView.getImageMatrix(); // 获得当前的图层矩阵，
                        mDowmPt.set(event.getX(), event.getY());
                        break;
                    case MotionEvent.ACTION_UP:
                        // A press and release at exactly the same coordinates counts as a tap and
                        // closes the popup.
                        if (mDowmPt.x == event.getX() && mDowmPt.y == event.getY()) {
                            mPopupWindow.dismiss();
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        mMode = 0;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        mMode = ZOOMMODE;
                        // Starting finger distance, the denominator for the zoom ratio.
                        mStarDis = distance(event);
                        mMidPt = mid(event);
                        mCurrMatrix = mImageView.getImageMatrix();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (mMode == DRAGMODE) {
                            // Offset since the previous move event, because mStarPt is moved to
                            // the current point after each step.
                            float dx = event.getX() - mStarPt.x;
                            float dy = event.getY() - mStarPt.y;
                            mMatrix.set(mCurrMatrix);
                            mMatrix.postTranslate(dx, dy);
                            mStarPt.set(event.getX(), event.getY());
                        } else if (mMode == ZOOMMODE) {
                            float endDis = distance(event);// 结束距离
                            // Distances of 10 px or less are skipped; otherwise the ratio is
                            // applied, e.g. 200 px to 220 px gives a scale of 1.1.
                            if (endDis > 10f) {
                                float fScale = endDis / mStarDis;
                                mMatrix.set(mCurrMatrix);
                                int dw = mImageView.getDrawable().getBounds()
                                        .width();

                                Matrix m = mImageView.getImageMatrix();
                                // getValues fills the first nine slots; index 0 is the horizontal
                                // scale.
                                float[] values = new float[10];
                                m.getValues(values);
                                float sx = values[0];
                                int cw = (int) (dw * sx);
                                // Integer division: with dw 100 and scale 3.5, cw is 350 and
                                // 350/100 is 3, so the limit applies only from scale 4; beyond it,
                                // only shrinking (fScale < 1) is allowed.
                                if (cw / dw > 3) {// 最大限制
                                    if (fScale < 1) {
                                        mMatrix.postScale(fScale, fScale, mMidPt.x, mMidPt.y);
                                    }
                                } else {
                                    mMatrix.postScale(fScale, fScale, mMidPt.x,mMidPt.y);
                                }
                                // The baseline moves to the current distance, so each step scales
                                // by the change since the last event.
                                mStarDis = endDis;
                            }
                        }
                        // Also runs in mode 0, where it reapplies the last computed matrix.
                        mImageView.setImageMatrix(mMatrix);
                        break;
                }
                // Returning false lets the popup handle the event as well.
                return false;
            }
        });
    }

    // 计算两点横纵坐标的中点
    public PointF mid(MotionEvent event) {
        // Needs a second pointer, so it is only called once two fingers are down.
        float midX = (event.getX(1) + event.getX(0)) / 2;
        float midY = (event.getY(1) + event.getY(0)) / 2;
        return new PointF(midX, midY);
    }

    // 计算两点之间的距离
    public float distance(MotionEvent event) {
        // Straight-line distance between the first two pointers, e.g. (0,0) and (30,40) give 50.
        float dx = event.getX(1) - event.getX(0);
        float dy = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Full display height, used for the 7/10 height limit in onClick.
     */
    public int getWindomHeight(){
        return getActivity().getWindowManager().getDefaultDisplay().getHeight();
    }
}
