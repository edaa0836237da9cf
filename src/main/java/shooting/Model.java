/*
 * Collects geometry added by a loader through addVertex, addNormal, addTextureVertex,
 * createMaterial and createDisplayList/addFace, with 1-based indices into each list. compile must
 * run before render: it records each DisplayList's triangles into an OpenGL display list and loads
 * its material's texture from imagesDir. render binds each list's texture, if it has one, and
 * replays the list. dispose deletes the lists and textures.
 */
package shooting;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector3f;

public class Model {

	private final File imagesDir;
	private final List<Vector3f> vertices = new ArrayList<Vector3f>();
	private final List<Point> textureVertices = new ArrayList<Point>();
	private final List<Vector3f> normals = new ArrayList<Vector3f>();
	private final Map<String, Material> materials = new HashMap<String, Material>();
	private final List<DisplayList> displayLists = new ArrayList<DisplayList>();

	public Model(String imagesDir) {
		this.imagesDir = new File(imagesDir);
	}

	public void compile(TextureLoader textureLoader) throws IOException {
		for (DisplayList displayList : displayLists) {
			displayList.compile(textureLoader);
		}
	}

	public void dispose() {
		for (DisplayList displayList : displayLists) {
			displayList.dispose();
		}
	}

	public void render() {
		for (DisplayList displayList : displayLists) {
			// A list whose material name has no entry is drawn with whatever texture was bound
			// before.
			Material materialObj = materials.get(displayList.materialName);
			if (materialObj != null) {
				materialObj.texture.bind();
			}
			GL11.glCallList(displayList.objectDisplayList);
		}
	}

	public DisplayList createDisplayList() {
		DisplayList ret = new DisplayList();
		displayLists.add(ret);
		return ret;
	}

	public void addVertex(float x, float y, float z) {
		vertices.add(new Vector3f(x, y, z));
	}

	public Vector3f getVertex(int vertexIndex) {
		// Indices are 1-based: index 1 returns the first vertex. An index of 0 or past the end
		// throws IndexOutOfBoundsException.
		return vertices.get(vertexIndex - 1);
	}

	public void addNormal(float x, float y, float z) {
		normals.add(new Vector3f(x, y, z));
	}

	public Vector3f getNormal(int normalIndex) {
		return normals.get(normalIndex - 1);
	}

	public Point getTextureVertex(int index) {
		return textureVertices.get(index - 1);
	}

	public void addTextureVertex(float x, float y) {
		textureVertices.add(new Point(x, y));
	}

	public Material createMaterial(String name) {
		Material ret = new Material(name);
		materials.put(name, ret);
		return ret;
	}

	class DisplayList {

		private final List<Face> faces = new ArrayList<Face>();

		private String materialName;
		private int objectDisplayList;

		public void setMaterialName(String materialName) {
			this.materialName = materialName;
		}

