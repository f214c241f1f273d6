/*
 * Immutable holder for an unread count, fixed when the object is constructed.
 */
package tv.solrozo.modules.main.components;

public final class UnreadBadge {

  public final int count;

  public final int getCount() {
    return this.count;
  }

  public UnreadBadge(int count) {
    this.count = count;
  }
}
