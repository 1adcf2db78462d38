/*
 * Looks up each view in a CustomGalleryActivity layout and stores it in the matching activity
 * field, then clears those fields again. The work is split between two ButterKnife hooks: bind
 * runs once the content view is in place and fills every field, and unbind nulls the same fields
 * so the activity no longer holds its views. Each field depends on a view id in the R class
 * existing in the inflated layout and on the field's declared type matching that view's class.
 */
package com.bm.personaltailor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

/**
 * T is bounded by CustomGalleryActivity rather than fixed to it, so a subclass instance can be
 * passed and gets the same fields filled; every field named below must be visible from this
 * package, since it is assigned directly as target.field.
 */
public class CustomGalleryActivity$$ViewBinder<T extends CustomGalleryActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each castView result goes straight into its field, so
    // nothing is kept here between steps.
    View view;
    // findRequiredView treats a missing id as an error and throws, using the "field '...'" text to
    // name which field could not be bound; because steps run in order, a failure here leaves all
    // later fields unset.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    // castView returns the view typed as whatever the target field declares, so a mismatch between
    // the layout's view class and the field's type shows up at runtime, not when compiling; the
    // same id and description are passed again so that error names the field too.
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_page1, "field 'idNavCustomMadePage1'");
    target.idNavCustomMadePage1 = finder.castView(view, R.id.id_nav_custom_made_page1, "field 'idNavCustomMadePage1'");
    // The "_ll" view and the scroll view with the same number are separate ids bound to separate
    // fields, so each must exist in the layout on its own; the same pairing repeats for 3, 4 and 5
    // below.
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
    // Ids are resolved one at a time with no dependency between them, so the order of these pairs
    // only matters for which field is named when a lookup throws.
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
    // Each description string must be kept in step with its field name by hand, otherwise error
    // messages would point at the wrong field.
    view = finder.findRequiredView(source, R.id.id_custom_made_relativeLayout, "field 'idCustomMadeRelativeLayout'");
    target.idCustomMadeRelativeLayout = finder.castView(view, R.id.id_custom_made_relativeLayout, "field 'idCustomMadeRelativeLayout'");
    // This id is bound to its own field, ivRightText, independent of ivRight above, so both views
    // must be present in the same layout.
    view = finder.findRequiredView(source, R.id.iv_right_text, "field 'ivRightText'");
    target.ivRightText = finder.castView(view, R.id.iv_right_text, "field 'ivRightText'");
    view = finder.findRequiredView(source, R.id.id_custom_made_midden_relativeLayout, "field 'idCustomMadeMiddenRelativeLayout'");
    target.idCustomMadeMiddenRelativeLayout = finder.castView(view, R.id.id_custom_made_midden_relativeLayout, "field 'idCustomMadeMiddenRelativeLayout'");
    view = finder.findRequiredView(source, R.id.id_custom_made_open_album, "field 'idCustomMadeOpenAlbum'");
    target.idCustomMadeOpenAlbum = finder.castView(view, R.id.id_custom_made_open_album, "field 'idCustomMadeOpenAlbum'");
    view = finder.findRequiredView(source, R.id.id_custom_made_open_camera, "field 'idCustomMadeOpenCamera'");
    target.idCustomMadeOpenCamera = finder.castView(view, R.id.id_custom_made_open_camera, "field 'idCustomMadeOpenCamera'");
    view = finder.findRequiredView(source, R.id.id_custom_made_phone_bg_color, "field 'idCustomMadePhoneBgColor'");
    target.idCustomMadePhoneBgColor = finder.castView(view, R.id.id_custom_made_phone_bg_color, "field 'idCustomMadePhoneBgColor'");
    // These two "_color" ids are distinct from the HorizontalScrollView5 pair bound earlier; the
    // layout has to provide both sets, and the fields must not be mixed up when editing either
    // pair.
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_HorizontalScrollView5_ll_color, "field 'idNavCustomMadeHorizontalScrollView5LlColor'");
    target.idNavCustomMadeHorizontalScrollView5LlColor = finder.castView(view, R.id.id_nav_custom_made_HorizontalScrollView5_ll_color, "field 'idNavCustomMadeHorizontalScrollView5LlColor'");
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_HorizontalScrollView5_color, "field 'idNavCustomMadeHorizontalScrollView5Color'");
    target.idNavCustomMadeHorizontalScrollView5Color = finder.castView(view, R.id.id_nav_custom_made_HorizontalScrollView5_color, "field 'idNavCustomMadeHorizontalScrollView5Color'");
    view = finder.findRequiredView(source, R.id.id_custom_made_button_height, "field 'idCustomMadeButtonHeight'");
    target.idCustomMadeButtonHeight = finder.castView(view, R.id.id_custom_made_button_height, "field 'idCustomMadeButtonHeight'");
    view = finder.findRequiredView(source, R.id.id_buttom_linearLayout, "field 'idButtomLinearLayout'");
    target.idButtomLinearLayout = finder.castView(view, R.id.id_buttom_linearLayout, "field 'idButtomLinearLayout'");
    view = finder.findRequiredView(source, R.id.id_buttom_horizontalScrollView, "field 'idButtomHorizontalScrollView'");
    target.idButtomHorizontalScrollView = finder.castView(view, R.id.id_buttom_horizontalScrollView, "field 'idButtomHorizontalScrollView'");
    view = finder.findRequiredView(source, R.id.id_custom_made_midden_relativeLayout_buttom, "field 'idCustomMadeMiddenRelativeLayoutButtom'");
    target.idCustomMadeMiddenRelativeLayoutButtom = finder.castView(view, R.id.id_custom_made_midden_relativeLayout_buttom, "field 'idCustomMadeMiddenRelativeLayoutButtom'");
    // Only pages 2, 3 and 5 have an "_imageview" id bound here; page 1 and page 4 have none, so
    // adding one needs a new field, a pair of lines here and a matching line in unbind.
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_page2_imageview, "field 'idNavCustomMadePage2Imageview'");
    target.idNavCustomMadePage2Imageview = finder.castView(view, R.id.id_nav_custom_made_page2_imageview, "field 'idNavCustomMadePage2Imageview'");
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_page3_imageview, "field 'idNavCustomMadePage3Imageview'");
    target.idNavCustomMadePage3Imageview = finder.castView(view, R.id.id_nav_custom_made_page3_imageview, "field 'idNavCustomMadePage3Imageview'");
    view = finder.findRequiredView(source, R.id.id_print_quality, "field 'idPrintQuality'");
    target.idPrintQuality = finder.castView(view, R.id.id_print_quality, "field 'idPrintQuality'");
    view = finder.findRequiredView(source, R.id.id_nav_custom_made_page5_imageview, "field 'idNavCustomMadePage5Imageview'");
    target.idNavCustomMadePage5Imageview = finder.castView(view, R.id.id_nav_custom_made_page5_imageview, "field 'idNavCustomMadePage5Imageview'");
    // This is the last lookup, so once it returns every field in the activity listed here holds a
    // non-null view of the declared type.
    view = finder.findRequiredView(source, R.id.id_head, "field 'idHead'");
    target.idHead = finder.castView(view, R.id.id_head, "field 'idHead'");
  }

  /**
   * Sets each field that bind filled back to null in the same order, dropping the activity's
   * references to its views; nothing is looked up or checked, so it works even if bind threw
   * partway and left some fields already null.
   */
  @Override public void unbind(T target) {
    // Any field added to bind needs a line here as well; a field left out would keep pointing at
    // its view after unbind.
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
    target.idCustomMadeButtonHeight = null;
    target.idButtomLinearLayout = null;
    target.idButtomHorizontalScrollView = null;
    target.idCustomMadeMiddenRelativeLayoutButtom = null;
    target.idNavCustomMadePage2Imageview = null;
    target.idNavCustomMadePage3Imageview = null;
    target.idPrintQuality = null;
    target.idNavCustomMadePage5Imageview = null;
    // After this line the activity holds no view from this binder, and using any of these fields
    // before calling bind again would give a NullPointerException.
    target.idHead = null;
  }
}
