/*
 * UserListRequest with queries of user id, page, fixed 50 and type 4.
 */
package tv.solrozo.modules.main.user;

/**
 * 用户视频列表请求（类型 4）
 */
public final class UserLikedVideoRequest extends UserListRequest {

    public UserLikedVideoRequest(int userId, int page) {
        super(new UserVideoRequestQueries(userId, page, 50, 4));
    }
}
