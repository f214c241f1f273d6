/*
 * Same as UserVideoFeedRequest, except the last query value is 3.
 */
package tv.solrozo.modules.main.user;

public final class UserVideoRequest extends UserListRequest {

    public UserVideoRequest(int userId, int page) {
        super(new UserVideoRequestQueries(userId, page, 50, 3));
    }
}
