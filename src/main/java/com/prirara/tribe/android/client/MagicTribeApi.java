/*
 * Declares the server's HTTP endpoints as a Retrofit interface that ApiClientProvider.getApi turns
 * into working calls over the shared OkHttp client, so HeaderInterceptor adds its headers to each
 * one. Relative paths resolve against ApiConfig.baseUrl, and JSON bodies and responses go through
 * Gson. Returned Observables and Flowables are cold: nothing is sent until subscription, and each
 * new subscription sends the request again. Several paths are shared between verbs, so the HTTP
 * method alone decides the action.
 */
package com.prirara.tribe.android.client;

import com.prirara.tribe.android.model.api.AdminLikeRequest;
import com.prirara.tribe.android.model.api.BlogRequest;
import com.prirara.tribe.android.model.api.CommentRequest;
import com.prirara.tribe.android.model.api.CreateUserRequest;
import com.prirara.tribe.android.model.api.FeatureRequest;
import com.prirara.tribe.android.model.api.FeedbackRequest;
import com.prirara.tribe.android.model.api.ImageUploadRequest;
import com.prirara.tribe.android.model.api.LinksRequest;
import com.prirara.tribe.android.model.api.LoginRequest;
import com.prirara.tribe.android.model.api.PasswordResetRequest;
import com.prirara.tribe.android.model.api.ProfileRequest;
import com.prirara.tribe.android.model.api.PushDeviceInfo;
import com.prirara.tribe.android.model.api.ReadRequest;
import com.prirara.tribe.android.model.api.SearchResponse;
import com.prirara.tribe.android.model.api.TrackingEvent;
import com.prirara.tribe.android.model.api.UnreadCountResponse;
import com.prirara.tribe.android.model.api.UserRequest;
import com.prirara.tribe.android.model.api.VerificationRequest;
import com.prirara.tribe.android.model.api.CommentResult;
import com.prirara.tribe.android.model.entity.TopicList;
import com.prirara.tribe.android.model.entity.ImageUploadResult;
import com.prirara.tribe.android.model.entity.Blog;
import com.prirara.tribe.android.model.entity.Community;
import com.prirara.tribe.android.model.entity.FanList;
import com.prirara.tribe.android.model.entity.FeedUpdate;
import com.prirara.tribe.android.model.entity.FollowList;
import com.prirara.tribe.android.model.entity.LeaderboardData;
import com.prirara.tribe.android.model.entity.LinkInfo;
import com.prirara.tribe.android.model.entity.Person;
import com.prirara.tribe.android.model.entity.NickNameAvailability;
import com.prirara.tribe.android.model.entity.NotificationData;
import com.prirara.tribe.android.model.entity.ReadResponse;
import com.prirara.tribe.android.model.entity.Checkin;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface MagicTribeApi {

    /**
     * The nickname is URL-encoded into the query string as nickName=<value>.
     */
    @GET("verifyNickName")
    Observable<NickNameAvailability> checkNickname(@Query("nickName") String nickname);

    @GET("users/me")
    Observable<Person> usersMe();

    @POST("users")
    Observable<Person> createUser(@Body CreateUserRequest body);

    @POST("sessions")
    Observable<Person> login(@Body LoginRequest body);

    /**
     * Takes no arguments, so only the headers HeaderInterceptor adds go with this request.
     */
    @DELETE("sessions")
    Observable<Object> logout();

    @PATCH("users/me")
    Observable<Person> updateUser(@Body UserRequest body);

    @PATCH("users/password")
    Observable<Object> resetPassword(@Body PasswordResetRequest body);

    @PATCH("members/me")
    Observable<Person> updateProfile(@Body ProfileRequest body);

    @GET("members/me")
    Observable<Person> membersMe();

    @POST("verifications")
    Observable<Person> sendVerifications(@Body VerificationRequest body);

    /**
     * Overloaded with the multipart uploadImage below. Both post to "images", but this one sends
     * the request object as a JSON body.
     */
    @POST("images")
    Observable<ImageUploadResult> uploadImage(@Body ImageUploadRequest body);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, ignoring any path
     * part of the base URL, unlike the relative paths around it.
     */
    @GET("/v1/communities/{communityId}")
    Observable<Community> getCommunity(@Path("communityId") String currentCommunityId);

    /**
     * The feed methods take page before count. For example, getSmartFeed(2, 20) requests
     * page=2&count=20.
     */
    @GET("feeds/smart")
    Observable<FeedUpdate> getSmartFeed(@Query("page") int page, @Query("count") int count);

    @GET("feeds/featured")
    Observable<FeedUpdate> getFeedsFeatured(@Query("page") int page, @Query("count") int count, @Query("featuredType") String featuredType);

    @GET("feeds/following")
    Observable<FeedUpdate> feedsFollowing(@Query("page") int page, @Query("count") int count);

    @GET("feeds/latest")
    Observable<FeedUpdate> feedsLatest(@Query("page") int page, @Query("count") int count);

    /**
     * The type argument is sent under the query name include.
     */
    @GET("notifications")
    Observable<NotificationData> getNotification(@Query("include") String type, @Query("count") int count);

    @PUT("notifications")
    Observable<Object> markNotificationsAsRead();

    @PUT("notifications")
    Observable<ReadResponse> makeNotificationRead(@Body ReadRequest body);

    @GET("topics/{topicId}/posts")
    Observable<FeedUpdate> getTopicBlog(@Path("topicId")String topicId, @Query("page")int page, @Query("count")int count);

    @GET("collections")
    Observable<FeedUpdate> getCollectionsBlog(@Query("page")int page, @Query("count")int count);

    /**
     * POST adds and DELETE removes on the same collections/{postId} path.
     */
    @POST("collections/{postId}")
    Observable<Object> postCollections(@Path("postId") String postId);

    @DELETE("collections/{postId}")
    Observable<Object> uncollections(@Path("postId") String postId);

    @GET("members/stats")
    Observable<UnreadCountResponse> getNotificationCount();

    @GET("members/{memberId}/wall")
    Observable<Blog> getWall(@Path("memberId") String memberId);

    @GET("posts/{blogId}")
    Observable<Blog> getBlog(@Path("blogId") String blogId);

    @POST("posts")
    Observable<Blog> postBlog(@Body BlogRequest body);

    /**
     * Combines a path id with a JSON FeatureRequest body.
     */
    @POST("posts/{postId}/feature")
    Observable<Object> postFeature(@Path("postId") String postId, @Body FeatureRequest body);

    @GET("topics")
    Observable<TopicList> getTopics();

    @GET("members/{userId}/profile")
    Observable<Person> getPerson(@Path("userId") String userId);

    @GET("leadboard")
    Observable<LeaderboardData> getLeadboards(@Query("leadboardType") String type);

    /**
     * POST follows and DELETE unfollows on followings/{memberId}. A GET on the same path,
     * getFollow, lists followings instead.
     */
    @POST("followings/{memberId}")
    Observable<Object> follow(@Path("memberId") String memberId);

    @DELETE("followings/{memberId}")
    Observable<Object> unfollow(@Path("memberId") String memberId);

    @GET("followers/{memberId}")
    Observable<FanList> getFans(@Path("memberId") String memberId, @Query("page") int page, @Query("count") int count);

    @GET("followings/{memberId}")
    Observable<FollowList> getFollow(@Path("memberId") String memberId, @Query("page") int page, @Query("count") int count);

    /**
     * Liking parses the reply as a Checkin, while unlikePost returns the raw Response.
     */
    @POST("likes/{postId}")
    Observable<Checkin> likePost(@Path("postId") String postId);

    @POST("pushes/devices")
    Observable<Object> pushDevices(@Body PushDeviceInfo body);

    @POST("posts/{postId}/comments")
    Observable<CommentResult> comment(@Path("postId") String postId, @Body CommentRequest body);

    /**
     * Wrapped in Response<Void>, the Observable emits for any HTTP status and errors only on
     * transport failures, so callers must check the status code themselves.
     */
    @DELETE("likes/{postId}")
    Observable<Response<Void>> unlikePost(@Path("postId") String postId);

    /**
     * Unlike the feed methods, count comes before page here. For example, search("x", 20, 1) sends
     * q=x&count=20&page=1.
     */
    @GET("search")
    Observable<SearchResponse> search(@Query("q") String query, @Query("count") int count, @Query("page") int page);

    @POST("admin/likes")
    Observable<Object> adminLikes(@Body AdminLikeRequest body);

    @POST("admin/feedbacks")
    Observable<Object> feedback(@Body FeedbackRequest body);

    @POST("checkins")
    Observable<Checkin> checkins();

    @POST("events")
    Observable<Object> events(@Body TrackingEvent body);

    @POST("links")
    Observable<LinkInfo> links(@Body LinksRequest body);

    @PATCH("posts/{postId}")
    Observable<Blog> updatePost(@Path("postId") String postId, @Body BlogRequest body);

    /**
     * Object results are parsed by Gson into generic maps and lists, not a typed model.
     */
    @GET("bookmarks/{bookmarkId}/posts")
    Observable<Object> getBookmarkBlog(@Path("bookmarkId") String bookmarkId, @Query("page")int page, @Query("count")int count);

    @GET("bookmarks")
    Observable<Object> getBookmarks();

    @GET
    @Streaming
    Flowable<ResponseBody> downloadFile(@Url String url);

    @GET("feeds/members/{memberId}")
    Observable<FeedUpdate> feedsMember(@Path("memberId") String memberId, @Query("page") int page, @Query("count") int count);

    /**
     * Sent as an application/x-www-form-urlencoded body with the fields avatarUrl and communityId,
     * not as JSON.
     */
    @FormUrlEncoded
    @POST("members")
    Observable<Person> createMember(@Field(value = "avatarUrl") String avatarUrl, @Field(value = "communityId") String communityId);

    /**
     * Multipart upload with the file part plus fileName and fileType parts, each built as a
     * RequestBody by the caller.
     */
    @Multipart
    @POST("images")
    Observable<ImageUploadResult> uploadImage(@Part MultipartBody.Part avatar, @Part("fileName") RequestBody fileName, @Part("fileType") RequestBody fileType);
}
