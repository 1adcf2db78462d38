/*
 * Shows four child fragments in a ViewPager, with a title and a row of dots under it. onCreateView
 * builds the pages and then the dots, both in the order of list. The page listener keeps the title
 * from titles and the one disabled dot in step with the selected page, and tapping a dot jumps to
 * its page. The root view is cached until onDestroyView.
 */
package com.bm.personaltailor.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.personaltailor.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("ValidFragment")
public class CustomizeFragment extends Fragment {
    @Bind(R.id.id_custom_viewpager)
    ViewPager idCustomViewpager;
    @Bind(R.id.id_custom_title)
    TextView idCustomTitle;
    @Bind(R.id.id_custom_ll_point)
    LinearLayout idCustomLlPoint;

    private View view;
    private List<Fragment> list;
    /**
     * Indexed by page position, so it must match the order of list in getViewSetDatas; a page
     * without a title would make titles.get throw in onPageSelected.
     */
    private List<String> titles= Arrays.asList("印制男神T恤","印制竖屏相册","印制横屏相册","印制白底手机壳");
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept until onDestroyView. Returning it skips rebuilding the pages and
        // adding another row of dots.
        if (view!=null){
            return view;
        }
        view=inflater.inflate(R.layout.fr_customize, container, false);
        ButterKnife.bind(this,view);
        getViewSetDatas();
        initPoints();
        return view;
    }

    public void  getViewSetDatas(){
        list=new ArrayList<>();
        list.add(new NavTShirtFragment());
        list.add(new NavPhoneGalleryFragment());
        list.add(new NavPhoneGalleryScreenFragment());
        list.add(new NavPhoneCaseFragment());

        // Uses the child fragment manager because the pages live inside this fragment.
        MyPageAdapter myPageAdapter = new MyPageAdapter(getChildFragmentManager(),list);
        idCustomViewpager.setAdapter(myPageAdapter);
        idCustomViewpager.setCurrentItem(0);

        idCustomViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                int count = idCustomLlPoint.getChildCount();
                for (int i = 0 ;i< count ;i ++){
                    View view = idCustomLlPoint.getChildAt(i);
                    if (i != position){
                        view.setEnabled(true);
                    }else{
                        view.setEnabled(false);
                    }
                }
                idCustomTitle.setText(titles.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void initPoints(){
        PointClick pointClick = new PointClick();
        // Adds one 40 by 40 pixel dot per page and stores its index as the tag that PointClick
        // reads back.
        for (int i = 0 ;i < list.size() ;i++){
            View view=new View(getActivity());
            view.setBackgroundResource(R.drawable.nav_customize_color_seletor);
            view.setTag(i);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(40,40);
            layoutParams.gravity= Gravity.CENTER;
            layoutParams.rightMargin=60;
            view.setOnClickListener(pointClick);
            idCustomLlPoint.addView(view,layoutParams);
        }
        // The page listener was attached after setCurrentItem(0), so it has not run for page 0.
        // The first dot and the title are set here by hand, and the literal equals titles.get(0).
        View view = idCustomLlPoint.getChildAt(0);
        view.setEnabled(false);
        idCustomTitle.setText("印制男神T恤");
    }

    public class PointClick implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            int position=(Integer) v.getTag();
            idCustomViewpager.setCurrentItem(position);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Clearing the cache makes the next onCreateView inflate and bind a new view, instead of
        // returning one whose fields were just set to null.
        view=null;
    }

    /**
     * Serves the prebuilt fragments by position; FragmentPagerAdapter calls getItem only for a
     * page it has not already added.
     */
    public class MyPageAdapter extends FragmentPagerAdapter {
        private List<Fragment> datas;
        public MyPageAdapter(FragmentManager fm, List<Fragment> datas) {
            super(fm);
            this.datas=datas;
        }


        @Override
        public Fragment getItem(int position) {
            return datas.get(position);
        }

        @Override
        public int getCount() {
            return datas.size();
        }
    }
}
