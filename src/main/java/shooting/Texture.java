/*
 * Holds one OpenGL texture name, binding it to GL_TEXTURE_2D or deleting it.
 */
package shooting;

import org.lwjgl.opengl.GL11;

public class Texture {

	private final int textureId;

	public Texture(int textureId) {
		this.textureId = textureId;
	}

	public void bind() {
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
	}

	public void dispose() {
		GL11.glDeleteTextures(textureId);
	}

}
