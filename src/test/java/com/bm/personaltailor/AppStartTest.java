/*
 * Builds MainActivity fresh before each test and checks which tab fragment is visible after tab
 * taps, using shown() to find the added, unhidden one. Cart and Mine need a logged-in user. Logged
 * out, tapping them keeps Home showing and opens a login dialog whose bt_cancle button starts
 * LoginActivity2.
 */
package com.bm.personaltailor;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.bm.personaltailor.activity.LoginActivity2;
import com.bm.personaltailor.activity.MainActivity;
import com.bm.personaltailor.business.DownLoadService;
import com.bm.personaltailor.fragment.CustomFragment2;
import com.bm.personaltailor.fragment.HomeFragment;
import com.bm.personaltailor.fragment.MineFragment;
import com.bm.personaltailor.fragment.ShopFragment2;
import com.bm.personaltailor.fragment.ShoppingCarFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: Home first, each tab opens its fragment, and Cart and Mine ask a logged-out user to log in. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private MainActivity main;

    @Before
    public void setUp() {
        Ui.standIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startsOnHomeWithTheDownloadServiceRunning() {
        assertTrue(shown() instanceof HomeFragment);
        // Starting MainActivity also starts DownLoadService, which Robolectric records as the next
        // started service.
        assertEquals(DownLoadService.class.getName(),
                shadowOf(main).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void eachTabOpensItsFragment() {
        Ui.click(main, R.id.tv_shop);
        assertTrue(shown() instanceof ShopFragment2);
        Ui.click(main, R.id.iv_dingzhi);
        assertTrue(shown() instanceof CustomFragment2);
        // Logs in before the Cart and Mine taps, which would otherwise keep Home and show the
        // login dialog.
        Ui.logIn();
        Ui.click(main, R.id.tv_shopping_car);
        assertTrue(shown() instanceof ShoppingCarFragment);
        Ui.click(main, R.id.tv_mine);
        assertTrue(shown() instanceof MineFragment);
        Ui.click(main, R.id.tv_home);
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void cartAndMineAskALoggedOutUserToLogIn() {
        for (int tab : new int[]{R.id.tv_shopping_car, R.id.tv_mine}) {
            Ui.click(main, tab);
            assertTrue(shown() instanceof HomeFragment);
            assertTrue(main.dialog.isShowing());
            assertEquals("请先登录", ((TextView) main.dialog.findViewById(R.id.tv_dialog)).getText().toString());
            Ui.click(main.dialog.findViewById(R.id.bt_cancle));
            assertEquals(LoginActivity2.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The tab fragment that is added and not hidden. */
    private Fragment shown() {
        // Keeps the last added, unhidden fragment in list order. When none qualifies, the
        // assertion fails instead of returning null.
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) {
                shown = f;
            }
        }
        assertNotNull(shown);
        return shown;
    }
}
