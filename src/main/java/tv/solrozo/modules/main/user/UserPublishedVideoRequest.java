/*
 * UserListRequest with queries of user id, page, fixed 50 and type 1.
 */
package tv.solrozo.modules.main.user;

/**
 * 用户视频列表请求（类型 1）
 */
public final class UserPublishedVideoRequest extends UserListRequest {

    public UserPublishedVideoRequest(int userId, int page) {
        super(new UserVideoRequestQueries(userId, page, 50, 1));
    }
}
