package tv.solrozo.modules.main.mine.personalcenter;

/**
 * The click callback for coupon rows and the query whether a row is the selected coupon, given the
 * adapter and position.
 */
public interface CouponActionListener {
  void onCouponClick(MyCoinCouponAdapter adapter, int position);

  boolean isCouponSelected(MyCoinCouponAdapter adapter, int position);
}
