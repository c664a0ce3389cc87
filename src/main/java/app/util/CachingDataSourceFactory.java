/*
 * Builds ExoPlayer data sources that read media through the shared disk cache from
 * SimpleCacheHolder. Data not in the cache is fetched over HTTP with a user agent built from the
 * app name and then written back into the cache.
 */
package app.util;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.util.Util;
import com.gartevia.show.base.MyApplication;

import com.gartevia.show.R;

public class CachingDataSourceFactory implements DataSource.Factory {
    public DefaultDataSourceFactory defaultFactory;
    /**
     * Fragment size for the cache sink: cached data is written in files of at most 10485760 bytes
     * (10 MiB).
     */
    public long maxFileSize = 10485760L;

    public CachingDataSourceFactory(FactoryConfig config) {
        MyApplication app = MyApplication.instance;
        String userAgent = Util.getUserAgent(app, AppUtils.getString(R.string.app_name));
        DefaultBandwidthMeter meter = new DefaultBandwidthMeter.Builder(app).build();
        // The same bandwidth meter goes to the default factory and to its HTTP factory, so both
        // report transfers to one meter.
        this.defaultFactory = new DefaultDataSourceFactory(app, meter, new DefaultHttpDataSourceFactory(userAgent, meter));
    }

    @Override
    public DataSource createDataSource() {
        // Each call returns a new source: cached data is read through a FileDataSource, other data
        // through the default factory, and no event listener is attached.
        return new CacheDataSource(SimpleCacheHolder.getCache(), this.defaultFactory.createDataSource(), new FileDataSource(), new CacheDataSink(SimpleCacheHolder.getCache(), this.maxFileSize), 3, null);
    }

    public static class FactoryConfig {
    }
}
