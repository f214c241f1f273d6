package ads;

import static ads.StringDecryptor.decrypt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps keys to lists of values; the entries are kept in a circular doubly linked list
 * that starts and ends at {@link #head}.
 */
public final class LruKeyPool {
    public final Node head = new Node();
    public final Map nodesByKey = new HashMap<>();

    /**
     * Call this after setting prev and next; it makes both neighbours point back at the node.
     */
    public static void linkNode(Node node) {
        node.prev.next = node;
        node.next.prev = node;
    }

    public static void unlinkNode(Node removed) {
        Node current = removed.prev;
        current.next = removed.next;
        removed.next.prev = current;
    }

    public Object removeLast() {
        // Walks from the node after head. Nodes that come up empty are unlinked, removed from the
        // map, and their keys are released.
        for (Node current = this.head.next; !current.equals(this.head); current = current.next) {
            Object value = current.pop();
            if (value != null) {
                return value;
            }
            unlinkNode(current);
            this.nodesByKey.remove(current.key);
            ((Poolable) current.key).release();
        }
        return null;
    }

    public Object get(Poolable key) {
        // An existing node keeps its stored key, so the passed key is released. A new key gets an
        // empty node, and pop then returns null.
        Node node = (Node) this.nodesByKey.get(key);
        if (node == null) {
            node = new Node(key);
            this.nodesByKey.put(key, node);
        } else {
            key.release();
        }
        // Moves the node to just before head. For a fresh self-linked node the unlink changes
        // nothing.
        unlinkNode(node);
        node.next = this.head;
        node.prev = this.head.prev;
        linkNode(node);
        return node.pop();
    }

    public void put(Poolable key, Object value) {
        Node node = (Node) this.nodesByKey.get(key);
        if (node == null) {
            node = new Node(key);
            // New keys are linked right after head. Existing nodes keep their place.
            unlinkNode(node);
            node.next = this.head.next;
            node.prev = this.head;
            linkNode(node);
            this.nodesByKey.put(key, node);
        } else {
            key.release();
        }
        if (node.values == null) {
            node.values = new ArrayList<>();
        }
        // Values for one key are a stack; pop returns the most recently added one.
        node.values.add(value);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder(decrypt("HspvqfeMjolfeNbq)!"));
        boolean hadAtLeastOneItem = false;
        Node current = this.head.prev;
        while (!current.equals(this.head)) {
            hadAtLeastOneItem = true;
            sb.append('{').append(current.key).append(':').append(current.size()).append(decrypt("~-!"));
            current = current.prev;
        }
        if (hadAtLeastOneItem) {
            // Drops the last two characters of the suffix appended after the final entry.
            sb.delete(sb.length() - 2, sb.length());
        }
        sb.append(decrypt("!*"));
        return sb.toString();
    }

    public static final class Node {
        public final Object key;
        public List values;
        public Node next;
        public Node prev;

        /**
         * Sentinel node with a null key. It points to itself, so an empty list has head.next ==
         * head.
         */
        public Node() {
            this.next = this;
            this.prev = this;
            this.key = null;
        }

        public Node(Object key2) {
            this.next = this;
            this.prev = this;
            this.key = key2;
        }

        public final Object pop() {
            int valueSize = size();
            if (valueSize > 0) {
                return this.values.remove(valueSize - 1);
            }
            return null;
        }

        public final int size() {
            if (this.values != null) {
                return this.values.size();
            }
            return 0;
        }
    }
}
