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
		// Keys are LWJGL Keyboard codes: the arrows, Z and X for fire and cancel, and F1 for
		// SELECT.
		initialKeyConfigs.put(200, Input.UP);
		initialKeyConfigs.put(208, Input.DOWN);
		initialKeyConfigs.put(205, GameController.Input.RIGHT);
		initialKeyConfigs.put(203, GameController.Input.LEFT);
		initialKeyConfigs.put(44, GameController.Input.CIRCLE);
		initialKeyConfigs.put(45, GameController.Input.CROSS);
		initialKeyConfigs.put(59, GameController.Input.SELECT);
		DEFAULT_KEY_CONFIGS = Collections.unmodifiableMap(initialKeyConfigs);
	}

	public PcKeyboard() {
		super(DEFAULT_KEY_CONFIGS);
	}

	@Override
	public void update() {
		// Drains every queued key event each frame, so presses between frames are not lost.
		// Unmapped keys are ignored.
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
		// The keyboard never claims a Controller.
		return false;
	}

}
