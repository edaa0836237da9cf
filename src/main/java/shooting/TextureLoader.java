/*
 * Decodes a classpath image with ImageIO and uploads it as a linearly filtered RGBA GL_TEXTURE_2D,
 * returning a Texture that owns the new name; a current GL context is needed.
 */
package shooting;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class TextureLoader {

	/**
	 * クラスパス上の画像を読み込み、GL_TEXTURE_2Dとして転送する
	 */
	public Texture loadTexture(String name, ClassLoader loader) throws IOException {
		InputStream in = loader.getResourceAsStream(name);
		if (in == null) {
			throw new IOException("Texture not found: " + name);
		}
		BufferedImage image;
		try {
			image = ImageIO.read(in);
		} finally {
			in.close();
		}

		int width = image.getWidth();
		int height = image.getHeight();
		ByteBuffer pixels = BufferUtils.createByteBuffer(width * height * 4);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int argb = image.getRGB(x, y);
				// getRGB packs ARGB, so the bytes are reordered to R, G, B, A for GL_RGBA;
				// 0x80FF0000 becomes FF 00 00 80.
				pixels.put((byte) (argb >> 16)).put((byte) (argb >> 8)).put((byte) argb).put((byte) (argb >> 24));
			}
		}
		// Resets the position to 0 so glTexImage2D reads all width*height*4 bytes.
		pixels.flip();

		Texture texture = new Texture(GL11.glGenTextures());
		// Bound first because the parameter and upload calls act on the bound texture.
		texture.bind();
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
		GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, width, height, 0,
				GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
		return texture;
	}

}
