package tv.solrozo.modules.main.buy;

/**
 * Selection callbacks for diamond product rows, given the adapter, position and item.
 */
public interface DiamondItemListener {

  void onProductSelected(DiamondProductAdapter adapter, int position, DiamondProduct item);

  /**
   * Whether the row is drawn as the selected product.
   */
  boolean isSelectedProduct(DiamondProductAdapter adapter, int position, DiamondProduct item);
}
