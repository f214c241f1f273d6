/*
 * Three permission outcomes, with NotRequest kept separate from Denied.
 */
package tv.solrozo.base

enum class PermissionState {
    Granted, Denied, NotRequest
}
