package com.branotra.sax.player.network;

import f.c.c.r;

import h.a.g_2;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface YoutubeApiInterface {

    @GET
    g_2<r> getInstagramVideoData(@Url String url);

}
