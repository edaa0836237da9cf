/*
 * Runs a vertical shooter on LWJGL: main opens the window, gathers the keyboard and any joysticks,
 * and sets up projection, lighting and models. Each frame it then polls input, calls update for
 * game logic and render for drawing, and syncs to 60 frames per second. All game state lives in
 * static fields that update, render and title share and that the tests set directly. update steps
 * game through 0 (waiting), 1 (enemies spawning) and 2 (wave over, waiting for the screen to
 * clear); start resets a game and newGroup scales each wave.
 */
package shooting;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.lwjgl.LWJGLException;
import org.lwjgl.input.Controller;
import org.lwjgl.input.Controllers;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

import shooting.GameController.Input;

public class Main {

	// 画面の大きさ
	public static int width = 480;
	public static int height = 640;

	// 自機の状態
	public static float x = width / 2; // 位置
	public static float y = 60; // 位置 (上向きが正)
	public static float rocketSize = 10; // あたり判定の半径
	/**
	 * The sign sets the roll direction, and the magnitude times 4 is the degrees turned per frame,
	 * so 3 turns 12 degrees each frame.
	 */
	public static int aileronRoll; // エルロンロール 3,-3=回転中(無敵) 0=通常
	public static float move = 1; // 1フレームの移動の倍率

	// 弾
	public static int bulletNum = 20; // 弾の数
	public static Bullet[] bullet = new Bullet[bulletNum];
	public static float bulletSize = 4; // あたり判定の半径

	public static int game; // 0=待機 1=出現中 2=ウェーブ終了

	static final float STEP = 5; // 自機の移動量
	static final float BULLET_SPEED = 12; // 弾の速度
	static final int FIRE_INTERVAL = 6; // 発射間隔(フレーム)
	static final String[] MODEL_NAMES = { "enemy0", "enemy1", "enemy2", "fighter", "bullet" };

	static int score; // 得点
	static int wave = 1; // ウェーブ番号
	static float rollAngle; // 自機のロール角
	static int fireWait; // 次の発射までのフレーム数
	static boolean showLabel; // タイトルにライトの設定を表示
	static EnemyGroup group;
	static final List<Enemy> enemies = new ArrayList<Enemy>();
	static final List<GameController> controllers = new ArrayList<GameController>();
	static final LightManager light = new LightManager();
	/**
	 * Indexed in MODEL_NAMES order; render uses enemy.type directly as the index.
	 */
	static final Model[] models = new Model[MODEL_NAMES.length]; // 0〜2=敵のタイプ 3=自機 4=弾

	static {
		for (int i = 0; i < bulletNum; i++) {
			bullet[i] = new Bullet();
		}
	}

	public static void main(String[] args) throws Exception {
		Display.setDisplayMode(new DisplayMode(width, height));
		Display.setTitle(title());
		Display.create();
		Keyboard.create();
		try {
			// A failure only leaves out joysticks; the keyboard is added below regardless.
			Controllers.create();
		} catch (LWJGLException e) {
			System.out.println("No controllers: " + e.getMessage());
		}
		GameController keyboard = new PcKeyboard();
		controllers.add(keyboard);
		for (int i = 0; i < Controllers.getControllerCount(); i++) {
			controllers.add(new JoyStick(Controllers.getController(i)));
		}
		for (GameController controller : controllers) {
			System.out.println(controller.getName());
		}

		GL11.glMatrixMode(GL11.GL_PROJECTION);
		// Origin at bottom-left with y up and one unit per pixel, so x and y are screen
		// coordinates; depth -100 to 100 leaves room for the rotated models.
		GL11.glOrtho(0, width, 0, height, -100, 100);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		light.initLight();
		TextureLoader textureLoader = new TextureLoader();
		for (int i = 0; i < models.length; i++) {
			models[i] = ModelLoader.load("models/" + MODEL_NAMES[i] + ".obj", "images");
			models[i].compile(textureLoader);
		}

		while (!Display.isCloseRequested()) {
			// The keyboard is polled every frame, while a joystick updates only when a queued
			// event names it as the source.
			keyboard.update();
			while (Controllers.next()) {
				Controller source = Controllers.getEventSource();
				for (GameController controller : controllers) {
					if (controller.isOwner(source)) {
						controller.update();
					}
				}
			}
			update();
			render();
			String title = title();
			if (!title.equals(Display.getTitle())) {
				Display.setTitle(title);
			}
			Display.update();
			Display.sync(60);
		}

		for (Model model : models) {
			model.dispose();
		}
		Display.destroy();
	}

	// どれかのコントローラーで押されているか
	static boolean pressing(Input input) {
		for (GameController controller : controllers) {
			if (controller.isPressing(input)) {
				return true;
			}
		}
		return false;
	}

	static void start() {
		score = 0;
		wave = 1;
		enemies.clear();
		for (Bullet b : bullet) {
			b.bulletState = false;
		}
		x = width / 2;
		y = 60;
		aileronRoll = 0;
		rollAngle = 0;
		group = newGroup();
		game = 1;
	}

