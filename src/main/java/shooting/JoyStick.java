/*
 * Wraps an LWJGL Controller: button 3 maps to CIRCLE and button 2 to CROSS, and the X and Y axes
 * map to the four directions. Each update rereads the controller's state and passes every Input to
 * GameController, so releases are detected.
 */
package shooting;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.lwjgl.input.Controller;

public class JoyStick extends GameController {

	private static final Map<Integer, GameController.Input> DEFAULT_KEY_CONFIGS;

	static {
		final Map<Integer, GameController.Input> initialKeyConfigs = new HashMap<Integer, GameController.Input>();
		initialKeyConfigs.put(3, GameController.Input.CIRCLE);
		initialKeyConfigs.put(2, GameController.Input.CROSS);
		DEFAULT_KEY_CONFIGS = Collections.unmodifiableMap(initialKeyConfigs);
	}

	private final Controller controller;

	public JoyStick(Controller controller) {
		super(DEFAULT_KEY_CONFIGS);
		this.controller = controller;
	}

	@Override
	public void update() {
		for (int keyCode : keyCodes()) {
			Input input = getInput(keyCode);
			boolean isPressing = false;
			// Button indices the controller lacks are not queried and count as released.
			if (keyCode < controller.getButtonCount()) {
				isPressing = controller.isButtonPressed(keyCode);
			}
			setKeyStatus(input, isPressing);
		}

		float xValue = controller.getXAxisValue();
		float yValue = controller.getYAxisValue();
		boolean isLeftPressing = false;
		boolean isRightPressing = false;
		// Any nonzero reading counts as pressed, with no dead zone. Negative x means left and
		// positive x means right, and 0 releases both.
		if (xValue < 0) {
			isLeftPressing = true;
		} else if (0 < xValue) {
			isRightPressing = true;
		}
		setKeyStatus(GameController.Input.LEFT, isLeftPressing);
		setKeyStatus(GameController.Input.RIGHT, isRightPressing);
		boolean isUpPressing = false;
		boolean isDownPressing = false;
		// Negative y means UP. Both directions are set on every call, so centring the stick
		// produces release events.
		if (yValue < 0) {
			isUpPressing = true;
		} else if (0 < yValue) {
			isDownPressing = true;
		}
		setKeyStatus(GameController.Input.UP, isUpPressing);
		setKeyStatus(GameController.Input.DOWN, isDownPressing);
	}

	@Override
	public boolean isOwner(Controller c) {
		// Matches by reference identity with the wrapped controller.
		if (this.controller == c) {
			return true;
		}
		return false;
	}

	@Override
	public String getName() {
		return controller.getName();
	}

}
