/*
 * Immutable wrapper for a single double value, exposed both as a public final field and through a
 * getter.
 */
package tv.solrozo.modules.main.flow;

public final class FlowValueUpdate {
  public final double value;

  public FlowValueUpdate(double value) {
    this.value = value;
  }

  public final double getValue() {
    return this.value;
  }
}
