package tv.solrozo.modules.main.buy;

/**
 * Click callbacks for diamond product rows, given the adapter, position and item.
 */
public interface DiamondItemListener {

  void onItemClick(DiamondProductAdapter adapter, int position, DiamondProduct item);

  /**
   * The boolean return reports whether the long click was consumed.
   */
  boolean onItemLongClick(DiamondProductAdapter adapter, int position, DiamondProduct item);
}
