/*
 * Runnable that, when its loader has a task whose name matches an installed package, sets that
 * task to state 7 and notifies the loader's listener through notifyCached; otherwise it does
 * nothing.
 */
package app.ads2;

public final class ResolvedNotifier implements Runnable {
    public final BaseLoader loader;

    public ResolvedNotifier(BaseLoader loader) {
        this.loader = loader;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CacheRecord cacheRecord = this.loader.tag;
        if (cacheRecord == null) {
            return;
        }
        if (PackageLookup.findPackage(AppEnvironment.getApplication(), this.loader.tag.name) != null) {
            this.loader.tag.setState(7);
            this.loader.notifyCached();
        }
    }
}
