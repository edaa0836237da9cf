/*
 * Checks ModelLoader's parsing of a small OBJ without GL. Then, on a real 64x64 display, it checks
 * the missing-texture error, compiles and renders the fighter model, reads one pixel back and
 * checks that no GL error is left.
 */
package shooting;

import static org.junit.Assert.*;

import java.io.IOException;
import java.nio.ByteBuffer;

import org.junit.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

public class ModelTest {

	@Test
	public void loadsObj() throws IOException {
		Model model = ModelLoader.load("square.obj", "images");
		assertEquals(1, model.getVertex(3).y, 0);
		assertEquals(0.75f, model.getTextureVertex(1).getY(), 0);
		assertEquals(1, model.getNormal(1).z, 0);
	}

	// Xvfbなどのディスプレイが必要
	@Test
	public void compilesAndRendersTexturedModel() throws Exception {
		Display.setDisplayMode(new DisplayMode(64, 64));
		Display.create();
		try {
			try {
				new TextureLoader().loadTexture("images/none.png", getClass().getClassLoader());
				fail();
			} catch (IOException e) {
				assertTrue(e.getMessage().contains("images/none.png"));
			}
			Model model = ModelLoader.load("models/fighter.obj", "images");
			model.compile(new TextureLoader());
			GL11.glMatrixMode(GL11.GL_PROJECTION);
			// The centered projection puts the model origin at pixel (32, 32), so the sample at
			// (32, 36) lies 4 units above it.
			GL11.glOrtho(-32, 32, -32, 32, -100, 100);
			GL11.glMatrixMode(GL11.GL_MODELVIEW);
			GL11.glEnable(GL11.GL_TEXTURE_2D);
			GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
			model.render();
			ByteBuffer pixel = BufferUtils.createByteBuffer(4);
			GL11.glReadPixels(32, 36, 1, 1, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixel);
			// Byte -1 is 0xFF, a full red channel.
			assertEquals(-1, pixel.get(0));
			model.dispose();
			assertEquals(GL11.GL_NO_ERROR, GL11.glGetError());
		} finally {
			Display.destroy();
		}
	}

}
