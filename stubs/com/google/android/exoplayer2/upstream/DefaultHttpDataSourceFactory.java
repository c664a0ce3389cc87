// Stand-in for ExoPlayer 2 (2.9-era API; ExoPlayer is not on Maven Central): a player with no media that reports buffering, ready, and ended when it does not repeat.
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSourceFactory implements DataSource.Factory {
    private final String userAgent;

    public DefaultHttpDataSourceFactory(String userAgent, BandwidthMeter listener) {
        this.userAgent = userAgent;
    }

    @Override
    public DataSource createDataSource() {
        return new DataSource() {
        };
    }
}
