/*
 * Holds a path and its description as one error detail.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

class ErrorDetail(val path: String, val describe: String)
