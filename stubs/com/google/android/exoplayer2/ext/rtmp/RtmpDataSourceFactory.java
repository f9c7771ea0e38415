/*
 * Stand-in for ExoPlayer's RTMP extension (not served, and RTMP needs a server): its sources fail
 * to open, so an rtmp:// stream builds its media source and then reports a player error.
 */
package com.google.android.exoplayer2.ext.rtmp;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DummyDataSource;

public final class RtmpDataSourceFactory implements DataSource.Factory {

    @Override
    public DataSource createDataSource() {
        return DummyDataSource.INSTANCE;
    }
}
