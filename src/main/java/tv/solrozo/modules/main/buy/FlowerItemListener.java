package tv.solrozo.modules.main.buy;

/**
 * Selection callbacks for flower product rows, mirroring the diamond listener.
 */
public interface FlowerItemListener {

  /**
   * Whether the row is drawn as the selected product.
   */
  boolean isProductSelected(FlowerProductAdapter adapter, int position, FlowerProduct item);

  void onProductSelected(FlowerProductAdapter adapter, int position, FlowerProduct item);
}
