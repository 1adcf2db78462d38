/*
 * Attaches the views of the custom landscape album screen to the activity's fields, so the
 * activity's own code can use them right after ButterKnife.bind(this). bind looks up each layout
 * id in the given source, checks it against the field's type and stores it on the target. unbind
 * later sets the same fields back to null. Every field that bind sets is cleared again in unbind,
 * in the same order, and the two lists must be kept matched when a field is added or removed.
 */
package com.bm.personaltailor.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

/**
 * Typed to CustomGalleryScreenActivity or a subclass, and it writes the target's package-visible
 * fields directly, so these fields cannot be private. It lives in the same package as the activity
 * for the same reason.
 */
public class CustomGalleryScreenActivity$$ViewBinder<T extends CustomGalleryScreenActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Runs each lookup in turn with no branches. The first id that is missing from source or has the
   * wrong widget type stops the binding, and every field after it stays unset. The quoted field
   * name in each call is used only in that failure message.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One local variable is reused for every lookup. It only carries the found view from
    // findRequiredView into castView.
    View view;
    // The lookup and the cast are separate steps. A missing id fails in findRequiredView. A view
    // of another class fails in castView, before the field is assigned.
    view = (View) finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = (ImageView) finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = (View) finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = (TextView) finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    // The title and right-hand text views are needed because onCreate sets the title text and
    // shows the "完成" text right after binding.
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
    // The five page containers are bound as LinearLayout, and the activity shows and hides them as
    // its bottom panels. Changing any of them to another layout class in the XML would make
    // castView fail here.
    view = (View) finder.findRequiredView(source, R.id.id_nav_custom_made_page1,
        "field 'idNavCustomMadePage1'");
    target.idNavCustomMadePage1 = (LinearLayout) finder.castView(view, R.id.id_nav_custom_made_page1,
        "field 'idNavCustomMadePage1'");
    // Each numbered panel binds a pair of views: the inner LinearLayout that holds the rows, and
    // the HorizontalScrollView that wraps it. The activity adds rows to the first and toggles the
    // visibility of the second.
    view = (View) finder.findRequiredView(source, R.id.id_nav_custom_made_HorizontalScrollView2_ll,
        "field 'idNavCustomMadeHorizontalScrollView2Ll'");
    target.idNavCustomMadeHorizontalScrollView2Ll = (LinearLayout) finder.castView(view,
        R.id.id_nav_custom_made_HorizontalScrollView2_ll, "field 'idNavCustomMadeHorizontalScrollView2Ll'");
    view = (View) finder.findRequiredView(source, R.id.id_nav_custom_made_HorizontalScrollView2,
        "field 'idNavCustomMadeHorizontalScrollView2'");
    target.idNavCustomMadeHorizontalScrollView2 = (HorizontalScrollView) finder.castView(view,
        R.id.id_nav_custom_made_HorizontalScrollView2, "field 'idNavCustomMadeHorizontalScrollView2'");
    view = (View) finder.findRequiredView(source, R.id.id_nav_custom_made_page2,
        "field 'idNavCustomMadePage2'");
    target.idNavCustomMadePage2 = (LinearLayout) finder.castView(view, R.id.id_nav_custom_made_page2,
        "field 'idNavCustomMadePage2'");
    view = (View) finder.findRequiredView(source, R.id.id_nav_custom_made_HorizontalScrollView3_ll,
        "field 'idNavCustomMadeHorizontalScrollView3Ll'");
    target.idNavCustomMadeHorizontalScrollView3Ll = (LinearLayout) finder.castView(view,
        R.id.id_nav_custom_made_HorizontalScrollView3_ll, "field 'idNavCustomMadeHorizontalScrollView3Ll'");
    view = (View) finder.findRequiredView(source, R.id.id_nav_custom_made_HorizontalScrollView3,
        "field 'idNavCustomMadeHorizontalScrollView3'");
    target.idNavCustomMadeHorizontalScrollView3 = (HorizontalScrollView) finder.castView(view,
        R.id.id_nav_custom_made_HorizontalScrollView3, "field 'idNavCustomMadeHorizontalScrollView3'");
    view = (View) finder.findRequiredView(source, R.id.id_nav_custom_made_page3,
        "field 'idNavCustomMadePage3'");
    target.idNavCustomMadePage3 = (LinearLayout) finder.castView(view, R.id.id_nav_custom_made_page3,
        "field 'idNavCustomMadePage3'");
    view = (View) finder.findRequiredView(source, R.id.id_nav_custom_made_HorizontalScrollView4_ll,
        "field 'idNavCustomMadeHorizontalScrollView4Ll'");
    target.idNavCustomMadeHorizontalScrollView4Ll = (LinearLayout) finder.castView(view,
        R.id.id_nav_custom_made_HorizontalScrollView4_ll, "field 'idNavCustomMadeHorizontalScrollView4Ll'");
    view = (View) finder.findRequiredView(source, R.id.id_nav_custom_made_HorizontalScrollView4,
        "field 'idNavCustomMadeHorizontalScrollView4'");
    target.idNavCustomMadeHorizontalScrollView4 = (HorizontalScrollView) finder.castView(view,
        R.id.id_nav_custom_made_HorizontalScrollView4, "field 'idNavCustomMadeHorizontalScrollView4'");
    view = (View) finder.findRequiredView(source, R.id.id_nav_custom_made_page4,
        "field 'idNavCustomMadePage4'");
    target.idNavCustomMadePage4 = (LinearLayout) finder.castView(view, R.id.id_nav_custom_made_page4,
        "field 'idNavCustomMadePage4'");
    view = (View) finder.findRequiredView(source, R.id.id_nav_custom_made_HorizontalScrollView5_ll,
        "field 'idNavCustomMadeHorizontalScrollView5Ll'");
    target.idNavCustomMadeHorizontalScrollView5Ll = (LinearLayout) finder.castView(view,
        R.id.id_nav_custom_made_HorizontalScrollView5_ll, "field 'idNavCustomMadeHorizontalScrollView5Ll'");
    view = (View) finder.findRequiredView(source, R.id.id_nav_custom_made_HorizontalScrollView5,
        "field 'idNavCustomMadeHorizontalScrollView5'");
    target.idNavCustomMadeHorizontalScrollView5 = (HorizontalScrollView) finder.castView(view,
        R.id.id_nav_custom_made_HorizontalScrollView5, "field 'idNavCustomMadeHorizontalScrollView5'");
    view = (View) finder.findRequiredView(source, R.id.id_nav_custom_made_page5,
        "field 'idNavCustomMadePage5'");
    target.idNavCustomMadePage5 = (LinearLayout) finder.castView(view, R.id.id_nav_custom_made_page5,
        "field 'idNavCustomMadePage5'");
    // The five tab labels are bound as TextView. The activity passes all of them to
    // CustomFunction, which sets their selected state.
    view = (View) finder.findRequiredView(source, R.id.id_nav_custom_made_picture,
        "field 'idNavCustomMadePicture'");
    target.idNavCustomMadePicture = (TextView) finder.castView(view, R.id.id_nav_custom_made_picture,
        "field 'idNavCustomMadePicture'");
    view = (View) finder.findRequiredView(source, R.id.id_nav_custom_made_template,
        "field 'idNavCustomMadeTemplate'");
    target.idNavCustomMadeTemplate = (TextView) finder.castView(view, R.id.id_nav_custom_made_template,
        "field 'idNavCustomMadeTemplate'");
    view = (View) finder.findRequiredView(source, R.id.id_nav_custom_made_creative,
        "field 'idNavCustomMadeCreative'");
    target.idNavCustomMadeCreative = (TextView) finder.castView(view, R.id.id_nav_custom_made_creative,
        "field 'idNavCustomMadeCreative'");
    view = (View) finder.findRequiredView(source, R.id.id_nav_custom_made_changeColor,
        "field 'idNavCustomMadeChangeColor'");
    target.idNavCustomMadeChangeColor = (TextView) finder.castView(view, R.id.id_nav_custom_made_changeColor,
        "field 'idNavCustomMadeChangeColor'");
    view = (View) finder.findRequiredView(source, R.id.id_nav_custom_made_writeText,
        "field 'idNavCustomMadeWriteText'");
    target.idNavCustomMadeWriteText = (TextView) finder.castView(view, R.id.id_nav_custom_made_writeText,
        "field 'idNavCustomMadeWriteText'");
    view = (View) finder.findRequiredView(source, R.id.id_custom_made_relativeLayout,
        "field 'idCustomMadeRelativeLayout'");
    target.idCustomMadeRelativeLayout = (RelativeLayout) finder.castView(view, R.id.id_custom_made_relativeLayout,
        "field 'idCustomMadeRelativeLayout'");
    view = (View) finder.findRequiredView(source, R.id.iv_right_text, "field 'ivRightText'");
    target.ivRightText = (TextView) finder.castView(view, R.id.iv_right_text, "field 'ivRightText'");
    // This container is cast only to ViewGroup, to match its field. This lets the layout use any
    // ViewGroup subclass here, and the drawing view is added into it.
    view = (View) finder.findRequiredView(source, R.id.id_custom_made_midden_relativeLayout,
        "field 'idCustomMadeMiddenRelativeLayout'");
    target.idCustomMadeMiddenRelativeLayout = (ViewGroup) finder.castView(view,
        R.id.id_custom_made_midden_relativeLayout, "field 'idCustomMadeMiddenRelativeLayout'");
    view = (View) finder.findRequiredView(source, R.id.id_custom_made_open_album,
        "field 'idCustomMadeOpenAlbum'");
    target.idCustomMadeOpenAlbum = (LinearLayout) finder.castView(view, R.id.id_custom_made_open_album,
        "field 'idCustomMadeOpenAlbum'");
    view = (View) finder.findRequiredView(source, R.id.id_custom_made_open_camera,
        "field 'idCustomMadeOpenCamera'");
    target.idCustomMadeOpenCamera = (LinearLayout) finder.castView(view, R.id.id_custom_made_open_camera,
        "field 'idCustomMadeOpenCamera'");
    view = (View) finder.findRequiredView(source, R.id.id_custom_made_phone_bg_color,
        "field 'idCustomMadePhoneBgColor'");
    target.idCustomMadePhoneBgColor = (ImageView) finder.castView(view, R.id.id_custom_made_phone_bg_color,
        "field 'idCustomMadePhoneBgColor'");
    // The text-color strip is a separate row and scroller pair from panel 5's layer strip. Both
    // must exist in the layout.
    view = (View) finder.findRequiredView(source, R.id.id_nav_custom_made_HorizontalScrollView5_ll_color,
        "field 'idNavCustomMadeHorizontalScrollView5LlColor'");
    target.idNavCustomMadeHorizontalScrollView5LlColor = (LinearLayout) finder.castView(view,
        R.id.id_nav_custom_made_HorizontalScrollView5_ll_color,
        "field 'idNavCustomMadeHorizontalScrollView5LlColor'");
    view = (View) finder.findRequiredView(source, R.id.id_nav_custom_made_HorizontalScrollView5_color,
        "field 'idNavCustomMadeHorizontalScrollView5Color'");
    target.idNavCustomMadeHorizontalScrollView5Color = (HorizontalScrollView) finder.castView(view,
        R.id.id_nav_custom_made_HorizontalScrollView5_color,
        "field 'idNavCustomMadeHorizontalScrollView5Color'");
  }

  /**
   * Clears each field that bind set, so the activity stops holding these views. Any code that
   * reads a field after unbind gets null.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvLeft = null;
    target.title = null;
    target.ivRight = null;
    target.idNavCustomMadePage1 = null;
    target.idNavCustomMadeHorizontalScrollView2Ll = null;
    target.idNavCustomMadeHorizontalScrollView2 = null;
    target.idNavCustomMadePage2 = null;
    target.idNavCustomMadeHorizontalScrollView3Ll = null;
    target.idNavCustomMadeHorizontalScrollView3 = null;
    target.idNavCustomMadePage3 = null;
    target.idNavCustomMadeHorizontalScrollView4Ll = null;
    target.idNavCustomMadeHorizontalScrollView4 = null;
    target.idNavCustomMadePage4 = null;
    target.idNavCustomMadeHorizontalScrollView5Ll = null;
    target.idNavCustomMadeHorizontalScrollView5 = null;
    target.idNavCustomMadePage5 = null;
    target.idNavCustomMadePicture = null;
    target.idNavCustomMadeTemplate = null;
    target.idNavCustomMadeCreative = null;
    target.idNavCustomMadeChangeColor = null;
    target.idNavCustomMadeWriteText = null;
    target.idCustomMadeRelativeLayout = null;
    target.ivRightText = null;
    target.idCustomMadeMiddenRelativeLayout = null;
    target.idCustomMadeOpenAlbum = null;
    target.idCustomMadeOpenCamera = null;
    target.idCustomMadePhoneBgColor = null;
    target.idNavCustomMadeHorizontalScrollView5LlColor = null;
    target.idNavCustomMadeHorizontalScrollView5Color = null;
  }
}
