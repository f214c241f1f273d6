/*
 * Tracks media targets in weak-keyed maps, so an entry disappears once its target is
 * garbage-collected, and fans click parameters out to them. register attaches a target to the
 * source's owner and adds it to both the loaded and click sets. dispatchClicked then snapshots the
 * click set under its lock before calling handle on each target.
 */
package ad.mobile;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class AdEventDispatcher {
    private final Map<MaterialMedia<?>, Stamp> clickTargets = new WeakHashMap<>();
    final Map<MaterialMedia<?>, Stamp> loadedTargets = new WeakHashMap<>();
    private WeakReference<MaterialMedia<?>> listenerRef;

    private void addPending(MaterialMedia<?> target) {
        if (target == null) return;

        synchronized (this.clickTargets) {
            if (!this.clickTargets.containsKey(target)) {
                this.clickTargets.put(target, new Stamp());
            }

        }
    }

    public final void register(MaterialMedia<?> source, MaterialMedia<?> target) {
        // Only the first registered source (while it is still alive) may register targets
        if (this.listenerRef == null || this.listenerRef.get() == null || this.listenerRef.get() == source) {
            // The reference is set only while none exists; once its referent is collected it is
            // not replaced, so from then on any source passes the check above.
            if (this.listenerRef == null) {
                this.listenerRef = new WeakReference<>(source);
            }

            if (source != null && source.getOwner() != null) {
                source.getOwner().attach(target);
            }

            synchronized (this.loadedTargets) {
                if (!this.loadedTargets.containsKey(target)) {
                    this.loadedTargets.put(target, new Stamp());
                }

            }

            addPending(target);
        }

    }

    private void dispatchLoaded(ClickParams params) {
        ArrayList<MaterialMedia<?>> list = new ArrayList<>();
        synchronized (this.loadedTargets) {
            list.addAll(this.loadedTargets.keySet());
        }

        for (MaterialMedia<?> media : list) {
            media.handle(params);
        }
    }

    public final void dispatchClicked(ClickParams params) {
        // Copying the keys under the lock lets handle run unlocked, so a handler may register
        // further targets without a ConcurrentModificationException.
        List<MaterialMedia<?>> list = new ArrayList<>();
        synchronized (this.clickTargets) {
            list.addAll(this.clickTargets.keySet());
        }

        for (MaterialMedia<?> anOList : list) {
            anOList.handle(params);
        }
    }

    public static final class Stamp {
        long timestamp;
    }
}