		public void compile(TextureLoader textureLoader) throws IOException {
			// Each compile allocates a new list id, so compiling twice without dispose leaves the
			// first list allocated.
			objectDisplayList = GL11.glGenLists(1);
			GL11.glNewList(objectDisplayList, GL11.GL_COMPILE);
			GL11.glBegin(GL11.GL_TRIANGLES);

			for (Face face : faces.toArray(new Face[0])) {
				Point t1 = null;
				Point t2 = null;
				Point t3 = null;
				// Only texture indices above 0 are looked up, so a face may omit texture
				// coordinates. Normal and vertex indices are always looked up, so every face needs
				// them.
				if (0 < face.textureVertex1Index) {
					t1 = getTextureVertex(face.textureVertex1Index);
				}
				if (0 < face.textureVertex2Index) {
					t2 = getTextureVertex(face.textureVertex2Index);
				}
				if (0 < face.textureVertex3Index) {
					t3 = getTextureVertex(face.textureVertex3Index);
				}

				Vector3f n1 = getNormal(face.normal1Index);
				Vector3f n2 = getNormal(face.normal2Index);
				Vector3f n3 = getNormal(face.normal3Index);

				Vector3f v1 = getVertex(face.vertex1Index);
				Vector3f v2 = getVertex(face.vertex2Index);
				Vector3f v3 = getVertex(face.vertex3Index);

				// glVertex3f takes the normal and texture coordinate current at that moment, so
				// both must be set before each vertex.
				GL11.glNormal3f(n1.x, n1.y, n1.z);
				if (t1 != null) { // テクスチャーの指定があるときだけ
					// V is negated; for example, 0.25 is sent as -0.25.
					GL11.glTexCoord2f(t1.getX(), t1.getY() * -1);
				}
				GL11.glVertex3f(v1.x, v1.y, v1.z);

				GL11.glNormal3f(n2.x, n2.y, n2.z);
				if (t2 != null) { // テクスチャーの指定があるときだけ
					GL11.glTexCoord2f(t2.getX(), t2.getY() * -1);
				}
				GL11.glVertex3f(v2.x, v2.y, v2.z);

				GL11.glNormal3f(n3.x, n3.y, n3.z);
				if (t3 != null) { // テクスチャーの指定があるときだけ
					GL11.glTexCoord2f(t3.getX(), t3.getY() * -1);
				}
				GL11.glVertex3f(v3.x, v3.y, v3.z);
			}

			GL11.glEnd();
			GL11.glEndList();

			// The texture is loaded after the list is closed, from the path imagesDir + "/" +
			// textureName.
			Material materialObj = materials.get(materialName);
			if (materialObj != null) {
				String textureFileName = imagesDir + "/" + materialObj.textureName;
				materialObj.texture = textureLoader.loadTexture(textureFileName,
						Model.class.getClassLoader());
			}
		}

		public void addFace(
				int vertex1Index, int vertex2Index, int vertex3Index,
				int textureVertex1Index, int textureVertex2Index, int textureVertex3Index,
				int normal1Index, int normal2Index, int normal3Index) {
			faces.add(new Face(
					vertex1Index, vertex2Index, vertex3Index,
					textureVertex1Index, textureVertex2Index, textureVertex3Index,
					normal1Index, normal2Index, normal3Index));
		}

		public void dispose() {
			// This disposes the textures of every material in the model, not only the one this
			// list uses.
			for (Material material : materials.values()) {
				material.dispose();
			}
			GL11.glDeleteLists(objectDisplayList, 1);
		}
	}

	class Face {

		private final int vertex1Index;
		private final int vertex2Index;
		private final int vertex3Index;

		private final int textureVertex1Index;
		private final int textureVertex2Index;
		private final int textureVertex3Index;

		private final int normal1Index;
		private final int normal2Index;
		private final int normal3Index;

		public Face(
				int vertex1Index, int vertex2Index, int vertex3Index,
				int textureVertex1Index, int textureVertex2Index, int textureVertex3Index,
				int normal1Index, int normal2Index, int normal3Index) {
			this.vertex1Index = vertex1Index;
			this.vertex2Index = vertex2Index;
			this.vertex3Index = vertex3Index;

			this.textureVertex1Index = textureVertex1Index;
			this.textureVertex2Index = textureVertex2Index;
			this.textureVertex3Index = textureVertex3Index;

			this.normal1Index = normal1Index;
			this.normal2Index = normal2Index;
			this.normal3Index = normal3Index;
		}
	}

	class Point {

		private final float x;
		private final float y;

		public Point(float x, float y) {
			this.x = x;
			this.y = y;
		}

		public float getX() {
			return x;
		}

		public float getY() {
			return y;
		}


	}

	class Material {
		private String textureName;
		private Texture texture;

		/**
		 * The name is not kept; createMaterial links it to display lists through its map key.
		 */
		public Material(String name) {

		}

		public void setTextureName(String textureName) {
			this.textureName = textureName;
		}

		public void dispose() {
			// texture stays null until a compile finds a display list that uses this material.
			if (texture != null) {
				texture.dispose();
			}
		}
	}
}
