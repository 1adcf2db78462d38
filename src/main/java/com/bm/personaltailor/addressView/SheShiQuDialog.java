package com.bm.personaltailor.addressView;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bm.personaltailor.R;

import java.util.List;

/**
 * Province / city / district picker at the bottom of the screen: three region wheels and the
 * buttons btnCancel and btnSubmit, whose clicks go to the listeners the activity sets.
 */
public class SheShiQuDialog extends Dialog {
    private final WheelView wheelShe;
    private final WheelView wheelShi;
    private final WheelView wheelQu;

    public SheShiQuDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_region_picker);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wheelShe = (WheelView) findViewById(R.id.wheel_region_province);
        wheelShi = (WheelView) findViewById(R.id.wheel_region_city);
        wheelQu = (WheelView) findViewById(R.id.wheel_region_district);
    }

    /** Provinces, padded with a blank first and last entry. */
    public void setShens(List<String> shens) {
        wheelShe.setItems(shens);
    }

    /** Cities, padded like the provinces. */
    public void setShis(List<String> shis) {
        wheelShi.setItems(shis);
    }

    /** Districts, padded like the provinces. */
    public void setQus(List<String> qus) {
        wheelQu.setItems(qus);
    }

    public void setSheOnWheelViewListener(WheelView.OnWheelViewListener listener) {
        wheelShe.setOnWheelViewListener(listener);
    }

    public void setShiOnWheelViewListener(WheelView.OnWheelViewListener listener) {
        wheelShi.setOnWheelViewListener(listener);
    }

    public void setConfirmOnClickListener(View.OnClickListener listener) {
        findViewById(R.id.btnSubmit).setOnClickListener(listener);
    }

    public void setCancelOnClickListener(View.OnClickListener listener) {
        findViewById(R.id.btnCancel).setOnClickListener(listener);
    }

    /** The selected province, city and district, as indices into the padded lists. */
    public int[] getSeletedIndexArr() {
        return new int[]{wheelShe.getSelectedIndex(), wheelShi.getSelectedIndex(), wheelQu.getSelectedIndex()};
    }
}
