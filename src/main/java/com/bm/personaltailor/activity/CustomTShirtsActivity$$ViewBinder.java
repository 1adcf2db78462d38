/*
 * Binds the views of the custom T-shirt screen's layout to fields of a CustomTShirtsActivity, then
 * releases them again. The ButterKnife Finder first resolves each resource id against the source,
 * then casts the result, and the view is assigned straight onto the target's field. bind must run
 * after the layout is in place and before the activity reads any of these fields. unbind later
 * clears the same 44 fields, so the two methods form a pair around the lifetime of the views. The
 * code only assigns fields and attaches no click or other listeners.
 */
package com.bm.personaltailor.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

/**
 * ButterKnife.ViewBinder typed to the activity, so the fields are written directly with no
 * reflection per field. Each of them must therefore stay non-private and visible from this
 * package; making one private, or renaming it or its type without changing the matching line here,
 * stops this class from compiling.
 */
public class CustomTShirtsActivity$$ViewBinder<T extends com.bm.personaltailor.activity.CustomTShirtsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Walks the ids in a fixed order and, for each one, calls findRequiredView followed by castView.
   * The finder decides how source is searched, so the same code serves whatever source ButterKnife
   * passes in. A failure partway leaves every field before the failing id already set and every
   * field after it untouched, because nothing is rolled back.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused scratch reference; each lookup overwrites it, and only the cast result is kept on the
    // target.
    View view;
    // Header views come first. If R.id.iv_left is absent from the inflated layout,
    // findRequiredView throws, and its message carries the "field 'ivLeft'" text, so the
    // description strings must keep naming the right field or the errors will point a maintainer
    // at the wrong one.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    // castView fails with that same description if the found view is not an ImageView; for
    // example, changing iv_left to a TextView in the layout breaks binding at this line at run
    // time, not at build time.
    target.ivLeft = (ImageView) finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = (TextView) finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
    // Five nav pages follow, each bound together with its HorizontalScrollView and that scroll
    // view's inner LinearLayout, where one exists. Page1 has no scroll view bound here, so pages 2
    // through 5 each add three fields while page 1 adds one.
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_page1, "field 'idNavCustomMadePage1'");
    target.idNavCustomMadePage1 = (LinearLayout) finder.castView(view, R.id.id_nav_custom_made_page1, "field 'idNavCustomMadePage1'");
    // The _ll id and the scroll view id are separate lookups; the LinearLayout is not derived from
    // the scroll view's child, so the layout must give both ids.
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_HorizontalScrollView2_ll, "field 'idNavCustomMadeHorizontalScrollView2Ll'");
    target.idNavCustomMadeHorizontalScrollView2Ll = (LinearLayout) finder.castView(view, R.id.id_nav_custom_made_HorizontalScrollView2_ll, "field 'idNavCustomMadeHorizontalScrollView2Ll'");
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_HorizontalScrollView2, "field 'idNavCustomMadeHorizontalScrollView2'");
    target.idNavCustomMadeHorizontalScrollView2 = (HorizontalScrollView) finder.castView(view, R.id.id_nav_custom_made_HorizontalScrollView2, "field 'idNavCustomMadeHorizontalScrollView2'");
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_page2, "field 'idNavCustomMadePage2'");
    target.idNavCustomMadePage2 = (LinearLayout) finder.castView(view, R.id.id_nav_custom_made_page2, "field 'idNavCustomMadePage2'");
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_HorizontalScrollView3_ll, "field 'idNavCustomMadeHorizontalScrollView3Ll'");
    target.idNavCustomMadeHorizontalScrollView3Ll = (LinearLayout) finder.castView(view, R.id.id_nav_custom_made_HorizontalScrollView3_ll, "field 'idNavCustomMadeHorizontalScrollView3Ll'");
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_HorizontalScrollView3, "field 'idNavCustomMadeHorizontalScrollView3'");
    target.idNavCustomMadeHorizontalScrollView3 = (HorizontalScrollView) finder.castView(view, R.id.id_nav_custom_made_HorizontalScrollView3, "field 'idNavCustomMadeHorizontalScrollView3'");
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_page3, "field 'idNavCustomMadePage3'");
    target.idNavCustomMadePage3 = (LinearLayout) finder.castView(view, R.id.id_nav_custom_made_page3, "field 'idNavCustomMadePage3'");
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_HorizontalScrollView4_ll, "field 'idNavCustomMadeHorizontalScrollView4Ll'");
    target.idNavCustomMadeHorizontalScrollView4Ll = (LinearLayout) finder.castView(view, R.id.id_nav_custom_made_HorizontalScrollView4_ll, "field 'idNavCustomMadeHorizontalScrollView4Ll'");
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_HorizontalScrollView4, "field 'idNavCustomMadeHorizontalScrollView4'");
    target.idNavCustomMadeHorizontalScrollView4 = (HorizontalScrollView) finder.castView(view, R.id.id_nav_custom_made_HorizontalScrollView4, "field 'idNavCustomMadeHorizontalScrollView4'");
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_page4, "field 'idNavCustomMadePage4'");
    target.idNavCustomMadePage4 = (LinearLayout) finder.castView(view, R.id.id_nav_custom_made_page4, "field 'idNavCustomMadePage4'");
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_HorizontalScrollView5_ll, "field 'idNavCustomMadeHorizontalScrollView5Ll'");
    target.idNavCustomMadeHorizontalScrollView5Ll = (LinearLayout) finder.castView(view, R.id.id_nav_custom_made_HorizontalScrollView5_ll, "field 'idNavCustomMadeHorizontalScrollView5Ll'");
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_HorizontalScrollView5, "field 'idNavCustomMadeHorizontalScrollView5'");
    target.idNavCustomMadeHorizontalScrollView5 = (HorizontalScrollView) finder.castView(view, R.id.id_nav_custom_made_HorizontalScrollView5, "field 'idNavCustomMadeHorizontalScrollView5'");
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_page5, "field 'idNavCustomMadePage5'");
    target.idNavCustomMadePage5 = (LinearLayout) finder.castView(view, R.id.id_nav_custom_made_page5, "field 'idNavCustomMadePage5'");
    // Five TextViews bound as tab labels by name: picture, template, creative, change color and
    // write text. Each is a required lookup, so removing any one label from the layout makes bind
    // throw.
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_picture, "field 'idNavCustomMadePicture'");
    target.idNavCustomMadePicture = (TextView) finder.castView(view, R.id.id_nav_custom_made_picture, "field 'idNavCustomMadePicture'");
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_template, "field 'idNavCustomMadeTemplate'");
    target.idNavCustomMadeTemplate = (TextView) finder.castView(view, R.id.id_nav_custom_made_template, "field 'idNavCustomMadeTemplate'");
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_creative, "field 'idNavCustomMadeCreative'");
    target.idNavCustomMadeCreative = (TextView) finder.castView(view, R.id.id_nav_custom_made_creative, "field 'idNavCustomMadeCreative'");
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_changeColor, "field 'idNavCustomMadeChangeColor'");
    target.idNavCustomMadeChangeColor = (TextView) finder.castView(view, R.id.id_nav_custom_made_changeColor, "field 'idNavCustomMadeChangeColor'");
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_writeText, "field 'idNavCustomMadeWriteText'");
    target.idNavCustomMadeWriteText = (TextView) finder.castView(view, R.id.id_nav_custom_made_writeText, "field 'idNavCustomMadeWriteText'");
    // Container layouts and the right-hand text view of the header. The order of lookups does not
    // change the result, only which id is reported first when several are missing.
    view = finder.findRequiredView(source, R.id.id_custom_made_relativeLayout, "field 'idCustomMadeRelativeLayout'");
    target.idCustomMadeRelativeLayout = (RelativeLayout) finder.castView(view, R.id.id_custom_made_relativeLayout, "field 'idCustomMadeRelativeLayout'");
    view = finder.findRequiredView(source, R.id.iv_right_text, "field 'ivRightText'");
    target.ivRightText = (TextView) finder.castView(view, R.id.iv_right_text, "field 'ivRightText'");
    view = finder.findRequiredView(source, R.id.id_custom_made_midden_relativeLayout, "field 'idCustomMadeMiddenRelativeLayout'");
    target.idCustomMadeMiddenRelativeLayout = (RelativeLayout) finder.castView(view, R.id.id_custom_made_midden_relativeLayout, "field 'idCustomMadeMiddenRelativeLayout'");
    // The album and camera entries are LinearLayouts, not buttons, so any click handling for them
    // must be attached by the activity itself after bind.
    view = finder.findRequiredView(source, R.id.id_custom_made_open_album, "field 'idCustomMadeOpenAlbum'");
    target.idCustomMadeOpenAlbum = (LinearLayout) finder.castView(view, R.id.id_custom_made_open_album, "field 'idCustomMadeOpenAlbum'");
    view = finder.findRequiredView(source, R.id.id_custom_made_open_camera, "field 'idCustomMadeOpenCamera'");
    target.idCustomMadeOpenCamera = (LinearLayout) finder.castView(view, R.id.id_custom_made_open_camera, "field 'idCustomMadeOpenCamera'");
    view = finder.findRequiredView(source, R.id.id_custom_made_phone_bg_color, "field 'idCustomMadePhoneBgColor'");
    target.idCustomMadePhoneBgColor = (ImageView) finder.castView(view, R.id.id_custom_made_phone_bg_color, "field 'idCustomMadePhoneBgColor'");
    // A second scroll view and inner row for page 5 with a _color suffix, bound separately from
    // the HorizontalScrollView5 pair above; both pairs are required.
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_HorizontalScrollView5_ll_color, "field 'idNavCustomMadeHorizontalScrollView5LlColor'");
    target.idNavCustomMadeHorizontalScrollView5LlColor = (LinearLayout) finder.castView(view, R.id.id_nav_custom_made_HorizontalScrollView5_ll_color, "field 'idNavCustomMadeHorizontalScrollView5LlColor'");
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_HorizontalScrollView5_color, "field 'idNavCustomMadeHorizontalScrollView5Color'");
    target.idNavCustomMadeHorizontalScrollView5Color = (HorizontalScrollView) finder.castView(view, R.id.id_nav_custom_made_HorizontalScrollView5_color, "field 'idNavCustomMadeHorizontalScrollView5Color'");
    // Switch ImageView and its enclosing RelativeLayout are separate fields, so the activity can
    // change one without looking up the other.
    view = finder.findRequiredView(source, R.id.id_custom_t_shirt_switch, "field 'idCustomTShirtSwitch'");
    target.idCustomTShirtSwitch = (ImageView) finder.castView(view, R.id.id_custom_t_shirt_switch, "field 'idCustomTShirtSwitch'");
    view = finder.findRequiredView(source, R.id.id_custom_t_shirt_relative, "field 'idCustomTShirtRelative'");
    target.idCustomTShirtRelative = (RelativeLayout) finder.castView(view, R.id.id_custom_t_shirt_relative, "field 'idCustomTShirtRelative'");
    // Bottom area: a LinearLayout named for a height, the bottom row and its HorizontalScrollView,
    // each required.
    view = finder.findRequiredView(source, R.id.id_custom_made_button_height, "field 'idCustomMadeButtonHeight'");
    target.idCustomMadeButtonHeight = (LinearLayout) finder.castView(view, R.id.id_custom_made_button_height, "field 'idCustomMadeButtonHeight'");
    view = finder.findRequiredView(source, R.id.id_buttom_linearLayout, "field 'idButtomLinearLayout'");
    target.idButtomLinearLayout = (LinearLayout) finder.castView(view, R.id.id_buttom_linearLayout, "field 'idButtomLinearLayout'");
    view = finder.findRequiredView(source, R.id.id_buttom_horizontalScrollView, "field 'idButtomHorizontalScrollView'");
    target.idButtomHorizontalScrollView = (HorizontalScrollView) finder.castView(view, R.id.id_buttom_horizontalScrollView, "field 'idButtomHorizontalScrollView'");
    // Image views for pages 2, 3 and 5 only; the other pages have no image view bound in this
    // class.
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_page2_imageview, "field 'idNavCustomMadePage2Imageview'");
    target.idNavCustomMadePage2Imageview = (ImageView) finder.castView(view, R.id.id_nav_custom_made_page2_imageview, "field 'idNavCustomMadePage2Imageview'");
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_page3_imageview, "field 'idNavCustomMadePage3Imageview'");
    target.idNavCustomMadePage3Imageview = (ImageView) finder.castView(view, R.id.id_nav_custom_made_page3_imageview, "field 'idNavCustomMadePage3Imageview'");
    // Five ImageViews named idXing1 to idXing5, bound one by one rather than as a list, so code
    // that treats them as a group must name each field.
    view = finder.findRequiredView(source, R.id.id_xing1, "field 'idXing1'");
    target.idXing1 = (ImageView) finder.castView(view, R.id.id_xing1, "field 'idXing1'");
    view = finder.findRequiredView(source, R.id.id_xing2, "field 'idXing2'");
    target.idXing2 = (ImageView) finder.castView(view, R.id.id_xing2, "field 'idXing2'");
    view = finder.findRequiredView(source, R.id.id_xing3, "field 'idXing3'");
    target.idXing3 = (ImageView) finder.castView(view, R.id.id_xing3, "field 'idXing3'");
    view = finder.findRequiredView(source, R.id.id_xing4, "field 'idXing4'");
    target.idXing4 = (ImageView) finder.castView(view, R.id.id_xing4, "field 'idXing4'");
    view = finder.findRequiredView(source, R.id.id_xing5, "field 'idXing5'");
    target.idXing5 = (ImageView) finder.castView(view, R.id.id_xing5, "field 'idXing5'");
    // Print quality container is bound just before the last image view; like every other lookup, a
    // missing id here throws only after all the fields above have been assigned.
    view = finder.findRequiredView(source, R.id.id_print_quality, "field 'idPrintQuality'");
    target.idPrintQuality = (LinearLayout) finder.castView(view, R.id.id_print_quality, "field 'idPrintQuality'");
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_page5_imageview, "field 'idNavCustomMadePage5Imageview'");
    target.idNavCustomMadePage5Imageview = (ImageView) finder.castView(view, R.id.id_nav_custom_made_page5_imageview, "field 'idNavCustomMadePage5Imageview'");
  }

  /**
   * Clears, in the same order as bind, each of the 44 fields that bind assigned, so the activity
   * stops referencing the view hierarchy. Views are not detached or changed; after this call any
   * read of these fields yields null, so it must come after the last use of the views.
   */
  @Override public void unbind(T target) {
    // Setting a field to null cannot fail, so unbind completes even when an earlier bind stopped
    // partway.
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
    target.idCustomTShirtSwitch = null;
    target.idCustomTShirtRelative = null;
    target.idCustomMadeButtonHeight = null;
    target.idButtomLinearLayout = null;
    target.idButtomHorizontalScrollView = null;
    target.idNavCustomMadePage2Imageview = null;
    target.idNavCustomMadePage3Imageview = null;
    target.idXing1 = null;
    target.idXing2 = null;
    target.idXing3 = null;
    target.idXing4 = null;
    target.idXing5 = null;
    target.idPrintQuality = null;
    // A field added to bind needs a matching line here, or the activity keeps a reference to that
    // view after unbind.
    target.idNavCustomMadePage5Imageview = null;
  }
}
