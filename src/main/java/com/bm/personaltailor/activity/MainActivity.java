/*
 * Hosts the app's five bottom tabs, swapping fragments in one container and marking which tab
 * button is selected. Tab numbers 1 to 5 serve both as the fragment tag in the manager and as the
 * index for showSelect. Navigation arrives from taps, from App.loadplace read on each resume, from
 * a GO_TO_PAGE extra in onNewIntent, and from fragment callbacks. Each path clears the tab
 * selection before selecting one tab and calling showFragment. The shopping-car and mine tabs need
 * a logged-in user; otherwise a shared dialog leaves a loadplace code for onResume and opens the
 * login screen.
 */
package com.bm.personaltailor.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.personaltailor.R;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.bean.GoodPrefectureEntity;
import com.bm.personaltailor.bean.User;
import com.bm.personaltailor.business.DownLoadService;
import com.bm.personaltailor.fragment.CustomFragment2;
import com.bm.personaltailor.fragment.HomeFragment;
import com.bm.personaltailor.fragment.MineFragment;
import com.bm.personaltailor.fragment.ShopFragment2;
import com.bm.personaltailor.fragment.ShoppingCarFragment;
import com.bm.personaltailor.view.ErrorMessageDialog;

public class MainActivity extends FragmentActivity implements View.OnClickListener, HomeFragment.OnJumpFragmentPage, ShoppingCarFragment.OntoHomelistener{
	@Bind(R.id.fl_main)
	FrameLayout flMain;
	@Bind(R.id.tv_home)
	TextView tvHome;
	@Bind(R.id.tv_shop)
	TextView tvShop;
	@Bind(R.id.iv_dingzhi)
	ImageView ivDingzhi;
	@Bind(R.id.tv_shopping_car)
	TextView tvShoppingCar;
	@Bind(R.id.tv_mine)
	TextView tvMine;
	/**
	 * The fragment last shown; showFragment hides it when switching, and jumpFragment casts it to
	 * the expected tab type.
	 */
	private Fragment currentFragment;
    private  User user;
    /**
     * One dialog shared by both login prompts in onClick; each prompt replaces its text and click
     * listener before showing it.
     */
    public ErrorMessageDialog dialog;
    private String goToPage = "1";


