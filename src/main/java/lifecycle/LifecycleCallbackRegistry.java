/*
 * Holds a listener set for each ActivityEvent and calls them when start, resume, pause, stop or
 * destroy is dispatched. Each dispatch takes a snapshot of that event's set under the registry
 * lock, then calls the listeners outside the lock.
 */
package lifecycle;

import androidx.collection.ArraySet;

import com.seldenix.ssp.ad.oaidgithub.ykrank.androidlifecycle.event.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LifecycleCallbackRegistry {

    /**
     * Each event maps to an ArraySet, so a listener appears at most once per event.
     */
    public Map listenersByEvent = new HashMap(8);

    /**
     * The first request for an event stores an empty set, so the lookup never yields null. It
     * returns a copy, so listeners may change the sets during dispatch without breaking the loop.
     */
    public List getListeners(ActivityEvent event) {
        synchronized (this) {
            Set listeners = (Set) listenersByEvent.get(event);
            if (listeners == null) {
                listeners = new ArraySet();
                listenersByEvent.put(event, listeners);
            }
            ArrayList list = new ArrayList(listeners.size());
            for (Iterator it = listeners.iterator(); it.hasNext(); ) list.add(it.next());
            return list;
        }
    }

    public void dispatchDestroy() {
        // Each element is cast to MaterialCollectedEvent as it is read; any other element type
        // throws ClassCastException.
        for (MaterialCollectedEvent listener : (ArrayList<MaterialCollectedEvent>) getListeners(ActivityEvent.DESTROY))
            listener.onEvent();
        // After destroy, every event's listeners are gone, so later dispatches call nothing until
        // new listeners are registered.
        listenersByEvent.clear();
    }

    public void dispatchPause() {
        for (MaterialCollectedEvent listener : (ArrayList<MaterialCollectedEvent>) getListeners(ActivityEvent.PAUSE))
            listener.onEvent();
    }

    public void dispatchResume() {
        for (MaterialCollectedEvent listener : (ArrayList<MaterialCollectedEvent>) getListeners(ActivityEvent.RESUME))
            listener.onEvent();
    }

    public void dispatchStart() {
        for (MaterialCollectedEvent listener : (ArrayList<MaterialCollectedEvent>) getListeners(ActivityEvent.START))
            listener.onEvent();
    }

    public void dispatchStop() {
        for (MaterialCollectedEvent listener : (ArrayList<MaterialCollectedEvent>) getListeners(ActivityEvent.STOP))
            listener.onEvent();
    }
}
