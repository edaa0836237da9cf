/*
 * Tests JoyStick against a fake LWJGL Controller made by a dynamic proxy that answers from the
 * xAxis, yAxis and buttons fields, so setting those fields and calling update simulates input. The
 * tests check that axis signs map to directions and button 3 to CIRCLE, that a key config beyond
 * the button count is ignored, that isOwner matches only the wrapped controller, and that a
 * release is reported once.
 */
package shooting;

import static org.junit.Assert.*;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.lwjgl.input.Controller;

import shooting.GameController.Input;

public class JoyStickTest {

	private float xAxis;
	private float yAxis;
	private final boolean[] buttons = new boolean[4];

	private Controller controller() {
		return (Controller) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { Controller.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						String name = method.getName();
						if (name.equals("getButtonCount"))
							return buttons.length;
						if (name.equals("isButtonPressed"))
							return buttons[(Integer) args[0]];
						if (name.equals("getXAxisValue"))
							return xAxis;
						if (name.equals("getYAxisValue"))
							return yAxis;
						// Any other method returns null, which the proxy turns into a
						// NullPointerException when the return type is primitive.
						return null;
					}
				});
	}

	@Test
	public void sticksAndButtonsGiveInputs() {
		Controller controller = controller();
		JoyStick joyStick = new JoyStick(controller);
		joyStick.setKeyConfig(7, Input.SELECT); // ボタン数を超える
		xAxis = -0.5f;
		yAxis = 0.5f;
		buttons[3] = true;
		joyStick.update();
		assertTrue(joyStick.isPressing(Input.LEFT));
		assertFalse(joyStick.isPressing(Input.RIGHT));
		// A positive y axis reads as DOWN and a negative one as UP.
		assertTrue(joyStick.isPressing(Input.DOWN));
		assertFalse(joyStick.isPressing(Input.UP));
		assertTrue(joyStick.isPressing(Input.CIRCLE));
		assertFalse(joyStick.isPressing(Input.SELECT));

		xAxis = 0.5f;
		yAxis = -0.5f;
		buttons[3] = false;
		joyStick.update();
		assertTrue(joyStick.isPressing(Input.RIGHT));
		assertTrue(joyStick.isPressing(Input.UP));
		assertFalse(joyStick.isPressing(Input.CIRCLE));

		assertTrue(joyStick.isOwner(controller));
		assertFalse(joyStick.isOwner(controller()));
	}

	@Test
	public void releaseIsReportedOnce() {
		JoyStick joyStick = new JoyStick(controller());
		buttons[3] = true;
		joyStick.update();
		// Holding the button gives no event; the release gives CIRCLE, and the next call gives
		// null.
		assertNull(joyStick.getKeyEvent());
		buttons[3] = false;
		joyStick.update();
		assertEquals(Input.CIRCLE, joyStick.getKeyEvent());
		assertNull(joyStick.getKeyEvent());
	}

}
