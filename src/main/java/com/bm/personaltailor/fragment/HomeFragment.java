/*
 * Shows the home tab, which has a banner carousel, a paged strip of category areas with indicator
 * dots, and a grid of recommended goods, each filled from a web service reply. The requests run as
 * a chain: init starts the banner request, the banner reply starts the category request, and the
 * category reply starts the goods request. Each reply reaches ok and is told apart by the key set
 * in its InternetConfig. Category clicks go to the host activity through OnJumpFragmentPage. A
 * scroll listener shows a back-to-top button once the scroll offset passes the ViewPager's
 * recorded screen position.
 */
package com.bm.personaltailor.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.bm.personaltailor.R;
import com.bm.personaltailor.activity.BannerActivity;
import com.bm.personaltailor.activity.GoodDetailsActivity;
import com.bm.personaltailor.adapter.HomePageAdapter;
import com.bm.personaltailor.adapter.ShopFragmentAdapter;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.bean.GoodBean;
import com.bm.personaltailor.bean.GoodPrefectureEntity;
import com.bm.personaltailor.util.LogUtils;
import com.bm.personaltailor.util.ToastUtils;
import com.bm.personaltailor.view.ErrorMessageDialog;
import com.bm.personaltailor.view.ImageCycleView;
import com.bm.personaltailor.view.MyGridView;
import com.bm.personaltailor.view.MyScrollView;
import com.bm.personaltailor.view.MyScrollView.OnScrollChangedListener;
import com.bm.personaltailor.view.ProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
@SuppressLint("ValidFragment")
public class HomeFragment extends Fragment implements OnItemClickListener, OnClickListener, OnScrollChangedListener {
	@Bind(R.id.id_home_phonecase)
	TextView idHomePhonecase;// 手机壳
	@Bind(R.id.id_home_india_shirt)
	TextView idHomeIndiaShirt;// 印度衫
	@Bind(R.id.id_home_printed_album)
	TextView idHomePrintedAlbum; // 印刷册
	@Bind(R.id.tv_more)
    TextView tv_more;    // 更多
	@Bind(R.id.iv_backtop)
	ImageView iv_backtop;
	@Bind(R.id.sv_home)
	MyScrollView sv_home;
	@Bind(R.id.ic_banner)
	ImageCycleView icBanner;
	@Bind(R.id.gv_good)
	MyGridView gvGood;
	@Bind(R.id.id_home_viewPager)
	ViewPager idHomeViewPager;
	@Bind(R.id.id_home_viewPager_points)
	LinearLayout idHomeViewPagerPoints; // 滚动圆点
	/**
	 * Root kept after the first inflation. onCreateView reuses it rather than inflating again, and
	 * the fields are rebound to it after each unbind.
	 */
	private View view;
	private ProgressDialog progressDialog;
	private ErrorMessageDialog dialog;
	/**
	 * ok clears it on every reply, and error sets it. onHiddenChanged restarts the request chain
	 * only while it is true.
	 */
	private boolean noNetWork;
	/**
	 * Filled together with bannenrUrlList from the same reply, so index i here and index i there
	 * describe one banner. onImageClick depends on this pairing.
	 */
	private ArrayList<String> bannenrList;
	private ArrayList<String> bannenrUrlList;
	/**
	 * Holds the goods in grid order, because the grid adapter is built from this list. onItemClick
	 * can therefore use the click position as an index.
	 */
	private ArrayList<GoodBean> goodList;
	private String goodId;
	private int[] imgs = { R.mipmap.banner, R.mipmap.banner, R.mipmap.banner, R.mipmap.banner, R.mipmap.banner };
	/**
	 * Loads each banner URL through ImageLoader with the app's shared display options, and opens
	 * BannerActivity for a clicked banner.
	 */
	private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
		public void displayImage(String imageURL, ImageView imageView) {
			ImageLoader.getInstance().displayImage(imageURL, imageView, App.getInstance().getOptions());
		}

