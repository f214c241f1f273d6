/*
 * A serializable event that carries an action string, two int arguments, an optional data payload
 * and two flags. The obtainEmptyEvent overloads chain down to the three-argument form, which fills
 * any argument not given with -1. obtainEvent builds an event with the DEFAULT action. Reading the
 * action through getAction marks the event as consumed, so the consumed flag records whether some
 * handler has taken it.
 */
package com.talnobex.insightvision.openadsdk.shake;

import java.io.Serializable;

import internal.StringDecoder;

public class ActionEvent implements Serializable {
    public static final String DEFAULT = StringDecoder.decode("dpn/zpvlv/pofbetel/vujmt0efgbvmu");
    public static final String ITEM_CLICK = StringDecoder.decode("dpn/zpvlv/pofbetel/vujmt0dmjdl");
    public static final String ITEM_LONG_CLICK = StringDecoder.decode("dpn/zpvlv/pofbetel/vujmt0mpoh`dmjdl");
    public static final String CLICK_POSITIVE = StringDecoder.decode("dpn/zpvlv/pofbetel/vujmt0qptjujwf");
    public static final String CLICK_NEGATIVE = StringDecoder.decode("dpn/zpvlv/pofbetel/vujmt0ofhbujwf");
    public static final String BROADCAST = StringDecoder.decode("dpn/zpvlv/pofbetel/vujmt0cspbedbtu");
    public static final String ITEM_EXPOSE = StringDecoder.decode("dpn/zpvlv/pofbetel/vujmt0fyqptf");
    public static final String TAG = StringDecoder.decode("BdujpoFwfouCfbo");
    public String action;
    public int arg1;
    public int arg2;
    public Object data;
    public boolean flag;
    public boolean consumed;

    /**
     * Shorthand for an event whose arg1 and arg2 are both -1.
     */
    public static ActionEvent obtainEmptyEvent(String action) {
        return obtainEmptyEvent(action, -1);
    }

    public static ActionEvent obtainEmptyEvent(String action, int arg1) {
        return obtainEmptyEvent(action, arg1, -1);
    }

    /**
     * Returns a new instance on each call, with consumed reset to false and data left null until
     * withData sets it.
     */
    public static ActionEvent obtainEmptyEvent(String action, int arg1, int arg2) {
        ActionEvent actionEvent = new ActionEvent();
        actionEvent.consumed = false;
        actionEvent.action = action;
        actionEvent.arg1 = arg1;
        actionEvent.arg2 = arg2;
        return actionEvent;
    }

    private boolean isConsumed() {
        return this.consumed;
    }

    public static ActionEvent obtainEvent() {
        return obtainEmptyEvent(DEFAULT);
    }

    /**
     * This is not a plain getter: each call sets consumed to true before it returns the action, so
     * merely reading the action counts as handling the event.
     */
    public String getAction() {
        this.consumed = true;
        return this.action;
    }

    /**
     * Returns this same event, so data can be attached in a chain right after obtainEmptyEvent.
     */
    public ActionEvent withData(Object data) {
        this.data = data;
        return this;
    }
}
