/*
 * User-list request whose queries carry userId and page plus fixed values 50 and 1.
 */
package tv.solrozo.modules.main.user;

public final class UserVideoFeedRequest extends UserListRequest {

    public UserVideoFeedRequest(int userId, int page) {
        super(new UserVideoRequestQueries(userId, page, 50, 1));
    }
}
