/*
 * Immutable holder for one double value, readable through the public field or getValue.
 */
package tv.solrozo.modules.main.flow;

public final class FlowValueEvent {
  public final double value;

  public FlowValueEvent(double value) {
    this.value = value;
  }

  public final double getValue() {
    return this.value;
  }
}
