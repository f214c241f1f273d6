package tv.solrozo.base.http

enum class HTTPMethod {
    GET, POST, PUT, DELETE
}
