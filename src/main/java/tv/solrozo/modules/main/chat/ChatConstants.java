/*
 * Empty final class, currently holding no constants or other members.
 */
package tv.solrozo.modules.main.chat;

public final class ChatConstants {
}
