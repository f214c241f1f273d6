package ads;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public final class AssetFdFetcher extends StreamLoader {
    public AssetFdFetcher(AssetManager assetManager, String url) {
        super(assetManager, url);
    }

    @Override
    public final Object openResource(AssetManager source, String path) throws IOException {
        return source.openFd(path).getParcelFileDescriptor();
    }

    @Override
    public final void closeResource(Object data) throws IOException {
        ((ParcelFileDescriptor) data).close();
    }
}
