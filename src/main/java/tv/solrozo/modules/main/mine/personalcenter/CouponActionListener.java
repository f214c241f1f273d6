package tv.solrozo.modules.main.mine.personalcenter;

/**
 * Click and long-click callbacks for coupon rows, given the adapter and position.
 */
public interface CouponActionListener {
  void onCouponClick(MyCoinCouponAdapter adapter, int position);

  boolean onCouponLongClick(MyCoinCouponAdapter adapter, int position);
}
