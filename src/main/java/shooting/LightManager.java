/*
 * Drives fixed-function OpenGL lighting for LIGHT0. initLight enables lighting, and light pushes
 * the position and the light colours plus the front-material specular each time it is called.
 * emissionOn and emissionOff switch front-face emission between full white and none. getLabel
 * formats the current values as text.
 */
package shooting;

import java.nio.FloatBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class LightManager {

	enum Function {
		Ambient, Diffuse, Specular
	}

	private Function function = Function.Ambient;

	private float ambient = 0;
	private float diffuse = 0.9f;
	private float specular = 0.7f;
	/**
	 * This is the w component of GL_POSITION; with 1, LIGHT0 is a point light at (positionX,
	 * positionY, positionZ) rather than a direction.
	 */
	private float position = 1;

	private float positionX = -100;
	private float positionY = 800;
	private float positionZ = 10;

	public void initLight() {
		GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glEnable(GL11.GL_LIGHT0);
		// GL_NORMALIZE rescales normals after the modelview transform, so scaled geometry still
		// lights correctly.
		GL11.glEnable(GL11.GL_NORMALIZE);
	}

	public void light() {
		GL11.glLight(GL11.GL_LIGHT0, GL11.GL_POSITION,
				toFloatBuffer(new float[] { positionX, positionY, positionZ, position }));
		GL11.glLight(GL11.GL_LIGHT0, GL11.GL_AMBIENT,
				toFloatBuffer(new float[] { ambient, ambient, ambient, ambient }));
		GL11.glLight(GL11.GL_LIGHT0, GL11.GL_DIFFUSE,
				toFloatBuffer(new float[] { diffuse, diffuse, diffuse, diffuse }));
		GL11.glLight(GL11.GL_LIGHT0, GL11.GL_SPECULAR,
				toFloatBuffer(new float[] { specular, specular, specular, specular }));

		GL11.glMaterial(GL11.GL_FRONT, GL11.GL_SPECULAR,
				toFloatBuffer(new float[] { 0.3f, 0.3f, 0.3f, 1.0f }));
	}

	public FloatBuffer toFloatBuffer(float[] array) {
		// The buffer holds exactly four floats, and every caller passes four. flip sets position 0
		// and limit 4 so OpenGL reads from the start.
		FloatBuffer ret = BufferUtils.createFloatBuffer(4).put(array);
		ret.flip();
		return ret;
	}

	public String getLabel() {
		return String.format(
				"%s, ambient: %.3f, diffuse: %.3f, specular: %.3f, position: %.0f (%.0f, %.0f, %.0f)",
				function.name(), ambient, diffuse, specular, position, positionX, positionY, positionZ);
	}

	public void emissionOn() {
		GL11.glMaterial(GL11.GL_FRONT, GL11.GL_EMISSION,
				toFloatBuffer(new float[] { 1.0f, 1.0f, 1.0f, 1.0f }));
	}

	public void emissionOff() {
		GL11.glMaterial(GL11.GL_FRONT, GL11.GL_EMISSION,
				toFloatBuffer(new float[] { 0.0f, 0.0f, 0.0f, 0.0f }));
	}

}
