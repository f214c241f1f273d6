/*
 * Click and long-click hooks for coupon items, given the adapter and position.
 */
package tv.solrozo.modules.main.mine.personalcenter;

public interface MyCoinCouponCallback {
    void onCouponItemClick(MyCoinCouponAdapter adapter, int position);

    boolean onCouponItemLongClick(MyCoinCouponAdapter adapter, int position);
}
