/*
 * Immutable holder for one int position, readable through the field or getPosition.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_;

public final class ImportPosition {

    public final int position;

    public ImportPosition(int position) {
        this.position = position;
    }

	public final int getPosition()
	{
		return position;
	}
}
