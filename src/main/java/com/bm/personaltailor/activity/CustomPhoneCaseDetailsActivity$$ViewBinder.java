/*
 * Copies the views of the phone case details screen into the activity's fields and clears them
 * again. bind looks up each required view by resource id in the given source and casts it to the
 * field's type. The quoted field name labels any lookup or cast error. unbind sets the same twelve
 * fields back to null, so the activity holds no view references after unbinding.
 */
package com.bm.personaltailor.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

/**
 * Typed on the activity or a subclass, so every field it writes is one the activity declares with
 * a matching bind annotation.
 */
public class CustomPhoneCaseDetailsActivity$$ViewBinder<T extends CustomPhoneCaseDetailsActivity> implements ButterKnife.ViewBinder<T>
{

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{

		// One local is reused for every lookup; it holds the found view only until the cast stores
		// it in its field.
		View view;
		// A required lookup fails during bind when the id is missing from the layout, instead of
		// leaving the field null for later code to trip over.
		view = (View) finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
		target.ivLeft = (ImageView) finder.castView(view, R.id.iv_left, "field 'ivLeft'");
		view = (View) finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
		target.tvLeft = (TextView) finder.castView(view, R.id.tv_left, "field 'tvLeft'");
		view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
		target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
		view = (View) finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
		target.ivRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
		view = (View) finder.findRequiredView(source, R.id.id_product_details_page_imageview,
				"field 'idProductDetailsPageImageview'");
		target.idProductDetailsPageImageview = (ImageView) finder.castView(view, R.id.id_product_details_page_imageview,
				"field 'idProductDetailsPageImageview'");
		view = (View) finder.findRequiredView(source, R.id.id_act_good_details_product_number,
				"field 'idActGoodDetailsProductNumber'");
		target.idActGoodDetailsProductNumber = (TextView) finder.castView(view, R.id.id_act_good_details_product_number,
				"field 'idActGoodDetailsProductNumber'");
		view = (View) finder.findRequiredView(source, R.id.id_edit_textname, "field 'idEditTextname'");
		target.idEditTextname = (EditText) finder.castView(view, R.id.id_edit_textname, "field 'idEditTextname'");
		view = (View) finder.findRequiredView(source, R.id.id_product_details_goShopCar,
				"field 'idProductDetailsGoShopCar'");
		target.idProductDetailsGoShopCar = (Button) finder.castView(view, R.id.id_product_details_goShopCar,
				"field 'idProductDetailsGoShopCar'");
		view = (View) finder.findRequiredView(source, R.id.id_product_details_save, "field 'idProductDetailsSave'");
		target.idProductDetailsSave = (Button) finder.castView(view, R.id.id_product_details_save, "field 'idProductDetailsSave'");
		view = (View) finder.findRequiredView(source, R.id.id_webView, "field 'idWebView'");
		target.idWebView = (WebView) finder.castView(view, R.id.id_webView, "field 'idWebView'");
		view = (View) finder.findRequiredView(source, R.id.id_good_name, "field 'idGoodName'");
		target.idGoodName = (TextView) finder.castView(view, R.id.id_good_name, "field 'idGoodName'");
		view = (View) finder.findRequiredView(source, R.id.id_head, "field 'idHead'");
		target.idHead = (RelativeLayout) finder.castView(view, R.id.id_head, "field 'idHead'");
	}

	/**
	 * Nulls each field that bind set, so an unbound activity no longer keeps its views reachable.
	 */
	@Override
	public void unbind(T target)
	{

		target.ivLeft = null;
		target.tvLeft = null;
		target.title = null;
		target.ivRight = null;
		target.idProductDetailsPageImageview = null;
		target.idActGoodDetailsProductNumber = null;
		target.idEditTextname = null;
		target.idProductDetailsGoShopCar = null;
		target.idProductDetailsSave = null;
		target.idWebView = null;
		target.idGoodName = null;
		target.idHead = null;
	}
}
