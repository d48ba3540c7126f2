/*
 * Declares the Retrofit endpoints for video lists, uploads, likes, collections, history, types and
 * author follows. Each is a POST whose request object is sent as the body, and each returns a Call
 * that the caller runs with enqueue or execute. The paths begin with "/", so they resolve from the
 * root of the base URL's host.
 */
package com.zenletia.ulookvideo.http;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.zenletia.ulookvideo.bean.CommonRes;
import com.zenletia.ulookvideo.bean.VideoListRes;
import com.zenletia.ulookvideo.bean.VideoTypeListRes;
import com.zenletia.ulookvideo.body.AttentionReq;
import com.zenletia.ulookvideo.body.AuthorVideoReq;
import com.zenletia.ulookvideo.body.BaseReq;
import com.zenletia.ulookvideo.body.LikeReq;
import com.zenletia.ulookvideo.body.UploadVideoReq;
import com.zenletia.ulookvideo.body.VideoListReq;

public interface ApiService {

    @POST("/plat/api/video-list")
    Call<VideoListRes> getVideoList(@Body VideoListReq videoListReq);

    @POST("/plat/api/video-upload")
    Call<CommonRes> uploadVideo(@Body UploadVideoReq uploadVideoReq);

    @POST("/plat/api/video-like")
    Call<CommonRes> like(@Body LikeReq likeReq);

    /**
     * Shares LikeReq with like and collection; the check and the action differ only by path.
     */
    @POST("/plat/api/is-collection")
    Call<CommonRes> isCollected(@Body LikeReq likeReq);

    @POST("/plat/api/video-collection")
    Call<CommonRes> collection(@Body LikeReq likeReq);

    /**
     * The collection, history and follow lists take a VideoListReq and return VideoListRes like
     * the main feed.
     */
    @POST("/plat/api/video-collection-list")
    Call<VideoListRes> getCollectionList(@Body VideoListReq baseReq);

    @POST("/plat/api/video-id-list")
    Call<VideoListRes> sameTypeVideo(@Body VideoListReq videoListReq);

    @POST("/plat/api/video-history-list")
    Call<VideoListRes> getViewsHistory(@Body VideoListReq baseReq);

    @POST("/plat/api/video-history")
    Call<CommonRes> views(@Body LikeReq likeReq);

    @POST("/plat/api/video-type")
    Call<VideoTypeListRes> getVideoTypeList(@Body BaseReq baseReq);

    @POST("/plat/api/author-video-list")
    Call<VideoListRes> getAuthorVideoList(@Body AuthorVideoReq authorVideoReq);

    /**
     * isFollowed and attention both take the same AttentionReq body.
     */
    @POST("/plat/api/is-follow")
    Call<CommonRes> isFollowed(@Body AttentionReq userIdBody);

    @POST("/plat/api/author-follow")
    Call<CommonRes> attention(@Body AttentionReq userIdBody);

    @POST("/plat/api/author-follow-list")
    Call<VideoListRes> getAttentionList(@Body VideoListReq baseReq);
}
