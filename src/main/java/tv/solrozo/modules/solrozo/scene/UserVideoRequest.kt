package tv.solrozo.modules.solrozo.scene

/**
 * 用户上传的素材，一页 50 个（type 2 为素材）
 */
class UserVideoRequest(userId: Int, page: Int) : UserVideoListRequest(UserVideoRequestQueries(userId, page, 50, 2))
