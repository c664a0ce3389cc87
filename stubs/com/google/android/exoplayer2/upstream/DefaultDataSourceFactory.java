// Stand-in for ExoPlayer 2 (2.9-era API; ExoPlayer is not on Maven Central): a player with no media that reports buffering, ready, and ended when it does not repeat.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    private final DataSource.Factory baseFactory;

    public DefaultDataSourceFactory(Context context, BandwidthMeter listener, DataSource.Factory baseDataSourceFactory) {
        this.baseFactory = baseDataSourceFactory;
    }

    public DefaultDataSourceFactory(Context context, String userAgent, BandwidthMeter listener) {
        this(context, listener, new DefaultHttpDataSourceFactory(userAgent, listener));
    }

    @Override
    public DataSource createDataSource() {
        return baseFactory.createDataSource();
    }
}
