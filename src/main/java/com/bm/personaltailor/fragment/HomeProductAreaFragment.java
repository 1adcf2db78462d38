/*
 * Shows one page of a home product area, with up to two entries taken as a pair from a shared list
 * by page index. Page i shows entries 2i and 2i+1. When the list has odd length, the page whose
 * index equals size/2 shows only entry 2i. The list and index come from the argument constructor,
 * or from the arguments bundle when the fragment is recreated, and are read in onCreateView.
 * Tapping a slot hands its entry to MainActivity.setShopTab with 2. Views are bound in
 * onCreateView and released in onDestroyView.
 */
package com.bm.personaltailor.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.personaltailor.R;
import com.bm.personaltailor.activity.MainActivity;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.bean.GoodPrefectureEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Lint is silenced because the page is built through the argument constructor. That constructor
 * also keeps the list and the index in the arguments, which a fragment recreated through the no-arg
 * constructor reads back.
 */
@SuppressLint("ValidFragment")
public class HomeProductAreaFragment extends Fragment {

    @Bind(R.id.iv_photo1)
    ImageView iv_photo1;
    @Bind(R.id.iv_photo2)
    ImageView iv_photo2;

    @Bind(R.id.ll_tabe1)
    LinearLayout ll_tabe1;
    @Bind(R.id.ll_tabe2)
    LinearLayout ll_tabe2;

    /**
     * Page position in the pager; it picks entries index*2 and index*2+1 from the list.
     */
    private int index;
    /**
     * Null on a fragment recreated through the no-arg constructor until onCreateView restores it
     * from the arguments.
     */
    private List<GoodPrefectureEntity> goodPrefectureEntities;

    public HomeProductAreaFragment(){

    }

    public HomeProductAreaFragment(List<GoodPrefectureEntity> goodPrefectureEntities, int index){
        this.goodPrefectureEntities = goodPrefectureEntities;
        this.index = index;
        Bundle args = new Bundle();
        // The list is copied into an ArrayList because putSerializable needs a Serializable value,
        // whatever List type the caller passed.
        args.putSerializable("goodPrefectureEntities", new ArrayList<GoodPrefectureEntity>(goodPrefectureEntities));
        args.putInt("index", index);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout_ attributes on the layout's root are not applied against
        // the container.
        View view = inflater.inflate(R.layout.home_product_ara_page, null);
        ButterKnife.bind(this, view);
        // The fields are restored only when the list is still null, which is the case after
        // recreation through the no-arg constructor.
        if (goodPrefectureEntities == null && getArguments() != null) {
            goodPrefectureEntities = (List<GoodPrefectureEntity>) getArguments().getSerializable("goodPrefectureEntities");
            index = getArguments().getInt("index");
        }

        if (goodPrefectureEntities != null){
            // Example: size 5 gives mod 1 and yu 2, so pages 0 and 1 show (0,1) and (2,3), and
            // page 2 equals yu and shows only entry 4. Size 4 gives mod 0, and page 1 shows (2,3).
            int size = goodPrefectureEntities.size();
            int mod = size % 2;//取模
            int yu = size / 2;//取商

            // With an even length every page has two entries, and index must be below size/2 or
            // get throws IndexOutOfBoundsException.
            if (mod == 0){
                // The entries are final so the click listeners below can capture them.
                final GoodPrefectureEntity goodPrefectureEntity = goodPrefectureEntities.get(index * 2);
                final GoodPrefectureEntity goodPrefectureEntity2 = goodPrefectureEntities.get((index * 2) + 1);

                ImageLoader imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(goodPrefectureEntity.catePhotoUrl, iv_photo1, App.app.getOptions());
                imageLoader.displayImage(goodPrefectureEntity2.catePhotoUrl, iv_photo2, App.app.getOptions());

                // The cast requires the host activity to be MainActivity. setShopTab receives 2
                // and the entry shown in this slot.
                ll_tabe1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MainActivity) getActivity()).setShopTab(2, goodPrefectureEntity);
                    }
                });

                ll_tabe2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MainActivity) getActivity()).setShopTab(2, goodPrefectureEntity2);
                    }
                });
            }else {
                //当前商区为最后一个
                if (index == yu){
                    // Odd length and this is the last page: there is no entry 2i+1, so iv_photo2
                    // gets no image and ll_tabe2 gets no listener.
                    final GoodPrefectureEntity goodPrefectureEntity = goodPrefectureEntities.get(index * 2);
                    ImageLoader imageLoader = ImageLoader.getInstance();
                    imageLoader.displayImage(goodPrefectureEntity.catePhotoUrl, iv_photo1, App.app.getOptions());
                    ll_tabe1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((MainActivity) getActivity()).setShopTab(2, goodPrefectureEntity);
                        }
                    });
                }else {
                    // Odd length and index below size/2: 2i+1 is at most size-2, so both entries
                    // exist. For size 5 and index 1 these are entries 2 and 3.
                    final GoodPrefectureEntity goodPrefectureEntity = goodPrefectureEntities.get(index * 2);
                    final GoodPrefectureEntity goodPrefectureEntity2 = goodPrefectureEntities.get((index * 2) + 1);

                    ImageLoader imageLoader = ImageLoader.getInstance();
                    imageLoader.displayImage(goodPrefectureEntity.catePhotoUrl, iv_photo1, App.app.getOptions());
                    imageLoader.displayImage(goodPrefectureEntity2.catePhotoUrl, iv_photo2, App.app.getOptions());

                    ll_tabe1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((MainActivity) getActivity()).setShopTab(2, goodPrefectureEntity);
                        }
                    });

                    ll_tabe2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((MainActivity) getActivity()).setShopTab(2, goodPrefectureEntity2);
                        }
                    });
                }
            }
        }

        // The inflated view is returned even when there is no list, leaving both slots empty.
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the four bound fields through the generated binder so the fragment keeps no
        // destroyed views.
        ButterKnife.unbind(this);
    }
}
