/*
 * Wraps an ObjectPool whose eviction hook returns each evicted PoolKey to a static queue.
 * PoolKey.obtain reuses a queued key when one is available and otherwise allocates one. The
 * keyPool queue is static, so every holder shares the same recycled keys.
 */
package ads;

import java.util.Queue;

public final class ObjectPoolHolder {

    public final ObjectPool pool;
    public ObjectPoolHolder(int maxSize) {
        super();
        this.pool = new ObjectPool(maxSize) {
            @Override
            public final void onEntryEvicted(Object key, Object value) {
                ((PoolKey)key).recycle();
            }
        };
    }

    public static final class PoolKey {

        public int width;
        public static final Queue keyPool;
        public Object signature;
        public int height;

        static {
            keyPool = ImageUtils.createQueue(0);
        }

        @Override
        public final boolean equals(Object other) {
            if(other instanceof PoolKey) {
                PoolKey key = (PoolKey)other;
                // Keys compare by width, height and signature. hashCode mixes the same three
                // fields, so the two stay consistent.
                if(this.height == key.height && this.width == key.width && this.signature.equals(key.signature)) {
                    return true;
                }
            }

            return false;
        }

        @Override
        public final int hashCode() {
            return ((this.width * 0x1F + this.height) * 0x1F + this.signature.hashCode());
        }

        public static PoolKey obtain(Object signature) {
            PoolKey key = ((PoolKey)PoolKey.keyPool.poll());
            if(key == null) {
                key = new PoolKey();
            }

            // A reused key keeps no old size, because width and height are reset to zero. Callers
            // must set them after obtain.
            key.signature = signature;
            key.height = 0;
            key.width = 0;
            return key;
        }

        public final void recycle() {
            PoolKey.keyPool.offer(this);
        }
    }

}
