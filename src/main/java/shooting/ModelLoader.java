/*
 * Builds a Model from a Wavefront OBJ resource on the classpath: v, vt and vn lines add vertex
 * data, each usemtl starts a new display list named after its material, and each f line adds a
 * triangle to the current list. An mtllib line loads the MTL file from the OBJ's directory,
 * creating materials and their map_Kd texture names.
 */
package shooting;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ModelLoader {

	/**
	 * クラスパス上のOBJファイル(とそのMTLファイル)からModelを作る
	 */
	public static Model load(String name, String imagesDir) throws IOException {
		Model model = new Model(imagesDir);
		// "models/fighter.obj" gives "models/", and a name without a slash gives "".
		String dir = name.substring(0, name.lastIndexOf('/') + 1);
		Model.DisplayList displayList = null;
		for (String[] t : readLines(name)) {
			if (t[0].equals("v")) {
				model.addVertex(Float.parseFloat(t[1]), Float.parseFloat(t[2]), Float.parseFloat(t[3]));
			} else if (t[0].equals("vt")) {
				model.addTextureVertex(Float.parseFloat(t[1]), Float.parseFloat(t[2]));
			} else if (t[0].equals("vn")) {
				model.addNormal(Float.parseFloat(t[1]), Float.parseFloat(t[2]), Float.parseFloat(t[3]));
			} else if (t[0].equals("usemtl")) {
				displayList = model.createDisplayList();
				displayList.setMaterialName(t[1]);
			} else if (t[0].equals("mtllib")) {
				loadMaterials(model, dir + t[1]);
			} else if (t[0].equals("f")) {
				// Faces that come before any usemtl go into a list with no material name set.
				if (displayList == null) { // usemtlより前の面
					displayList = model.createDisplayList();
				}
				// Only the first three corners are read, so each f line yields one triangle.
				int[] c1 = corner(t[1]);
				int[] c2 = corner(t[2]);
				int[] c3 = corner(t[3]);
				displayList.addFace(c1[0], c2[0], c3[0], c1[1], c2[1], c3[1], c1[2], c2[2], c3[2]);
			}
		}
		return model;
	}

	private static void loadMaterials(Model model, String name) throws IOException {
		Model.Material material = null;
		for (String[] t : readLines(name)) {
			if (t[0].equals("newmtl")) {
				material = model.createMaterial(t[1]);
			} else if (t[0].equals("map_Kd")) {
				material.setTextureName(t[1]);
			}
		}
	}

	// "v/vt/vn" または "v//vn" (テクスチャーなしは0)
	private static int[] corner(String corner) {
		String[] s = corner.split("/");
		// "3/1/2" gives {3, 1, 2}; "3//2" splits into "3", "" and "2" and gives {3, 0, 2}.
		return new int[] { Integer.parseInt(s[0]), s[1].isEmpty() ? 0 : Integer.parseInt(s[1]),
				Integer.parseInt(s[2]) };
	}

	private static List<String[]> readLines(String name) throws IOException {
		InputStream in = ModelLoader.class.getClassLoader().getResourceAsStream(name);
		if (in == null) {
			throw new IOException("Model not found: " + name);
		}
		List<String[]> lines = new ArrayList<String[]>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		try {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				// Trimming first keeps leading spaces from making an empty first token; a blank
				// line becomes a single empty token that matches no keyword.
				lines.add(line.trim().split("\\s+"));
			}
		} finally {
			reader.close();
		}
		return lines;
	}

}
