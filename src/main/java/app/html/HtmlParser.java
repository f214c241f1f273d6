package app.html;

import org.jsoup.nodes.Document;
import org.jsoup.parser.Parser;

/**
 * Converts HTML strings to a Document object.
 */
public abstract class HtmlParser {
    /**
     * Parse HTML into a Document.
     *
     * @param html HTML string
     * @return Document
     */
    public static Document parseHtml(String html) {
        // Declared abstract with only static members, so it is not instantiated directly.
        return Parser.parse(html, "");
    }
}
