/*
 * Abstract base for the SDK reward listener that adds no members.
 */
package tv.solrozo.components.ad;

import cj.mobile.listener.CJRewardListener;

public abstract class CjRewardListenerAdapter implements CJRewardListener {
}
