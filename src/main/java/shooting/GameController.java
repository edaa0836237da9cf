/*
 * Maps device key codes to abstract Inputs and tracks which Inputs are held. Subclasses poll their
 * device in update and report each Input through setKeyStatus. A press followed by a release is
 * latched as a one-shot event, which getKeyEvent returns once and then clears.
 */
package shooting;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.lwjgl.input.Controller;

public abstract class GameController {

	public enum Input {
		UP, DOWN, RIGHT, LEFT, CIRCLE, CROSS, SELECT
	}

	private final Map<Integer, Input> keyConfigs;
	private final Map<Input, Boolean> keyStatus = new HashMap<Input, Boolean>();
	private Input keyEvent;

	public GameController(Map<Integer, Input> keyConfigs) {
		// The map is copied into a new mutable HashMap so setKeyConfig works even though
		// subclasses pass unmodifiable defaults.
		this.keyConfigs = new HashMap<Integer, Input>();
		for (int keyCode : keyConfigs.keySet()) {
			setKeyConfig(keyCode, keyConfigs.get(keyCode));
		}
	}

	public abstract void update();
	public abstract boolean isOwner(Controller c);
	public abstract String getName();

	protected Input getInput(int key) {
		return keyConfigs.get(key);
	}

	protected Set<Integer> keyCodes() {
		return keyConfigs.keySet();
	}

	public void setKeyConfig(int key, Input input) {
		keyConfigs.put(key, input);
	}

	protected void setKeyStatus(Input input, boolean pressing) {
		// The old status is read before it is overwritten. Only a held-to-released change is
		// latched, and only when no event is pending, so a second release before getKeyEvent is
		// dropped.
		if (isPressing(input) && !pressing && keyEvent == null) {
			keyEvent = input;
		}
		keyStatus.put(input, pressing);
	}

	public boolean isPressing(Input input) {
		Boolean b = keyStatus.get(input);
		if (b == null) {
			return false;
		}
		return b;
	}

	public Input getKeyEvent() {
		Input ret = keyEvent;
		keyEvent = null;
		return ret;
	}

}
