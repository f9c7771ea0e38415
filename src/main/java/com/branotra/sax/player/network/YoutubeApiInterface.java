/*
 * Retrofit service with a single GET call whose full URL is passed per call, returning the body as
 * a Gson JsonObject through an RxJava Observable.
 */
package com.branotra.sax.player.network;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface YoutubeApiInterface {

    @GET
    Observable<JsonObject> getInstagramVideoData(@Url String url);

}
