/*
 * Drives Main.update without a display through a Pad controller whose key states the test sets
 * directly. setUp makes Pad the only controller and starts a game with a CIRCLE release in state
 * 0. It then swaps in a group that spawns nothing and clears the list, so tests place stationary
 * enemies with enemyAt.
 */
package shooting;

import static org.junit.Assert.*;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.lwjgl.input.Controller;

import shooting.GameController.Input;

public class MainTest {

	// テスト用のコントローラー
	static class Pad extends GameController {
		Pad() {
			super(new HashMap<Integer, Input>());
		}

		void set(Input input, boolean pressing) {
			setKeyStatus(input, pressing);
		}

		void release(Input input) {
			set(input, true);
			set(input, false);
		}

		public void update() {
		}

		public boolean isOwner(Controller c) {
			return false;
		}

		public String getName() {
			return "Pad";
		}
	}

	private final Pad pad = new Pad();

	@Before
	public void setUp() {
		Main.controllers.clear();
		Main.controllers.add(pad);
		Main.game = 0;
		Main.showLabel = false;
		pad.release(Input.CIRCLE);
		Main.update();
		assertEquals(1, Main.game);
		// With getNum 0 nothing spawns, and getLife starts at 5, so one kill leaves 4.
		Main.group = new EnemyGroup(0, 5, 3); // 新しい敵は出ない
		Main.enemies.clear();
	}

	private Enemy enemyAt(float x, float y) {
		Enemy enemy = new Enemy(Main.group);
		enemy.type = 0;
		enemy.x = x;
		enemy.y = y;
		enemy.vx = 0;
		enemy.vy = 0;
		Main.enemies.add(enemy);
		return enemy;
	}

	@Test
	public void firedBulletShootsEnemyDown() {
		EnemyGroup group = Main.group;
		Enemy enemy = enemyAt(Main.x, Main.y + 200);
		pad.set(Input.CIRCLE, true);
		for (int i = 0; i < 30; i++) {
			Main.update();
		}
		assertFalse(Main.enemies.contains(enemy));
		assertEquals(enemy.score, Main.score);
		assertEquals(4, group.getLife());
	}

	@Test
	public void enemyReachingFighterEndsGameButNotDuringRoll() {
		enemyAt(Main.x, Main.y);
		pad.set(Input.CROSS, true);
		Main.update();
		pad.set(Input.CROSS, false);
		assertEquals(3, Main.aileronRoll);
		assertEquals(1, Main.game);
		// The roll turns 12 degrees a frame and ends after 30 frames; after that, the enemy on the
		// fighter's spot ends the game.
		for (int i = 0; i < 40; i++) {
			Main.update();
		}
		assertEquals(0, Main.game);
		assertTrue(Main.title().contains("start"));
	}

	@Test
	public void waveOverGivesNextGroup() {
		// Life 0 ends the wave on the first update, but the enemy still on screen holds state 2.
		// Once the enemy is below the screen, the same update starts wave 2 with getNum 20.
		Main.group = new EnemyGroup(5, 0, 3);
		Enemy enemy = enemyAt(100, 600);
		Main.update();
		assertEquals(2, Main.game);
		assertTrue(Main.enemies.contains(enemy));
		enemy.y = -200;
		Main.update();
		assertEquals(1, Main.game);
		assertEquals(2, Main.wave);
		assertEquals(20, Main.group.getNum());
	}

	@Test
	public void selectSwitchesTitleToLightLabel() {
		assertTrue(Main.title().startsWith("Score: 0"));
		pad.release(Input.SELECT);
		Main.update();
		assertEquals("Ambient, ambient: 0.000, diffuse: 0.900, specular: 0.700, position: 1 (-100, 800, 10)",
				Main.title());
	}

}
