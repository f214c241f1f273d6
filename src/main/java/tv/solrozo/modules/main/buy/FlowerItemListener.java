package tv.solrozo.modules.main.buy;

/**
 * Click callbacks for flower product rows, mirroring the diamond listener.
 */
public interface FlowerItemListener {

  /**
   * The boolean return reports whether the long click was consumed.
   */
  boolean onItemLongClick(FlowerProductAdapter adapter, int position, FlowerProduct item);

  void onItemClick(FlowerProductAdapter adapter, int position, FlowerProduct item);
}