	/**
	 * Tab shown when the activity is created, where 1 is home.
	 */
	int tag = 1;
	/**
	 * Page handed to CustomFragment2 when tab 3 is first built; set by onArticleSelected.
	 */
	public int jumpPage = 1;
	public GoodPrefectureEntity goodPrefectureEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ButterKnife.bind(this);
		// Starts DownLoadService each time the activity is created, before the tabs are set up.
		Intent intent = new Intent(MainActivity.this, DownLoadService.class);
		startService(intent);
		init();
	}

	@Override
    protected void onResume() {
        super.onResume();
        // App.loadplace codes differ from tab numbers: 1 shows tab 1 (home), 2 tab 4 (shopping
        // car), 3 tab 5 (mine), 4 tab 3 and 5 tab 2 (shop). Each handled code is reset to 0 so it
        // applies once, and any other value leaves the current tab. For example, confirming the
        // shopping-car login prompt sets 2, so this resume after the login screen opens tab 4.
        switch (App.loadplace) {
            case 1:
                setMainBottomSelected();
                tvHome.setSelected(true);
                showFragment(1);
                App.loadplace = 0;
                break;
            case 2:
                setMainBottomSelected();
                tvShoppingCar.setSelected(true);
                showFragment(4);
                App.loadplace = 0;
                break;
            case 3:
                setMainBottomSelected();
                tvMine.setSelected(true);
                showFragment(5);
                App.loadplace = 0;
                break;
            case 4:
                setMainBottomSelected();
                ivDingzhi.setSelected(true);
                showFragment(3);
                App.loadplace = 0;
                break;
            case 5:
                setMainBottomSelected();
                tvShop.setSelected(true);
                showFragment(2);
                App.loadplace = 0;
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // GO_TO_PAGE carries a tab number 1 to 5 as text and is used directly as the fragment tag;
        // without the extra nothing changes, and non-numeric text makes parseInt throw
        // NumberFormatException.
        goToPage = intent.getStringExtra("GO_TO_PAGE");
        if (goToPage != null) {
            int page = Integer.parseInt(goToPage);
            // Clearing loadplace keeps the onResume that follows from overriding the page chosen
            // here.
            App.loadplace = 0;
            setMainBottomSelected();
            showSelect(page);
            showFragment(page);
        }
    }

    private void init() {
        dialog = new ErrorMessageDialog(this);
		tvHome.setOnClickListener(this);
		tvShop.setOnClickListener(this);
		tvShoppingCar.setOnClickListener(this);
		tvMine.setOnClickListener(this);
		ivDingzhi.setOnClickListener(this);
		showSelect(tag);
		showFragment(tag);
		checkAndroid();
	}

	private void checkAndroid() {
		// Below Android 5.0 a local dialog, not the shared field, shows the warning and closes on
		// its button.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			final ErrorMessageDialog dialog = new ErrorMessageDialog(MainActivity.this);
			dialog.setText("系统版本过于陈旧，为保证最佳体验，请更新系统版本至5.0以上");
			dialog.setOnclickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
		}
	}

    @Override
	public void onClick(View v) {
		int id = v.getId();
		// The user is read again on every tap, so the login state is current when the gated tabs
		// are checked.
		user = App.getInstance().getUser_2();
		switch (id) {
			case R.id.tv_home:
				setMainBottomSelected();
				tvHome.setSelected(true);
				showFragment(1);
                // Home, shop and custom taps leave their own loadplace code set, so the next
                // onResume reselects the same tab and then clears the code.
                App.loadplace = 1;
				break;
			case R.id.tv_shop:
				setMainBottomSelected();
				tvShop.setSelected(true);
				App.loadplace = 5;
				showFragment(2);
				break;
			case R.id.iv_dingzhi:
				setMainBottomSelected();
				ivDingzhi.setSelected(true);
                App.loadplace = 4;
				showFragment(3);
				break;
			case R.id.tv_shopping_car:
                // Without a user the tab does not switch; confirming the dialog stores loadplace 2
                // before opening the login screen, so onResume can show the shopping car
                // afterwards.
                if (user != null) {
                    setMainBottomSelected();
                    tvShoppingCar.setSelected(true);
                    showFragment(4);
                    App.loadplace = 0;
                }else{
                    dialog.setText("请先登录");
                    dialog.setOnclickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            App.loadplace = 2;
                            startActivity(new Intent(MainActivity.this,LoginActivity2.class));
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
				break;
			case R.id.tv_mine:
                // Same gate as the shopping car, but loadplace 3 makes onResume open the mine tab.
                if (user != null) {
                    setMainBottomSelected();
                    tvMine.setSelected(true);
                    showFragment(5);
                    App.loadplace = 0;
                }else {
                    dialog.setText("请先登录");
                    dialog.setOnclickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            App.loadplace = 3;
                            startActivity(new Intent(MainActivity.this,LoginActivity2.class));
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
				break;
			default:
				break;
		}
	}

	/**
	 * 添加fragment
	 */
	public void showFragment(int tag) {
		// Fragments are found by the text of their tab number, so each tab is built once and then
		// reused with its state; only tags 1 to 5 create one.
		FragmentManager fragmentManager = getSupportFragmentManager();
		// 取fragment实例
		Fragment fragment = fragmentManager.findFragmentByTag(tag + "");
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// A new fragment is added to fl_main under its tag; tab 4 also gets this activity as its
		// listener so that it can ask to go home.
		if (fragment == null) {
			if (tag == 1) {
				fragment = new HomeFragment(fragmentManager);
			} else if (tag == 2) {
				fragment = new ShopFragment2();
			} else if (tag == 3) {
				fragment = new CustomFragment2(jumpPage);
			} else if (tag == 4) {
				fragment = new ShoppingCarFragment();
                ShoppingCarFragment shoppingCarFragment = (ShoppingCarFragment) fragment;
                shoppingCarFragment.setOntoHomelistener(this);
            } else if (tag == 5) {
				fragment = new MineFragment();
			}
			transaction.add(R.id.fl_main, fragment, tag + "");
		}
		// On the first call currentFragment is null, so the added fragment stays visible with
		// nothing to hide. After that the old fragment is hidden and marked not visible, and the
		// target is shown. Reselecting the current tab hides and shows the same fragment.
		if (currentFragment != null) {
			transaction.hide(currentFragment);
			currentFragment.setUserVisibleHint(false);
			transaction.show(fragment);
		}
		transaction.commit();
		fragment.setUserVisibleHint(true);
		currentFragment = fragment;
	}


	/**
	 * Selects just one button; callers clear the others first with setMainBottomSelected, and tags
	 * outside 1 to 5 select nothing.
	 */
	public void showSelect(int tag) {
		switch (tag) {
		case 1:
			tvHome.setSelected(true);
			break;
		case 2:
			tvShop.setSelected(true);
			break;
		case 3:
			ivDingzhi.setSelected(true);
			break;
		case 4:
			tvShoppingCar.setSelected(true);
			break;
		case 5:
			tvMine.setSelected(true);
			break;
		default:
			break;
		}
	}

	public void setMainBottomSelected() {
		tvHome.setSelected(false);
		tvShop.setSelected(false);
		ivDingzhi.setSelected(false);
		tvShoppingCar.setSelected(false);
		tvMine.setSelected(false);

	}

	@Override
	public void onArticleSelected(int fragmentPage, int page) {
		// jumpPage only reaches CustomFragment2 through its constructor, so it takes effect only
		// if tab 3 has not been built yet.
		jumpPage = page;
		setMainBottomSelected();
		showSelect(fragmentPage);
		showFragment(fragmentPage);
	}

	public void setShopTab(int tag, GoodPrefectureEntity goodPrefectureEntity) {
		// The entity is kept in a public field, then the shop tab is selected and shown.
		this.goodPrefectureEntity = goodPrefectureEntity;
		setMainBottomSelected();
		showSelect(2);
		showFragment(2);
	}

	public void jumpFragment(int index, String name) {
		// The visible fragment must be a ShopFragment2 for index 2 or a CustomFragment2 for index
		// 3, or the cast throws ClassCastException; other indexes do nothing.
		if (index == 2) {
			ShopFragment2 currentFragment = (ShopFragment2) this.currentFragment;
			currentFragment.changePopData(name);
		} else if (index == 3) {
			CustomFragment2 currentFragment = (CustomFragment2) this.currentFragment;
			currentFragment.changePopData(name,index);
		}
	}

	/**
	 * Time of the last back press that showed the exit toast; 0 means none yet.
	 */
	private long exitTime = 0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Two back presses within 2000 ms exit. A press at 10000 ms with exitTime 0 shows the
			// toast and stores 10000; a press at 11500 ms finds 1500 ms elapsed and ends the
			// activity and the process.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				finish();
				System.exit(0);
			}
			// Back is consumed in both branches, so the default back handling never runs.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void toHomeListener() {
		setMainBottomSelected();
		tvHome.setSelected(true);
		showFragment(1);
		App.loadplace = 1;
	}
}
