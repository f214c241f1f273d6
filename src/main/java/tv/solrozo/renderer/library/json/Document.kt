/*
 * Native JSON document root, created by parsing either a file path or a string.
 */
package tv.solrozo.renderer.library.json

class Document : Value() {

    companion object {

        external fun parseFile(path: String): Document

        external fun parseString(jsonString: String): Document
    }

    external fun init(): Document
}