		@Override
		public void onImageClick(int position, View imageView) {
			// position indexes the link list that runs parallel to the image list. A null or empty
			// link means the banner has no target, so the click does nothing.
			String url = bannenrUrlList.get(position);
			if (url == null || url.equals("")) {
				return;
			}
			Intent intent = new Intent(getActivity(), BannerActivity.class);
			intent.putExtra("LinkUrl", url);
			getActivity().startActivity(intent);
		}
	};
	/**
	 * The host activity, assigned in onAttach. onClick forwards category choices to it as index
	 * pairs.
	 */
	public OnJumpFragmentPage mListener;
	/**
	 * Screen y of the ViewPager's top. It is read after the first layout and again in
	 * onHiddenChanged, and changed compares the scroll offset against it.
	 */
	private int y;
	/**
	 * Page count from the last category reply. initViewPagerPoints creates one dot per page.
	 */
	private int page;
	private HomePageAdapter homePageAdapter;
	public FragmentManager fm;

	public HomeFragment() {
	}

	/**
	 * 这个是有参的。利用构造方法将商品专区的fragment放进来
	 * 
	 * @param fragmentManager
	 */
	public HomeFragment(FragmentManager fragmentManager) {
		fm = fragmentManager;
	}

	// 选择fragment的接口
	public interface OnJumpFragmentPage {
		void onArticleSelected(int position1, int position2);
	}

	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity has to implement OnJumpFragmentPage for onClick to reach it. A
            // ClassCastException from another host is caught here.
            mListener = (OnJumpFragmentPage) activity;
        } catch (ClassCastException e) {

        }
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A kept view is bound again and returned, so inflation and the network requests run
		// only on the first call.
		if (view != null) {
			ButterKnife.bind(this, view);
			return view;
		} else {
			view = inflater.inflate(R.layout.fr_home, container, false);
			ButterKnife.bind(this, view);

			// The screen position is known only after layout, so the first layout pass records the
			// ViewPager's y and then removes this listener.
			final ViewTreeObserver vto = idHomeViewPager.getViewTreeObserver();
			vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
				@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
				@Override
				public void onGlobalLayout() {
					int[] location = new int[2];
					idHomeViewPager.getLocationOnScreen(location);
					y = location[1];
					/** 位置只需获取一次，随后移除监听 */
					idHomeViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);

				}
			});
			final ViewTreeObserver vto2 = icBanner.getViewTreeObserver();
			// Keeps the banner at a 2:1 ratio. For example, 720 px wide gives 360 px tall. This
			// listener is never removed, so it runs on every layout pass; it asks for a new layout
			// only when the height changes, or each pass would start another.
			vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
				@SuppressWarnings("deprecation")
				@Override
				public void onGlobalLayout() {
					int x = icBanner.getWidth();
					ViewGroup.LayoutParams layoutParams = icBanner.getLayoutParams();
					if (layoutParams.height != x / 2) {
						layoutParams.height = x / 2;
						icBanner.setLayoutParams(layoutParams);
					}

				}
			});
			// initDialog has to run before init, because init's banner request calls
			// progressDialog.show.
			initDialog();
			init();
			return view;
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Resets the scroll to the top each time the view is handed out.
		sv_home.scrollTo(0, 0);
	}

	private void initDialog() {
		dialog = new ErrorMessageDialog(getActivity());
		dialog.setOnclickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				HomeFragment.this.dialog.dismiss();
			}
		});
		progressDialog = ProgressDialog.createDialog(getActivity());
	}

	/** 获得view的点击事件 */
	public void getViewSetListener() {
		// Click and scroll listeners are attached only after the banner reply arrives. Before
		// that, the category labels and back-to-top button do nothing.
		idHomePhonecase.setOnClickListener(this);
		idHomeIndiaShirt.setOnClickListener(this);
		idHomePrintedAlbum.setOnClickListener(this);
		tv_more.setOnClickListener(this);
		iv_backtop.setOnClickListener(this);
		sv_home.setOnScrollChangedListener(this);
	}
	
	/** 这个方法模拟viewPager产品点的创建，需要加个适配器的数据源之后调用 */
	public void initViewPagerPoints() {
		// 上来就执行移除该容器所有子View
		idHomeViewPagerPoints.removeAllViews();

		// Makes one 10 x 10 px dot per page, each with a 20 px right margin. For example, page 3
		// gives three dots. Old dots are removed first, so a repeated category reply does not pile
		// up extra dots.
		for (int x = 0; x < page; x++) {
			View view = new View(getActivity());
			view.setBackgroundResource(R.drawable.home_product_viewpager_points);
			view.setTag(x);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
			params.rightMargin = 20;
			params.topMargin = 5;
			params.bottomMargin = 5;

			idHomeViewPagerPoints.addView(view, params);
		}

		// Disabling dot 0 marks page 0 as current, the same rule onPageSelected uses. ok calls
		// this method only when there is at least one area, so page is at least 1 and child 0
		// exists.
		View childAt = idHomeViewPagerPoints.getChildAt(0);
		childAt.setEnabled(false);
		
	}

	/** 设置viewPager的页面改变监听器，设置点的状态改变 */
	public void getDateToViewPager() {
		/*
		 * ViewPager创建出来 再创建好小圆点
		 */
		
		GetCategory2HomeList();

		// 设置真个ViewPager的页面改变监听
		idHomeViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				int count = idHomeViewPagerPoints.getChildCount();
				for (int x = 0; x < count; x++) {
					View view = idHomeViewPagerPoints.getChildAt(x);
					// Only the selected dot is disabled. For example, selecting page 1 of 3
					// enables dots 0 and 2 and disables dot 1.
					view.setEnabled(x != position);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	private void init() {
		// Starts the request chain. Everything else on the page fills in from the replies.
		setBanner();

		gvGood.setFocusable(false);

	}

	private void setGoodList() {
		// Builds a fresh adapter from the current goodList on each non-empty goods reply,
		// replacing whatever the grid showed before.
		ShopFragmentAdapter adapter = new ShopFragmentAdapter(getActivity(), goodList);
		gvGood.setAdapter(adapter);
		gvGood.setOnItemClickListener(this);
	}

	private void setBanner() {
		GetBannerHomeList();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with pushImageCycle in onPause, so the carousel cycles only while the fragment is
		// resumed.
		icBanner.startImageCycle();
	}

	@Override
	public void onPause() {
		super.onPause();
		icBanner.pushImageCycle();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// The ViewPager's screen y depends on the scroll, so it is read again only after the
		// scroll reset. If the last request failed, the whole chain restarts from the banner
		// request.
		if (hidden == false) {
			sv_home.scrollTo(0, 0);
			int[] location = new int[2];
			idHomeViewPager.getLocationOnScreen(location);
			y = location[1];
			if (noNetWork) {
				setBanner();
				gvGood.setFocusable(false);
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound fields, while view itself stays kept for the next onCreateView.
		ButterKnife.unbind(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), GoodDetailsActivity.class);
		// The grid adapter was built from goodList, so the click position maps straight to the
		// good whose GoodId is passed on.
		intent.putExtra("GoodId", goodList.get(position).goodId);
		startActivity(intent);
	}

	/*
	 * 点击事件的监听 ,Banner直接写了不做控件的判断了
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The phone-case label and tv_more fall through to the same choice, (3, 1).
		case R.id.id_home_phonecase:// 手机壳
		case R.id.tv_more:
			mListener.onArticleSelected(3, 1);
			break;
		case R.id.id_home_india_shirt:// 印度衫
			mListener.onArticleSelected(3, 2);
			break;
		case R.id.id_home_printed_album: // 印刷册
			mListener.onArticleSelected(3, 3);
			break;
		case R.id.iv_backtop:
			sv_home.scrollTo(0, 0);
			break;
		default:
			break;
		}
	}

	@Override
	public void changed(int l, int t, int oldl, int oldt) {
		// t is the new vertical scroll offset. For example, with y = 600, scrolling to 601 shows
		// the button and scrolling back to 600 hides it.
		if (t > y) {
			iv_backtop.setVisibility(View.VISIBLE);
		} else {
			iv_backtop.setVisibility(View.GONE);
		}
	}

	private void GetCategory2HomeList() {
		progressDialog.show();
		String url = "http://203.0.113.10:8098/AppWebService.asmx";
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		InternetConfig config = new InternetConfig();
		config.setTimeout(10 * 1000);
		// Key 0 sends this reply to the category branch of ok. Keys 1 and 2 mark the banner and
		// goods requests.
		config.setKey(0);
		// Passing this lets the reply reach the @InjectHttpOk method ok or the @InjectHttpErr
		// method error.
		FastHttpHander.ajaxWebServer(url, "GetCategory2HomeList", params, config, this);
	}

	private void GetBannerHomeList() {
		progressDialog.show();
		String url = "http://203.0.113.10:8098/AppWebService.asmx";
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		InternetConfig config = new InternetConfig();
		// No timeout is set here, unlike the other two requests, so InternetConfig's default
		// applies.
		config.setKey(1);
		FastHttpHander.ajaxWebServer(url, "GetBannerHomeList", params, config, this);
	}

	private void GetGoodsHomeList() {
		// Shows no progress dialog. The dialog shown for the category request has already been
		// dismissed by that request's reply.
		String url = "http://203.0.113.10:8098/AppWebService.asmx";
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		InternetConfig config = new InternetConfig();
		config.setTimeout(10 * 1000);
		config.setKey(2);
		FastHttpHander.ajaxWebServer(url, "GetGoodsHomeList", params, config, this);
	}

	@SuppressWarnings("deprecation")
	@InjectHttpOk
	private void ok(ResponseEntity entity) {
		// Every reply with any key dismisses the dialog and clears noNetWork before parsing. A
		// nonzero status skips all branches, so no further request in the chain is made.
		progressDialog.dismiss();
		noNetWork = false;
		String content = entity.getContentAsString();
		int key = entity.getKey();
		int status = entity.getStatus();
		if (status == 0) {
			if (key == 0) {
				LogUtils.d("获取商品专区:" + entity.toString());
				JSONArray jsonArray;
				try {
					jsonArray = new JSONArray(content);
					int length = jsonArray.length();
					List<Fragment> list = new ArrayList<Fragment>();
					List<GoodPrefectureEntity> goodPrefectureEntities = new ArrayList<GoodPrefectureEntity>();
					if (length > 0) {
						for (int j = 0; j < length; j++) {
							JSONObject jsonObject = jsonArray.optJSONObject(j);
							String createDate =jsonObject.optString("CreateDate");
							String categoryId = jsonObject.optString("CategoryId");
							String name = jsonObject.optString("Name");
							String displaySequence = jsonObject.optString("DisplaySequence");
							String parentCategoryId = jsonObject.optString("ParentCategoryId");
							String depth = jsonObject.optString("Depth");
							String catePhotoUrl = jsonObject.optString("CatePhotoUrl");
							String statusValue = jsonObject.optString("Status");
							String cateRate = jsonObject.optString("CateRate");
							GoodPrefectureEntity goodPrefectureEntity = new GoodPrefectureEntity(createDate, categoryId, name, displaySequence, parentCategoryId, depth,
									catePhotoUrl, statusValue, cateRate);
							goodPrefectureEntities.add(goodPrefectureEntity);
						}			
						// The areas are split into pages of two, with one extra page for an odd
						// count. For example, size 4 gives 2 pages and size 5 gives 3. Each
						// HomeProductAreaFragment gets the full list plus its page index c.
						int size = goodPrefectureEntities.size();
						int remainder = size%2;// 取余数
						int half = size/2;
						if (remainder == 0) { // size是2的倍数
							for (int c = 0; half >c ; c++ ) {
								list.add(new HomeProductAreaFragment(goodPrefectureEntities, c));
							}
						}else  {
							// 奇数个专区时多加一页放最后一个专区
							for (int c = 0; c < (half +1) ; c++ ) {
								list.add(new HomeProductAreaFragment(goodPrefectureEntities, c));
							}
						}		
						// page is set before initViewPagerPoints, because the dot count is read
						// from it.
						page = list.size();
						initViewPagerPoints();
						// The child fragment manager is used because the area pages are nested
						// inside this fragment.
						homePageAdapter = new HomePageAdapter(getChildFragmentManager(), list);
						idHomeViewPager.setAdapter(homePageAdapter);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Sits outside the try, so the goods request is made even when the category reply
				// cannot be parsed or is empty.
				GetGoodsHomeList();
			} else if (key == 1) {
				LogUtils.d("获取Banner图:" + entity.toString());
				JSONArray jsonArray;
				try {
					jsonArray = new JSONArray(content);
					int length = jsonArray.length();
					bannenrList = new ArrayList<String>();
					bannenrUrlList = new ArrayList<String>();
					if (length > 0) {
						for (int j = 0; j < length; j++) {
							JSONObject jsonObject = jsonArray.optJSONObject(j);
							String pictureUrl = jsonObject.optString("PictureUrl");
							String LinkUrl = jsonObject.optString("LinkUrl");
							bannenrList.add(pictureUrl);
							bannenrUrlList.add(LinkUrl);
						}

						// The carousel is configured only when the reply has at least one banner.
						// An empty array leaves both lists empty.
						icBanner.setIsManualLoop(true);
						icBanner.setImageResources(bannenrList, mAdCycleViewListener);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Sits outside the try, so the category request and the view listeners are set up
				// after any successful banner reply, whether it parsed or not.
				getDateToViewPager();
				getViewSetListener();
			} else if (key == 2) {
				LogUtils.d("热门推荐:" + entity.toString());
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(content);
					// Goods sit under listtable in a JSON object. A missing key throws
					// JSONException, which is caught below before goodList is replaced.
					JSONArray jsonArray = jsonObject.getJSONArray("listtable");
					int length = jsonArray.length();
					goodList = new ArrayList<GoodBean>();
					if (length > 0) {
						for (int i = 0; i < length; i++) {
							JSONObject object = jsonArray.getJSONObject(i);
							String headUrl = object.optString("HeadUrl");
							String desginName = object.optString("UserName");
							String picUrl = object.optString("GoodUrl");
							String title = object.optString("GoodName");
							String current_price = object.optString("DiscountPrice");
							String original_price = object.optString("MarkPrice");
							String isChecked = object.optString("Favorite");
							String goodId = object.optString("GoodId");
							String productId = object.optString("ProductId");
							String productName = object.optString("ProductName");
							GoodBean goodBean = new GoodBean(productName, productId, headUrl, desginName, picUrl, title, current_price, original_price, isChecked, goodId);
							goodList.add(goodBean);
						}
						// Only a non-empty list reaches the grid. An empty reply leaves the
						// previous adapter in place.
						setGoodList();
					}
					LogUtils.d("热门推荐:" + jsonArray.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	// 请求失败，标记无网络，页面再次显示时重新加载
	@InjectHttpErr
	public void error(ResponseEntity entity) {
		noNetWork = true;
		// Dismisses the dialog for whichever of the three requests failed. The later requests in
		// the chain are not started.
		progressDialog.dismiss();
		ToastUtils.show(getActivity(), "网络错误请稍后重试");
		LogUtils.d("error:" + entity.toString());
	}
}
