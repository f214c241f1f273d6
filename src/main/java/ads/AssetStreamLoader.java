/*
 * Opens and closes asset streams for a path through the app's AssetManager, supplying these two
 * operations to the StreamLoader base class it extends.
 */
package ads;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public final class AssetStreamLoader extends StreamLoader {
    public AssetStreamLoader(AssetManager assetManager, String path) {super(assetManager, path);}
    @Override
    public Object openStream(AssetManager assetManager, String path) throws IOException {return assetManager.open(path);}
    @Override
    public void closeStream(Object stream) throws IOException {((InputStream) stream).close();}
}
