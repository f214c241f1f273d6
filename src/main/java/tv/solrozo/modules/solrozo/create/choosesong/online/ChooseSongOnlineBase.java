/*
 * Abstract base with no members apart from a public no-argument constructor.
 */
package tv.solrozo.modules.solrozo.create.choosesong.online;

public abstract class ChooseSongOnlineBase {

    public ChooseSongOnlineBase() {
    }
}
