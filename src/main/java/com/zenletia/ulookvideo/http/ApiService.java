package com.zenletia.ulookvideo.http;

import rest.RemoteCall;
import rest.annotation.Payload;
import rest.annotation.Route;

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

    @Route("/plat/api/video-list")
    RemoteCall<VideoListRes> getVideoList(@Payload VideoListReq videoListReq);

    @Route("/plat/api/video-upload")
    RemoteCall<CommonRes> uploadVideo(@Payload UploadVideoReq uploadVideoReq);

    @Route("/plat/api/video-like")
    RemoteCall<CommonRes> like(@Payload LikeReq likeReq);

    @Route("/plat/api/is-collection")
    RemoteCall<CommonRes> isCollected(@Payload LikeReq likeReq);

    @Route("/plat/api/video-collection")
    RemoteCall<CommonRes> collection(@Payload LikeReq likeReq);

    @Route("/plat/api/video-collection-list")
    RemoteCall<VideoListRes> getCollectionList(@Payload VideoListReq baseReq);

    @Route("/plat/api/video-id-list")
    RemoteCall<VideoListRes> sameTypeVideo(@Payload VideoListReq videoListReq);

    @Route("/plat/api/video-history-list")
    RemoteCall<VideoListRes> getViewsHistory(@Payload VideoListReq baseReq);

    @Route("/plat/api/video-history")
    RemoteCall<CommonRes> views(@Payload LikeReq likeReq);

    @Route("/plat/api/video-type")
    RemoteCall<VideoTypeListRes> getVideoTypeList(@Payload BaseReq baseReq);

    @Route("/plat/api/author-video-list")
    RemoteCall<VideoListRes> getAuthorVideoList(@Payload AuthorVideoReq authorVideoReq);

    @Route("/plat/api/is-follow")
    RemoteCall<CommonRes> isFollowed(@Payload AttentionReq userIdBody);

    @Route("/plat/api/author-follow")
    RemoteCall<CommonRes> attention(@Payload AttentionReq userIdBody);

    @Route("/plat/api/author-follow-list")
    RemoteCall<VideoListRes> getAttentionList(@Payload VideoListReq baseReq);
}
