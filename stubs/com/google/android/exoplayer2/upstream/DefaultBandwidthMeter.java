// Stand-in for ExoPlayer 2 (2.9-era API; ExoPlayer is not on Maven Central): a player with no media that reports buffering, ready, and ended when it does not repeat.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultBandwidthMeter implements BandwidthMeter {
    public DefaultBandwidthMeter() {
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public DefaultBandwidthMeter build() {
            return new DefaultBandwidthMeter();
        }
    }
}
