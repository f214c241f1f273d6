/*
 * UserListRequest with queries of user id, page, fixed 50 and type 3.
 */
package tv.solrozo.modules.main.user;

/**
 * 用户视频列表请求（类型 3）
 */
public final class UserDraftVideoRequest extends UserListRequest {

    public UserDraftVideoRequest(int userId, int page) {
        super(new UserVideoRequestQueries(userId, page, 50, 3));
    }
}
