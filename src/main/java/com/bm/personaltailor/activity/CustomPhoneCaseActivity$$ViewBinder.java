/*
 * Binds the views of a CustomPhoneCaseActivity layout to fields of that activity, and later
 * releases them. bind searches the given source for each view id through the ButterKnife finder.
 * It casts each view to the declared type of its matching field and stores it on the target.
 * unbind sets the same 43 fields back to null, in the same order. Both methods change only the
 * target's fields, so bind must run before any code reads them, and after unbind they hold null.
 */
package com.bm.personaltailor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

/**
 * The type parameter T lets this binder serve CustomPhoneCaseActivity or any subclass of it. Every
 * field it writes must be visible from this package, because it assigns each one directly.
 */
public class CustomPhoneCaseActivity$$ViewBinder<T extends com.bm.personaltailor.activity.CustomPhoneCaseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how source is searched, so the same steps work whether source is the
   * activity or a view that contains the layout. Each pair of calls looks up an id and then casts
   * the result. The quoted description is used only in error messages, so they can name the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A reused scratch reference that holds each found view only until the next cast stores it in
    // its field.
    View view;
    // findRequiredView fails on a missing id instead of returning null. If the layout lacks any of
    // these views, binding stops there: fields assigned earlier stay set and all later ones are
    // left untouched.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    // castView's return type is inferred from the field being assigned, so changing a field's
    // declared type needs no edit here. A view of an incompatible class makes the cast fail, and
    // the message names the field.
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    // Page 1 is bound first. For each of pages 2 to 5, the inner layout and then its scroll view
    // are bound before the page itself. This order matters only in deciding which fields are
    // already set if a lookup fails.
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_page1, "field 'idNavCustomMadePage1'");
    target.idNavCustomMadePage1 = finder.castView(view, R.id.id_nav_custom_made_page1, "field 'idNavCustomMadePage1'");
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
    // The next five navigation entries are looked up by their own ids, apart from the numbered
    // pages above.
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
    // These layout containers, the right-hand title text and the album and camera entries are
    // stored by reference only. This binder attaches no listeners to them.
    view = finder.findRequiredView(source, R.id.id_custom_made_relativeLayout, "field 'idCustomMadeRelativeLayout'");
    target.idCustomMadeRelativeLayout = finder.castView(view, R.id.id_custom_made_relativeLayout, "field 'idCustomMadeRelativeLayout'");
    view = finder.findRequiredView(source, R.id.iv_right_text, "field 'ivRightText'");
    target.ivRightText = finder.castView(view, R.id.iv_right_text, "field 'ivRightText'");
    view = finder.findRequiredView(source, R.id.id_custom_made_midden_relativeLayout, "field 'idCustomMadeMiddenRelativeLayout'");
    target.idCustomMadeMiddenRelativeLayout = finder.castView(view, R.id.id_custom_made_midden_relativeLayout, "field 'idCustomMadeMiddenRelativeLayout'");
    view = finder.findRequiredView(source, R.id.id_custom_made_open_album, "field 'idCustomMadeOpenAlbum'");
    target.idCustomMadeOpenAlbum = finder.castView(view, R.id.id_custom_made_open_album, "field 'idCustomMadeOpenAlbum'");
    view = finder.findRequiredView(source, R.id.id_custom_made_open_camera, "field 'idCustomMadeOpenCamera'");
    target.idCustomMadeOpenCamera = finder.castView(view, R.id.id_custom_made_open_camera, "field 'idCustomMadeOpenCamera'");
    // The fifth scroll area has a second inner layout and scroll view under _color ids, bound
    // apart from the earlier pair with the same number. The layout must contain both pairs, or
    // binding stops here.
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_HorizontalScrollView5_ll_color, "field 'idNavCustomMadeHorizontalScrollView5LlColor'");
    target.idNavCustomMadeHorizontalScrollView5LlColor = finder.castView(view, R.id.id_nav_custom_made_HorizontalScrollView5_ll_color, "field 'idNavCustomMadeHorizontalScrollView5LlColor'");
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_HorizontalScrollView5_color, "field 'idNavCustomMadeHorizontalScrollView5Color'");
    target.idNavCustomMadeHorizontalScrollView5Color = finder.castView(view, R.id.id_nav_custom_made_HorizontalScrollView5_color, "field 'idNavCustomMadeHorizontalScrollView5Color'");
    view = finder.findRequiredView(source, R.id.id_custom_made_phone_bg_color, "field 'idCustomMadePhoneBgColor'");
    target.idCustomMadePhoneBgColor = finder.castView(view, R.id.id_custom_made_phone_bg_color, "field 'idCustomMadePhoneBgColor'");
    view = finder.findRequiredView(source, R.id.id_custom_made_button_height, "field 'idCustomMadeButtonHeight'");
    target.idCustomMadeButtonHeight = finder.castView(view, R.id.id_custom_made_button_height, "field 'idCustomMadeButtonHeight'");
    // The bottom row's layout and its horizontal scroll view are separate fields, each found by
    // its own id.
    view = finder.findRequiredView(source, R.id.id_buttom_linearLayout, "field 'idButtomLinearLayout'");
    target.idButtomLinearLayout = finder.castView(view, R.id.id_buttom_linearLayout, "field 'idButtomLinearLayout'");
    view = finder.findRequiredView(source, R.id.id_buttom_horizontalScrollView, "field 'idButtomHorizontalScrollView'");
    target.idButtomHorizontalScrollView = finder.castView(view, R.id.id_buttom_horizontalScrollView, "field 'idButtomHorizontalScrollView'");
    view = finder.findRequiredView(source, R.id.id_change_color, "field 'idChangeColor'");
    target.idChangeColor = finder.castView(view, R.id.id_change_color, "field 'idChangeColor'");
    // The five idXing fields are bound one at a time from distinct ids. This binder builds no
    // array or list of them, so code that treats them as a group must gather them itself.
    view = finder.findRequiredView(source, R.id.id_xing1, "field 'idXing1'");
    target.idXing1 = finder.castView(view, R.id.id_xing1, "field 'idXing1'");
    view = finder.findRequiredView(source, R.id.id_xing2, "field 'idXing2'");
    target.idXing2 = finder.castView(view, R.id.id_xing2, "field 'idXing2'");
    view = finder.findRequiredView(source, R.id.id_xing3, "field 'idXing3'");
    target.idXing3 = finder.castView(view, R.id.id_xing3, "field 'idXing3'");
    view = finder.findRequiredView(source, R.id.id_xing4, "field 'idXing4'");
    target.idXing4 = finder.castView(view, R.id.id_xing4, "field 'idXing4'");
    view = finder.findRequiredView(source, R.id.id_xing5, "field 'idXing5'");
    target.idXing5 = finder.castView(view, R.id.id_xing5, "field 'idXing5'");
    view = finder.findRequiredView(source, R.id.id_print_quality, "field 'idPrintQuality'");
    target.idPrintQuality = finder.castView(view, R.id.id_print_quality, "field 'idPrintQuality'");
    // Image views are bound for pages 2, 3 and 5 only. Pages 1 and 4 have no matching image field
    // in this binder.
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_page2_imageview, "field 'idNavCustomMadePage2Imageview'");
    target.idNavCustomMadePage2Imageview = finder.castView(view, R.id.id_nav_custom_made_page2_imageview, "field 'idNavCustomMadePage2Imageview'");
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_page3_imageview, "field 'idNavCustomMadePage3Imageview'");
    target.idNavCustomMadePage3Imageview = finder.castView(view, R.id.id_nav_custom_made_page3_imageview, "field 'idNavCustomMadePage3Imageview'");
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_page5_imageview, "field 'idNavCustomMadePage5Imageview'");
    target.idNavCustomMadePage5Imageview = finder.castView(view, R.id.id_nav_custom_made_page5_imageview, "field 'idNavCustomMadePage5Imageview'");
  }

  /**
   * Drops the activity's references to its views by writing null into each of the 43 fields that
   * bind sets, in the same order. The views themselves are not changed or detached. Any read of
   * these fields after this returns null, so bind must run again before they are used.
   */
  @Override public void unbind(T target) {
    // Each assignment here is a plain store that cannot throw, so every field is cleared even if
    // bind stopped partway. Fields that bind never reached are nulled as well.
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
    target.idNavCustomMadeHorizontalScrollView5LlColor = null;
    target.idNavCustomMadeHorizontalScrollView5Color = null;
    target.idCustomMadePhoneBgColor = null;
    target.idCustomMadeButtonHeight = null;
    target.idButtomLinearLayout = null;
    target.idButtomHorizontalScrollView = null;
    target.idChangeColor = null;
    target.idXing1 = null;
    target.idXing2 = null;
    target.idXing3 = null;
    target.idXing4 = null;
    target.idXing5 = null;
    target.idPrintQuality = null;
    target.idNavCustomMadePage2Imageview = null;
    target.idNavCustomMadePage3Imageview = null;
    // This is the last cleared field. Keep this list in step with bind, because a field added
    // there but not here would keep its view after unbinding.
    target.idNavCustomMadePage5Imageview = null;
  }
}
