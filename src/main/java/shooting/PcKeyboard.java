/*
 * Reads LWJGL keyboard events and reports the mapped keys to GameController as Inputs, using the
 * arrows, Z, X and F1 by default. It wraps no Controller, so it never claims one.
 */
package shooting;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.lwjgl.input.Controller;
import org.lwjgl.input.Keyboard;

public class PcKeyboard extends GameController {

	private static final Map<Integer, Input> DEFAULT_KEY_CONFIGS;

	static {
		Map<Integer, Input> initialKeyConfigs = new HashMap<Integer, GameController.Input>();
		// The arrows move, Z and X are fire and cancel, and F1 is SELECT.
		initialKeyConfigs.put(Keyboard.KEY_UP, Input.UP);
		initialKeyConfigs.put(Keyboard.KEY_DOWN, Input.DOWN);
		initialKeyConfigs.put(Keyboard.KEY_RIGHT, GameController.Input.RIGHT);
		initialKeyConfigs.put(Keyboard.KEY_LEFT, GameController.Input.LEFT);
		initialKeyConfigs.put(Keyboard.KEY_Z, GameController.Input.CIRCLE);
		initialKeyConfigs.put(Keyboard.KEY_X, GameController.Input.CROSS);
		initialKeyConfigs.put(Keyboard.KEY_F1, GameController.Input.SELECT);
		DEFAULT_KEY_CONFIGS = Collections.unmodifiableMap(initialKeyConfigs);
	}

	public PcKeyboard() {
		super(DEFAULT_KEY_CONFIGS);
	}

	@Override
	public void update() {
		// All queued events are drained on each call. A press and release within one frame both
		// pass through setKeyStatus, so the release event is not lost. Unmapped keys are ignored.
		while (Keyboard.next()) {
			boolean isPressing = Keyboard.getEventKeyState();
			int keyCode = Keyboard.getEventKey();
			Input input = getInput(keyCode);
			if (input != null) {
				setKeyStatus(input, isPressing);
			}
		}
	}

	@Override
	public String getName() {
		return "Keyboard";
	}

	@Override
	public boolean isOwner(Controller c) {
		// The keyboard is not an LWJGL Controller, so it never owns one.
		return false;
	}

}