	// ウェーブごとに数と耐久力と速度が増える
	static EnemyGroup newGroup() {
		// Wave 1 gives EnemyGroup(10, 5, 3), and wave 2 gives (20, 10, 4).
		return new EnemyGroup(wave * 10, wave * 5, wave + 2);
	}

	/**
	 * 1フレーム分のゲームの処理 (GLの呼び出しなし)
	 */
	static void update() {
		for (GameController controller : controllers) {
			// Each controller's event is read once per frame, even while waiting, so a CIRCLE
			// event starts a game only in state 0.
			Input event = controller.getKeyEvent();
			if (event == Input.CIRCLE && game == 0) {
				start();
			}
			if (event == Input.SELECT) {
				showLabel = !showLabel;
			}
		}
		if (game == 0) {
			return;
		}

		// 自機の移動 (画面内に制限)
		if (pressing(Input.UP))
			y += STEP * move;
		if (pressing(Input.DOWN))
			y -= STEP * move;
		if (pressing(Input.RIGHT))
			x += STEP * move;
		if (pressing(Input.LEFT))
			x -= STEP * move;
		x = Math.max(0, Math.min(width, x));
		y = Math.max(0, Math.min(height, y));

		// エルロンロール (1回転で終了)
		if (aileronRoll == 0 && pressing(Input.CROSS)) {
			aileronRoll = pressing(Input.LEFT) ? -3 : 3;
		}
		if (aileronRoll != 0) {
			// At 12 degrees per frame a roll lasts 30 frames before the angle reaches 360 and
			// resets.
			rollAngle += aileronRoll * 4 * move;
			if (Math.abs(rollAngle) >= 360) {
				rollAngle = 0;
				aileronRoll = 0;
			}
		}

		// 弾の移動と、空いた弾での発射
		if (fireWait > 0)
			fireWait--;
		// Slots are scanned in order, so the first free one fires, and setting fireWait to 6
		// blocks further shots this frame; the counter reaches 0 again on the sixth frame. A newly
		// fired bullet starts moving only on the next frame.
		for (Bullet b : bullet) {
			if (b.bulletState) {
				b.bulletY += BULLET_SPEED * move;
				if (b.bulletY > height)
					b.bulletState = false;
			} else if (fireWait == 0 && pressing(Input.CIRCLE)) {
				b.bulletState = true;
				b.bulletX = x;
				b.bulletY = y;
				fireWait = FIRE_INTERVAL;
			}
		}

		// 敵の出現と移動
		if (group.Appear()) {
			enemies.add(new Enemy(group));
		}
		for (Iterator<Enemy> it = enemies.iterator(); it.hasNext();) {
			Enemy enemy = it.next();
			// Other codes leave the enemy in the list.
			switch (enemy.update()) {
			case 2: // 撃破
				score += enemy.score;
				group.decLife();
				it.remove();
				break;
			case 3: // ぶつかった
				it.remove();
				// The remaining enemies are still updated this frame and stay listed until start
				// clears them.
				game = 0;
				break;
			case 4: // 消去
				it.remove();
				break;
			}
		}

		// ウェーブの終了と次のウェーブ
		if (game == 1 && (group.getLife() <= 0 || (group.getNum() == 0 && enemies.isEmpty()))) {
			game = 2;
		}
		// Checked in the same frame, so a wave whose enemies are all gone moves straight to the
		// next one.
		if (game == 2 && enemies.isEmpty()) {
			wave++;
			group = newGroup();
			game = 1;
		}
	}

	static String title() {
		if (showLabel) {
			return light.getLabel();
		}
		return "Score: " + score + "  Wave: " + wave + (game == 0 ? "  Press Z to start" : "");
	}

	static void render() {
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
		GL11.glLoadIdentity();
		light.light();
		draw(models[3], x, y, 0, rollAngle);
		for (Enemy enemy : enemies) {
			draw(models[enemy.type], enemy.x, enemy.y, enemy.direction + enemy.yaw, enemy.roll);
		}
		// Emission is switched on only around the bullets and off again before the next frame.
		light.emissionOn();
		for (Bullet b : bullet) {
			if (b.bulletState)
				draw(models[4], b.bulletX, b.bulletY, 0, 0);
		}
		light.emissionOff();
	}

	// (x, y)に向きdirectionで、長さ方向の軸にrollだけ回して描く
	static void draw(Model model, float x, float y, float direction, float roll) {
		GL11.glPushMatrix();
		GL11.glTranslatef(x, y, 0);
		GL11.glRotatef(direction, 0, 0, 1);
		// Rotations apply to the model in reverse order: first the roll about its y axis, then the
		// turn by direction in the screen plane.
		GL11.glRotatef(roll, 0, 1, 0);
		model.render();
		GL11.glPopMatrix();
	}

}
