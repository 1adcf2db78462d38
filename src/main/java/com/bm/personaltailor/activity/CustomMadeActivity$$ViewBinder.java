/*
 * Wires each view field of a CustomMadeActivity to a view in its layout and clears those fields
 * later. bind walks a fixed list of resource ids. For each id it asks the ButterKnife Finder to
 * look the view up in the given source, casts it to the type of the matching target field, and
 * stores it. unbind sets the same fields back to null. Whatever calls the binder must call bind
 * after the layout holding these ids exists, because each lookup is required.
 */
package com.bm.personaltailor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

/**
 * The bound on T lets one binder serve CustomMadeActivity and any subclass, since all it touches
 * are fields declared on CustomMadeActivity.
 */
public class CustomMadeActivity$$ViewBinder<T extends CustomMadeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder decides how source is searched, so the same code works whether source is an
   * activity or a view. A required lookup that finds nothing raises an exception whose message
   * uses the given description, for example "field 'ivLeft'". Steps run strictly in order, so if a
   * later id is missing, fields assigned before it stay set and the rest stay untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable is reused for every lookup; it only carries the found view from
    // findRequiredView into castView.
    View view;
    // Each pair of calls follows one pattern: find the view by id, then cast it to the field's
    // declared type. Here the id iv_left becomes an ImageView because ivLeft is declared as
    // ImageView.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    // castView is generic, so its return type is inferred from the field being assigned. A view of
    // the wrong class for that field fails at this call, not later when the field is used.
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_page1, "field 'idNavCustomMadePage1'");
    target.idNavCustomMadePage1 = finder.castView(view, R.id.id_nav_custom_made_page1, "field 'idNavCustomMadePage1'");
    // The numbered scroll views and their _ll companions are looked up by separate ids and stored
    // in separate fields. This holds for numbers 2 to 5, each with one LinearLayout, one
    // HorizontalScrollView and a page layout.
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_HorizontalScrollView2_ll, "field 'idNavCustomMadeHorizontalScrollView2Ll'");
    target.idNavCustomMadeHorizontalScrollView2Ll = finder.castView(view, R.id.id_nav_custom_made_HorizontalScrollView2_ll, "field 'idNavCustomMadeHorizontalScrollView2Ll'");
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_HorizontalScrollView2, "field 'idNavCustomMadeHorizontalScrollView2'");
    target.idNavCustomMadeHorizontalScrollView2 = finder.castView(view, R.id.id_nav_custom_made_HorizontalScrollView2, "field 'idNavCustomMadeHorizontalScrollView2'");
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_page2, "field 'idNavCustomMadePage2'");
    target.idNavCustomMadePage2 = finder.castView(view, R.id.id_nav_custom_made_page2, "field 'idNavCustomMadePage2'");
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_HorizontalScrollView3_ll, "field 'idNavCustomMadeHorizontalScrollView3Ll'");
    target.idNavCustomMadeHorizontalScrollView3Ll = finder.castView(view, R.id.id_nav_custom_made_HorizontalScrollView3_ll, "field 'idNavCustomMadeHorizontalScrollView3Ll'");
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_HorizontalScrollView3, "field 'idNavCustomMadeHorizontalScrollView3'");
    target.idNavCustomMadeHorizontalScrollView3 = finder.castView(view, R.id.id_nav_custom_made_HorizontalScrollView3, "field 'idNavCustomMadeHorizontalScrollView3'");
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_page3, "field 'idNavCustomMadePage3'");
    target.idNavCustomMadePage3 = finder.castView(view, R.id.id_nav_custom_made_page3, "field 'idNavCustomMadePage3'");
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_HorizontalScrollView4_ll, "field 'idNavCustomMadeHorizontalScrollView4Ll'");
    target.idNavCustomMadeHorizontalScrollView4Ll = finder.castView(view, R.id.id_nav_custom_made_HorizontalScrollView4_ll, "field 'idNavCustomMadeHorizontalScrollView4Ll'");
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_HorizontalScrollView4, "field 'idNavCustomMadeHorizontalScrollView4'");
    target.idNavCustomMadeHorizontalScrollView4 = finder.castView(view, R.id.id_nav_custom_made_HorizontalScrollView4, "field 'idNavCustomMadeHorizontalScrollView4'");
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_page4, "field 'idNavCustomMadePage4'");
    target.idNavCustomMadePage4 = finder.castView(view, R.id.id_nav_custom_made_page4, "field 'idNavCustomMadePage4'");
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_HorizontalScrollView5_ll, "field 'idNavCustomMadeHorizontalScrollView5Ll'");
    target.idNavCustomMadeHorizontalScrollView5Ll = finder.castView(view, R.id.id_nav_custom_made_HorizontalScrollView5_ll, "field 'idNavCustomMadeHorizontalScrollView5Ll'");
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_HorizontalScrollView5, "field 'idNavCustomMadeHorizontalScrollView5'");
    target.idNavCustomMadeHorizontalScrollView5 = finder.castView(view, R.id.id_nav_custom_made_HorizontalScrollView5, "field 'idNavCustomMadeHorizontalScrollView5'");
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_page5, "field 'idNavCustomMadePage5'");
    target.idNavCustomMadePage5 = finder.castView(view, R.id.id_nav_custom_made_page5, "field 'idNavCustomMadePage5'");
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_picture, "field 'idNavCustomMadePicture'");
    target.idNavCustomMadePicture = finder.castView(view, R.id.id_nav_custom_made_picture, "field 'idNavCustomMadePicture'");
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_template, "field 'idNavCustomMadeTemplate'");
    target.idNavCustomMadeTemplate = finder.castView(view, R.id.id_nav_custom_made_template, "field 'idNavCustomMadeTemplate'");
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_creative, "field 'idNavCustomMadeCreative'");
    target.idNavCustomMadeCreative = finder.castView(view, R.id.id_nav_custom_made_creative, "field 'idNavCustomMadeCreative'");
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_changeColor, "field 'idNavCustomMadeChangeColor'");
    target.idNavCustomMadeChangeColor = finder.castView(view, R.id.id_nav_custom_made_changeColor, "field 'idNavCustomMadeChangeColor'");
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_writeText, "field 'idNavCustomMadeWriteText'");
    target.idNavCustomMadeWriteText = finder.castView(view, R.id.id_nav_custom_made_writeText, "field 'idNavCustomMadeWriteText'");
    view = finder.findRequiredView(source, R.id.id_custom_made_relativeLayout, "field 'idCustomMadeRelativeLayout'");
    target.idCustomMadeRelativeLayout = finder.castView(view, R.id.id_custom_made_relativeLayout, "field 'idCustomMadeRelativeLayout'");
    view = finder.findRequiredView(source, R.id.iv_right_text, "field 'ivRightText'");
    target.ivRightText = finder.castView(view, R.id.iv_right_text, "field 'ivRightText'");
    // The field here is typed ViewGroup, so the cast accepts any ViewGroup subclass found under
    // this id, not only a RelativeLayout.
    view = finder.findRequiredView(source, R.id.id_custom_made_midden_relativeLayout, "field 'idCustomMadeMiddenRelativeLayout'");
    target.idCustomMadeMiddenRelativeLayout = finder.castView(view, R.id.id_custom_made_midden_relativeLayout, "field 'idCustomMadeMiddenRelativeLayout'");
    view = finder.findRequiredView(source, R.id.id_custom_made_open_album, "field 'idCustomMadeOpenAlbum'");
    target.idCustomMadeOpenAlbum = finder.castView(view, R.id.id_custom_made_open_album, "field 'idCustomMadeOpenAlbum'");
    // This is the last required lookup; bind completes only if every one of the listed ids was
    // found and cast.
    view = finder.findRequiredView(source, R.id.id_custom_made_open_camera, "field 'idCustomMadeOpenCamera'");
    target.idCustomMadeOpenCamera = finder.castView(view, R.id.id_custom_made_open_camera, "field 'idCustomMadeOpenCamera'");
  }

  /**
   * Nulls exactly the fields that bind assigned, so the target no longer holds references to the
   * views afterward. Code reading these fields after unbind sees null.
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
  }
}
