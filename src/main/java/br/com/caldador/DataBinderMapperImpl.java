/*
 * Maps a layout resource id plus the tag on its inflated root view to a new binding object, and
 * maps tag strings and variable ids back the other way. A layout id is first turned into a small
 * positive local id through INTERNAL_LAYOUT_ID_LOOKUP, and that id picks a switch branch. The
 * branch builds the binding only if the root's tag equals the one string expected for that layout.
 * getLayoutId goes from tag to layout id through InnerLayoutIdLookup, convertBrIdToString names
 * the ids held in BR, and collectDependencies supplies the base-adapters mapper for the merging
 * mapper to hold alongside this one.
 */
package br.com.caldador;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.caldador.databinding.ActivityCountryCodeListLayoutBindingImpl;
import br.com.caldador.databinding.ActivityReferralBindingImpl;
import br.com.caldador.databinding.ActivityWhereToParkBindingImpl;
import br.com.caldador.databinding.CouponItemBindingImpl;
import br.com.caldador.databinding.FragmentAskRidesBindingImpl;
import br.com.caldador.databinding.FragmentCodeValidationBindingImpl;
import br.com.caldador.databinding.FragmentCouponResponseBindingImpl;
import br.com.caldador.databinding.FragmentCouponsBindingImpl;
import br.com.caldador.databinding.FragmentDocumentValidationBindingImpl;
import br.com.caldador.databinding.FragmentPhoneBindingImpl;
import br.com.caldador.databinding.FragmentRedeemCouponBindingImpl;
import br.com.caldador.databinding.FragmentRidesResponseBindingImpl;
import br.com.caldador.databinding.FragmentWalletHomeBindingImpl;
import br.com.caldador.databinding.FragmentWalletPinBindingImpl;
import br.com.caldador.databinding.FragmentWalletPinContactSupportBindingImpl;
import br.com.caldador.databinding.FragmentWalletPinSetBindingImpl;
import br.com.caldador.databinding.RecyclerViewItemCountryCodeBindingImpl;
import br.com.caldador.databinding.RecyclerViewItemParkingStationBindingImpl;
import br.com.caldador.databinding.RecyclerViewItemWalletFeatureBindingImpl;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Finds the binding of each data-binding layout from its layout id and the tag on its root view.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats only values above 0 as known layouts. A new layout needs the next unused
   * number, plus a matching put, switch case and InnerLayoutIdLookup key.
   */
  private static final int LAYOUT_ACTIVITYCOUNTRYCODELISTLAYOUT = 1;

  private static final int LAYOUT_ACTIVITYREFERRAL = 2;

  private static final int LAYOUT_ACTIVITYWHERETOPARK = 3;

  private static final int LAYOUT_COUPONITEM = 4;

  private static final int LAYOUT_FRAGMENTASKRIDES = 5;

  private static final int LAYOUT_FRAGMENTCODEVALIDATION = 6;

  private static final int LAYOUT_FRAGMENTCOUPONRESPONSE = 7;

  private static final int LAYOUT_FRAGMENTCOUPONS = 8;

  private static final int LAYOUT_FRAGMENTDOCUMENTVALIDATION = 9;

  private static final int LAYOUT_FRAGMENTPHONE = 10;

  private static final int LAYOUT_FRAGMENTREDEEMCOUPON = 11;

  private static final int LAYOUT_FRAGMENTRIDESRESPONSE = 12;

  private static final int LAYOUT_FRAGMENTWALLETHOME = 13;

  private static final int LAYOUT_FRAGMENTWALLETPIN = 14;

  private static final int LAYOUT_FRAGMENTWALLETPINCONTACTSUPPORT = 15;

  private static final int LAYOUT_FRAGMENTWALLETPINSET = 16;

  private static final int LAYOUT_RECYCLERVIEWITEMCOUNTRYCODE = 17;

  private static final int LAYOUT_RECYCLERVIEWITEMPARKINGSTATION = 18;

  /**
   * The highest local id, 19, equals the number of layouts, which is also the initial capacity
   * given to both layout lookup tables.
   */
  private static final int LAYOUT_RECYCLERVIEWITEMWALLETFEATURE = 19;

  /**
   * Translates an R.layout id into the local id of its switch case. Any id never put here reads as
   * 0, which marks the layout as one this mapper does not bind.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Each entry here pairs with one case in getDataBinder and one key in InnerLayoutIdLookup. If
    // a layout is added in one place and not the others, its views either go unbound or are
    // rejected.
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.caldador.R.layout.activity_country_code_list_layout, LAYOUT_ACTIVITYCOUNTRYCODELISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.caldador.R.layout.activity_referral, LAYOUT_ACTIVITYREFERRAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.caldador.R.layout.activity_where_to_park, LAYOUT_ACTIVITYWHERETOPARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.caldador.R.layout.coupon_item, LAYOUT_COUPONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.caldador.R.layout.fragment_ask_rides, LAYOUT_FRAGMENTASKRIDES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.caldador.R.layout.fragment_code_validation, LAYOUT_FRAGMENTCODEVALIDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.caldador.R.layout.fragment_coupon_response, LAYOUT_FRAGMENTCOUPONRESPONSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.caldador.R.layout.fragment_coupons, LAYOUT_FRAGMENTCOUPONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.caldador.R.layout.fragment_document_validation, LAYOUT_FRAGMENTDOCUMENTVALIDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.caldador.R.layout.fragment_phone, LAYOUT_FRAGMENTPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.caldador.R.layout.fragment_redeem_coupon, LAYOUT_FRAGMENTREDEEMCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.caldador.R.layout.fragment_rides_response, LAYOUT_FRAGMENTRIDESRESPONSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.caldador.R.layout.fragment_wallet_home, LAYOUT_FRAGMENTWALLETHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.caldador.R.layout.fragment_wallet_pin, LAYOUT_FRAGMENTWALLETPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.caldador.R.layout.fragment_wallet_pin_contact_support, LAYOUT_FRAGMENTWALLETPINCONTACTSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.caldador.R.layout.fragment_wallet_pin_set, LAYOUT_FRAGMENTWALLETPINSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.caldador.R.layout.recycler_view_item_country_code, LAYOUT_RECYCLERVIEWITEMCOUNTRYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.caldador.R.layout.recycler_view_item_parking_station, LAYOUT_RECYCLERVIEWITEMPARKINGSTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.caldador.R.layout.recycler_view_item_wallet_feature, LAYOUT_RECYCLERVIEWITEMWALLETFEATURE);
  }

  /**
   * Returns null for a layout id outside the table, leaving it to another mapper. For a known id
   * it demands a matching tag, e.g. R.layout.fragment_phone gives local id 10, and a root tagged
   * "layout/fragment_phone_0" then yields a FragmentPhoneBindingImpl, while any other tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id gives 0 here and skips straight to the final return null, without
    // reading the view's tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Every expected tag has the form layout/<layout name>_0, one string per layout, compared
      // against the root view's tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // Throwing rather than returning null keeps a known layout from quietly ending up with no
        // binding when its root view carries no tag.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // The comparison calls equals on the expected String, so a tag of any other type never
        // matches and reaches the throw, as does a String naming another layout.
        case  LAYOUT_ACTIVITYCOUNTRYCODELISTLAYOUT: {
          if ("layout/activity_country_code_list_layout_0".equals(tag)) {
            return new ActivityCountryCodeListLayoutBindingImpl(component, view);
          }
          // Reached when the tag names a different layout or ends in a different suffix, e.g.
          // "layout/activity_referral_0" seen under this case. The received tag goes into the
          // message to show what the view actually carried.
          throw new IllegalArgumentException("The tag for activity_country_code_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREFERRAL: {
          if ("layout/activity_referral_0".equals(tag)) {
            return new ActivityReferralBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_referral is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWHERETOPARK: {
          if ("layout/activity_where_to_park_0".equals(tag)) {
            return new ActivityWhereToParkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_where_to_park is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONITEM: {
          if ("layout/coupon_item_0".equals(tag)) {
            return new CouponItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTASKRIDES: {
          if ("layout/fragment_ask_rides_0".equals(tag)) {
            return new FragmentAskRidesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ask_rides is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCODEVALIDATION: {
          if ("layout/fragment_code_validation_0".equals(tag)) {
            return new FragmentCodeValidationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_code_validation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUPONRESPONSE: {
          if ("layout/fragment_coupon_response_0".equals(tag)) {
            return new FragmentCouponResponseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coupon_response is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUPONS: {
          if ("layout/fragment_coupons_0".equals(tag)) {
            return new FragmentCouponsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coupons is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOCUMENTVALIDATION: {
          if ("layout/fragment_document_validation_0".equals(tag)) {
            return new FragmentDocumentValidationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_document_validation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHONE: {
          if ("layout/fragment_phone_0".equals(tag)) {
            return new FragmentPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREDEEMCOUPON: {
          if ("layout/fragment_redeem_coupon_0".equals(tag)) {
            return new FragmentRedeemCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_redeem_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRIDESRESPONSE: {
          if ("layout/fragment_rides_response_0".equals(tag)) {
            return new FragmentRidesResponseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rides_response is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETHOME: {
          if ("layout/fragment_wallet_home_0".equals(tag)) {
            return new FragmentWalletHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETPIN: {
          if ("layout/fragment_wallet_pin_0".equals(tag)) {
            return new FragmentWalletPinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETPINCONTACTSUPPORT: {
          if ("layout/fragment_wallet_pin_contact_support_0".equals(tag)) {
            return new FragmentWalletPinContactSupportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_pin_contact_support is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETPINSET: {
          if ("layout/fragment_wallet_pin_set_0".equals(tag)) {
            return new FragmentWalletPinSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_pin_set is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERVIEWITEMCOUNTRYCODE: {
          if ("layout/recycler_view_item_country_code_0".equals(tag)) {
            return new RecyclerViewItemCountryCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_view_item_country_code is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERVIEWITEMPARKINGSTATION: {
          if ("layout/recycler_view_item_parking_station_0".equals(tag)) {
            return new RecyclerViewItemParkingStationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_view_item_parking_station is invalid. Received: " + tag);
        }
        // This last case follows the same pattern: a local id of 19 with tag
        // "layout/recycler_view_item_wallet_feature_0" yields a
        // RecyclerViewItemWalletFeatureBindingImpl.
        case  LAYOUT_RECYCLERVIEWITEMWALLETFEATURE: {
          if ("layout/recycler_view_item_wallet_feature_0".equals(tag)) {
            return new RecyclerViewItemWalletFeatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_view_item_wallet_feature is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that map to 0 in the lookup, because each case above either
    // returns or throws.
    return null;
  }

  /**
   * The overload for a layout inflated as several top-level views rather than one root.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The other views in the array are not checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout id passes the tag check and then still returns
      // null below. On this path the tag is only required to be non-null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Goes from a root tag back to its R.layout id and returns 0 for a null or unknown tag. For
   * example, "layout/coupon_item_0" gives R.layout.coupon_item, while "layout/coupon_item_1" gives
   * 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The tag must match a key exactly. HashMap.get returns null on a miss, and the next line
    // turns that into 0 rather than unboxing null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the variable name for a BR id, e.g. 5 gives "currentBalance". An id outside 0 to 8
   * gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call returns a new one-element list holding the data-binding library's base-adapters
   * mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder, this table is built the first time convertBrIdToString touches it, not
   * when the outer class loads. Its ids and names mirror the BR constants one for one, with 0 as
   * _all.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // Keep these in step with BR: an id added there without an entry here converts to null.
      sKeys.put(0, "_all");
      sKeys.put(1, "isLoading");
      sKeys.put(2, "isAllowed");
      sKeys.put(3, "isSuccessful");
      sKeys.put(4, "isValidating");
      sKeys.put(5, "currentBalance");
      sKeys.put(6, "referralInfo");
      sKeys.put(7, "speed");
      sKeys.put(8, "success");
    }
  }

  /**
   * Built on the first call to getLayoutId. Its 19 keys are the same tag strings the switch cases
   * compare against, each mapped back to its R.layout id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      // If a tag is edited here but not in its switch case, getLayoutId and getDataBinder give
      // conflicting answers for the same view.
      sKeys.put("layout/activity_country_code_list_layout_0", br.com.caldador.R.layout.activity_country_code_list_layout);
      sKeys.put("layout/activity_referral_0", br.com.caldador.R.layout.activity_referral);
      sKeys.put("layout/activity_where_to_park_0", br.com.caldador.R.layout.activity_where_to_park);
      sKeys.put("layout/coupon_item_0", br.com.caldador.R.layout.coupon_item);
      sKeys.put("layout/fragment_ask_rides_0", br.com.caldador.R.layout.fragment_ask_rides);
      sKeys.put("layout/fragment_code_validation_0", br.com.caldador.R.layout.fragment_code_validation);
      sKeys.put("layout/fragment_coupon_response_0", br.com.caldador.R.layout.fragment_coupon_response);
      sKeys.put("layout/fragment_coupons_0", br.com.caldador.R.layout.fragment_coupons);
      sKeys.put("layout/fragment_document_validation_0", br.com.caldador.R.layout.fragment_document_validation);
      sKeys.put("layout/fragment_phone_0", br.com.caldador.R.layout.fragment_phone);
      sKeys.put("layout/fragment_redeem_coupon_0", br.com.caldador.R.layout.fragment_redeem_coupon);
      sKeys.put("layout/fragment_rides_response_0", br.com.caldador.R.layout.fragment_rides_response);
      sKeys.put("layout/fragment_wallet_home_0", br.com.caldador.R.layout.fragment_wallet_home);
      sKeys.put("layout/fragment_wallet_pin_0", br.com.caldador.R.layout.fragment_wallet_pin);
      sKeys.put("layout/fragment_wallet_pin_contact_support_0", br.com.caldador.R.layout.fragment_wallet_pin_contact_support);
      sKeys.put("layout/fragment_wallet_pin_set_0", br.com.caldador.R.layout.fragment_wallet_pin_set);
      sKeys.put("layout/recycler_view_item_country_code_0", br.com.caldador.R.layout.recycler_view_item_country_code);
      sKeys.put("layout/recycler_view_item_parking_station_0", br.com.caldador.R.layout.recycler_view_item_parking_station);
      sKeys.put("layout/recycler_view_item_wallet_feature_0", br.com.caldador.R.layout.recycler_view_item_wallet_feature);
    }
  }
}
