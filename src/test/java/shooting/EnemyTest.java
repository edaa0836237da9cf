/*
 * Tests Enemy.update return codes and EnemyGroup.Appear through Main's static fighter, bullet and
 * game fields. setUp resets these before each test and places a stationary type-0 enemy at (300,
 * 300), away from the fighter at (100, 100).
 */
package shooting;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

public class EnemyTest {

	private Enemy enemy;

	@Before
	public void setUp() {
		Main.game = 1;
		Main.aileronRoll = 0;
		Main.x = 100;
		Main.y = 100;
		for (Bullet b : Main.bullet) {
			b.bulletState = false;
		}
		enemy = new Enemy(new EnemyGroup(1, 1, 3));
		enemy.type = 0;
		enemy.x = 300;
		enemy.y = 300;
		enemy.vx = 0;
		enemy.vy = 0;
	}

	@Test
	public void liveBulletWithinReachShootsDownAndIsFreed() {
		Bullet near = Main.bullet[0];
		near.bulletState = true;
		near.bulletX = 300;
		// The near bullet is 20 above the enemy and the far one 100, so only the near one is
		// consumed.
		near.bulletY = 320;
		Bullet far = Main.bullet[1];
		far.bulletState = true;
		far.bulletX = 300;
		far.bulletY = 400;
		assertEquals(2, enemy.update());
		assertFalse(near.bulletState);
		assertTrue(far.bulletState);
	}

	@Test
	public void touchingFighterHitsExceptDuringRoll() {
		enemy.x = 100;
		enemy.y = 110;
		// Either roll sign avoids the collision and returns 1; with no roll the same position
		// returns 3.
		Main.aileronRoll = 3;
		assertEquals(1, enemy.update());
		Main.aileronRoll = -3;
		assertEquals(1, enemy.update());
		Main.aileronRoll = 0;
		assertEquals(3, enemy.update());
	}

	@Test
	public void wrapsPastAppearLimitRemove() {
		enemy.appearCount = enemy.appearLimit - 1;
		// With the count one below its limit, leaving below the screen returns 1 the first time
		// and 4 the second time.
		enemy.y = -200;
		assertEquals(1, enemy.update());
		enemy.y = -200;
		assertEquals(4, enemy.update());
	}

	@Test
	public void leavingScreenInGame2Removes() {
		Main.game = 2;
		enemy.y = -200;
		assertEquals(4, enemy.update());
	}

	@Test
	public void groupAppearsOnlyInGame1UntilCountIsSpent() {
		EnemyGroup group = new EnemyGroup(3, 1, 3);
		Main.game = 0;
		for (int i = 0; i < 100; i++) {
			assertFalse(group.Appear());
		}
		Main.game = 1;
		int appeared = 0;
		for (int i = 0; i < 100; i++) {
			if (group.Appear())
				appeared++;
		}
		assertEquals(3, appeared);
		assertEquals(0, group.getNum());
	}

}
